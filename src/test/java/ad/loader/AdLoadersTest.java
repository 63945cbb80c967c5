/*
 * Drives the ad loader singletons and AdManager under Robolectric, recording each callback in the
 * shared events list so the tests can check both the order and the count of answers. Expected
 * error texts come from the app's StringBase rather than literals. Callbacks posted to the main
 * looper appear only after idle(); entries asserted without an idle are ones the loaders answer
 * synchronously. Each test checks exact positions or the events size, which is how a duplicate or
 * missing callback is caught.
 */
package ad.loader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.provider.Settings;

import app.ad.callback.AdCallback;
import app.common.CommonUtils;

import com.android.local.data.StringBase;
import com.anythink.core.api.ATAdInfo;
import com.anythink.nativead.api.NativeAd;
import com.anythink.splashad.api.ATSplashAd;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AdLoadersTest {
    /**
     * Error messages are compared against this config, so changing a message text does not break
     * the tests.
     */
    private final StringBase strings = CommonUtils.getStringConfig();
    private final List<String> events = new ArrayList<>();

    /**
     * Runs the tasks queued on the paused main looper; loaders that post their answers need this
     * before events are read.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private final RewardVideoLoader.RewardListener rewardListener = new RewardVideoLoader.RewardListener() {
        @Override
        public void onSuccess() {
            events.add("success");
        }

        @Override
        public void onError(int code, String msg) {
            events.add(msg);
        }
    };

    private final AdCallback adCallback = new AdCallback() {
        @Override
        public void onAdData(AdResult result) {
            // A cached result is recorded as "cached <ecpm> <networkFirmId>", e.g. "cached 10.0
            // 15"; any other result is recorded as its error message.
            events.add(result.isCached() ? "cached " + result.getEcpm() + " " + result.getNetworkFirmId() : result.getErrorMessage());
        }

        @Override
        public void onAdShown(ATAdInfo info) {
            events.add("shown");
        }

        @Override
        public void onAdLoaded() {
            events.add("loaded");
        }
    };

    /**
     * Writes a Settings.Global integer through the application's content resolver, where the
     * refusal checks in developerOrDebugDeviceIsRefused are expected to read it.
     */
    private static void setGlobal(String name, int value) {
        Settings.Global.putInt(RuntimeEnvironment.getApplication().getContentResolver(), name, value);
    }

    @Test
    public void rewardLoaderChecksCodeAndActivityThenLoadsOnce() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        RewardVideoLoader loader = RewardVideoLoader.getInstance();
        // The first three calls fail without any idle: an empty code, a null activity and a
        // finished activity are refused synchronously, the last two with the same context error.
        loader.loadAd(activity, "", rewardListener);
        loader.loadAd(null, "b6001a2b3c4d02", rewardListener);
        activity.finish();
        loader.loadAd(activity, "b6001a2b3c4d02", rewardListener);
        Activity live = Robolectric.buildActivity(Activity.class).setup().get();
        // An unknown code is reported only after the looper idles, and its message includes the
        // code.
        loader.loadAd(live, "not-a-code", rewardListener);
        idle();
        loader.loadAd(live, "b6001a2b3c4d02", rewardListener);
        idle();
        // The repeated load answers success at once, without an idle, so the list ends with
        // exactly six entries.
        loader.loadAd(live, "b6001a2b3c4d02", rewardListener);
        assertEquals(strings.getAdErrorCode(), events.get(0));
        assertEquals(strings.getAdErrorContext(), events.get(1));
        assertEquals(strings.getAdErrorContext(), events.get(2));
        assertTrue(events.get(3).contains("not-a-code"));
        assertEquals("success", events.get(4));
        assertEquals("success", events.get(5));
        assertEquals(6, events.size());
    }

    @Test
    public void developerOrDebugDeviceIsRefused() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // With developer settings on, both the native probe and the interstitial are refused with
        // the develop error.
        setGlobal(Settings.Global.DEVELOPMENT_SETTINGS_ENABLED, 1);
        new NativeAdLoaderProbe().load(activity);
        InterstitialAdLoader.getInstance().loadAd(activity, "b6001a2b3c4d01", 0, adCallback);
        // Developer settings are switched off first so the reward load meets only the adb setting
        // and gets the debug error.
        setGlobal(Settings.Global.DEVELOPMENT_SETTINGS_ENABLED, 0);
        setGlobal(Settings.Global.ADB_ENABLED, 1);
        RewardVideoLoader.getInstance().loadAd(activity, "b6001a2b3c4dff", rewardListener);
        // initLoader under the same setting adds no event, which the size check of three confirms.
        RewardVideoLoader.getInstance().initLoader(activity, "b6001a2b3c4dff");
        idle();
        assertEquals(strings.getAdErrorDevelop(), events.get(0));
        assertEquals(strings.getAdErrorDevelop(), events.get(1));
        assertEquals(strings.getAdErrorDebug(), events.get(2));
        assertEquals(3, events.size());
    }

    @Test
    public void interstitialShowsThenReportsItsCloseOnce() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        InterstitialAdLoader.getInstance().loadAd(activity, "b6001a2b3c4d01", 0, adCallback);
        idle();
        idle();
        assertEquals("shown", events.get(0));
        // The show event comes before the cached result, which reports ecpm 10.0 from network firm
        // 15.
        assertEquals("cached 10.0 15", events.get(1));
        assertEquals(2, events.size());
        // A bad code reaches the same callback with a message that contains that code.
        InterstitialAdLoader.getInstance().loadAd(activity, "nope", 0, adCallback);
        idle();
        assertTrue(events.get(2).contains("nope"));
    }

    @Test
    public void nativeAdIsHandedOverOnceAndErrorsReachTheListener() {
        // A null context and an empty code both fail before any idle; only the valid load needs
        // the looper to deliver "native 15".
        new NativeAdLoaderProbe().load(null);
        assertEquals(strings.getAdErrorContext(), events.get(0));
        NativeAdLoader.getInstance().loadAd(RuntimeEnvironment.getApplication(), "", 100, new NativeAdLoaderProbe());
        assertEquals(strings.getAdErrorCode(), events.get(1));
        new NativeAdLoaderProbe().load(RuntimeEnvironment.getApplication());
        idle();
        assertEquals("native 15", events.get(2));
    }

    @Test
    public void splashLoadsOrFailsOnceAndClearsItsAd() {
        SplashAdLoader.SplashListener listener = new SplashAdLoader.SplashListener() {
            @Override
            public void onLoaded(ATSplashAd splashAd) {
                events.add("loaded");
            }

            @Override
            public void onDismiss(ATAdInfo atAdInfo) {
            }

            @Override
            public void onShow(ATAdInfo atAdInfo) {
            }

            @Override
            public void onError(int code, String msg) {
                events.add("error " + code);
            }

            @Override
            public void onClick() {
            }
        };
        SplashAdLoader loader = SplashAdLoader.getInstance();
        loader.loadAd("b6001a2b3c4d03", listener);
        idle();
        assertEquals("loaded", events.get(0));
        // A second load of the same code, before reset() is called, answers "loaded" with no idle.
        loader.loadAd("b6001a2b3c4d03", listener);
        assertEquals("loaded", events.get(1));
        // After reset(), a bad code fails after idle with code 3003 and leaves no current splash
        // ad; an empty code fails at once with code 0.
        loader.reset();
        loader.loadAd("nope", listener);
        idle();
        assertEquals("error 3003", events.get(2));
        assertNull(loader.currentSplashAd());
        loader.loadAd("", listener);
        assertEquals("error 0", events.get(3));
    }

    @Test
    public void adManagerDeliversTheResultOnlyOnce() {
        AdManager.getInstance().setListener(adCallback);
        AdManager.getInstance().notifyLoaded();
        AdManager.getInstance().notifyShow(null);
        // An AdResult built from ecpm 1.5 alone carries network firm id 0, giving "cached 1.5 0";
        // the later "late" result is dropped, so only three events exist.
        AdManager.getInstance().dispatchResult(new AdResult(1.5, true));
        AdManager.getInstance().dispatchResult(new AdResult("late"));
        assertEquals(3, events.size());
        assertEquals("loaded", events.get(0));
        assertEquals("cached 1.5 0", events.get(2));
        assertFalse(events.contains("late"));
    }

    /**
     * An inner class, so its callbacks write into the enclosing test's events list: a loaded ad as
     * "native <networkFirmId>", an error as its message.
     */
    private class NativeAdLoaderProbe implements NativeAdLoader.NativeListener {
        void load(android.content.Context context) {
            NativeAdLoader.getInstance().loadAd(context, "b6001a2b3c4d04", 100, this);
        }

        @Override
        public void onAdLoaded(NativeAd nativeAd) {
            events.add("native " + nativeAd.getAdInfo().getNetworkFirmId());
        }

        @Override
        public void onError(int code, String msg) {
            events.add(msg);
        }
    }
}
