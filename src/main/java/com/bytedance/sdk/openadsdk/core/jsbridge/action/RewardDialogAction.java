/*
 * Invokes the injected reward dialog callback once and reports success. When no callback was
 * injected it reports failure and does nothing else. It returns true on both paths, so the result
 * travels only through the ActionCallback.
 */
package com.bytedance.sdk.openadsdk.core.jsbridge.action;

import com.bytedance.sdk.component.flow.core.ActionCallback;
import com.bytedance.sdk.component.flow.core.action.Action;
import com.bytedance.sdk.openadsdk.core.component.reward.dialog.RewardDialogCallback;

import java.util.Map;

@com.bytedance.sdk.component.flow.annotation.Injectable
public class RewardDialogAction implements Action {

    @com.bytedance.sdk.component.flow.annotation.Inject(name = "reward_dialog_callback")
    public RewardDialogCallback rewardDialogCallback;

    @Override
    public boolean execute(Map<String, Object> params, Map<String, Object> output, ActionCallback call) {
        if (rewardDialogCallback == null) {
            call.onFailure(output);
            return true;
        }
        rewardDialogCallback.onCallback();
        call.onSuccess(output);
        return true;
    }
}
