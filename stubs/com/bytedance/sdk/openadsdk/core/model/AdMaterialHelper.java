package com.bytedance.sdk.openadsdk.core.model;

import com.bykv.vk.openvk.component.video.api.model.VideoInfo;

/**
 * Stand-in for the Pangle (CSJ) ad SDK's helper that reads a material's video.
 */
public class AdMaterialHelper {

    public static VideoInfo getVideoInfo(AdMaterial material) {
        return material == null ? null : material.videoInfo;
    }

    public static String getVideoUrl(AdMaterial material) {
        VideoInfo videoInfo = getVideoInfo(material);
        return videoInfo == null ? null : videoInfo.getVideoUrl();
    }
}
