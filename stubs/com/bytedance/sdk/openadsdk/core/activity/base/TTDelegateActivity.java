package com.bytedance.sdk.openadsdk.core.activity.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import com.bytedance.sdk.openadsdk.core.model.MaterialMeta;

/**
 * Stand-in for the Pangle (CSJ) ad SDK's delegate activity, which shows the SDK's own pages: each
 * call starts it with the page's type and values as extras.
 */
public class TTDelegateActivity extends Activity {

    private static void start(Context context, String type, String... extras) {
        Intent intent = new Intent(context, TTDelegateActivity.class).putExtra("type", type);
        for (int i = 0; i < extras.length; i += 2) {
            intent.putExtra(extras[i], extras[i + 1]);
        }
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    public static void showWebPage(Context context, String url, String title) {
        start(context, "web_page", "url", url, "title", title);
    }

    public static void showDislike(Context context, MaterialMeta materialMeta) {
        start(context, "dislike");
    }

    public static void showFunctionDescription(Context context, String adId, String appManageModel) {
        start(context, "function_description", "ad_id", adId, "app_manage_model", appManageModel);
    }

    public static void showPermission(Context context, String adId, String appManageModel) {
        start(context, "permission", "ad_id", adId, "app_manage_model", appManageModel);
    }

    public static void showPrivacy(Context context, String adId, String appManageModel) {
        start(context, "privacy", "ad_id", adId, "app_manage_model", appManageModel);
    }
}
