/*
 * Reports a custom statistics event built from two injected strings, then signals the flow
 * callback. execute first checks that both the type and the extra are non-empty. If either is null
 * or empty it calls onFailure and reports nothing. Otherwise it hands StatsReporter a provider
 * that builds the event on demand, keyed by the type, and calls onSuccess.
 */
package com.bytedance.sdk.openadsdk.core.jsbridge.action;

import android.text.TextUtils;

import com.bytedance.sdk.component.flow.core.ActionCallback;
import com.bytedance.sdk.component.flow.core.action.Action;
import com.bytedance.sdk.openadsdk.core.stats.StatsReporter;
import com.bytedance.sdk.openadsdk.core.stats.model.CustomStatsEvent;
import com.bytedance.sdk.openadsdk.core.stats.model.StatsEvent;
import com.bytedance.sdk.openadsdk.report.provider.StatsEventProvider;

import java.util.Map;

@com.bytedance.sdk.component.flow.annotation.Injectable
public class AppDownloadAction implements Action {

    @com.bytedance.sdk.component.flow.annotation.Inject(name = "type")
    public String eventType;

    @com.bytedance.sdk.component.flow.annotation.Inject(name = "event_extra")
    public String eventExtra;

    @Override
    public boolean execute(Map<String, Object> params, Map<String, Object> output, ActionCallback call) {
        // execute returns true on every path, so the outcome reaches the flow only through
        // onSuccess or onFailure.
        if (!hasRequiredFields()) {
            call.onFailure(output);
            return true;
        }
        // The event is built inside getEvent, so building it, which is declared to throw, is left
        // to the reporter's call of the provider. eventType is also passed on its own as the
        // second argument.
        StatsReporter.getInstance().report(new StatsEventProvider() {
            @Override
            public StatsEvent getEvent() throws Exception {
                return CustomStatsEvent.create().setType(eventType).setExtra(eventExtra);
            }
        }, eventType);
        call.onSuccess(output);
        return true;
    }

    private boolean hasRequiredFields() {
        return !TextUtils.isEmpty(eventType) && !TextUtils.isEmpty(eventExtra);
    }
}
