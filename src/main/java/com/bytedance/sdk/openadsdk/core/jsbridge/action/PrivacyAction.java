/*
 * Opens the privacy popup for an ad and relays the user's answer. execute registers a wrapping
 * listener with AppInfoPopupManager under adId, then asks TTDelegateActivity to show the popup for
 * that adId and app manage model. Each wrapper callback forwards to the injected listener, then
 * dispatches a FlowEvent named by the matching confirm, deny or cancel field. Success is reported
 * when the popup is requested, before any answer arrives.
 */
package com.bytedance.sdk.openadsdk.core.jsbridge.action;

import android.content.Context;
import android.text.TextUtils;

import com.bytedance.sdk.component.flow.core.ActionCallback;
import com.bytedance.sdk.component.flow.core.FlowEvent;
import com.bytedance.sdk.openadsdk.core.activity.base.TTDelegateActivity;
import com.bytedance.sdk.openadsdk.core.model.MaterialMeta;
import com.bytedance.sdk.openadsdk.core.popup.AppInfoPopupManager;

import java.util.HashMap;
import java.util.Map;

@com.bytedance.sdk.component.flow.annotation.Injectable
public class PrivacyAction implements com.bytedance.sdk.component.flow.core.action.Action {
    @com.bytedance.sdk.component.flow.annotation.Inject(name = "context")
    public Context context;

    @com.bytedance.sdk.component.flow.annotation.Inject(name = "privacy_popup_listener")
    public AppInfoPopupManager.PopupListener privacyListener;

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
        // The wrapper is registered first, under the same adId the popup is opened with.
        AppInfoPopupManager.setListener(adId, createPrivacyListener());
        TTDelegateActivity.showPrivacy(context, adId, appManageModel);
        call.onSuccess(output);
        return true;
    }

    /**
     * The wrapper reads the fields when a callback fires, not when it is created.
     */
    private AppInfoPopupManager.PopupListener createPrivacyListener() {
        return new AppInfoPopupManager.PopupListener() {
            @Override
            public void onConfirm() {
                // With no injected listener the answer is ignored, and no flow event is sent
                // either.
                if (privacyListener == null) {
                    return;
                }
                privacyListener.onConfirm();
                trackEvent(confirmEvent);
            }

            @Override
            public void onDeny() {
                if (privacyListener == null) {
                    return;
                }
                privacyListener.onDeny();
                trackEvent(denyEvent);
            }

            @Override
            public void onCancel() {
                if (privacyListener == null) {
                    return;
                }
                privacyListener.onCancel();
                trackEvent(cancelEvent);
            }
        };
    }

    /**
     * Skips dispatch when materialMeta is null or the event name is null or empty. For example, a
     * null cancelEvent makes onCancel forward to the listener with no flow event. Otherwise the
     * event carries materialMeta and context and uses the material meta's flow config.
     */
    private void trackEvent(String event) {
        if (materialMeta == null || TextUtils.isEmpty(event)) {
            return;
        }
        HashMap<String, Object> extraObj = new HashMap<>();
        extraObj.put("material_meta",materialMeta);
        extraObj.put("context",context);
        new FlowEvent.Builder(event).config(materialMeta.getFlowConfig()).params(extraObj).build().dispatch();
    }
}
