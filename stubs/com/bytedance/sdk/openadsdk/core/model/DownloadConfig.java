package com.bytedance.sdk.openadsdk.core.model;

import org.json.JSONObject;

/**
 * Stand-in for the Pangle (CSJ) ad SDK's download config of an ad.
 */
public class DownloadConfig {
    public final JSONObject json;

    public DownloadConfig(JSONObject json) {
        this.json = json;
    }
}
