package com.bytedance.sdk.openadsdk.core.jsbridge.chain.step.impl;

import android.content.Context;
import com.bytedance.sdk.openadsdk.core.model.AppInfo;
import com.bytedance.sdk.openadsdk.core.model.MaterialMeta;

/**
 * Stand-in for the Pangle (CSJ) ad SDK's step that converts through the ad's app.
 */
public class ConvertStepAction extends ChainedAction {

    public ConvertStepAction(AppInfo appInfo, Context context) {
        super(null);
    }

    public void setMaterialMeta(MaterialMeta materialMeta) {
    }

    public void setEventTag(String eventTag) {
    }
}
