/*
 * Works out how a splash material is shown from the material itself. The constructor records the
 * material, the preloaded flag and whether media type is 2. initDisplayState then sets displayType
 * to 1 or 2, and initFromAd fills image fields from the first image plus the video player,
 * interaction type and skip flag. isInteractive reports displayType 2. adInfo is never set by the
 * constructor and comes only from setAdInfo.
 */
package com.bytedance.sdk.openadsdk.core.component.splash.model;

import android.text.TextUtils;

import com.bykv.vk.openvk.component.video.api.model.VideoInfo;
import com.bytedance.sdk.openadsdk.core.model.AdImage;
import com.bytedance.sdk.openadsdk.core.model.AdMaterial;
import com.bytedance.sdk.openadsdk.core.model.AdMaterialHelper;
import com.bytedance.sdk.openadsdk.core.model.AdMaterialInfoUtils;
import com.bytedance.sdk.openadsdk.core.model.AdResponse;
import com.bytedance.sdk.openadsdk.core.model.InteractionExtra;
import com.bytedance.sdk.openadsdk.core.utils.AdUtils;
import com.bytedance.sdk.openadsdk.image.ImageInfo;

public class SplashAdStatus extends SplashBase {
    public int displayType;
    public boolean videoAd;
    public boolean preloaded;
    public VideoInfo videoPlayer;
    public int interactionType;
    public boolean skipEnabled;
    public int height;
    public int width;
    public String logoUrl;
    public AdResponse adInfo;
    public ImageInfo imageMaterial;

    public SplashAdStatus(AdMaterial material, boolean preloaded) {
        // A null material returns at once and leaves every field at its default: displayType 0 so
        // isInteractive is false, and preloaded false even if true was passed.
        if (material == null) {
            return;
        }
        this.material = material;
        this.preloaded = preloaded;
        this.videoAd = material.getMediaType() == 2;
        initDisplayState(material);
    }

    public boolean isPreloaded() {
        return preloaded;
    }

    public boolean isVideoAd() {
        return videoAd;
    }

    public boolean isInteractive() {
        return displayType == 2;
    }

    public VideoInfo getVideoPlayer() {
        return videoPlayer;
    }

    public boolean isSkipEnabled() {
        return skipEnabled;
    }

    public int getHeight() {
        return height;
    }

    public int getDisplayType() {
        return displayType;
    }

    public AdResponse getAdInfo() {
        return adInfo;
    }

    public int getInteractionType() {
        return interactionType;
    }

    public String getLogoUrl() {
        return logoUrl;
    }

    public int getWidth() {
        return width;
    }

    public void setAdInfo(AdResponse adInfo) {
        this.adInfo = adInfo;
    }

    public void setPreloaded(boolean preloaded) {
        this.preloaded = preloaded;
    }

    public ImageInfo getImageMaterial() {
        return imageMaterial;
    }

    private boolean isNotInteractiveClick(AdMaterial.InteractionInfo interactionInfo) {
        return interactionInfo != null && parseIntOrZero(interactionInfo.getInteractionType()) == 0;
    }

    private boolean isInteractiveClick(AdMaterial.InteractionInfo interactionInfo) {
        return interactionInfo != null && parseIntOrZero(interactionInfo.getInteractionType()) == 2;
    }

    private void applyVideoConfig(AdMaterial material) {
        videoPlayer = AdMaterialHelper.getVideoInfo(material);
        interactionType = AdUtils.getInteractionType(material);
        skipEnabled = material.isSkippable();
    }

    private void initDisplayState(AdMaterial material) {
        int displayMode = material.getDisplayMode();
        AdMaterial.InteractionInfo interactionInfo = material.getInteractionInfo();
        InteractionExtra extra = material.getInteractionExtra();

        // Case order matters. An empty video URL gives displayType 1 before media type is checked.
        // With a URL and media type 2, the interaction settings decide. With a URL and any other
        // media type, displayMode 1 gives 1 and any other mode gives 2.
        if (TextUtils.isEmpty(AdMaterialHelper.getVideoUrl(material))) {
            displayType = 1;
        } else if (isVideoType(material)) {
            // Video materials are interactive only when the click info or the extra enables it
            if (isInteractiveClick(interactionInfo) || isInteractiveExtra(extra)) {
                displayType = 2;
            } else if (isNotInteractiveClick(interactionInfo) || isNotInteractiveExtra(extra)) {
                displayType = 1;
                material.setShowMode(1);
            } else {
                displayType = 1;
            }
        } else {
            if (displayMode == 1) {
                displayType = 1;
            } else {
                displayType = 2;
            }
        }

        initFromAd(material);
    }

    private boolean isInteractiveExtra(InteractionExtra extra) {
        return extra != null && extra.getInteractionType() == 2;
    }

    private boolean isNotInteractiveExtra(InteractionExtra extra) {
        return extra != null && extra.getInteractionType() == 0;
    }

    private boolean isVideoType(AdMaterial material) {
        return material.getMediaType() == 2;
    }

    /**
     * Any parse failure is swallowed and yields 0, the same result as an explicit "0".
     */
    private int parseIntOrZero(String str) {
        if (TextUtils.isEmpty(str)) {
            return 0;
        }
        try {
            return Integer.parseInt(str);
        } catch (Throwable ignored) {
        }
        return 0;
    }

    /**
     * Image info is read before the video config. Both run for every non-null material, whatever
     * displayType was chosen.
     */
    private void initFromAd(AdMaterial material) {
        loadImageInfo(material);
        applyVideoConfig(material);
    }

    private void loadImageInfo(AdMaterial material) {
        // A null or empty list (a video-only material) leaves the image fields unset.
        if (material.getImages() == null || material.getImages().isEmpty()) {
            return;
        }
        AdImage image = material.getImages().get(0);
        if (image == null) {
            return;
        }
        String url = image.getUrl();
        if (TextUtils.isEmpty(url)) {
            return;
        }
        // These are set only when the first image exists and has a non-empty URL. Otherwise width
        // and height stay 0 and logoUrl and imageMaterial stay null.
        logoUrl = AdMaterialInfoUtils.getLogoUrl(material);
        this.width = image.getWidth();
        this.height = image.getHeight();
        imageMaterial = new ImageInfo(url, image.getKey());
    }
}
