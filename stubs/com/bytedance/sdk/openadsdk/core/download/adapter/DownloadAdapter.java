package com.bytedance.sdk.openadsdk.core.download.adapter;

/**
 * Stand-in for the Pangle (CSJ) ad SDK's download adapter.
 */
public interface DownloadAdapter {
}
