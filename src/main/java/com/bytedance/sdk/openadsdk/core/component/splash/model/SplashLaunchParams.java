/*
 * Bundles what a splash launch needs: context, code id, ad data, session and material info, plus
 * window type and priority.
 */
package com.bytedance.sdk.openadsdk.core.component.splash.model;

import android.content.Context;

import com.bytedance.sdk.openadsdk.api.splash.material.SplashMaterial;

public class SplashLaunchParams extends SplashBase {
    public String codeId;
    public boolean cached;
    public SplashAdData adData;
    public SplashAdSession loadConfig;
    public Context context;
    public int windowType;
    /**
     * priority starts at 1 and windowType at 0. The constructor sets neither, and no setter
     * exists, so only direct field writes change them.
     */
    public int priority = 1;
    public SplashMaterial materialInfo;

    public SplashLaunchParams(Context context, String codeId, SplashAdData adData, SplashAdSession loadConfig,
            SplashMaterial materialInfo) {
        this.context = context;
        this.codeId = codeId;
        this.adData = adData;
        // adData must be non-null here. cached and material are copied from it once, so later
        // changes to adData do not update them.
        this.cached = adData.isFromCache();
        this.material = adData.getMaterial();
        this.loadConfig = loadConfig;
        this.materialInfo = materialInfo;
    }

    public String getCodeId() {
        return codeId;
    }

    public SplashAdSession getLoadConfig() {
        return loadConfig;
    }

    public Context getContext() {
        return context;
    }

    public SplashAdData getAdData() {
        return adData;
    }

    public int getWindowType() {
        return windowType;
    }

    public SplashMaterial getMaterialInfo() {
        return materialInfo;
    }

    public boolean isCached() {
        return cached;
    }
}
