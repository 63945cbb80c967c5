/*
 * Exercises bridge handlers that run chains of steps: each step appends its name, sometimes with
 * an argument, to ChainedAction.STEPS, and every started download is recorded in
 * DownloadController.STARTED along with the strategy it was given. Both lists are static and
 * cleared before each test. Outcomes are read from the RecordingCallback's results, and for the
 * DPA handler the boolean returned by run is checked too.
 */
package com.bytedance.sdk.openadsdk.core.jsbridge.action;

import static com.bytedance.sdk.openadsdk.core.jsbridge.action.BridgeActionsTest.values;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.bytedance.sdk.component.StandInHost;
import com.bytedance.sdk.openadsdk.core.AdSdkContext;
import com.bytedance.sdk.openadsdk.core.download.app.controller.AppMarketDownloadStrategy;
import com.bytedance.sdk.openadsdk.core.download.app.controller.DefaultDownloadStrategy;
import com.bytedance.sdk.openadsdk.core.download.app.controller.DownloadController;
import com.bytedance.sdk.openadsdk.core.download.app.controller.LandingPageDownloadStrategy;
import com.bytedance.sdk.openadsdk.core.download.app.listener.DownloadStartListener;
import com.bytedance.sdk.openadsdk.core.jsbridge.chain.step.impl.ChainedAction;
import com.bytedance.sdk.openadsdk.core.model.MaterialMeta;
import com.ss.android.download.api.download.DownloadModel;
import com.ss.android.downloadad.api.download.AdDownloadController;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class BridgeChainsTest {
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    private final MaterialMeta meta = new MaterialMeta();
    private final RecordingCallback callback = new RecordingCallback();
    private final List<String> results = callback.results;

    @Before
    public void clear() {
        ChainedAction.STEPS.clear();
        DownloadController.STARTED.clear();
    }

    @Test
    public void dynamicProductAdRunsTheDialogDownloadAndPageSteps() {
        // The boolean from run differs from the reported outcome: the run without material_meta
        // returns true yet reports failure, while the full run returns false, reports success and
        // runs all three steps.
        assertTrue(StandInHost.run(new ViewDpaHandler(), values("context", activity), callback));
        assertFalse(StandInHost.run(new ViewDpaHandler(), values("context", activity, "material_meta", meta), callback));
        assertEquals(List.of("ChainedDialogAction", "ChainedDownloadAction", "ViewDpaAction"), ChainedAction.STEPS);
        assertEquals(List.of("failure", "success"), results);
    }

    @Test
    public void marketConvertGoesThroughTheAppOnlyWhenTheAdHasOne() throws Exception {
        // The "market" tag runs only the market step, with the tag appended to its name.
        StandInHost.run(new MarketConvertHandler(), values("context", activity, "convert_tag", "market"), callback);
        assertEquals(List.of("MarketConvertAction market"), ChainedAction.STEPS);
        ChainedAction.STEPS.clear();
        // The "app" tag with an app_info download url adds the two convert steps after the market
        // step.
        StandInHost.run(new MarketConvertHandler(), values("context", activity, "convert_tag", "app",
                "app_info", new JSONObject("{\"download_url\":\"https://portal.example/a.apk\"}")), callback);
        assertEquals(List.of("MarketConvertAction app", "ConvertAction", "ConvertStepAction"), ChainedAction.STEPS);
        assertEquals(List.of("success", "success"), results);
    }

    @Test
    public void downloadNeedsItsPartsAndTakesTheUrlFromTheAppInfo() throws Exception {
        // The SDK-wide context is set before the download chain runs.
        AdSdkContext.setContext(activity.getApplicationContext());
        Map<String, Object> given = values("material_meta", meta, "event_tag", "embeded_ad",
                "app_info", new JSONObject("{\"download_url\":\"https://portal.example/b.apk\"}"),
                "download_popup_manager", new com.bytedance.sdk.openadsdk.core.download.ui.popup.DownloadController() {},
                "download_controller", new AdDownloadController() {});
        // Without download_model the handler fails and records no step.
        StandInHost.run(new DownloadHandler(), given, callback);
        assertTrue(ChainedAction.STEPS.isEmpty());
        given.put("download_model", new DownloadModel() {});
        // A download_conf that is not JSON still lets the run succeed, and the step's url is taken
        // from app_info's download_url.
        given.put("download_conf", "not json");
        StandInHost.run(new DownloadHandler(), given, callback);
        assertEquals(List.of("DownloadAction https://portal.example/b.apk"), ChainedAction.STEPS);
        assertEquals(List.of("failure", "success"), results);
    }

    @Test
    public void startDownloadPicksItsStrategyAndTellsTheStartListener() {
        List<String> started = new ArrayList<>();
        DownloadStartListener listener = started::add;
        // Missing context and download_url make the first run fail and start nothing, so STARTED
        // holds only the next three runs in order.
        StandInHost.run(new StartDownloadAction(), values("material_meta", meta), callback);
        // The market flag wins over the landing-page flag and gives the app-market strategy; the
        // landing-page flag alone gives the landing strategy; neither gives the default strategy
        // with the download dialog shown.
        StandInHost.run(new StartDownloadAction(), values("context", activity, "material_meta", meta, "download_url", "u1",
                "is_app_market_convert", true, "convert_from_landing_page", true, "start_download_listener", listener), callback);
        StandInHost.run(new StartDownloadAction(), values("context", activity, "material_meta", meta, "download_url", "u2",
                "convert_from_landing_page", true), callback);
        StandInHost.run(new StartDownloadAction(), values("context", activity, "material_meta", meta, "download_url", "u3"), callback);
        assertEquals(List.of("failure", "success", "success", "success"), results);
        // Only the first run has a start listener, so only u1 is passed on.
        assertEquals(List.of("u1"), started);
        assertTrue(DownloadController.STARTED.get(0).downloadStrategy instanceof AppMarketDownloadStrategy);
        assertTrue(DownloadController.STARTED.get(1).downloadStrategy instanceof LandingPageDownloadStrategy);
        assertTrue(DownloadController.STARTED.get(2).downloadStrategy instanceof DefaultDownloadStrategy);
        assertTrue(DownloadController.STARTED.get(2).showDownloadDialog);
    }
}
