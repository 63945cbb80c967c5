/*
 * Pairs a slot config with a splash material and copies the material's title at construction.
 */
package com.bytedance.sdk.openadsdk.core.component.splash.model;

import com.bytedance.sdk.openadsdk.api.splash.material.SplashMaterial;
import com.bytedance.sdk.openadsdk.core.model.AdSlotConfig;

public class SplashRequest extends SplashBase {
    public AdSlotConfig slotConfig;
    public SplashMaterial splashMaterial;
    public String title;
    public static int STYLE_SMALL = 1;
    public static int STYLE_LARGE = 2;

    public SplashRequest(SplashMaterial splashMaterial, AdSlotConfig slotConfig) {
        this.splashMaterial = splashMaterial;
        this.slotConfig = slotConfig;
        // With a null material the title stays null. The title is copied once, so later changes to
        // the material's title are not reflected.
        if (splashMaterial != null) {
            this.title = splashMaterial.getTitle();
        }
    }

    public String getTitle() {
        return title;
    }

    public AdSlotConfig getSlotConfig() {
        return slotConfig;
    }

    public SplashMaterial getSplashMaterial() {
        return splashMaterial;
    }
}
