package com.bytedance.sdk.openadsdk.core.download.app.controller;

/**
 * Stand-in for the Pangle (CSJ) ad SDK's way of starting a download.
 */
public interface DownloadStrategy {
}
