package com.bytedance.sdk.openadsdk.core.jsbridge.chain.step.impl;

import android.content.Context;
import android.view.View;
import com.bytedance.sdk.openadsdk.core.model.MaterialMeta;
import java.util.Map;

/**
 * Stand-in for the Pangle (CSJ) ad SDK's step that opens a dynamic product ad's page.
 */
public class ViewDpaAction extends ChainedAction {
    public int liveSaasInteractionType = -1;
    public View view;
    public Map<String, Object> handleChainData;

    public ViewDpaAction(MaterialMeta materialMeta, Context context, String eventTag, String dpaTag) {
        super(null);
    }

    public void setLiveSaasInteractionType(int liveSaasInteractionType) {
        this.liveSaasInteractionType = liveSaasInteractionType;
    }

    public void setView(View view) {
        this.view = view;
    }

    public void setHandleChainData(Map<String, Object> handleChainData) {
        this.handleChainData = handleChainData;
    }
}
