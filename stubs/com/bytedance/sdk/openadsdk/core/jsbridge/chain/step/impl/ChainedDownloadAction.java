package com.bytedance.sdk.openadsdk.core.jsbridge.chain.step.impl;

import com.bytedance.sdk.openadsdk.core.model.MaterialMeta;

/**
 * Stand-in for the Pangle (CSJ) ad SDK's step that downloads before the next step.
 */
public class ChainedDownloadAction extends ChainedAction {

    public ChainedDownloadAction(ChainedAction next, MaterialMeta materialMeta) {
        super(next);
    }
}
