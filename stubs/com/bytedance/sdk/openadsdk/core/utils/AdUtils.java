package com.bytedance.sdk.openadsdk.core.utils;

import com.bytedance.sdk.openadsdk.core.model.AdMaterial;

/**
 * Stand-in for the Pangle (CSJ) ad SDK's helper that reads a material's interaction type.
 */
public class AdUtils {

    public static int getInteractionType(AdMaterial material) {
        return material == null ? 0 : material.interactionType;
    }
}
