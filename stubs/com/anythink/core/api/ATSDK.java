package com.anythink.core.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import java.util.Set;
import java.util.function.BiConsumer;
import java.util.function.Consumer;

/**
 * Plain stand-in for the TopOn (AnyThink) ad SDK, an ad service that is not rebuilt here. It
 * starts with the app's id and key, knows placement codes of TopOn's form ("b" and hex digits),
 * fills every ad at once from one stand-in network, and answers on the main thread as the SDK
 * does. Nothing is fetched and nothing is shown but a placeholder.
 */
public class ATSDK {
    /** The stand-in network's firm id and ecpm, reported in every ATAdInfo. */
    public static final int NETWORK_FIRM_ID = 15;
    public static final double ECPM = 10.0;

    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private static String appId;
    private static boolean networkLogDebug;

    public static void init(Context context, String appId, String appKey) {
        ATSDK.appId = TextUtils.isEmpty(appId) || TextUtils.isEmpty(appKey) ? null : appId;
    }

    public static void setNetworkLogDebug(boolean debug) {
        networkLogDebug = debug;
    }

    public static boolean isNetworkLogDebug() {
        return networkLogDebug;
    }

    /** Stand-in only: null when the placement can be filled, else the error the SDK gives. */
    public static AdError check(String placementId) {
        if (appId == null) {
            return new AdError("2002", "SDK not initialized");
        }
        if (TextUtils.isEmpty(placementId) || !placementId.matches("b[0-9a-f]+")) {
            return new AdError("3003", "Placement id invalid: " + placementId);
        }
        return null;
    }

    /** Stand-in only: the info of an ad shown for the placement. */
    public static ATAdInfo adInfo(String placementId) {
        return new ATAdInfo(placementId, ECPM, NETWORK_FIRM_ID);
    }

    /** Stand-in only: loads each placement, keeping the ready ones, and answers on the main thread. */
    public static void autoLoad(String[] placementIds, Set<String> ready, Consumer<String> loaded,
            BiConsumer<String, AdError> failed) {
        for (String placementId : placementIds) {
            AdError error = check(placementId);
            post(() -> {
                if (error == null) {
                    ready.add(placementId);
                    loaded.accept(placementId);
                } else {
                    failed.accept(placementId, error);
                }
            });
        }
    }

    /** Stand-in only: runs an SDK callback on the main thread, after the caller returns. */
    public static void post(Runnable runnable) {
        MAIN.post(runnable);
    }
}
