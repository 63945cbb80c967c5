package com.bytedance.sdk.openadsdk.core.download.app.listener;

/**
 * Stand-in for the Pangle (CSJ) ad SDK's listener of a download's start.
 */
public interface DownloadStartListener {
    void onDownloadStart(String downloadUrl);
}
