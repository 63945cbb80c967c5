package com.bytedance.sdk.openadsdk.core.jsbridge.chain.step.impl.listener;

/**
 * Stand-in for the Pangle (CSJ) ad SDK's listener of a download's status.
 */
public interface DownloadStatusListener {
}
