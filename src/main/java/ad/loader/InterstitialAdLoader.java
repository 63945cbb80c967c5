/*
 * Shows interstitial ads through the auto-load interstitial API and reports the outcome to one
 * AdCallback. loadAd validates its input and can defer itself on the main-thread handler. It then
 * records the placement and activity and clears the click flag. After that it shows a ready ad,
 * waits for one already loading, or calls initLoader, whose load success triggers showAd. The
 * shared eventListener tracks shown and clicked and forwards show and click events. Close or any
 * error delivers one AdResult and drops the listener, so each loadAd call gets at most one result.
 */
package ad.loader;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.adkit.app.ad.AdConfig;
import com.adkit.app.ad.AdHelper;

import app.ad.callback.AdCallback;
import app.common.AdEnvironment;
import app.common.CommonUtils;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.ATAdStatusInfo;
import com.anythink.core.api.AdError;
import com.anythink.interstitial.api.ATInterstitialAutoAd;
import com.anythink.interstitial.api.ATInterstitialAutoEventListener;
import com.anythink.interstitial.api.ATInterstitialAutoLoadListener;

import java.lang.ref.WeakReference;

/**
 * 插屏广告管理
 */
public class InterstitialAdLoader {

    /**
     * Callback of the latest loadAd call; notifyClose and notifyError null it before invoking it,
     * so a result is delivered once.
     */
    private AdCallback listener;
    /**
     * Placement used by showAd; set only by loadAd after its checks pass, not by initLoader.
     */
    private String adUnitId;
    //点击
    private boolean clicked = false;
    /**
     * True from a show call until close or a video error; while true, showAd returns without
     * showing a second ad.
     */
    private boolean shown = false;
    /**
     * Weak so the loader does not keep a finished activity alive; cleared when the ad closes.
     */
    private WeakReference<Activity> activityRef;
    private Handler handler;

    private static volatile InterstitialAdLoader instance;

    /**
     * 单例
     */
    public static InterstitialAdLoader getInstance() {
        if (instance == null) {
            synchronized (InterstitialAdLoader.class) {
                if (instance == null) {
                    instance = new InterstitialAdLoader();
                }
            }
        }
        return instance;
    }

    /**
     * Activity（用完一定要注意内存释放）
     */
    private Activity getActivity() {
        if (activityRef != null && activityRef.get() != null) {
            return activityRef.get();
        }
        return null;
    }

    /**
     * @param ecpm          ecpm
     * @param networkId     ID
     */
    private void notifyClose(double ecpm, int networkId) {
        // The activity is released first, so a new loadAd must supply one before the next show.
        if (activityRef != null) {
            activityRef.clear();
            activityRef = null;
        }
        if (listener != null) {
            final AdCallback temp = listener;
            listener = null;
            // cached is always true on this path, and ecpm and network id come from the closed
            // ad's info; clicked is copied and then reset so the next ad starts unclicked.
            final AdResult result = new AdResult(ecpm, true);
            result.setClicked(clicked);
            //清除点击
            clicked = false;
            result.setNetworkFirmId(networkId);
            temp.onAdData(result);
        }
    }

    /**
     * 出现错误信息
     *
     * @param code  错误码
     * @param error 错误信息
     */
    private void notifyError(int code, String error) {
        // Only the message reaches the callback, as an error AdResult without the code; nothing
        // happens when no listener is stored.
        if (listener != null) {
            final AdCallback temp = listener;
            listener = null;
            temp.onAdData(new AdResult(error));
        }
    }

    /**
     * Shared by every show call; its callbacks update shown and clicked and forward show and click
     * events without dropping the listener.
     */
    private final ATInterstitialAutoEventListener eventListener = new ATInterstitialAutoEventListener() {

        @Override
        public void onInterstitialAdVideoError(AdError adError) {
            // Resetting shown lets a later showAd proceed after a failed video.
            shown = false;
            notifyError(AdHelper.getErrorCode(adError), adError.getFullErrorInfo());
        }

        @Override
        public void onInterstitialAdShow(ATAdInfo atAdInfo) {
            shown = true;
            if (listener != null) {
                listener.onAdShown(atAdInfo);
            }
        }

        @Override
        public void onInterstitialAdClose(final ATAdInfo atAdInfo) {
            shown = false;
            notifyClose(atAdInfo.getEcpm(), atAdInfo.getNetworkFirmId());
        }

        @Override
        public void onInterstitialAdVideoStart(ATAdInfo atAdInfo) {

        }

        @Override
        public void onInterstitialAdVideoEnd(ATAdInfo atAdInfo) {

        }

        @Override
        public void onInterstitialAdClicked(ATAdInfo atAdInfo) {
            clicked = true;
            if (listener != null) {
                listener.onAdClicked(atAdInfo);
            }
        }
    };

    /**
     * 拉取数据
     *
     * @param activity Activity
     * @param adUnitId ID
     */
    public void initLoader(Activity activity, String adUnitId) {
        // Unlike loadAd, this also checks the debug flag; failures go to whatever listener loadAd
        // stored.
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
        if (TextUtils.isEmpty(adUnitId)) {
            notifyError(0, CommonUtils.getStringConfig().getAdErrorCode());
            return;
        }
        if (activity == null || activity.isFinishing()) {
            notifyError(0, CommonUtils.getStringConfig().getAdErrorContext());
            return;
        }
        // Load success leads straight to showAd, which uses the adUnitId and activity recorded by
        // loadAd, not the arguments given here.
        ATInterstitialAutoAd.init(activity, new String[]{adUnitId}, new ATInterstitialAutoLoadListener() {
            @Override
            public void onInterstitialAutoLoaded(String placementId) {
                showAd();
            }

            @Override
            public void onInterstitialAutoLoadFail(String placementId, AdError adError) {
                notifyError(AdHelper.getErrorCode(adError), adError.getFullErrorInfo());
            }
        });
    }

    private void showAd() {
        if (shown) {
            return;
        }
        Activity activity = getActivity();
        // With no live activity nothing is shown and no callback fires.
        if (activity != null && !activity.isFinishing()) {
            try {
                ATInterstitialAutoAd.show(activity, adUnitId, eventListener);
                shown = true;
            } catch (Throwable e) {
                e.printStackTrace();
                shown = false;
                notifyError(0, e.getMessage());
            }
        }
    }

    /**
     * 获取Handler
     */
    public Handler getHandler() {
        // Bound to the main looper on the first call; later calls reuse it.
        if (handler == null) {
            handler = new Handler(Looper.getMainLooper());
        }
        // Every call first cancels all pending runnables and messages, so a new delayed loadAd
        // replaces one still waiting.
        handler.removeCallbacksAndMessages(null);
        handler.removeMessages(0);
        return handler;
    }

    /**
     * 清空所有事件
     */
    public void clearHandler() {
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
    }

    /**
     * 自动发起广告请求
     *
     * @param activity 优先Activity
     */
    public void show(Activity activity) {
        show(activity, 0L);
    }

    /**
     * 自动发起广告请求
     *
     * @param activity 优先Activity
     * @param delay    延迟展示
     */
    public void show(final Activity activity, long delay) {
        // Uses the configured interstitial code and no callback, so the results of this path are
        // dropped.
        loadAd(activity, AdConfig.getInstance().getInterstitialAdCode(), delay, null);
    }

    /**
     * 发起广告请求
     *
     * @param activity 优先Activity
     * @param adCode   广告位
     * @param delay    延迟展示
     * @param listener 展示监听
     */
    public void loadAd(final Activity activity, final String adCode, long delay, AdCallback listener) {
        // Unlike initLoader, this path does not check the debug flag. The new listener is kept
        // first, so a failed check reaches this caller.
        this.listener = listener;
        if (!AdHelper.isSupported()) {
            notifyError(0, CommonUtils.getStringConfig().getAdErrorNoSupport());
            return;
        }
        if (AdEnvironment.getInstance().isDevelop()) {
            notifyError(0, CommonUtils.getStringConfig().getAdErrorDevelop());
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
        // A positive delay posts this same call with delay 0 on the main thread, e.g. delay 500
        // reruns the checks and continues about 500 ms later; the posted call passes the same
        // listener argument again.
        if (delay > 0) {
            getHandler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    loadAd(activity, adCode, 0, listener);
                }
            }, delay);
            return;
        }
        // The rest of the state is replaced only after all checks pass.
        this.adUnitId = adCode;
        //清除点击
        this.clicked = false;
        this.activityRef = new WeakReference<>(activity);
        // checkAdStatus may return null; then neither branch below applies and loading starts.
        final ATAdStatusInfo atAdStatusInfo = ATInterstitialAutoAd.checkAdStatus(adCode);
        if (atAdStatusInfo != null && atAdStatusInfo.isReady()) {
            showAd();
            return;
        }
        // While loading, the outcome arrives through the load listener registered by an earlier
        // initLoader call, which calls showAd.
        if (atAdStatusInfo != null && atAdStatusInfo.isLoading()) {
            return;
        }
        initLoader(activity, adCode);
    }
}
