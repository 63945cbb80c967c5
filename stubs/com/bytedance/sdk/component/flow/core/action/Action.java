package com.bytedance.sdk.component.flow.core.action;

import com.bytedance.sdk.component.flow.core.ActionCallback;
import java.util.Map;

/**
 * Stand-in for the Pangle (CSJ) ad SDK's flow action, run by the flow host after it injects the action's fields.
 */
public interface Action {
    boolean execute(Map<String, Object> params, Map<String, Object> output, ActionCallback call);
}
