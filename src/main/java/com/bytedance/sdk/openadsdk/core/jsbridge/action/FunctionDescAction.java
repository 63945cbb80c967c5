/*
 * Opens the function-description popup for an ad and forwards the user's choice. execute registers
 * a wrapping listener with AppInfoPopupManager under adId, then asks TTDelegateActivity to show
 * the popup for the same adId and app manage model. Each wrapper callback forwards to the injected
 * listener and then dispatches a FlowEvent named by the matching confirm, deny or cancel field,
 * carrying materialMeta and context. Success is reported as soon as the popup is requested, not
 * when the user answers.
 */
package com.bytedance.sdk.openadsdk.core.jsbridge.action;

import android.content.Context;

import com.bytedance.sdk.component.flow.core.ActionCallback;
import com.bytedance.sdk.component.flow.core.FlowEvent;
import com.bytedance.sdk.openadsdk.core.activity.base.TTDelegateActivity;
import com.bytedance.sdk.openadsdk.core.model.MaterialMeta;
import com.bytedance.sdk.openadsdk.core.popup.AppInfoPopupManager;

import java.util.HashMap;
import java.util.Map;

@com.bytedance.sdk.component.flow.annotation.Injectable
public class FunctionDescAction implements com.bytedance.sdk.component.flow.core.action.Action {
    @com.bytedance.sdk.component.flow.annotation.Inject(name = "context")
    public Context context;

    @com.bytedance.sdk.component.flow.annotation.Inject(name = "function_desc_popup_listener")
    public AppInfoPopupManager.PopupListener functionDescListener;

    @com.bytedance.sdk.component.flow.annotation.Inject(name = "material_meta")
    public MaterialMeta materialMeta;

    @com.bytedance.sdk.component.flow.annotation.Inject(name = "confirm_event")
    public String confirmEvent;

    @com.bytedance.sdk.component.flow.annotation.Inject(name = "deny_event")
    public String denyEvent;

    @com.bytedance.sdk.component.flow.annotation.Inject(name = "cancel_event")
    public String cancelEvent;

    @com.bytedance.sdk.component.flow.annotation.Inject(name = "app_manage_model")
    public String appManageModel;

    @com.bytedance.sdk.component.flow.annotation.Inject(name = "ad_id")
    public String adId;

    @Override
    public boolean execute(Map<String, Object> params, Map<String, Object> output, ActionCallback call) {
        // The wrapper is registered before the popup is shown, keyed by the same adId passed to
        // showFunctionDescription.
        AppInfoPopupManager.setListener(adId, createFunctionDescListener());
        TTDelegateActivity.showFunctionDescription(context, adId, appManageModel);
        call.onSuccess(output);
        return true;
    }

    /**
     * The returned listener reads the fields when a callback fires, not when it is created, so it
     * sees whatever values they hold at that moment.
     */
    private AppInfoPopupManager.PopupListener createFunctionDescListener() {
        return new AppInfoPopupManager.PopupListener() {
            @Override
            public void onConfirm() {
                // With no injected listener the choice is dropped entirely, including its flow
                // event. Tracking therefore depends on the listener being injected.
                if (functionDescListener == null) {
                    return;
                }
                functionDescListener.onConfirm();
                trackEvent(confirmEvent);
            }

            @Override
            public void onDeny() {
                if (functionDescListener == null) {
                    return;
                }
                functionDescListener.onDeny();
                trackEvent(denyEvent);
            }

            @Override
            public void onCancel() {
                if (functionDescListener == null) {
                    return;
                }
                functionDescListener.onCancel();
                trackEvent(cancelEvent);
            }
        };
    }

    /**
     * Dispatches a flow event named by the given string, configured from the material meta's flow
     * config. Its params hold materialMeta and context under their injection names.
     * materialMeta.getFlowConfig() is called directly, so materialMeta must be non-null whenever a
     * popup callback fires.
     */
    private void trackEvent(String event) {
        HashMap<String, Object> extraObj = new HashMap<>();
        extraObj.put("material_meta", materialMeta);
        extraObj.put("context", context);
        new FlowEvent.Builder(event).config(materialMeta.getFlowConfig()).params(extraObj).build().dispatch();
    }

}
