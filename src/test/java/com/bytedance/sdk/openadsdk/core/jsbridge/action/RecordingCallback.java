/*
 * Implements both callback kinds so one recorder serves flow actions and chain handlers alike; the
 * output maps are ignored, so a test can check only how many answers came and in what order.
 */
package com.bytedance.sdk.openadsdk.core.jsbridge.action;

import com.bytedance.sdk.component.chain.handler.HandlerCallback;
import com.bytedance.sdk.component.flow.core.ActionCallback;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/** The answers an action or handler gave, "success" or "failure", in order. */
class RecordingCallback implements ActionCallback, HandlerCallback {
    final List<String> results = new ArrayList<>();

    @Override
    public void onSuccess(Map<String, Object> output) {
        results.add("success");
    }

    @Override
    public void onFailure(Map<String, Object> output) {
        results.add("failure");
    }
}
