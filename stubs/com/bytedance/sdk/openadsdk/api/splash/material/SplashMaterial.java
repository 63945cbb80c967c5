package com.bytedance.sdk.openadsdk.api.splash.material;

/**
 * Stand-in for the Pangle (CSJ) ad SDK's splash material: its title.
 */
public class SplashMaterial {
    public String title;

    public String getTitle() {
        return title;
    }
}
