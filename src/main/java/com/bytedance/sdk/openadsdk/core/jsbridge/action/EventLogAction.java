/*
 * Logs an ad event with a tag and a label through AdEventLogger. It chooses the variant that takes
 * extra JSON when adExtraData is present. A missing or empty tag or label fails the callback
 * before anything is logged. materialMeta is passed through without a null check.
 */
package com.bytedance.sdk.openadsdk.core.jsbridge.action;

import android.text.TextUtils;

import com.bytedance.sdk.component.flow.core.ActionCallback;
import com.bytedance.sdk.component.flow.core.action.Action;
import com.bytedance.sdk.openadsdk.core.event.AdEventLogger;
import com.bytedance.sdk.openadsdk.core.model.MaterialMeta;

import java.util.Map;

import org.json.JSONObject;

@com.bytedance.sdk.component.flow.annotation.Injectable
public class EventLogAction implements Action {

    @com.bytedance.sdk.component.flow.annotation.Inject(name = "material_meta")
    public MaterialMeta materialMeta;

    @com.bytedance.sdk.component.flow.annotation.Inject(name = "event_tag")
    public String eventTag;

    @com.bytedance.sdk.component.flow.annotation.Inject(name = "label")
    public String label;

    @com.bytedance.sdk.component.flow.annotation.Inject(name = "ad_extra_data")
    public JSONObject adExtraData;

    @Override
    public boolean execute(Map<String, Object> params, Map<String, Object> output, ActionCallback call) {
        if (isMissingFields()) {
            call.onFailure(output);
            return true;
        }
        // Only a null adExtraData selects the plain overload. An empty JSONObject still goes
        // through logEventWithExtra.
        if (adExtraData == null) {
            AdEventLogger.logEvent(materialMeta, eventTag, label);
        } else {
            AdEventLogger.logEventWithExtra(materialMeta, eventTag, label, adExtraData);
        }
        call.onSuccess(output);
        return true;
    }

    /**
     * True when either string is null or empty. For example, eventTag "click" with label "" fails.
     */
    private boolean isMissingFields() {
        return TextUtils.isEmpty(eventTag) || TextUtils.isEmpty(label);
    }

}
