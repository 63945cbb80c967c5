/*
 * Context and local extras are ignored; the ad is stored in the main-thread callback, and
 * getNativeAd then gives it once, null afterwards.
 */
package com.anythink.nativead.api;

import android.content.Context;

import com.anythink.core.api.ATAdStatusInfo;
import com.anythink.core.api.ATSDK;
import com.anythink.core.api.AdError;

import java.util.Map;

/**
 * Stand-in for the TopOn SDK's native ad loader (see ATSDK): a request fills one ad, which
 * getNativeAd hands out once.
 */
public class ATNative {
    private final String placementId;
    private final ATNativeNetworkListener listener;
    private NativeAd nativeAd;
    private boolean loading;

    public ATNative(Context context, String placementId, ATNativeNetworkListener listener) {
        this.placementId = placementId;
        this.listener = listener;
    }

    public void setLocalExtra(Map<String, Object> localExtra) {
    }

    public ATAdStatusInfo checkAdStatus() {
        return new ATAdStatusInfo(loading, nativeAd != null);
    }

    public NativeAd getNativeAd() {
        NativeAd ad = nativeAd;
        nativeAd = null;
        return ad;
    }

    public void makeAdRequest() {
        loading = true;
        AdError error = ATSDK.check(placementId);
        ATSDK.post(() -> {
            loading = false;
            if (error == null) {
                nativeAd = new NativeAd(ATSDK.adInfo(placementId));
                listener.onNativeAdLoaded();
            } else {
                listener.onNativeAdLoadFail(error);
            }
        });
    }
}
