package com.bytedance.sdk.openadsdk.core.jsbridge.chain.step.impl;

import android.content.Context;
import com.bytedance.sdk.openadsdk.core.download.ui.popup.DownloadController;
import com.bytedance.sdk.openadsdk.core.model.MaterialMeta;
import com.ss.android.download.api.download.DownloadModel;
import com.ss.android.downloadad.api.download.AdDownloadController;
import java.util.Map;

/**
 * Stand-in for the Pangle (CSJ) ad SDK's download step: it keeps "DownloadAction url" in STEPS.
 */
public class DownloadAction extends ChainedAction {
    private final String downloadUrl;

    public DownloadAction(MaterialMeta materialMeta, Context context, String eventTag, DownloadController popupManager,
            String downloadUrl, AdDownloadController downloadController, DownloadModel downloadModel) {
        super(null);
        this.downloadUrl = downloadUrl;
    }

    @Override
    protected boolean perform(Map<String, Object> params) {
        STEPS.add("DownloadAction " + downloadUrl);
        return true;
    }
}
