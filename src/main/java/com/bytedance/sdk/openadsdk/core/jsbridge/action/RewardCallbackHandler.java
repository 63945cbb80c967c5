/*
 * Passes the chain step to an injected RewardDialogCallback. With a callback present, it calls
 * onCallback and then reports success; with none, it reports failure. Both paths return true from
 * handle.
 */
package com.bytedance.sdk.openadsdk.core.jsbridge.action;

import com.bytedance.sdk.component.chain.annotation.ChainComponent;
import com.bytedance.sdk.component.chain.annotation.InjectParam;
import com.bytedance.sdk.component.chain.handler.HandlerCallback;
import com.bytedance.sdk.component.chain.handler.api.ChainHandler;
import com.bytedance.sdk.openadsdk.core.component.reward.dialog.RewardDialogCallback;

import java.util.Map;

/**
 * 奖励回调
 */
@ChainComponent
public class RewardCallbackHandler implements ChainHandler {

    @InjectParam(key = "reward_dialog_callback")
    public RewardDialogCallback rewardDialogCallback;

    @Override
    public boolean handle(Map<String, Object> map, Map<String, Object> extMap, HandlerCallback callback) {
        if (rewardDialogCallback == null) {
            callback.onFailure(extMap);
            return true;
        }

        // onCallback runs before callback.onSuccess is signalled.
        rewardDialogCallback.onCallback();
        callback.onSuccess(extMap);
        return true;
    }
}
