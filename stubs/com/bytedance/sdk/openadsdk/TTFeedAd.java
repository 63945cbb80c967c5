package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.view.View;

import com.bytedance.sdk.openadsdk.mediation.ad.MediationExpressRenderListener;
import com.bytedance.sdk.openadsdk.mediation.manager.MediationBaseManager;

import java.util.Map;

/**
 * Stand-in for the Pangle SDK's feed ad: its types, view, listeners, media extras and mediation
 * manager.
 */
public interface TTFeedAd {

    interface VideoAdListener {
        void onVideoLoad(TTFeedAd ad);

        void onVideoError(int errorCode, int extraCode);

        void onVideoAdStartPlay(TTFeedAd ad);

        void onVideoAdPaused(TTFeedAd ad);

        void onVideoAdContinuePlay(TTFeedAd ad);

        void onProgressUpdate(long current, long duration);

        void onVideoAdComplete(TTFeedAd ad);
    }

    int getInteractionType();

    int getImageMode();

    View getAdView();

    void setVideoAdListener(VideoAdListener listener);

    void setDownloadListener(TTAppDownloadListener listener);

    void setDislikeCallback(Activity activity, TTAdDislike.DislikeInteractionCallback callback);

    void setExpressRenderListener(MediationExpressRenderListener listener);

    Map<String, Object> getMediaExtraInfo();

    MediationBaseManager getMediationManager();

    void destroy();
}
