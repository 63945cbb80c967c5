/*
 * Shows a dislike UI for an ad, using the first available of three sources in a fixed order: an
 * injected outer Dialog, then an injected AdDislike, then the delegate activity's dislike screen
 * built from context and material meta. Every path reports success and returns true, so the caller
 * cannot tell which UI was used.
 */
package com.bytedance.sdk.openadsdk.core.jsbridge.action;

import android.app.Dialog;
import android.content.Context;

import com.bytedance.sdk.component.flow.core.ActionCallback;
import com.bytedance.sdk.component.flow.core.action.Action;
import com.bytedance.sdk.openadsdk.core.activity.base.TTDelegateActivity;
import com.bytedance.sdk.openadsdk.core.dislike.ui.AdDislike;
import com.bytedance.sdk.openadsdk.core.model.MaterialMeta;

import java.util.Map;

@com.bytedance.sdk.component.flow.annotation.Injectable
public class DislikeAction implements Action {

    @com.bytedance.sdk.component.flow.annotation.Inject(name = "outer_dislike")
    public Dialog outerDislikeDialog;

    @com.bytedance.sdk.component.flow.annotation.Inject(name = "context")
    public Context context;

    @com.bytedance.sdk.component.flow.annotation.Inject(name = "material_meta")
    public MaterialMeta materialMeta;

    @com.bytedance.sdk.component.flow.annotation.Inject(name = "ad_dislike")
    public AdDislike adDislike;

    @Override
    public boolean execute(Map<String, Object> params, Map<String, Object> output, ActionCallback call) {
        // Order matters: a non-null outer dialog wins even when adDislike is also injected.
        if (outerDislikeDialog != null) {
            outerDislikeDialog.show();
            call.onSuccess(output);
            return true;
        }
        if (adDislike != null) {
            adDislike.show();
            call.onSuccess(output);
            return true;
        }

        // Reached only when both injected UIs are null. context and materialMeta are passed on
        // without checks.
        TTDelegateActivity.showDislike(context, materialMeta);
        call.onSuccess(output);
        return true;
    }
}
