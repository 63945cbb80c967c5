package com.bytedance.sdk.openadsdk.core.model;

/**
 * Stand-in for the Pangle (CSJ) ad SDK's helper that reads a material's logo.
 */
public class AdMaterialInfoUtils {

    public static String getLogoUrl(AdMaterial material) {
        return material == null ? null : material.logoUrl;
    }
}
