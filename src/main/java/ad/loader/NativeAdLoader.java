/*
 * Fetches native ads through a single ATNative instance and hands one NativeAd or one error to a
 * NativeListener. load runs the environment checks, including the debug flag, and calls loadAd
 * with no listener, which acts as a preload. loadAd stores the listener, checks its input, creates
 * the ATNative on first use and sets size extras. It then delivers an available ad, waits for a
 * load in progress, or makes a new request whose network callbacks report back.
 */
package ad.loader;

import android.content.Context;
import android.text.TextUtils;
import android.view.ViewGroup;

import com.adkit.app.ad.AdConfig;
import com.adkit.app.ad.AdHelper;

import app.common.AdEnvironment;
import app.common.CommonUtils;

import com.anythink.core.api.ATAdStatusInfo;
import com.anythink.core.api.AdError;
import com.anythink.nativead.api.ATNative;
import com.anythink.nativead.api.ATNativeNetworkListener;
import com.anythink.nativead.api.NativeAd;

import java.util.HashMap;
import java.util.Map;

/**
 * Native广告
 */
public class NativeAdLoader {
    private ATNative nativeLoader;
    /**
     * One-shot listener: notifyLoaded and notifyError null it before calling it, and do nothing
     * while it is null.
     */
    private NativeListener listener;

    private static volatile NativeAdLoader instance;

    public static NativeAdLoader getInstance() {
        if (instance == null) {
            synchronized (NativeAdLoader.class) {
                if (instance == null) {
                    instance = new NativeAdLoader();
                }
            }
        }
        return instance;
    }

    private void notifyLoaded(NativeAd nativeAd) {
        if (listener != null) {
            final NativeListener temp = listener;
            listener = null;
            temp.onAdLoaded(nativeAd);
        }
    }

    private void notifyError(int code, String msg) {
        if (listener != null) {
            final NativeListener temp = listener;
            listener = null;
            temp.onError(code, msg);
        }
    }

    /**
     * 自动发起广告请求
     *
     * @param context 优先Activity
     */
    public void load(Context context) {
        load(context, AdConfig.getInstance().getNativeAdCode());
    }

    /**
     * 自动发起广告请求
     *
     * @param context 优先Activity
     * @param adCode  广告位
     */
    public void load(Context context, String adCode) {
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
        // Passing null here replaces any listener stored by an earlier loadAd.
        loadAd(context, adCode, CommonUtils.getScreenWidth(), null);
    }

    /**
     * 发起广告请求
     *
     * @param context  优先Activity
     * @param adCode   广告位
     * @param width    宽度
     * @param listener 请求监听
     */
    public void loadAd(Context context, String adCode, int width, NativeListener listener) {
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
        if (context == null) {
            notifyError(0, CommonUtils.getStringConfig().getAdErrorContext());
            return;
        }
        // Zero or negative width falls back to the screen width, e.g. width 0 on a 1080-pixel-wide
        // screen sends 1080.
        if (width <= 0) {
            width = CommonUtils.getScreenWidth();
        }
        // Only the first call builds the loader, so its context and adCode stay in use; later
        // calls with another adCode reuse it.
        if (nativeLoader == null) {
            nativeLoader = new ATNative(context, adCode, new ATNativeNetworkListener() {
                @Override
                public void onNativeAdLoaded() {
                    // With no listener the error branch also does nothing, so a preload does not
                    // take the fetched ad out with getNativeAd.
                    if (NativeAdLoader.this.listener != null && nativeLoader != null) {
                        NativeAd nativeAd = nativeLoader.getNativeAd();
                        if (nativeAd != null) {
                            notifyLoaded(nativeAd);
                        } else {
                            notifyError(0, "null");
                        }
                    } else {
                        notifyError(0, "null");
                    }
                }

                @Override
                public void onNativeAdLoadFail(AdError adError) {
                    notifyError(AdHelper.getErrorCode(adError), adError.getFullErrorInfo());
                }
            });
        }
        // Size extras are rebuilt on every call so the latest width applies to the next request;
        // height is WRAP_CONTENT.
        final Map<String, Object> mapLocal = new HashMap<>();
        mapLocal.put("key_width", width);
        mapLocal.put("key_height", ViewGroup.LayoutParams.WRAP_CONTENT);
        mapLocal.put("gdtad_height", ViewGroup.LayoutParams.WRAP_CONTENT);
        nativeLoader.setLocalExtra(mapLocal);
        final ATAdStatusInfo atAdStatusInfo = nativeLoader.checkAdStatus();
        // A ready status with no listener returns without taking the ad; with a listener but no ad
        // returned, a new request is made instead.
        if (atAdStatusInfo.isReady()) {
            if (this.listener != null) {
                final NativeAd nativeAd = nativeLoader.getNativeAd();
                if (nativeAd != null) {
                    notifyLoaded(nativeAd);
                } else {
                    nativeLoader.makeAdRequest();
                }
            }
            return;
        }
        // A request already in flight answers through the network listener, which reaches the
        // listener stored above.
        if (atAdStatusInfo.isLoading()) {
            return;
        }
        // Neither ready nor loading: an ad still obtainable is delivered at once, otherwise a new
        // request starts.
        if (this.listener != null) {
            final NativeAd nativeAd = nativeLoader.getNativeAd();
            if (nativeAd != null) {
                notifyLoaded(nativeAd);
                return;
            }
        }
        nativeLoader.makeAdRequest();
    }

    /**
     * Result callback; at most one of its methods is called per stored listener.
     */
    public interface NativeListener {

        void onAdLoaded(NativeAd nativeAd);

        void onError(int code, String msg);
    }
}
