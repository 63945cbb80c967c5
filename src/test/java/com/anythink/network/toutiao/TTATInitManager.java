/*
 * Tests set the static mediationCSJ to choose what isMediationCSJ answers. initSDK stores the
 * server extras it receives in forwarded and calls onSuccess at once. Both statics keep their
 * values until a test changes them, and getInstance always returns the one eager instance.
 */
package com.anythink.network.toutiao;

import android.content.Context;

import com.anythink.core.api.ATInitMediation;
import com.anythink.core.api.MediationInitCallback;

import java.util.Map;

/**
 * Test fixture: the TopOn Pangle adapter, present when a test says it handles CSJ mediation.
 */
public class TTATInitManager extends ATInitMediation {
    public static boolean mediationCSJ;
    public static Map<String, Object> forwarded;
    private static final TTATInitManager INSTANCE = new TTATInitManager();

    public static TTATInitManager getInstance() {
        return INSTANCE;
    }

    public boolean isMediationCSJ() {
        return mediationCSJ;
    }

    @Override
    public void initSDK(Context context, Map<String, Object> serverExtras, MediationInitCallback callback) {
        forwarded = serverExtras;
        callback.onSuccess();
    }

    @Override
    public String getNetworkName() {
        return "Pangle";
    }

    @Override
    public String getNetworkVersion() {
        return "";
    }

    @Override
    public String getNetworkSDKClass() {
        return "";
    }
}
