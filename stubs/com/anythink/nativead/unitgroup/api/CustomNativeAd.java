package com.anythink.nativead.unitgroup.api;

import android.view.View;

import com.anythink.nativead.api.ATNativePrepareInfo;

import java.util.Map;

/**
 * Stand-in for the TopOn SDK's base of an adapter's native ad: the adapter sets its type, source,
 * video duration and network info, and its notices reach the event listener that the host sets.
 */
public abstract class CustomNativeAd {

    /** What the host does with an ad's notices. */
    public interface EventListener {
        void onNotice(String notice, String detail);
    }

    /** The host's download listener, when it hands one on. */
    public Object mDownloadListener;
    public String mAdSourceType;
    private EventListener eventListener;
    private int nativeInteractionType;
    private double videoDuration;
    private Map<String, Object> networkInfoMap;

    public void setNativeEventListener(EventListener eventListener) {
        this.eventListener = eventListener;
    }

    private void notice(String notice, String detail) {
        if (eventListener != null) {
            eventListener.onNotice(notice, detail);
        }
    }

    public void destroy() {
        eventListener = null;
    }

    public boolean isNativeExpress() {
        return false;
    }

    public View getAdMediaView(Object... object) {
        return null;
    }

    public double getVideoProgress() {
        return 0;
    }

    public void prepare(View view, ATNativePrepareInfo nativePrepareInfo) {
    }

    public int getNativeInteractionType() {
        return nativeInteractionType;
    }

    public void setNativeInteractionType(int nativeInteractionType) {
        this.nativeInteractionType = nativeInteractionType;
    }

    public double getVideoDuration() {
        return videoDuration;
    }

    public void setVideoDuration(double videoDuration) {
        this.videoDuration = videoDuration;
    }

    public Map<String, Object> getNetworkInfoMap() {
        return networkInfoMap;
    }

    public void setNetworkInfoMap(Map<String, Object> networkInfoMap) {
        this.networkInfoMap = networkInfoMap;
    }

    public void notifyAdVideoVideoPlayFail(String errorCode, String errorMsg) {
        notice("videoPlayFail", errorCode + " " + errorMsg);
    }

    public void notifyAdVideoStart() {
        notice("videoStart", null);
    }

    public void notifyAdVideoPlayProgress(int progress) {
        notice("videoProgress", String.valueOf(progress));
    }

    public void notifyAdDislikeClick() {
        notice("dislike", null);
    }

    public void notifyAdImpression() {
        notice("impression", null);
    }

    public void notifyAdClicked() {
        notice("click", null);
    }
}
