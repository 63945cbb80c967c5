/*
 * Show draws nothing: it posts show then close together, or a 4001 error if never loaded, unlike
 * the real full-screen interstitial.
 */
package com.anythink.interstitial.api;

import android.app.Activity;
import android.content.Context;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.ATAdStatusInfo;
import com.anythink.core.api.ATSDK;
import com.anythink.core.api.AdError;

import java.util.HashSet;
import java.util.Set;

/**
 * Stand-in for the TopOn SDK's auto-loading interstitial (see ATSDK): a placement that loads once
 * stays ready; showing shows it at once and closes it.
 */
public class ATInterstitialAutoAd {
    private static final Set<String> READY = new HashSet<>();

    public static void init(Context context, String[] placementIds, ATInterstitialAutoLoadListener listener) {
        ATSDK.autoLoad(placementIds, READY, listener::onInterstitialAutoLoaded, listener::onInterstitialAutoLoadFail);
    }

    public static ATAdStatusInfo checkAdStatus(String placementId) {
        return new ATAdStatusInfo(false, READY.contains(placementId));
    }

    public static void show(Activity activity, String placementId, ATInterstitialAutoEventListener listener) {
        ATSDK.post(() -> {
            if (!READY.contains(placementId)) {
                listener.onInterstitialAdVideoError(new AdError("4001", "No fill"));
                return;
            }
            ATAdInfo info = ATSDK.adInfo(placementId);
            listener.onInterstitialAdShow(info);
            listener.onInterstitialAdClose(info);
        });
    }
}
