/*
 * Holds one splash ad response together with the load, cache, expiry and show timestamps recorded
 * for it, and whether it came from cache. The constructor takes the first material of the response
 * as the inherited material.
 */
package com.bytedance.sdk.openadsdk.core.component.splash.model;

import com.bytedance.sdk.openadsdk.core.model.AdResponse;

public class SplashAdData extends SplashBase {
    public AdResponse response;
    public long loadTime;
    public long cacheTime;
    public long expireTime;
    public boolean fromCache;
    public long showTime;

    public SplashAdData(AdResponse response, boolean fromCache) {
        this.response = response;
        // The material stays null when the response is null or has no materials, so callers of
        // getMaterial must handle null. With three materials, only index 0 is kept.
        if (response != null && response.getMaterials() != null && !this.response.getMaterials().isEmpty()) {
            this.material = this.response.getMaterials().get(0);
        }
        this.fromCache = fromCache;
    }

    public long getShowTime() {
        return showTime;
    }

    public void setShowTime(long showTime) {
        this.showTime = showTime;
    }

    public boolean isFromCache() {
        return fromCache;
    }

    public void setCacheTime(long cacheTime) {
        this.cacheTime = cacheTime;
    }

    public void setExpireTime(long expireTime) {
        this.expireTime = expireTime;
    }

    public AdResponse getResponse() {
        return response;
    }

    public long getLoadTime() {
        return loadTime;
    }

    public long getExpireTime() {
        return expireTime;
    }

    public long getCacheTime() {
        return cacheTime;
    }

    public void setLoadTime(long loadTime) {
        this.loadTime = loadTime;
    }
}
