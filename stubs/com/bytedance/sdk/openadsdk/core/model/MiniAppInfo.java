package com.bytedance.sdk.openadsdk.core.model;

import org.json.JSONObject;

/**
 * Stand-in for the Pangle (CSJ) ad SDK's mini app of an ad.
 */
public class MiniAppInfo {
    public String appId;
    public String path;

    public static MiniAppInfo fromJson(JSONObject json) {
        MiniAppInfo info = new MiniAppInfo();
        info.appId = json.optString("app_id");
        info.path = json.optString("path");
        return info;
    }
}
