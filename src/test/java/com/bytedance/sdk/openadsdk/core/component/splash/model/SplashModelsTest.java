/*
 * Checks how the splash ad models turn raw ad material into display state: SplashAdStatus derives
 * display type, size, logo, image info and skip flag from an AdMaterial, SplashAdData picks the
 * first material of a response, and the launch params, request and meta objects copy or default
 * their values. Materials are built with fields set directly, so each case isolates a single
 * input.
 */
package com.bytedance.sdk.openadsdk.core.component.splash.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.bykv.vk.openvk.component.video.api.model.VideoInfo;
import com.bytedance.sdk.openadsdk.api.splash.material.SplashMaterial;
import com.bytedance.sdk.openadsdk.core.model.AdImage;
import com.bytedance.sdk.openadsdk.core.model.AdMaterial;
import com.bytedance.sdk.openadsdk.core.model.AdResponse;
import com.bytedance.sdk.openadsdk.core.model.InteractionExtra;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class SplashModelsTest {

    /**
     * videoInfo and interactionInfo are created only for non-null arguments, so passing null
     * leaves them absent and covers the no-video and no-interaction branches.
     */
    private static AdMaterial material(int mediaType, String videoUrl, String interaction) {
        AdMaterial material = new AdMaterial();
        material.mediaType = mediaType;
        if (videoUrl != null) {
            material.videoInfo = new VideoInfo();
            material.videoInfo.videoUrl = videoUrl;
        }
        if (interaction != null) {
            material.interactionInfo = new AdMaterial.InteractionInfo();
            material.interactionInfo.interactionType = interaction;
        }
        return material;
    }

    @Test
    public void displayTypeFollowsVideoAndInteraction() {
        // Without a video the display type is 1 even when the interaction type is "2".
        assertEquals(1, new SplashAdStatus(material(2, null, "2"), false).displayType);
        // A video together with interaction type "2" and the true flag makes an interactive video
        // ad whose player carries the video url.
        SplashAdStatus interactive = new SplashAdStatus(material(2, "v.mp4", "2"), true);
        assertTrue(interactive.isInteractive());
        assertTrue(interactive.isVideoAd());
        assertEquals("v.mp4", interactive.videoPlayer.getVideoUrl());
        // Interaction "0" gives display type 1 and also sets showMode to 1 on the material, so the
        // constructor writes back into its input.
        AdMaterial plain = material(2, "v.mp4", "0");
        assertEquals(1, new SplashAdStatus(plain, false).displayType);
        assertEquals(1, plain.showMode);
        // An interaction string of "x" is not used directly; the type then comes from
        // interactionExtra, giving 2.
        AdMaterial byExtra = material(2, "v.mp4", "x");
        byExtra.interactionExtra = new InteractionExtra();
        byExtra.interactionExtra.interactionType = 2;
        assertEquals(2, new SplashAdStatus(byExtra, false).displayType);
        // For media type 3 the material's displayMode decides: 1 gives display type 1, and 0 gives
        // 2.
        AdMaterial image = material(3, "v.mp4", null);
        image.displayMode = 1;
        assertEquals(1, new SplashAdStatus(image, false).displayType);
        image.displayMode = 0;
        assertEquals(2, new SplashAdStatus(image, false).displayType);
    }

    @Test
    public void firstImageGivesSizeLogoAndImageInfoAndSkipComesFromTheMaterial() {
        AdMaterial material = material(3, null, null);
        AdImage first = new AdImage();
        first.url = "https://portal.example/splash.jpg";
        first.key = "k1";
        first.width = 1080;
        first.height = 1920;
        // Size and key come from the first image only; the empty second image is never read.
        material.images = Arrays.asList(first, new AdImage());
        material.logoUrl = "logo.png";
        material.skippable = true;
        SplashAdStatus status = new SplashAdStatus(material, false);
        assertEquals(1080, status.width);
        assertEquals(1920, status.height);
        assertEquals("logo.png", status.logoUrl);
        assertEquals("k1", status.imageMaterial.getKey());
        assertTrue(status.isSkipEnabled());
        // When the first image has no url, logoUrl stays null even though the material sets one.
        AdMaterial noUrl = material(3, null, null);
        noUrl.images = Collections.singletonList(new AdImage());
        noUrl.logoUrl = "logo.png";
        assertNull(new SplashAdStatus(noUrl, false).logoUrl);
        AdMaterial videoOnly = material(2, "v.mp4", null);
        videoOnly.images = Collections.emptyList();
        // An empty image list leaves imageMaterial null instead of failing.
        assertNull(new SplashAdStatus(videoOnly, false).imageMaterial);
        // A null material is accepted and reports not preloaded even with the flag true.
        assertFalse(new SplashAdStatus(null, true).isPreloaded());
    }

    @Test
    public void dataTakesTheFirstMaterialAndParamsCopyFromIt() {
        AdResponse response = new AdResponse();
        AdMaterial first = new AdMaterial();
        response.materials = Arrays.asList(first, new AdMaterial());
        SplashAdData data = new SplashAdData(response, true);
        assertSame(first, data.getMaterial());
        // A response with no materials yields a null material rather than throwing.
        assertNull(new SplashAdData(new AdResponse(), false).getMaterial());
        SplashLaunchParams params = new SplashLaunchParams(RuntimeEnvironment.getApplication(), "887", data, null, null);
        // The cached flag comes from the true passed into SplashAdData, and the material is the
        // same instance.
        assertTrue(params.isCached());
        assertSame(first, params.getMaterial());
        SplashMaterial splashMaterial = new SplashMaterial();
        splashMaterial.title = "开屏";
        assertEquals("开屏", new SplashRequest(splashMaterial, null).getTitle());
        SplashAdMeta meta = new SplashAdMeta(0, "", false);
        // An empty title falls back to "unknown", and setDuration writes straight into timeout.
        assertEquals("unknown", meta.getTitle());
        meta.setDuration(3000);
        assertEquals(3000, meta.timeout);
    }
}
