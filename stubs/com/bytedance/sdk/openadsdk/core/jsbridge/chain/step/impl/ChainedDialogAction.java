package com.bytedance.sdk.openadsdk.core.jsbridge.chain.step.impl;

import android.content.Context;
import com.bytedance.sdk.component.chain.handler.HandlerCallback;
import com.bytedance.sdk.openadsdk.core.model.MaterialMeta;
import java.util.Map;

/**
 * Stand-in for the Pangle (CSJ) ad SDK's step that shows the download dialog before the next step.
 */
public class ChainedDialogAction extends ChainedAction {

    public ChainedDialogAction(ChainedAction next, Context context, MaterialMeta materialMeta, String eventTag,
            Map<String, Object> extMap, HandlerCallback callback) {
        super(next);
    }
}
