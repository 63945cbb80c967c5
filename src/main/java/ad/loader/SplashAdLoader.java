/*
 * Loads one splash ad at a time and forwards its events to a SplashListener. The current
 * ATSplashAd stays in splashAd from creation until it is dismissed or fails. A loadAd call during
 * that time hands over the existing object instead of creating another. Dismiss and error clear
 * both the ad and the listener before calling back, so the callback may start a fresh load.
 */
package ad.loader;

import android.text.TextUtils;

import com.adkit.app.ad.AdHelper;

import app.common.AdEnvironment;
import app.common.CommonUtils;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.AdError;
import com.anythink.splashad.api.ATSplashAd;
import com.anythink.splashad.api.ATSplashAdExtraInfo;
import com.anythink.splashad.api.ATSplashAdListener;

import java.util.HashMap;
import java.util.Map;

/**
 * 开屏广告
 */
public class SplashAdLoader {

    /**
     * Listener of the latest loadAd call; load stores null, so a preload drops events until a
     * later loadAd supplies one.
     */
    private SplashListener listener;
    private ATSplashAd splashAd;

    private static volatile SplashAdLoader instance;

    /**
     * 监听事件
     */
    public interface SplashListener {
        void onLoaded(ATSplashAd splashAd);

        void onDismiss(ATAdInfo atAdInfo);

        void onShow(ATAdInfo atAdInfo);

        void onError(int code, String msg);

        void onClick();
    }

    public static SplashAdLoader getInstance() {
        if (instance == null) {
            synchronized (SplashAdLoader.class) {
                if (instance == null) {
                    instance = new SplashAdLoader();
                }
            }
        }
        return instance;
    }

    private void notifyError(int code, String msg) {
        // The ad is cleared even with no listener, so the next loadAd creates a new one.
        splashAd = null;
        if (listener != null) {
            final SplashListener temp = listener;
            reset();
            temp.onError(code, msg);
        }
    }

    /**
     * 开屏广告预加载
     *
     * @param adCode 广告ID
     */
    public void load(String adCode) {
        loadAd(adCode, null);
    }

    /**
     * 获取当前SplashAd
     */
    public ATSplashAd currentSplashAd() {
        return splashAd;
    }

    /**
     * 开屏广告预加载
     *
     * @param adCode   广告ID
     * @param listener 监听
     */
    public void loadAd(String adCode, SplashListener listener) {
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
        // Any existing ad is handed over at once, loaded or still loading; in the latter case the
        // listener may get onLoaded again when onAdLoaded fires.
        if (splashAd != null) {
            if (this.listener != null) {
                this.listener.onLoaded(splashAd);
            }
            return;
        }
        // Built with the environment context rather than an activity; the callbacks read the
        // listener field at call time, so a listener set by a later loadAd receives them.
        splashAd = new ATSplashAd(AdEnvironment.getInstance().getContext(), adCode, new ATSplashAdListener() {

            @Override
            public void onAdLoaded(boolean b) {
                if (SplashAdLoader.this.listener != null) {
                    SplashAdLoader.this.listener.onLoaded(splashAd);
                }
            }

            @Override
            public void onNoAdError(AdError adError) {
                notifyError(AdHelper.getErrorCode(adError), adError.getFullErrorInfo());
            }

            @Override
            public void onAdShow(ATAdInfo atAdInfo) {
                if (SplashAdLoader.this.listener != null) {
                    SplashAdLoader.this.listener.onShow(atAdInfo);
                }
            }

            @Override
            public void onAdClick(ATAdInfo atAdInfo) {
                if (SplashAdLoader.this.listener != null) {
                    SplashAdLoader.this.listener.onClick();
                }
            }

            @Override
            public void onAdDismiss(ATAdInfo atAdInfo, ATSplashAdExtraInfo atSplashAdExtraInfo) {
                // splashAd is nulled before the callback, so currentSplashAd returns null inside
                // onDismiss.
                splashAd = null;
                if (SplashAdLoader.this.listener != null) {
                    final SplashListener temp = SplashAdLoader.this.listener;
                    reset();
                    temp.onDismiss(atAdInfo);
                }
            }

            @Override
            public void onAdLoadTimeout() {
                // A timeout is reported as code 0 with the message "Timeout" and clears the ad
                // like any other error.
                notifyError(0, "Timeout");
            }
        });
        // The requested size is the full screen width and height.
        final Map<String, Object> mapLocal = new HashMap<>();
        mapLocal.put("key_width", CommonUtils.getScreenWidth());
        mapLocal.put("key_height", CommonUtils.getScreenHeight());
        splashAd.setLocalExtra(mapLocal);
        splashAd.loadAd();
    }

    /**
     * Drops both the ad and the listener without notifying anyone.
     */
    public void reset() {
        splashAd = null;
        listener = null;
    }
}
