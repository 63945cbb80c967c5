package com.bytedance.sdk.openadsdk.core.component.reward.dialog;

/**
 * Stand-in for the Pangle (CSJ) ad SDK's callback of the reward dialog.
 */
public interface RewardDialogCallback {
    void onCallback();
}
