/*
 * Wraps one Pangle feed ad as an AnyThink native ad that always reports itself as express. The
 * constructor maps the feed's interaction type and image mode, hooks its video and download
 * listeners, and builds the network info map with any positive express size. getAdMediaView
 * fetches the view lazily and hooks render events, so that a show refreshes the network info and
 * reports an impression. prepare hooks the dislike dialog. Video, download, dislike, click and
 * impression events are relayed through the inherited notify methods and mDownloadListener.
 */
package app.ecpm;

import android.app.Activity;
import android.util.Log;
import android.view.View;

import com.anythink.dlopt.api.CustomAdapterDownloadListener;
import com.anythink.nativead.api.ATNativePrepareInfo;
import com.anythink.nativead.unitgroup.api.CustomNativeAd;
import com.bytedance.sdk.openadsdk.TTAdDislike;
import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.bytedance.sdk.openadsdk.TTFeedAd;
import com.bytedance.sdk.openadsdk.mediation.ad.MediationExpressRenderListener;

import java.util.HashMap;
import java.util.Map;

public class ToutiaoNativeAd extends CustomNativeAd {
    public static final String tag = "e";
    public TTFeedAd feedAd;
    public Map<String, Object> networkInfo;
    /**
     * Set on the first active-download callback and never reset, so only that first callback
     * counts as a start.
     */
    public boolean downloadStarted = false;
    public View adMediaView = null;
    /**
     * Seconds, as last reported by the progress callback; 0 until the first update.
     */
    public double videoProgress = 0.0d;

    public ToutiaoNativeAd(TTFeedAd feed, float expressWidth, float expressHeight) {
        // setAdData reads feedAd, so this assignment must come before that call.
        this.feedAd = feed;
        setAdData(false);
        Map<String, Object> tempMap = new HashMap<>();
        // A size is added only when positive; zero or a negative value leaves its key out.
        if (expressWidth > 0.0f) {
            tempMap.put("express_width", expressWidth);
        }
        if (expressHeight > 0.0f) {
            tempMap.put("express_height", expressHeight);
        }
        this.networkInfo = MediationHelper.extractMediaExtraInfo(this.feedAd);
        // Because putAll runs after extraction, these size keys replace any keys with the same
        // name from the extracted map.
        this.networkInfo.putAll(tempMap);
        setNetworkInfoMap(this.networkInfo);
    }

    @Override
    public void destroy() {
        super.destroy();
        // The render listener is cleared before the feed itself is destroyed.
        if (this.feedAd != null) {
            this.feedAd.setExpressRenderListener(null);
            this.feedAd.destroy();
        }
    }

    @Override
    public boolean isNativeExpress() {
        return true;
    }

    @Override
    public View getAdMediaView(Object... object) {
        // Fetched once and cached, and the render listener is bound on that first fetch. If
        // getAdView returns null, the next call tries again and binds again.
        if (this.adMediaView == null && this.feedAd != null) {
            this.adMediaView = this.feedAd.getAdView();
            bindExpressRenderListener();
        }
        return this.adMediaView;
    }

    @Override
    public double getVideoProgress() {
        return this.videoProgress;
    }

    @Override
    public void prepare(View view, ATNativePrepareInfo nativePrepareInfo) {
        // The dislike callback needs an Activity, so it is bound only when the view's context is
        // one; otherwise dislike events are not relayed.
        if (view != null && (view.getContext() instanceof Activity)) {
            bindDislikeCallback((Activity) view.getContext());
        }
    }

    public void setAdData(boolean includeVideo) {
        // Interaction types map as follows: 4 becomes 1, 3 and 2 keep their value, and anything
        // else becomes 0. For example, a feed reporting 4 is set to 1.
        int interactionType = 0;
        if (this.feedAd.getInteractionType() == 4) {
            interactionType = 1;
        } else if (this.feedAd.getInteractionType() == 3) {
            interactionType = 3;
        } else if (this.feedAd.getInteractionType() == 2) {
            interactionType = 2;
        }
        setNativeInteractionType(interactionType);
        this.feedAd.setVideoAdListener(new TTFeedAd.VideoAdListener() {
            @Override
            public void onVideoLoad(TTFeedAd ttFeedAd) {
            }

            @Override
            public void onVideoError(int errorCode, int extraCode) {
                // The extra code is logged and passed on as the second string, in the message
                // position.
                Log.i(tag, String.format("onVideoError, errorCode: %d, errorMsg: %s", errorCode, extraCode + ""));
                ToutiaoNativeAd.this.notifyAdVideoVideoPlayFail(errorCode + "", extraCode + "");
            }

            @Override
            public void onVideoAdStartPlay(TTFeedAd ttFeedAd) {
                ToutiaoNativeAd.this.notifyAdVideoStart();
            }

            @Override
            public void onVideoAdPaused(TTFeedAd ttFeedAd) {
            }

            @Override
            public void onVideoAdContinuePlay(TTFeedAd ttFeedAd) {
            }

            @Override
            public void onVideoAdComplete(TTFeedAd ttFeedAd) {
            }

            @Override
            public void onProgressUpdate(long current, long duration) {
                // Both arguments are in milliseconds. The duration is set only while it is still
                // 0, so the first update fixes it. For example, duration 15500 gives 15.5 s, and
                // current 7800 gives progress 7.8, which is reported as 7 after the int cast.
                if (ToutiaoNativeAd.this.getVideoDuration() == 0.0d) {
                    ToutiaoNativeAd.this.setVideoDuration(duration / 1000.0d);
                }
                ToutiaoNativeAd.this.videoProgress = current / 1000.0d;
                ToutiaoNativeAd.this.notifyAdVideoPlayProgress((int) ToutiaoNativeAd.this.videoProgress);
            }
        });
        this.feedAd.setDownloadListener(new TTAppDownloadListener() {
            @Override
            public void onIdle() {
            }

            @Override
            public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {
                // The first active callback reports onDownloadStart and sets the flag; every later
                // one reports onDownloadUpdate. Events reach only a listener that is a
                // CustomAdapterDownloadListener, and instanceof also rules out null.
                if (!ToutiaoNativeAd.this.downloadStarted) {
                    ToutiaoNativeAd.this.downloadStarted = true;
                    if (ToutiaoNativeAd.this.mDownloadListener != null && (ToutiaoNativeAd.this.mDownloadListener instanceof CustomAdapterDownloadListener)) {
                        ((CustomAdapterDownloadListener) ToutiaoNativeAd.this.mDownloadListener).onDownloadStart(totalBytes, currBytes, fileName, appName);
                        return;
                    }
                    return;
                }
                if (ToutiaoNativeAd.this.mDownloadListener != null && (ToutiaoNativeAd.this.mDownloadListener instanceof CustomAdapterDownloadListener)) {
                    ((CustomAdapterDownloadListener) ToutiaoNativeAd.this.mDownloadListener).onDownloadUpdate(totalBytes, currBytes, fileName, appName);
                }
            }

            @Override
            public void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName) {
                // Pause, fail, finish and install are relayed under the same listener-type check,
                // whatever the start flag holds.
                if (ToutiaoNativeAd.this.mDownloadListener != null && (ToutiaoNativeAd.this.mDownloadListener instanceof CustomAdapterDownloadListener)) {
                    ((CustomAdapterDownloadListener) ToutiaoNativeAd.this.mDownloadListener).onDownloadPause(totalBytes, currBytes, fileName, appName);
                }
            }

            @Override
            public void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName) {
                if (ToutiaoNativeAd.this.mDownloadListener != null && (ToutiaoNativeAd.this.mDownloadListener instanceof CustomAdapterDownloadListener)) {
                    ((CustomAdapterDownloadListener) ToutiaoNativeAd.this.mDownloadListener).onDownloadFail(totalBytes, currBytes, fileName, appName);
                }
            }

            @Override
            public void onDownloadFinished(long totalBytes, String fileName, String appName) {
                if (ToutiaoNativeAd.this.mDownloadListener != null && (ToutiaoNativeAd.this.mDownloadListener instanceof CustomAdapterDownloadListener)) {
                    ((CustomAdapterDownloadListener) ToutiaoNativeAd.this.mDownloadListener).onDownloadFinish(totalBytes, fileName, appName);
                }
            }

            @Override
            public void onInstalled(String fileName, String appName) {
                if (ToutiaoNativeAd.this.mDownloadListener != null && (ToutiaoNativeAd.this.mDownloadListener instanceof CustomAdapterDownloadListener)) {
                    ((CustomAdapterDownloadListener) ToutiaoNativeAd.this.mDownloadListener).onInstalled(fileName, appName);
                }
            }
        });
        // Image modes 2, 3, 4 and 16 set source type "2", and modes 5 and 15 set "1"; any other
        // mode leaves mAdSourceType as it was.
        switch (this.feedAd.getImageMode()) {
            case 2:
            case 3:
            case 4:
            case 16:
                this.mAdSourceType = "2";
                return;
            case 5:
            case 15:
                this.mAdSourceType = "1";
                return;
            default:
                return;
        }
    }

    private void bindDislikeCallback(Activity activity) {
        if (this.feedAd == null) {
            return;
        }
        this.feedAd.setDislikeCallback(activity, new TTAdDislike.DislikeInteractionCallback() {
            @Override
            public void onSelected(int position, String value, boolean enforce) {
                ToutiaoNativeAd.this.notifyAdDislikeClick();
            }

            @Override
            public void onCancel() {
            }

            @Deprecated
            public void onLegacySelected(int code, String msg) {
                ToutiaoNativeAd.this.notifyAdDislikeClick();
            }

            @Override
            public void onShow() {
            }

            @Deprecated
            public void onLegacyCallback() {
            }
        });
    }

    private void bindExpressRenderListener() {
        // Render success and failure are ignored; only show and click are relayed.
        this.feedAd.setExpressRenderListener(new MediationExpressRenderListener() {
            @Override
            public void onRenderSuccess(View view, float width, float height, boolean isExpress) {
            }

            @Override
            public void onRenderFail(View view, String msg, int code) {
            }

            @Override
            public void onAdShow() {
                // The network info map is replaced with the one returned by
                // MediationHelper.appendEcpmInfo before the impression is reported, so impression
                // listeners see the updated map.
                ToutiaoNativeAd.this.setNetworkInfoMap(MediationHelper.appendEcpmInfo(ToutiaoNativeAd.this.feedAd, ToutiaoNativeAd.this.networkInfo));
                ToutiaoNativeAd.this.notifyAdImpression();
            }

            @Override
            public void onAdClick() {
                ToutiaoNativeAd.this.notifyAdClicked();
            }
        });
    }
}
