package com.bytedance.sdk.openadsdk.core.model;

import org.json.JSONObject;

/**
 * Stand-in for the Pangle (CSJ) ad SDK's deep link of an ad.
 */
public class DeepLinkInfo {
    public final JSONObject json;

    public DeepLinkInfo(JSONObject json) {
        this.json = json;
    }

    public String getOpenUrl() {
        return json == null ? null : json.optString("open_url", null);
    }
}
