package com.bytedance.sdk.openadsdk.core.jsbridge.chain.step.impl;

import android.content.Context;
import com.bytedance.sdk.openadsdk.core.model.AppInfo;
import com.bytedance.sdk.openadsdk.core.model.MaterialMeta;

/**
 * Stand-in for the Pangle (CSJ) ad SDK's step that converts before the app step.
 */
public class ConvertAction extends ChainedAction {

    public ConvertAction(ConvertStepAction next, AppInfo appInfo, Context context, String eventTag) {
        super(next);
    }

    public void setMaterialMeta(MaterialMeta materialMeta) {
    }
}
