package com.bytedance.sdk.component.chain.handler;

import java.util.Map;

/**
 * Stand-in for the Pangle (CSJ) ad SDK's answer of a chain handler.
 */
public interface HandlerCallback {
    void onSuccess(Map<String, Object> extMap);

    void onFailure(Map<String, Object> extMap);
}
