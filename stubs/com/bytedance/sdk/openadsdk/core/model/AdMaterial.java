package com.bytedance.sdk.openadsdk.core.model;

import com.bykv.vk.openvk.component.video.api.model.VideoInfo;
import java.util.List;

/**
 * Stand-in for the Pangle (CSJ) ad SDK's ad material as the splash models read it.
 */
public class AdMaterial {
    public int mediaType;
    public int displayMode;
    public int showMode;
    public int interactionType;
    public boolean skippable;
    public InteractionInfo interactionInfo;
    public InteractionExtra interactionExtra;
    public List<AdImage> images;
    public VideoInfo videoInfo;
    public String logoUrl;

    public static class InteractionInfo {
        public String interactionType;

        public String getInteractionType() {
            return interactionType;
        }
    }

    public int getMediaType() {
        return mediaType;
    }

    public int getDisplayMode() {
        return displayMode;
    }

    public void setShowMode(int showMode) {
        this.showMode = showMode;
    }

    public boolean isSkippable() {
        return skippable;
    }

    public InteractionInfo getInteractionInfo() {
        return interactionInfo;
    }

    public InteractionExtra getInteractionExtra() {
        return interactionExtra;
    }

    public List<AdImage> getImages() {
        return images;
    }
}
