/*
 * Collects ad request parameters from a serviceExtras map into public fields that callers read
 * when they build an ad request. The constructor sets defaults (unit type "1", size "320x50",
 * full-screen pixel size, RMB currency) and then reads gm_currency and slot_info. After that,
 * callers run the parse method for their ad format, each of which first runs parseUserParams, and
 * may also run applySizePreset or applyMixNativeSize. Every one of these can rewrite width and
 * height, so the last one called decides the size: a preset applied before parseUserParams can
 * still be replaced by key_width or key_height.
 */
package app.ecpm;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;

import com.anythink.core.api.ATAdConst;
import com.anythink.core.api.ATInitMediation;
import com.bytedance.sdk.openadsdk.mediation.ad.MediationSplashRequestInfo;

import java.util.Map;

import org.json.JSONObject;

/**
 * AdSlot 参数解析配置类
 */
public class AdSlotConfig {
    /**
     * Application context set in the constructor; applySizePreset and applyMixNativeSize pass it
     * to dpToPx.
     */
    public Context context;
    
    // 基础参数
    public String unitType;     // 广告类型
    /**
     * Preset string such as "300x250", taken from slot_info or the top-level size key;
     * applySizePreset turns it into pixels.
     */
    public String size;         // 广告尺寸
    public int layoutType;      // 布局类型
    
    // 视频相关
    public boolean canInterruptVideo = false;
    public Bitmap playButtonBitmap = null;
    public int playButtonSize = 0;
    
    // 激励视频相关
    public String rewardName = "";
    /**
     * Stays -1 when reward_amount is absent, empty or not an integer.
     */
    public int rewardAmount = -1;
    public String userId = "";
    public String userCustomData = "";
    
    // 开屏相关
    public MediationSplashRequestInfo splashRequestInfo;
    
    // 货币类型
    public ATAdConst.CURRENCY currency = ATAdConst.CURRENCY.RMB;
    
    // 音效设置（-1=未设置）
    public int adSound = -1;
    
    // 广告尺寸 (px)
    public int width;
    /**
     * Start as the screen's pixel size and are replaced by the size methods below.
     */
    public int height;

    public AdSlotConfig(Context context, Map<String, Object> serviceExtras) {
        // Only the application context is stored, so an Activity passed in is not retained; the
        // passed context is still used for the display metrics below.
        this.context = context.getApplicationContext();
        this.unitType = "1";
        this.size = "320x50";
        this.layoutType = 1;
        this.rewardName = "";
        this.rewardAmount = -1;
        this.userId = "";
        this.userCustomData = "";
        
        // 默认屏幕尺寸
        this.width = context.getResources().getDisplayMetrics().widthPixels;
        this.height = context.getResources().getDisplayMetrics().heightPixels;
        
        // 解析货币信息和 slot_info
        parseCurrencyParams(serviceExtras);
    }

    /**
     * dp 转像素
     */
    public static int dpToPx(Context context, float dp) {
        float density = context.getResources().getDisplayMetrics().density;
        // Rounds half up: 50 dp at density 2.75 gives 137.5 + 0.5 = 138 px.
        return (int) (dp * density + 0.5f);
    }

    /**
     * 像素转 dp
     */
    public static int pxToDp(Context context, float px) {
        float density = context.getResources().getDisplayMetrics().density;
        // A zero or negative density is treated as 1, so the division cannot produce infinity or
        // flip the sign.
        if (density <= 0.0f) {
            density = 1.0f;
        }
        // Inverse of dpToPx with the same rounding: 138 px at density 2.75 gives 50.18 + 0.5,
        // truncated to 50 dp.
        return (int) (px / density + 0.5f);
    }

    /**
     * 解析 slot_info 公共字段
     */
    private void parseSlotInfo(Map<String, Object> serviceExtras) {
        String adType = "";
        String adSize = "";
        // slot_info is parsed from its toString form, so a JSON string or a JSONObject both work;
        // malformed JSON is caught and the top-level keys are used instead.
        Object slotInfoObj = serviceExtras.get("slot_info");
        JSONObject slotInfo = null;
        
        if (slotInfoObj != null) {
            try {
                slotInfo = new JSONObject(slotInfoObj.toString());
                JSONObject common = slotInfo.optJSONObject("common");
                if (common != null) {
                    adType = common.optString("unit_type");
                    adSize = common.optString("size");
                }
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }

        // Top-level unit_type and size are only fallbacks for values missing from
        // slot_info.common.
        if (TextUtils.isEmpty(adType)) {
            adType = ATInitMediation.getStringFromMap(serviceExtras, "unit_type");
        }
        if (TextUtils.isEmpty(adSize)) {
            adSize = ATInitMediation.getStringFromMap(serviceExtras, "size");
        }

        // Empty results leave the constructor defaults "1" and "320x50" in place.
        if (!TextUtils.isEmpty(adType)) {
            this.unitType = adType;
        }
        if (!TextUtils.isEmpty(adSize)) {
            this.size = adSize;
        }
    }

    /**
     * 解析尺寸相关字段
     */
    private void parseSizeFields(Map<String, Object> serviceExtras) {
        String keyWidthStr = "";
        Object heightObj = null;

        if (serviceExtras.containsKey("key_width")) {
            keyWidthStr = serviceExtras.get("key_width").toString();
        }

        // tt_image_height wins over key_height when both keys are present.
        if (serviceExtras.containsKey("tt_image_height")) {
            heightObj = serviceExtras.get("tt_image_height");
        } else if (serviceExtras.containsKey("key_height")) {
            heightObj = serviceExtras.get("key_height");
        }

        int tmpWidth = width;
        int tmpHeight = height;

        try {
            if (!TextUtils.isEmpty(keyWidthStr)) {
                // Parsed as double and truncated, so "300.7" becomes 300; unparsable text keeps
                // the current width.
                tmpWidth = (int) Double.parseDouble(keyWidthStr);
            }
        } catch (Throwable ignored) {
        }

        if (heightObj != null) {
            try {
                tmpHeight = (int) Double.parseDouble(heightObj.toString());
            } catch (Throwable ignored) {
            }
        }

        // Width must be positive to apply, while height may be set to 0; unparsed values leave the
        // fields as they were.
        if (tmpWidth > 0) {
            width = tmpWidth;
        }
        if (tmpHeight >= 0) {
            height = tmpHeight;
        }
    }

    /**
     * 应用 size 预设尺寸
     */
    public void applySizePreset(Map<String, Object> serviceExtras) {
        // An empty size skips the preset entirely; "custom" and any unknown string fall back to
        // 320x50 dp, e.g. 880x138 px at density 2.75.
        if (!TextUtils.isEmpty(size)) {
            switch (size) {
                case "320x100":
                    width = dpToPx(context, 320);
                    height = dpToPx(context, 100);
                    break;
                case "300x250":
                    width = dpToPx(context, 300);
                    height = dpToPx(context, 250);
                    break;
                case "468x60":
                    width = dpToPx(context, 468);
                    height = dpToPx(context, 60);
                    break;
                case "728x90":
                    width = dpToPx(context, 728);
                    height = dpToPx(context, 90);
                    break;
                case "320x50":
                    width = dpToPx(context, 320);
                    height = dpToPx(context, 50);
                    break;
                case "custom":
                    width = dpToPx(context, 320);
                    height = dpToPx(context, 50);
                    break;
                default:
                    width = dpToPx(context, 320);
                    height = dpToPx(context, 50);
                    break;
            }
        }
        
        // 覆盖自定义尺寸
        parseSizeFields(serviceExtras);
    }

    /**
     * 应用 Mixed Native 尺寸（size 字段，单位 dp）
     */
    public void applyMixNativeSize(Map<String, Object> serviceExtras, boolean isMixNative) {
        // Does nothing for non-mixed ads, keeping whatever size earlier calls set.
        if (!isMixNative) {
            return;
        }
        
        try {
            String mixSize = ATInitMediation.getStringFromMap(serviceExtras, "size");
            if (!TextUtils.isEmpty(mixSize)) {
                // "300x250" gives 300 and 250 dp; extra parts after the second are ignored, and a
                // string without "x" leaves the size unchanged.
                String[] sizes = mixSize.split("x");
                if (sizes != null && sizes.length >= 2) {
                    // Both numbers are parsed before either field is assigned, so a non-integer
                    // part such as "300.5" leaves width and height untouched.
                    int w = Integer.parseInt(sizes[0]);
                    int h = Integer.parseInt(sizes[1]);
                    width = dpToPx(context, w);
                    height = dpToPx(context, h);
                }
            }
        } catch (Throwable ignored) {
        }
    }

    /**
     * 只解析广告类通用参数
     */
    public void parseBasicParams(Map<String, Object> serviceExtras) {
        // Kept as a named entry point for formats that need nothing beyond the user and size
        // parameters.
        parseUserParams(serviceExtras);
    }

    /**
     * 解析用户相关参数
     */
    public void parseUserParams(Map<String, Object> serviceExtras) {
        // 解析尺寸
        parseSizeFields(serviceExtras);
        
        // 解析 ad_sound
        try {
            // A non-integer ad_sound is caught and leaves the -1 unset marker.
            if (serviceExtras.containsKey("ad_sound")) {
                adSound = Integer.parseInt(serviceExtras.get("ad_sound").toString());
            }
        } catch (Throwable ignored) {
        }
        
        // 解析 user_id 和 user_custom_data
        String userIdStr = "";
        String userCustomDataStr = "";

        if (serviceExtras.get("user_id") != null) {
            userIdStr = serviceExtras.get("user_id").toString();
        }
        if (serviceExtras.get("user_custom_data") != null) {
            userCustomDataStr = serviceExtras.get("user_custom_data").toString();
        }
        
        // Empty or missing values keep the previous userId and userCustomData rather than clearing
        // them.
        if (!TextUtils.isEmpty(userIdStr)) {
            userId = userIdStr;
        }
        if (!TextUtils.isEmpty(userCustomDataStr)) {
            userCustomData = userCustomDataStr;
        }
    }

    /**
     * 解析视频相关参数
     */
    public void parseVideoParams(Map<String, Object> serviceExtras) {
        parseUserParams(serviceExtras);

        // 解析视频播放设置
        Object canInterrupt = serviceExtras.get(MediationHelper.CAN_INTERRUPT_VIDEO_KEY);
        Object bitmap = serviceExtras.get(MediationHelper.PLAY_BUTTON_BITMAP_KEY);
        // This local size hides the size field, so the preset string is not changed here.
        Object size = serviceExtras.get(MediationHelper.PLAY_BUTTON_SIZE_KEY);

        // Each value is applied only when its runtime type matches; anything else keeps the
        // field's default.
        if (canInterrupt instanceof Boolean) {
            canInterruptVideo = Boolean.parseBoolean(canInterrupt.toString());
        }
        if (bitmap instanceof Bitmap) {
            playButtonBitmap = (Bitmap) bitmap;
        }
        if (size instanceof Integer) {
            playButtonSize = Integer.parseInt(size.toString());
        }
    }

    /**
     * 解析激励视频参数
     */
    public void parseRewardParams(Map<String, Object> serviceExtras) {
        parseUserParams(serviceExtras);

        String rewardNameStr = "";
        String rewardAmountStr = "";

        if (serviceExtras.get("reward_name") != null) {
            rewardNameStr = serviceExtras.get("reward_name").toString();
        }
        if (serviceExtras.get("reward_amount") != null) {
            rewardAmountStr = serviceExtras.get("reward_amount").toString();
        }

        if (!TextUtils.isEmpty(rewardNameStr)) {
            rewardName = rewardNameStr;
        }

        try {
            if (!TextUtils.isEmpty(rewardAmountStr)) {
                // "10" sets 10; a non-integer value is caught and the amount stays at its previous
                // value.
                rewardAmount = Integer.parseInt(rewardAmountStr);
            }
        } catch (Throwable ignored) {
        }
    }

    /**
     * 解析货币信息（gm_currency）
     */
    public void parseCurrencyParams(Map<String, Object> serviceExtras) {
        try {
            Object currencyObj = serviceExtras.get("gm_currency");
            // Only an actual CURRENCY enum value is taken; a string such as "USD" is ignored and
            // RMB remains.
            if (currencyObj != null && currencyObj instanceof ATAdConst.CURRENCY) {
                currency = (ATAdConst.CURRENCY) currencyObj;
            }
        } catch (Throwable ignored) {
        }
        
        // slot_info parsing is tied to this call, so calling it again also re-reads unit_type and
        // size.
        parseSlotInfo(serviceExtras);
    }

    /**
     * 解析开屏参数
     */
    public void parseSplashParams(Map<String, Object> serviceExtras) {
        parseUserParams(serviceExtras);

        try {
            // Only a MediationSplashRequestInfo instance is kept; other values leave
            // splashRequestInfo as it was.
            if (serviceExtras.containsKey(MediationHelper.SPLASH_REQUEST_INFO_KEY)) {
                Object srInfo = serviceExtras.get(MediationHelper.SPLASH_REQUEST_INFO_KEY);
                if (srInfo instanceof MediationSplashRequestInfo) {
                    splashRequestInfo = (MediationSplashRequestInfo) srInfo;
                }
            }
        } catch (Throwable ignored) {
        }
    }
}
