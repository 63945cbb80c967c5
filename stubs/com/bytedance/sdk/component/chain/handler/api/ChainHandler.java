package com.bytedance.sdk.component.chain.handler.api;

import com.bytedance.sdk.component.chain.handler.HandlerCallback;
import java.util.Map;

/**
 * Stand-in for the Pangle (CSJ) ad SDK's chain handler, run by the chain host after it injects the handler's fields.
 */
public interface ChainHandler {
    boolean handle(Map<String, Object> map, Map<String, Object> extMap, HandlerCallback callback);
}
