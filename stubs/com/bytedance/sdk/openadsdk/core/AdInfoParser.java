package com.bytedance.sdk.openadsdk.core;

import com.bytedance.sdk.openadsdk.core.model.AppInfo;
import org.json.JSONObject;

/**
 * Stand-in for the Pangle (CSJ) ad SDK's parser of an ad's app info JSON.
 */
public class AdInfoParser {

    public static AppInfo parseAppInfo(JSONObject json) {
        if (json == null) {
            return null;
        }
        AppInfo appInfo = new AppInfo();
        appInfo.downloadUrl = json.optString("download_url");
        appInfo.packageName = json.optString("package_name");
        return appInfo;
    }
}
