package com.bytedance.sdk.openadsdk.core.download.ui.popup;

/**
 * Stand-in for the Pangle (CSJ) ad SDK's download popup manager.
 */
public interface DownloadController {
}
