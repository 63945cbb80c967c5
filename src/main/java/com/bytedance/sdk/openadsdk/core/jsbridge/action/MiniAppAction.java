/*
 * Opens a mini app described by injected JSON through MiniAppHandler and maps the handler's result
 * onto the flow callback. execute requires materialMeta, context and the JSON to be non-null. It
 * parses the JSON into MiniAppInfo and builds a handler that also receives the output map and the
 * callback. It then attaches materialMeta and calls handle; true means success, false means
 * failure.
 */
package com.bytedance.sdk.openadsdk.core.jsbridge.action;

import android.content.Context;

import com.bytedance.sdk.component.flow.core.ActionCallback;
import com.bytedance.sdk.component.flow.core.action.Action;
import com.bytedance.sdk.openadsdk.core.jsbridge.handler.MiniAppHandler;
import com.bytedance.sdk.openadsdk.core.model.MaterialMeta;
import com.bytedance.sdk.openadsdk.core.model.MiniAppInfo;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

@com.bytedance.sdk.component.flow.annotation.Injectable
public class MiniAppAction implements Action {

    @com.bytedance.sdk.component.flow.annotation.Inject(name = "convert_from_landing_page")
    public boolean convertFromLandingPage;

    @com.bytedance.sdk.component.flow.annotation.Inject(name = "event_tag")
    public String eventTag;

    @com.bytedance.sdk.component.flow.annotation.Inject(name = "wc_miniapp_info")
    public JSONObject miniAppInfo;

    @com.bytedance.sdk.component.flow.annotation.Inject(name = "context")
    public Context context;

    @com.bytedance.sdk.component.flow.annotation.Inject(name = "material_meta")
    public MaterialMeta materialMeta;

    @Override
    public boolean execute(Map<String, Object> params, Map<String, Object> output, ActionCallback call) {
        if (!hasRequiredFields()) {
            call.onFailure(output);
            return true;
        }
        // The local variable shadows the JSON field, so this.miniAppInfo names the source JSON.
        MiniAppInfo miniAppInfo = MiniAppInfo.fromJson(this.miniAppInfo);
        // The handler gets the same output map and callback that execute reports to below.
        MiniAppHandler handler = new MiniAppHandler(miniAppInfo, context, convertFromLandingPage, eventTag, output, call);
        handler.setMaterialMeta(materialMeta);
        // handle receives a fresh empty map, not the incoming params.
        boolean isDispatched = handler.handle(new HashMap<>());
        if (isDispatched) {
            call.onSuccess(output);
        } else {
            call.onFailure(output);
        }
        return true;
    }

    /**
     * Each of the three injected references must be non-null. eventTag and convertFromLandingPage
     * are not checked, so a null eventTag still passes.
     */
    private boolean hasRequiredFields() {
        if (materialMeta == null) {
            return false;
        }
        if (context == null) {
            return false;
        }
        if (miniAppInfo == null) {
            return false;
        }
        return true;
    }

}
