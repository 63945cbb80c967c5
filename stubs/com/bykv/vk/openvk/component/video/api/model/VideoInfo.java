package com.bykv.vk.openvk.component.video.api.model;

/**
 * Stand-in for the Pangle (CSJ) ad SDK's video of an ad.
 */
public class VideoInfo {
    public String videoUrl;

    public String getVideoUrl() {
        return videoUrl;
    }
}
