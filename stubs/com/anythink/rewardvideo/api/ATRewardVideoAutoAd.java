package com.anythink.rewardvideo.api;

import android.app.Activity;
import android.content.Context;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.ATSDK;
import com.anythink.core.api.AdError;

import java.util.HashSet;
import java.util.Set;

/**
 * Stand-in for the TopOn SDK's auto-loading reward video (see ATSDK): a placement that loads once
 * stays ready; showing plays it at once and closes it.
 */
public class ATRewardVideoAutoAd {
    private static final Set<String> READY = new HashSet<>();

    public static void init(Context context, String[] placementIds, ATRewardVideoAutoLoadListener listener) {
        ATSDK.autoLoad(placementIds, READY, listener::onRewardVideoAutoLoaded, listener::onRewardVideoAutoLoadFail);
    }

    public static boolean isAdReady(String placementId) {
        return READY.contains(placementId);
    }

    public static void show(Activity activity, String placementId, ATRewardVideoAutoEventListener listener) {
        ATSDK.post(() -> {
            if (!READY.contains(placementId)) {
                listener.onRewardedVideoAdPlayFailed(new AdError("4001", "No fill"), null);
                return;
            }
            ATAdInfo info = ATSDK.adInfo(placementId);
            listener.onRewardedVideoAdPlayStart(info);
            listener.onRewardedVideoAdClosed(info);
        });
    }
}
