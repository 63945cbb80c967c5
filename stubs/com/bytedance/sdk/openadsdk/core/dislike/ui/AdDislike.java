package com.bytedance.sdk.openadsdk.core.dislike.ui;

/**
 * Stand-in for the Pangle (CSJ) ad SDK's dislike dialog.
 */
public interface AdDislike {
    void show();
}
