/*
 * Static helpers that move data between serviceExtras maps and mediation ad objects.
 * buildSlotBuilder copies selected request keys into a usePolicy extra on a new slot builder;
 * extractMediaExtraInfo and appendEcpmInfo read from a loaded splash, full-screen, reward, express
 * or feed ad; addRewardInfo packs reward data into a callback map. The three helpers that read ad
 * objects or reward data catch Throwable, so failures come back as an empty map, a null, or a map
 * left as it was at the failing step rather than as exceptions.
 */
package app.ecpm;

import android.os.Bundle;

import com.bytedance.sdk.openadsdk.CSJSplashAd;
import com.bytedance.sdk.openadsdk.TTFeedAd;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.bytedance.sdk.openadsdk.mediation.ad.MediationAdSlot;
import com.bytedance.sdk.openadsdk.mediation.manager.MediationAdEcpmInfo;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * 聚合助手类
 */
public class MediationHelper {

    public static final String SDK_VERSION = "1.1.0";

    // serviceExtras 中的 key
    public static final String CAN_INTERRUPT_VIDEO_KEY = "mobrain_can_interrupt_video";
    public static final String PLAY_BUTTON_BITMAP_KEY = "mobrain_video_play_btn_bitmap";
    public static final String PLAY_BUTTON_SIZE_KEY = "mobrain_video_play_btn_SIZE";
    public static final String SPLASH_REQUEST_INFO_KEY = "mobrain_splash_request_info";

    /**
     * 构建 MediationAdSlot.Builder
     */
    public static MediationAdSlot.Builder buildSlotBuilder(Map<String, Object> serviceExtras) {
        // A key is copied whenever it exists, so a key mapped to null still reaches usePolicy with
        // a null value.
        Map<String, Object> usePolicy = new HashMap<>();

        // adLoad
        if (serviceExtras.containsKey("adLoad")) {
            usePolicy.put("adLoad", serviceExtras.get("adLoad"));
        }

        // pageId
        if (serviceExtras.containsKey("pageId")) {
            usePolicy.put("pageId", serviceExtras.get("pageId"));
        }

        // adGap
        if (serviceExtras.containsKey("adGap")) {
            usePolicy.put("adGap", serviceExtras.get("adGap"));
        }

        // sectionId
        if (serviceExtras.containsKey("sectionId")) {
            usePolicy.put("sectionId", serviceExtras.get("sectionId"));
        }

        // custom
        Object customObj = serviceExtras.get("custom");
        // custom is forwarded only as a JSONObject; a JSON string under this key is dropped.
        if (customObj instanceof JSONObject) {
            usePolicy.put("custom", customObj);
        }

        MediationAdSlot.Builder builder = new MediationAdSlot.Builder();
        // A failure here is swallowed and the builder is returned without usePolicy, so callers
        // still get a usable builder.
        try {
            builder.setExtraObject("usePolicy", usePolicy);
        } catch (Throwable ignored) {
        }

        return builder;
    }

    /**
     * 辅助方法：从穿山甲广告对象中提取 media_extras
     */
    public static Map<String, Object> extractMediaExtraInfo(Object adObject) {
        // The result is never null: an unsupported ad type, no extras, or a thrown error all give
        // an empty map.
        Map<String, Object> mediaExtras = new HashMap<>();
        try {
            Map<String, Object> csjMediaExtras = null;
            
            if (adObject instanceof CSJSplashAd) {
                csjMediaExtras = ((CSJSplashAd) adObject).getMediaExtraInfo();
            } else if (adObject instanceof TTFullScreenVideoAd) {
                csjMediaExtras = ((TTFullScreenVideoAd) adObject).getMediaExtraInfo();
            } else if (adObject instanceof TTRewardVideoAd) {
                csjMediaExtras = ((TTRewardVideoAd) adObject).getMediaExtraInfo();
            } else if (adObject instanceof TTNativeExpressAd) {
                csjMediaExtras = ((TTNativeExpressAd) adObject).getMediaExtraInfo();
            } else if (adObject instanceof TTFeedAd) {
                csjMediaExtras = ((TTFeedAd) adObject).getMediaExtraInfo();
            }

            if (csjMediaExtras != null && csjMediaExtras.size() > 0) {
                // Entries are copied into a new map, so later changes to the result do not alter
                // the ad's own map.
                mediaExtras.putAll(csjMediaExtras);
            }
        } catch (Throwable ignored) {
        }
        return mediaExtras;
    }

    /**
     * 辅助方法：将 ECPM 信息追加到 serviceExtras
     */
    public static Map<String, Object> appendEcpmInfo(Object adObject, Map<String, Object> callbackServiceExtras) {
        Map<String, Object> ecpmInfo = null;
        
        try {
            MediationAdEcpmInfo showEcpm = null;
            
            if (adObject instanceof CSJSplashAd) {
                showEcpm = ((CSJSplashAd) adObject).getMediationManager().getShowEcpm();
            } else if (adObject instanceof TTFullScreenVideoAd) {
                showEcpm = ((TTFullScreenVideoAd) adObject).getMediationManager().getShowEcpm();
            } else if (adObject instanceof TTRewardVideoAd) {
                showEcpm = ((TTRewardVideoAd) adObject).getMediationManager().getShowEcpm();
            } else if (adObject instanceof TTNativeExpressAd) {
                showEcpm = ((TTNativeExpressAd) adObject).getMediationManager().getShowEcpm();
            } else if (adObject instanceof TTFeedAd) {
                showEcpm = ((TTFeedAd) adObject).getMediationManager().getShowEcpm();
            }

            // A passed map is filled in place and returned, so the caller's map gains the ECPM
            // keys.
            if (callbackServiceExtras == null) {
                ecpmInfo = new HashMap<>(8);
            } else {
                ecpmInfo = callbackServiceExtras;
            }

            // Without ECPM data, such as for an unsupported ad type, the map is returned with no
            // keys added.
            if (showEcpm != null) {
                ecpmInfo.put("network_name", showEcpm.getSdkName());
                ecpmInfo.put("network_unit_id", showEcpm.getSlotId());
                ecpmInfo.put("network_ecpm", showEcpm.getEcpm());
                ecpmInfo.put("request_id", showEcpm.getRequestId());
                ecpmInfo.put("bidding_type", showEcpm.getReqBiddingType());
            }
        } catch (Throwable e) {
            // Null is returned only when an exception is thrown, so callers must check for it.
            return null;
        }

        return ecpmInfo;
    }

    /**
     * 增加穿山甲激励视频信息
     */
    public static Map<String, Object> addRewardInfo(Map<String, Object> callbackServiceExtras, int rewardType, Bundle rewardBundle) {
        try {
            // A null input is replaced with a new map, so the return value is non-null unless the
            // map itself is null after a failure.
            if (callbackServiceExtras == null) {
                callbackServiceExtras = new HashMap<>();
            }

            // 1. 穿山甲激励视频信息 {mobrain_reward_type (int)}
            Map<String, Object> rewardInfo = new HashMap<>(4);
            rewardInfo.put(RewardKeys.rewardTypeKey, rewardType);

            // 2. 穿山甲激励视频 Bundle 放置到参数中
            if (rewardBundle != null) {
                // 放入通用 key：transId/third_trans_id
                Object trans = rewardBundle.get("transId");
                // The transaction id is stored as a string under both transId and third_trans_id
                // at the top level, not inside the nested reward map.
                if (trans != null) {
                    callbackServiceExtras.put("transId", trans.toString());
                    callbackServiceExtras.put("third_trans_id", trans.toString());
                }
                // 整个 bundle
                rewardInfo.put(RewardKeys.bundleKey, rewardBundle);
            }

            // 将 rewardInfo 加入 extras
            callbackServiceExtras.put("at_reward_info", rewardInfo);
        } catch (Throwable e) {
            e.printStackTrace();
        }
        // On an exception the map is returned as far as it was filled, which may lack
        // at_reward_info.
        return callbackServiceExtras;
    }

    /**
     * 穿山甲激励视频参数
     */
    public static class RewardKeys {
        /**
         * Keys inside the nested at_reward_info map: the int reward type and the whole reward
         * Bundle.
         */
        public static final String rewardTypeKey = "mobrain_reward_type";
        public static final String bundleKey = "mobrain_bundle";
    }
}
