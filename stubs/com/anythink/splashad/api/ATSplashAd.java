/*
 * Loading never times out: onAdLoaded always gets false; local extras are ignored.
 */
package com.anythink.splashad.api;

import android.content.Context;

import com.anythink.core.api.ATSDK;
import com.anythink.core.api.AdError;

import java.util.Map;

/**
 * Stand-in for the TopOn SDK's splash ad (see ATSDK): loading fills it or fails.
 */
public class ATSplashAd {
    private final String placementId;
    private final ATSplashAdListener listener;

    public ATSplashAd(Context context, String placementId, ATSplashAdListener listener) {
        this.placementId = placementId;
        this.listener = listener;
    }

    public void setLocalExtra(Map<String, Object> localExtra) {
    }

    public void loadAd() {
        AdError error = ATSDK.check(placementId);
        ATSDK.post(() -> {
            if (error == null) {
                listener.onAdLoaded(false);
            } else {
                listener.onNoAdError(error);
            }
        });
    }
}
