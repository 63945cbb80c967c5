package com.bytedance.sdk.openadsdk.core;

import android.content.Context;

/**
 * Stand-in for the Pangle (CSJ) ad SDK's app context, as the SDK keeps it after its start.
 */
public class AdSdkContext {
    private static Context context;

    public static void setContext(Context appContext) {
        context = appContext;
    }

    public static Context getContext() {
        return context;
    }
}
