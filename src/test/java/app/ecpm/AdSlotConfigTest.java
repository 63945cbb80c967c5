/*
 * Exercises AdSlotConfig, which reads an ad slot's settings from an extras map, and
 * MediationHelper, which builds mediation slots and copies ad, price and reward data into maps.
 * Each test feeds usable, unparsable or wrongly typed values and checks that only usable ones
 * change a field. The others leave the earlier value or the default in place. Sizes are compared
 * in pixels, so expected values go through dpToPx or the screen density.
 */
package app.ecpm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;

import com.anythink.core.api.ATAdConst;
import com.bytedance.sdk.openadsdk.TTFeedAd;
import com.bytedance.sdk.openadsdk.mediation.ad.MediationAdSlot;
import com.bytedance.sdk.openadsdk.mediation.ad.MediationSplashRequestInfo;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.HashMap;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class AdSlotConfigTest {
    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * Builds a map from alternating keys and values, so keys must be Strings and the argument
     * count even; e.g. extras("a", 1, "b", 2) gives {a=1, b=2}.
     */
    private static Map<String, Object> extras(Object... pairs) {
        Map<String, Object> map = new HashMap<>();
        for (int i = 0; i < pairs.length; i += 2) {
            map.put((String) pairs[i], pairs[i + 1]);
        }
        return map;
    }

    @Test
    public void slotInfoWinsOverTopLevelValuesAndEmptyKeepsDefaults() {
        // unit_type and size inside slot_info's common object win over the top-level 9 and 728x90.
        AdSlotConfig config = new AdSlotConfig(context, extras(
                "slot_info", "{\"common\":{\"unit_type\":\"3\",\"size\":\"300x250\"}}", "unit_type", "9", "size", "728x90",
                "gm_currency", ATAdConst.CURRENCY.USD));
        assertEquals("3", config.unitType);
        assertEquals("300x250", config.size);
        assertEquals(ATAdConst.CURRENCY.USD, config.currency);
        // Unparsable slot_info falls back to the top-level unit_type 2, the size defaults to
        // 320x50, and the plain string "USD" is not taken as a currency, which leaves RMB.
        AdSlotConfig fallback = new AdSlotConfig(context, extras("slot_info", "not json", "unit_type", "2", "gm_currency", "USD"));
        assertEquals("2", fallback.unitType);
        assertEquals("320x50", fallback.size);
        assertEquals(ATAdConst.CURRENCY.RMB, fallback.currency);
    }

    @Test
    public void sizePresetsThenExplicitWidthAndHeight() {
        float density = context.getResources().getDisplayMetrics().density;
        AdSlotConfig config = new AdSlotConfig(context, extras("size", "300x250"));
        config.applySizePreset(new HashMap<>());
        assertEquals(AdSlotConfig.dpToPx(context, 300), config.width);
        // The height is 250 dp rounded to pixels; e.g. at density 2 it is 250 * 2 + 0.5 = 500.5,
        // truncated to 500.
        assertEquals((int) (250 * density + 0.5f), config.height);
        AdSlotConfig unknown = new AdSlotConfig(context, extras("size", "1x1"));
        // For a size with no preset, key_width "300.9" is truncated to 300, and tt_image_height
        // "0" sets the height to 0 even though key_height is 90.
        unknown.applySizePreset(extras("key_width", "300.9", "key_height", 90, "tt_image_height", "0"));
        assertEquals(300, unknown.width);
        assertEquals(0, unknown.height);
        // Non-numeric width and height fall back to 320 by 50 dp.
        unknown.applySizePreset(extras("key_width", "wide", "key_height", "tall"));
        assertEquals(AdSlotConfig.dpToPx(context, 320), unknown.width);
        assertEquals(AdSlotConfig.dpToPx(context, 50), unknown.height);
        unknown.applyMixNativeSize(extras("size", "200x100"), true);
        assertEquals(AdSlotConfig.dpToPx(context, 200), unknown.width);
        unknown.applyMixNativeSize(extras("size", "axb"), true);
        assertEquals(AdSlotConfig.dpToPx(context, 200), unknown.width);
    }

    @Test
    public void userRewardVideoAndSplashParamsTakeOnlyUsableValues() {
        AdSlotConfig config = new AdSlotConfig(context, new HashMap<>());
        // A non-numeric reward_amount gives -1; a later empty user_id keeps "u1", while a
        // reward_amount of 20 is taken.
        config.parseRewardParams(extras("user_id", "u1", "reward_name", "coin", "reward_amount", "x", "ad_sound", "1"));
        assertEquals("u1", config.userId);
        assertEquals("coin", config.rewardName);
        assertEquals(-1, config.rewardAmount);
        assertEquals(1, config.adSound);
        config.parseRewardParams(extras("user_id", "", "reward_amount", "20"));
        assertEquals("u1", config.userId);
        assertEquals(20, config.rewardAmount);
        Bitmap button = Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888);
        config.parseVideoParams(extras(MediationHelper.CAN_INTERRUPT_VIDEO_KEY, "true", MediationHelper.PLAY_BUTTON_BITMAP_KEY, button,
                MediationHelper.PLAY_BUTTON_SIZE_KEY, 48));
        // The string "true" does not set canInterruptVideo, while the bitmap is kept by reference
        // and the size is read as 48.
        assertEquals(false, config.canInterruptVideo);
        assertSame(button, config.playButtonBitmap);
        assertEquals(48, config.playButtonSize);
        // A splash request info of the wrong type leaves the field null; a
        // MediationSplashRequestInfo is stored as the same object.
        config.parseSplashParams(extras(MediationHelper.SPLASH_REQUEST_INFO_KEY, "info"));
        assertNull(config.splashRequestInfo);
        MediationSplashRequestInfo info = new MediationSplashRequestInfo();
        config.parseSplashParams(extras(MediationHelper.SPLASH_REQUEST_INFO_KEY, info));
        assertSame(info, config.splashRequestInfo);
    }

    @Test
    public void mediationHelperMapsPolicyExtrasAndRewards() throws Exception {
        // Of the four extras only two end up in usePolicy, and pageId is one of them even though
        // its value is null.
        MediationAdSlot slot = MediationHelper.buildSlotBuilder(extras("adLoad", "1", "pageId", null, "custom", "{}", "other", "x")).build();
        Map<?, ?> policy = (Map<?, ?>) slot.getExtraObject().get("usePolicy");
        assertEquals(2, policy.size());
        assertTrue(policy.containsKey("pageId"));
        JSONObject custom = new JSONObject();
        assertSame(custom, ((Map<?, ?>) MediationHelper.buildSlotBuilder(extras("custom", custom)).build().getExtraObject().get("usePolicy")).get("custom"));

        // Anything but an ad gives an empty map. The feed ad yields its media extras, and
        // appendEcpmInfo fills and returns the caller's own map, taking network_name from the ad's
        // shown ecpm info.
        assertTrue(MediationHelper.extractMediaExtraInfo("not an ad").isEmpty());
        TTFeedAd feed = new ToutiaoNativeAdTest.Feed();
        assertEquals("p1", MediationHelper.extractMediaExtraInfo(feed).get("gm_policy"));
        Map<String, Object> given = new HashMap<>();
        assertSame(given, MediationHelper.appendEcpmInfo(feed, given));
        assertEquals("pangle", given.get("network_name"));
        assertTrue(MediationHelper.appendEcpmInfo("not an ad", null).isEmpty());

        Bundle bundle = new Bundle();
        bundle.putInt("transId", 77);
        // With no existing map, the int transId 77 is stored as the string "77" under both transId
        // and third_trans_id, and at_reward_info holds reward type 2 with the same Bundle.
        Map<String, Object> reward = MediationHelper.addRewardInfo(null, 2, bundle);
        assertEquals("77", reward.get("transId"));
        assertEquals("77", reward.get("third_trans_id"));
        Map<?, ?> info = (Map<?, ?>) reward.get("at_reward_info");
        assertEquals(2, info.get(MediationHelper.RewardKeys.rewardTypeKey));
        assertSame(bundle, info.get(MediationHelper.RewardKeys.bundleKey));
    }
}
