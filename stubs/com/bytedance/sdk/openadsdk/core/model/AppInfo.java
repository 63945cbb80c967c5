package com.bytedance.sdk.openadsdk.core.model;

/**
 * Stand-in for the Pangle (CSJ) ad SDK's app of a download ad.
 */
public class AppInfo {
    public String downloadUrl;
    public String packageName;

    public String getDownloadUrl() {
        return downloadUrl;
    }
}
