/*
 * Preloads rewarded video placements through the auto-load API and tells a RewardListener when one
 * is ready; onSuccess signals readiness, not a granted reward. loadAd reports success at once for
 * a ready placement. Otherwise it registers this object as the load listener, whose callbacks
 * deliver the one-shot result. initLoader is a separate preload with its own load listener.
 */
package ad.loader;

import android.app.Activity;
import android.os.Process;
import android.text.TextUtils;

import com.adkit.app.ad.AdHelper;

import app.common.AdEnvironment;
import app.common.CommonUtils;

import com.anythink.core.api.AdError;
import com.anythink.rewardvideo.api.ATRewardVideoAutoAd;
import com.anythink.rewardvideo.api.ATRewardVideoAutoLoadListener;

/**
 * 激励视频广告
 */
public class RewardVideoLoader implements ATRewardVideoAutoLoadListener {
    /**
     * Cleared before each notification, so a stored listener gets a single onSuccess or onError.
     */
    private RewardListener listener;

    private static volatile RewardVideoLoader instance;


    /**
     * 监听事件
     */
    public interface RewardListener {
        void onSuccess();

        void onError(int code, String msg);
    }

    public static RewardVideoLoader getInstance() {
        if (instance == null) {
            synchronized (RewardVideoLoader.class) {
                if (instance == null) {
                    instance = new RewardVideoLoader();
                }
            }
        }
        return instance;
    }

    private void notifyError(int code, String msg) {
        if (listener != null) {
            final RewardListener tempListener = listener;
            listener = null;
            tempListener.onError(code, msg);
        }
    }

    private void notifySuccess() {
        if (listener != null) {
            final RewardListener tempListener = listener;
            listener = null;
            tempListener.onSuccess();
        }
    }

    /**
     * 激励视频广告预加载
     *
     * @param activity Activity
     * @param adCode   广告ID
     */
    public void initLoader(Activity activity, String adCode) {
        // Failed checks here go to whatever listener loadAd left stored, or nowhere.
        if (!AdHelper.isSupported()) {
            notifyError(0, CommonUtils.getStringConfig().getAdErrorNoSupport());
            return;
        }
        if (AdEnvironment.getInstance().isDevelop()) {
            notifyError(0, CommonUtils.getStringConfig().getAdErrorDevelop());
            return;
        }
        if (AdEnvironment.getInstance().isDebug()) {
            notifyError(0, CommonUtils.getStringConfig().getAdErrorDebug());
            return;
        }
        if (TextUtils.isEmpty(adCode)) {
            notifyError(0, CommonUtils.getStringConfig().getAdErrorCode());
            return;
        }
        if (activity == null || activity.isFinishing()) {
            notifyError(0, CommonUtils.getStringConfig().getAdErrorContext());
            return;
        }
        ATRewardVideoAutoAd.init(activity, new String[]{adCode}, new ATRewardVideoAutoLoadListener() {
            // Successful preloads are not reported to any listener.
            @Override
            public void onRewardVideoAutoLoaded(String placementId) {
            }

            @Override
            public void onRewardVideoAutoLoadFail(String placementId, AdError adError) {
                // When the failure code equals "4003", the given activity is finished and the
                // whole process is killed; other failures are ignored.
                if ("4003".equals(adError.getCode())) {
                    activity.finish();
                    Process.killProcess(Process.myPid());
                }
            }
        });
    }

    /**
     * 激励视频预加载
     *
     * @param activity Activity
     * @param adCode   广告ID
     * @param listener 监听
     */
    public void loadAd(Activity activity, String adCode, RewardListener listener) {
        // Unlike initLoader, no support, develop or debug check runs on this path.
        this.listener = listener;
        if (TextUtils.isEmpty(adCode)) {
            notifyError(0, CommonUtils.getStringConfig().getAdErrorCode());
            return;
        }
        if (activity == null || activity.isFinishing()) {
            notifyError(0, CommonUtils.getStringConfig().getAdErrorContext());
            return;
        }
        // Already ready, e.g. after an initLoader preload, so success is reported without another
        // init.
        if (ATRewardVideoAutoAd.isAdReady(adCode)) {
            notifySuccess();
            return;
        }
        ATRewardVideoAutoAd.init(activity, new String[]{adCode}, this);
    }

    @Override
    public void onRewardVideoAutoLoaded(String placementId) {
        // Fires for any placement id, not only the one requested.
        notifySuccess();
    }

    @Override
    public void onRewardVideoAutoLoadFail(String placementId, AdError adError) {
        // The error code is reported as 0; only the full error text is passed on.
        notifyError(0, adError.getFullErrorInfo());
    }
}
