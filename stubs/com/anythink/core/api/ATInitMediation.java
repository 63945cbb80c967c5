package com.anythink.core.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Stand-in for the TopOn SDK's base of a network adapter's starter: the host calls initSDK with
 * the network's server extras; the helpers run work on the main thread or on a pool.
 */
public abstract class ATInitMediation {
    private static final ExecutorService POOL = Executors.newCachedThreadPool();
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    public abstract void initSDK(Context context, Map<String, Object> serverExtras, MediationInitCallback callback);

    public abstract String getNetworkName();

    public abstract String getNetworkVersion();

    public abstract String getNetworkSDKClass();

    public List getProviderStatus() {
        return null;
    }

    /** The value under the key as text; "" when the map or the value is missing. */
    public static String getStringFromMap(Map<String, Object> map, String key) {
        Object value = map == null ? null : map.get(key);
        return value == null ? "" : value.toString();
    }

    public void runOnMainThread(Runnable runnable) {
        MAIN.post(runnable);
    }

    public void runOnThreadPool(Runnable runnable) {
        POOL.execute(runnable);
    }
}
