/*
 * Relays ad events from loaders to a single registered AdCallback held by one shared instance.
 * Click, show, load and play notifications leave the listener in place, so it can receive several
 * of them. dispatchResult hands over the final AdResult once and then drops the listener, so
 * setListener must be called again before the next ad.
 */
package ad.loader;

import android.app.Activity;

import app.ad.callback.AdCallback;

import com.anythink.core.api.ATAdInfo;

/**
 * 广告管理
 */
public class AdManager {
    /**
     * The only registered callback; each notify method does nothing while it is null.
     */
    private AdCallback listener;
    private static volatile AdManager instance;

    /**
     * 单例
     */
    public static AdManager getInstance() {
        if (instance == null) {
            synchronized (AdManager.class) {
                if (instance == null) {
                    instance = new AdManager();
                }
            }
        }
        return instance;
    }

    public void notifyLoaded() {
        if (listener != null) {
            listener.onAdLoaded();
        }
    }

    /**
     * 广告点击了
     */
    public void notifyClick(ATAdInfo atAdInfo) {
        if (listener != null) {
            listener.onAdClicked(atAdInfo);
        }
    }

    /**
     * 广告展示了
     */
    public void notifyShow(ATAdInfo atAdInfo) {
        if (listener != null) {
            listener.onAdShown(atAdInfo);
        }

    }

    /**
     * 广告播放完成了
     */
    public void notifyPlay(ATAdInfo atAdInfo, Activity activity) {
        // Playback completion is reported through onAdClosed, with the activity passed through
        // unchanged.
        if (listener != null) {
            listener.onAdClosed(atAdInfo, activity);
        }
    }

    /**
     * 广告关闭了
     */
    public void dispatchResult(AdResult adResult) {
        // Only the result is one-shot: the listener is cleared before it is invoked, so a callback
        // that re-registers inside onAdData keeps the new listener.
        if (listener != null) {
            final AdCallback temp = listener;
            listener = null;
            temp.onAdData(adResult);
        }
    }

    /**
     * 注册监听
     */
    public void setListener(AdCallback listener) {
        this.listener = listener;
    }
}
