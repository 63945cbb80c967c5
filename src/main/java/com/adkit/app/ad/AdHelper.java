package com.adkit.app.ad;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

import ad.loader.AdManager;
import ad.loader.AdResult;
import ad.loader.InterstitialAdLoader;
import ad.loader.RewardVideoLoader;
import app.ad.callback.AdCallback;
import app.common.CommonUtils;

import com.android.local.data.StringBase;
import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.ATSDK;
import com.anythink.core.api.AdError;
import com.anythink.rewardvideo.api.ATRewardVideoAutoAd;
import com.anythink.rewardvideo.api.ATRewardVideoAutoEventListener;

/**
 * Starts the TopOn SDK and plays its ads: the reward ad goes through RewardVideoLoader, and its
 * events and one result reach the caller's AdCallback through AdManager.
 */
public class AdHelper {
    /**
     * False until init has run with both TopOn keys set.
     */
    private static boolean supported;

    /**
     * Starts the SDK with StringBase's TopOn keys; without them no ad is supported.
     */
    public static void init(Context context) {
        StringBase stringConfig = CommonUtils.getStringConfig();
        // Both the id and the key must be non-empty; if either is empty, the SDK is never started.
        supported = !TextUtils.isEmpty(stringConfig.getKeyTopId()) && !TextUtils.isEmpty(stringConfig.getKeyTopKey());
        if (supported) {
            ATSDK.init(context, stringConfig.getKeyTopId(), stringConfig.getKeyTopKey());
        }
    }

    public static boolean isSupported() {
        return supported;
    }

    public static int getErrorCode(AdError adError) {
        // A null error maps to 0, and the code string goes through parseIntSafe.
        return adError == null ? 0 : CommonUtils.parseIntSafe(adError.getCode());
    }

    public static void requestRewardAd(Context context, AdCallback callback) {
        showRewardAd(context, callback);
    }

    /**
     * Plays the interstitial ad, or else the reward ad.
     */
    public static void show(Context context, boolean interstitial, AdCallback callback) {
        if (interstitial) {
            // Here the callback goes straight to the interstitial loader, not through AdManager's
            // listener.
            InterstitialAdLoader.getInstance().loadAd(CommonUtils.getActivity(context), AdConfig.getInstance().getInterstitialAdCode(), 0, callback);
        } else {
            showRewardAd(context, callback);
        }
    }

    /**
     * Loads and plays the reward ad. A failure gives the callback an AdResult with the error
     * message, shown as a toast too.
     */
    public static void showRewardAd(Context context, AdCallback callback) {
        final Activity activity = CommonUtils.getActivity(context);
        final String adCode = AdConfig.getInstance().getRewardAdCode();
        // Set before loading so that both the failure path and the close event reach this callback
        // through dispatchResult.
        AdManager.getInstance().setListener(callback);
        RewardVideoLoader.getInstance().loadAd(activity, adCode, new RewardVideoLoader.RewardListener() {
            @Override
            public void onSuccess() {
                // Plays under the same code the loader has just filled.
                ATRewardVideoAutoAd.show(activity, adCode, new ATRewardVideoAutoEventListener() {
                    // Kept per play, since each show builds a new listener, and reported with the
                    // result on close.
                    private boolean clicked;

                    @Override
                    public void onRewardedVideoAdPlayStart(ATAdInfo atAdInfo) {
                        AdManager.getInstance().notifyShow(atAdInfo);
                    }

                    @Override
                    public void onRewardedVideoAdPlayClicked(ATAdInfo atAdInfo) {
                        clicked = true;
                        AdManager.getInstance().notifyClick(atAdInfo);
                    }

                    @Override
                    public void onRewardedVideoAdPlayFailed(AdError adError, ATAdInfo atAdInfo) {
                        fail(context, adError.getFullErrorInfo());
                    }

                    @Override
                    public void onRewardedVideoAdClosed(ATAdInfo atAdInfo) {
                        // The stand-in's ad has no page of its own to hand on.
                        AdManager.getInstance().notifyPlay(atAdInfo, null);
                        // Closing produces this play's single result, carrying the eCPM, the
                        // network and whether the ad was clicked.
                        AdResult result = new AdResult(atAdInfo.getEcpm(), true);
                        result.setNetworkFirmId(atAdInfo.getNetworkFirmId());
                        result.setClicked(clicked);
                        AdManager.getInstance().dispatchResult(result);
                    }
                });
            }

            @Override
            public void onError(int code, String msg) {
                fail(context, msg);
            }
        });
    }

    /**
     * Toasts only a non-empty message that has a context, but always dispatches the failure result
     * so the caller hears back.
     */
    private static void fail(Context context, String message) {
        if (context != null && !TextUtils.isEmpty(message)) {
            Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
        }
        AdManager.getInstance().dispatchResult(new AdResult(message));
    }
}
