package com.bytedance.sdk.component.flow.core;

import java.util.Map;

/**
 * Stand-in for the Pangle (CSJ) ad SDK's answer of a flow action.
 */
public interface ActionCallback {
    void onSuccess(Map<String, Object> output);

    void onFailure(Map<String, Object> output);
}
