/*
 * Checks how ToutiaoNativeAd wraps a TTFeedAd. The feed's interaction type, image mode and media
 * extras become the ad's types and network info. The listeners the ad registers on the feed turn
 * video, download, show, click and dislike callbacks into notices. Feed keeps every listener it is
 * given, so a test fires a feed event by calling the kept listener directly. Each notice goes into
 * one events list as its name, followed by its detail when there is one.
 */
package app.ecpm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import com.anythink.dlopt.api.CustomAdapterDownloadListener;
import com.bytedance.sdk.openadsdk.TTAdDislike;
import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.bytedance.sdk.openadsdk.TTFeedAd;
import com.bytedance.sdk.openadsdk.mediation.ad.MediationExpressRenderListener;
import com.bytedance.sdk.openadsdk.mediation.manager.MediationAdEcpmInfo;
import com.bytedance.sdk.openadsdk.mediation.manager.MediationAdLoadInfo;
import com.bytedance.sdk.openadsdk.mediation.manager.MediationBaseManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class ToutiaoNativeAdTest {
    private final List<String> events = new ArrayList<>();

    /** The feed ad as the Pangle SDK hands it to the adapter. */
    static class Feed implements TTFeedAd {
        /**
         * With these defaults the ad reports native interaction type 1 and source type "1"; the
         * values 9 and 16 give 0 and "2".
         */
        int interactionType = 4;
        int imageMode = 5;
        View view;
        boolean destroyed;
        VideoAdListener videoListener;
        TTAppDownloadListener downloadListener;
        TTAdDislike.DislikeInteractionCallback dislike;
        MediationExpressRenderListener renderListener;
        Map<String, Object> extras = new HashMap<>(Collections.singletonMap("gm_policy", "p1"));
        /**
         * The tests read this as network_ecpm "1250" and network_unit_id "slot-9".
         */
        MediationAdEcpmInfo showEcpm = new MediationAdEcpmInfo("pangle", "slot-9", "1250", "req-1", "1", "5");

        public int getInteractionType() { return interactionType; }
        public int getImageMode() { return imageMode; }
        public View getAdView() { return view; }
        public void setVideoAdListener(VideoAdListener listener) { videoListener = listener; }
        public void setDownloadListener(TTAppDownloadListener listener) { downloadListener = listener; }
        public void setDislikeCallback(Activity activity, TTAdDislike.DislikeInteractionCallback callback) { dislike = callback; }
        public void setExpressRenderListener(MediationExpressRenderListener listener) { renderListener = listener; }
        public Map<String, Object> getMediaExtraInfo() { return extras; }
        public void destroy() { destroyed = true; }

        public MediationBaseManager getMediationManager() {
            return new MediationBaseManager() {
                public MediationAdEcpmInfo getShowEcpm() { return showEcpm; }
                public MediationAdEcpmInfo getBestEcpm() { return showEcpm; }
                public List<MediationAdEcpmInfo> getCacheList() { return null; }
                public List<MediationAdLoadInfo> getAdLoadInfo() { return null; }
                public List<MediationAdEcpmInfo> getMultiBiddingEcpm() { return null; }
            };
        }
    }

    private ToutiaoNativeAd ad(Feed feed) {
        ToutiaoNativeAd ad = new ToutiaoNativeAd(feed, 300f, 0f);
        // A notice with no detail is recorded alone, otherwise as "notice detail", e.g.
        // "videoProgress 7".
        ad.setNativeEventListener((notice, detail) -> events.add(detail == null ? notice : notice + " " + detail));
        return ad;
    }

    @Test
    public void feedTypesAndExtrasBecomeTheAdsTypesAndNetworkInfo() {
        ToutiaoNativeAd ad = ad(new Feed());
        assertEquals(1, ad.getNativeInteractionType());
        assertEquals("1", ad.mAdSourceType);
        assertEquals("p1", ad.getNetworkInfoMap().get("gm_policy"));
        assertEquals(300f, ad.getNetworkInfoMap().get("express_width"));
        // The constructor's 300f width is put into network info, while a 0f height adds no
        // express_height key.
        assertTrue(!ad.getNetworkInfoMap().containsKey("express_height"));
        Feed other = new Feed();
        other.interactionType = 9;
        other.imageMode = 16;
        assertEquals(0, ad(other).getNativeInteractionType());
        assertEquals("2", ad(other).mAdSourceType);
    }

    @Test
    public void videoAndDownloadEventsReachTheNotices() {
        Feed feed = new Feed();
        ToutiaoNativeAd ad = ad(feed);
        feed.videoListener.onVideoAdStartPlay(feed);
        // 15500 ms gives a duration of 15.5 s and 7800 ms a progress notice of 7; the later total
        // of 99000 leaves the duration at 15.5 while progress becomes 9.0.
        feed.videoListener.onProgressUpdate(7800, 15500);
        feed.videoListener.onProgressUpdate(9000, 99000);
        feed.videoListener.onVideoError(3, 7);
        assertEquals(15.5, ad.getVideoDuration(), 0);
        assertEquals(9.0, ad.getVideoProgress(), 0);
        assertEquals(List.of("videoStart", "videoProgress 7", "videoProgress 9", "videoPlayFail 3 7"), events);

        List<String> downloads = new ArrayList<>();
        // A download event that arrives before mDownloadListener is set records nothing and does
        // not throw.
        feed.downloadListener.onDownloadActive(10, 1, "a.apk", "A");
        ad.mDownloadListener = new CustomAdapterDownloadListener() {
            public void onDownloadStart(long t, long c, String f, String a) { downloads.add("start " + c); }
            public void onDownloadUpdate(long t, long c, String f, String a) { downloads.add("update " + c); }
            public void onDownloadPause(long t, long c, String f, String a) { downloads.add("pause"); }
            public void onDownloadFail(long t, long c, String f, String a) { downloads.add("fail"); }
            public void onDownloadFinish(long t, String f, String a) { downloads.add("finish"); }
            public void onInstalled(String f, String a) { downloads.add("installed"); }
        };
        // An active download is passed on as an update, here with current value 5; the pause,
        // finish and install calls map one to one.
        feed.downloadListener.onDownloadActive(10, 5, "a.apk", "A");
        feed.downloadListener.onDownloadPaused(10, 5, "a.apk", "A");
        feed.downloadListener.onDownloadFinished(10, "a.apk", "A");
        feed.downloadListener.onInstalled("a.apk", "A");
        assertEquals(List.of("update 5", "pause", "finish", "installed"), downloads);
    }

    @Test
    public void impressionCarriesTheShownPriceAndDislikeNeedsAnActivity() {
        Feed feed = new Feed();
        feed.view = new View(Robolectric.buildActivity(Activity.class).get());
        ToutiaoNativeAd ad = new ToutiaoNativeAd(feed, 0f, 0f);
        // the shown price is already in the network info when the impression is reported
        ad.setNativeEventListener((notice, detail) -> events.add(notice + " " + ad.getNetworkInfoMap().get("network_ecpm")));
        // The render listener is registered only when getAdMediaView is first called, and that
        // call returns the feed's own view.
        assertNull(feed.renderListener);
        assertSame(feed.view, ad.getAdMediaView());
        // The shown ecpm info is copied into network info before the impression notice, so both
        // notices read 1250.
        feed.renderListener.onAdShow();
        feed.renderListener.onAdClick();
        assertEquals("1250", ad.getNetworkInfoMap().get("network_ecpm"));
        assertEquals("slot-9", ad.getNetworkInfoMap().get("network_unit_id"));
        // A view with an application context gets no dislike callback; the view built on an
        // activity does.
        ad.prepare(new View(Robolectric.buildActivity(Activity.class).get().getApplicationContext()), null);
        assertNull(feed.dislike);
        ad.prepare(feed.view, null);
        feed.dislike.onSelected(0, "x", false);
        assertEquals(List.of("impression 1250", "click 1250", "dislike 1250"), events);
        // destroy destroys the feed and unregisters the render listener.
        ad.destroy();
        assertTrue(feed.destroyed);
        assertNull(feed.renderListener);
    }
}
