/*
 * Builds a three-layer action for a DPA view interaction and reports its outcome. After confirming
 * the material and context, it creates a ViewDpaAction that carries the view, the tags and the
 * chain data. A ChainedDownloadAction wraps that action, and a ChainedDialogAction wraps the
 * download action. The dialog action also receives extMap and the handler callback. Processing
 * starts at the outer dialog action, whose result picks onSuccess or onFailure. handle returns
 * false after processing but true on the missing-field path.
 */
package com.bytedance.sdk.openadsdk.core.jsbridge.action;

import android.content.Context;
import android.view.View;

import com.bytedance.sdk.component.chain.annotation.ChainComponent;
import com.bytedance.sdk.component.chain.annotation.InjectParam;
import com.bytedance.sdk.component.chain.handler.HandlerCallback;
import com.bytedance.sdk.component.chain.handler.api.ChainHandler;
import com.bytedance.sdk.openadsdk.core.jsbridge.chain.step.impl.ChainedDialogAction;
import com.bytedance.sdk.openadsdk.core.jsbridge.chain.step.impl.ChainedDownloadAction;
import com.bytedance.sdk.openadsdk.core.jsbridge.chain.step.impl.ViewDpaAction;
import com.bytedance.sdk.openadsdk.core.model.MaterialMeta;

import java.util.HashMap;
import java.util.Map;

/**
 * DPA - View
 */
@ChainComponent
public class ViewDpaHandler implements ChainHandler {

    @InjectParam(key = "context")
    public Context context;

    @InjectParam(key = "material_meta")
    public MaterialMeta materialMeta;

    @InjectParam(key = "view")
    public View view;

    @InjectParam(key = "dpa_tag")
    public String dpaTag;

    @InjectParam(key = "event_tag")
    public String eventTag;

    /**
     * -1 means no value was given; only other values reach the action.
     */
    @InjectParam(key = "live_saas_interaction_type")
    public int liveSaasInteractionType = -1;

    @InjectParam(key = "handle_chain_data")
    public Map<String, Object> handleChainData;

    @Override
    public boolean handle(Map<String, Object> map, Map<String, Object> extMap, HandlerCallback callback) {
        if (!hasRequiredFields()) {
            callback.onFailure(extMap);
            return true;
        }

        // 构建处理链：dpa -> 下载 -> 弹窗
        ViewDpaAction dpaAction = new ViewDpaAction(this.materialMeta, this.context, eventTag, dpaTag);
        // For example, 2 is set on dpaAction, while -1 skips the setter.
        if (liveSaasInteractionType != -1) {
            dpaAction.setLiveSaasInteractionType(liveSaasInteractionType);
        }
        dpaAction.setView(view);
        dpaAction.setHandleChainData(handleChainData);

        ChainedDownloadAction downloadAction = new ChainedDownloadAction(dpaAction, this.materialMeta);

        // The dialog action receives extMap and callback as well, in addition to the result
        // reported below.
        ChainedDialogAction dialogAction = new ChainedDialogAction(downloadAction, this.context, this.materialMeta,
                this.eventTag, extMap, callback);

        boolean isChained = dialogAction.process(new HashMap<>());
        if (isChained) {
            callback.onSuccess(extMap);
        } else {
            callback.onFailure(extMap);
        }
        // False here, unlike the early failure return, which gives true.
        return false;
    }

    /**
     * Only the material and the context are required; view, tags and chain data may be null.
     */
    private boolean hasRequiredFields() {
        // 必传
        if (this.materialMeta == null) {
            return false;
        }

        // 必传
        if (this.context == null) {
            return false;
        }

        return true;
    }
}
