package com.bytedance.sdk.openadsdk.core.download.app.listener;

/**
 * Stand-in for the Pangle (CSJ) ad SDK's listener of the download dialog.
 */
public interface DownloadDialogListener {
}
