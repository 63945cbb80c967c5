/*
 * Runs each JS bridge action or handler through StandInHost.run with a map of named inputs and a
 * RecordingCallback, then checks two things: the ordered list of success or failure outcomes, and
 * side effects recorded in static lists (logged events, saved materials, opened mini apps,
 * dispatched flow events, reported stats). Each action needs certain keys, and a run missing one
 * reports failure without side effects. Because the recording lists are static, clear() empties
 * them before every test so each test counts only its own entries.
 */
package com.bytedance.sdk.openadsdk.core.jsbridge.action;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;

import com.bytedance.sdk.component.StandInHost;
import com.bytedance.sdk.component.flow.core.FlowEvent;
import com.bytedance.sdk.openadsdk.core.component.reward.dialog.RewardDialogCallback;
import com.bytedance.sdk.openadsdk.core.dislike.ui.AdDislike;
import com.bytedance.sdk.openadsdk.core.event.AdEventLogger;
import com.bytedance.sdk.openadsdk.core.jsbridge.handler.MiniAppHandler;
import com.bytedance.sdk.openadsdk.core.material.MaterialSaver;
import com.bytedance.sdk.openadsdk.core.model.MaterialMeta;
import com.bytedance.sdk.openadsdk.core.popup.AppInfoPopupManager;
import com.bytedance.sdk.openadsdk.core.stats.StatsReporter;
import com.bytedance.sdk.openadsdk.core.stats.model.CustomStatsEvent;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class BridgeActionsTest {
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    private final MaterialMeta meta = new MaterialMeta();
    /**
     * results is the callback's own list, so each run appends one outcome in call order.
     */
    private final RecordingCallback call = new RecordingCallback();
    private final List<String> results = call.results;

    /**
     * Turns alternating key/value arguments into a map: values("a", 1, "b", 2) gives {a=1, b=2},
     * no arguments give an empty map, a repeated key keeps the later value, and an odd count
     * throws on the missing pairs[i + 1].
     */
    static Map<String, Object> values(Object... pairs) {
        Map<String, Object> map = new HashMap<>();
        for (int i = 0; i < pairs.length; i += 2) {
            map.put((String) pairs[i], pairs[i + 1]);
        }
        return map;
    }

    @Before
    public void clear() {
        AdEventLogger.LOGGED.clear();
        MaterialSaver.SAVED.clear();
        MiniAppHandler.OPENED.clear();
        FlowEvent.DISPATCHED.clear();
        StatsReporter.getInstance().reported.clear();
    }

    @Test
    public void rewardCallbackIsCalledByTheActionAndTheHandlerAlike() {
        int[] called = new int[1];
        RewardDialogCallback callback = () -> called[0]++;
        // Without a reward_dialog_callback entry both runs fail and nothing is called.
        StandInHost.run(new RewardDialogAction(), values(), call);
        StandInHost.run(new RewardCallbackHandler(), values(), call);
        assertEquals(0, called[0]);
        // With the entry, the action and the handler each call it once, so the count reaches 2.
        StandInHost.run(new RewardDialogAction(), values("reward_dialog_callback", callback), call);
        StandInHost.run(new RewardCallbackHandler(), values("reward_dialog_callback", callback), call);
        assertEquals(2, called[0]);
        assertEquals(List.of("failure", "failure", "success", "success"), results);
    }

    @Test
    public void reportsLogsAndSavesNeedTheirFields() {
        // The first run lacks event_extra, so it fails and reports nothing; only the second adds a
        // stats event of type click.
        StandInHost.run(new AppDownloadAction(), values("type", "click"), call);
        StandInHost.run(new AppDownloadAction(), values("type", "click", "event_extra", "{}"), call);
        CustomStatsEvent event = (CustomStatsEvent) StatsReporter.getInstance().reported.get(0);
        assertEquals("click", event.type);
        assertEquals(1, StatsReporter.getInstance().reported.size());

        // A log needs both event_tag and label; when ad_extra_data is also given, its string form
        // is appended after the label.
        StandInHost.run(new EventLogAction(), values("event_tag", "landing"), call);
        StandInHost.run(new EventLogAction(), values("event_tag", "landing", "label", "open"), call);
        StandInHost.run(new EventLogAction(), values("event_tag", "landing", "label", "open", "ad_extra_data", new JSONObject()), call);
        assertEquals(List.of("landing open", "landing open {}"), AdEventLogger.LOGGED);

        // Saving needs a context as well as the material, so only the second run saves.
        StandInHost.run(new MaterialSaveHandler(), values("material_meta", meta), call);
        StandInHost.run(new MaterialSaveHandler(), values("material_meta", meta, "context", activity), call);
        assertEquals(List.of(meta), MaterialSaver.SAVED);
        // Seven outcomes in order: two download runs, three log runs, then two save runs.
        assertEquals(List.of("failure", "success", "failure", "success", "success", "failure", "success"), results);
    }

    @Test
    public void miniAppOpensOnlyWithAnId() throws Exception {
        Map<String, Object> base = values("context", activity, "material_meta", meta);
        StandInHost.run(new MiniAppAction(), base, call);
        // Mini-app info without an app_id fails just as a missing info does; only an app_id opens
        // anything.
        base.put("wc_miniapp_info", new JSONObject("{\"path\":\"/p\"}"));
        StandInHost.run(new MiniAppAction(), base, call);
        base.put("wc_miniapp_info", new JSONObject("{\"app_id\":\"wx1\"}"));
        StandInHost.run(new MiniAppAction(), base, call);
        assertEquals(List.of("wx1"), MiniAppHandler.OPENED);
        assertEquals(List.of("failure", "failure", "success"), results);
    }

    @Test
    public void pagesOpenThroughTheDelegateActivity() {
        // Web pages open through a started activity whose intent carries the type "web_page" and
        // the given url.
        StandInHost.run(new OpenWebPageAction(), values("context", activity, "url", "https://portal.example/ad", "title", "Ad"), call);
        Intent web = shadowOf(activity).getNextStartedActivity();
        assertEquals("web_page", web.getStringExtra("type"));
        assertEquals("https://portal.example/ad", web.getStringExtra("url"));

        boolean[] shown = new boolean[2];
        // show() is overridden to record the call rather than display the dialog.
        Dialog outer = new Dialog(activity) {
            @Override
            public void show() {
                shown[0] = true;
            }
        };
        AdDislike adDislike = () -> shown[1] = true;
        // An outer_dislike dialog is preferred over ad_dislike; without it ad_dislike is shown;
        // with neither, a delegate activity starts with type "dislike". The first two runs start
        // no activity.
        StandInHost.run(new DislikeAction(), values("outer_dislike", outer, "ad_dislike", adDislike, "context", activity), call);
        assertTrue(shown[0] && !shown[1]);
        StandInHost.run(new DislikeAction(), values("ad_dislike", adDislike, "context", activity), call);
        assertTrue(shown[1]);
        assertNull(shadowOf(activity).getNextStartedActivity());
        StandInHost.run(new DislikeAction(), values("context", activity, "material_meta", meta), call);
        assertEquals("dislike", shadowOf(activity).getNextStartedActivity().getStringExtra("type"));
        assertEquals(List.of("success", "success", "success", "success"), results);
    }

    @Test
    public void appInfoPagesAnswerTheirListenerAndTrackTheEvent() {
        List<String> answers = new ArrayList<>();
        AppInfoPopupManager.PopupListener listener = new AppInfoPopupManager.PopupListener() {
            public void onConfirm() { answers.add("confirm"); }
            public void onDeny() { answers.add("deny"); }
            public void onCancel() { answers.add("cancel"); }
        };
        // The listener is registered under ad_id, so getListener("ad1") returns a listener that
        // forwards each answer to it and tracks the matching event name.
        StandInHost.run(new PermissionAction(), values("context", activity, "ad_id", "ad1", "permission_popup_listener", listener,
                "material_meta", meta, "confirm_event", "perm_ok", "app_manage_model", "{}"), call);
        assertEquals("permission", shadowOf(activity).getNextStartedActivity().getStringExtra("type"));
        AppInfoPopupManager.getListener("ad1").onConfirm();
        AppInfoPopupManager.getListener("ad1").onDeny();
        StandInHost.run(new PrivacyAction(), values("context", activity, "ad_id", "ad2", "material_meta", meta, "deny_event", "no"), call);
        AppInfoPopupManager.getListener("ad2").onDeny();
        StandInHost.run(new FunctionDescAction(), values("context", activity, "ad_id", "ad3", "function_desc_popup_listener", listener,
                "material_meta", meta, "cancel_event", "desc_cancel"), call);
        assertEquals("function_description", shadowOf(activity).getNextStartedActivity().getStringExtra("type"));
        AppInfoPopupManager.getListener("ad3").onCancel();
        assertEquals(List.of("confirm", "deny", "cancel"), answers);
        // the deny without an event name and the page without a listener track nothing
        assertEquals(2, FlowEvent.DISPATCHED.size());
        assertEquals("perm_ok", FlowEvent.DISPATCHED.get(0).getName());
        assertEquals("desc_cancel", FlowEvent.DISPATCHED.get(1).getName());
        // A tracked event carries the context from the action's inputs among its params.
        assertEquals(activity, FlowEvent.DISPATCHED.get(1).getParams().get("context"));
        assertFalse(results.contains("failure"));
    }
}
