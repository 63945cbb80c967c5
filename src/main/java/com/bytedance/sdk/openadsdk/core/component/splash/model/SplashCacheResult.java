/*
 * Pairs a cached flag and a splash ad result, both fixed at construction, with a separately set
 * success flag.
 */
package com.bytedance.sdk.openadsdk.core.component.splash.model;

import com.bytedance.sdk.openadsdk.api.splash.result.SplashAdResult;

public class SplashCacheResult {
    /**
     * The constructor never sets success, so it reads false until setSuccess(true) is called.
     */
    public boolean success;
    public boolean cached;
    public SplashAdResult response;

    public SplashCacheResult(boolean cached, SplashAdResult response) {
        this.cached = cached;
        this.response = response;
    }

    public SplashAdResult getResponse() {
        return response;
    }

    public boolean isSuccess() {
        return success;
    }

    public boolean isCached() {
        return cached;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }
}
