package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.text.TextUtils;

/**
 * Plain stand-in for the Pangle (CSJ) ad SDK, an ad service that is not rebuilt here: init keeps
 * the config, start answers at once (failing when the config has no app id), and the SDK counts
 * as ready once started. Its version is this stand-in's own.
 */
public class TTAdSdk {
    public static final String SDK_VERSION = "6.3.1.4";
    private static TTAdConfig config;
    private static boolean ready;

    public interface Callback {
        void success();

        void fail(int code, String msg);
    }

    /**
     * Context is ignored here; the real SDK initialises with it.
     */
    public static void init(Context context, TTAdConfig adConfig) {
        config = adConfig;
    }

    public static void start(Callback callback) {
        if (config == null || TextUtils.isEmpty(config.getAppId())) {
            callback.fail(4000, "app id is empty");
            return;
        }
        ready = true;
        callback.success();
    }

    public static boolean isSdkReady() {
        return ready;
    }

    public static TTAdManager getAdManager() {
        return new TTAdManager();
    }
}
