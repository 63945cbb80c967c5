/*
 * Carries the state of one splash ad session: request, ready, expiry and show timestamps,
 * placement and session ids, the holder set later plus the raw holder given at construction, media
 * source, extras and outcome flags. Every field is public and is set through setters in whatever
 * order callers need. Only the finished flag has thread-visible reads and writes.
 */
package com.bytedance.sdk.openadsdk.core.component.splash.model;

import com.bytedance.sdk.component.media.MediaSource;
import com.bytedance.sdk.openadsdk.api.splash.result.SplashAdResult;
import com.bytedance.sdk.openadsdk.core.ad.splash.SplashAdHolder;
import com.bytedance.sdk.openadsdk.core.model.AdMaterial;

import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

public class SplashAdSession extends SplashBase {
    public boolean clicked = false;
    public String sessionId;
    public SplashAdResult adInfoDetail;
    public String placementId;
    public long requestTime;
    public long readyTime;
    public long expireTime;
    public boolean preloadable;
    public boolean timeout;
    public SplashAdHolder splashAd;
    public SplashAdHolder rawSplashAd;
    public long showTime;
    public MediaSource mediaSource;
    /**
     * extras is null until setExtras is called. The map is stored as given, so later changes the
     * caller makes to it show through getExtras.
     */
    public Map<String, String> extras;
    public boolean skipped = false;
    public boolean loaded = false;
    /**
     * isFinished and setFinished share this one atomic value across threads. setFinished is a
     * plain set, not a compare-and-set, so two callers can both set it true without either
     * noticing the other.
     */
    public AtomicBoolean finished = new AtomicBoolean(false);

    /**
     * This constructor leaves rawSplashAd null, while the other stores its holder in rawSplashAd.
     * splashAd stays null until setSplashAd, so getSplashAd and getRawSplashAd may return
     * different holders or null.
     */
    public SplashAdSession(AdMaterial material, boolean preloadable) {
        this.material = material;
        this.preloadable = preloadable;
    }

    public SplashAdSession(SplashAdHolder splashAd, AdMaterial material, boolean preloadable) {
        this.rawSplashAd = splashAd;
        this.material = material;
        this.preloadable = preloadable;
    }

    public long getReadyTime() {
        return readyTime;
    }

    /**
     * getType, getMaterial, setType and setMaterial override SplashBase but behave the same,
     * reading and writing the inherited fields.
     */
    @Override
    public int getType() {
        return type;
    }

    public boolean isClicked() {
        return clicked;
    }

    @Override
    public AdMaterial getMaterial() {
        return material;
    }

    public String getPlacementId() {
        return placementId;
    }

    public SplashAdHolder getSplashAd() {
        return splashAd;
    }

    public void setExpireTime(long expireTime) {
        this.expireTime = expireTime;
    }

    public SplashAdHolder getRawSplashAd() {
        return rawSplashAd;
    }

    public long getRequestTime() {
        return requestTime;
    }

    public Map<String, String> getExtras() {
        return extras;
    }

    public boolean isSkipped() {
        return skipped;
    }

    public boolean isLoaded() {
        return loaded;
    }

    public SplashAdResult getAdInfoDetail() {
        return adInfoDetail;
    }

    public long getShowTime() {
        return showTime;
    }

    public boolean isFinished() {
        return finished.get();
    }

    public boolean isPreloadable() {
        return preloadable;
    }

    @Override
    public void setType(int type) {
        this.type = type;
    }

    public void setSkipped(boolean skipped) {
        this.skipped = skipped;
    }

    public void setReadyTime(long readyTime) {
        this.readyTime = readyTime;
    }

    public void setLoaded(boolean loaded) {
        this.loaded = loaded;
    }

    public void setShowTime(long showTime) {
        this.showTime = showTime;
    }

    @Override
    public void setMaterial(AdMaterial material) {
        this.material = material;
    }

    public void setRequestTime(long requestTime) {
        this.requestTime = requestTime;
    }

    public void setFinished(boolean finished) {
        this.finished.set(finished);
    }

    public void setTimeout(boolean timeout) {
        this.timeout = timeout;
    }

    public void setSplashAd(SplashAdHolder splashAd) {
        this.splashAd = splashAd;
    }

    public void setPlacementId(String placementId) {
        this.placementId = placementId;
    }

    public void setClicked(boolean clicked) {
        this.clicked = clicked;
    }

    public void setAdInfoDetail(SplashAdResult adInfoDetail) {
        this.adInfoDetail = adInfoDetail;
    }

    public void setMediaSource(MediaSource mediaSource) {
        this.mediaSource = mediaSource;
    }

    public void setExtras(Map<String, String> extras) {
        this.extras = extras;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }
}
