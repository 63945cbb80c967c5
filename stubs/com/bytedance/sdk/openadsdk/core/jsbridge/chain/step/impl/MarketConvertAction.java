package com.bytedance.sdk.openadsdk.core.jsbridge.chain.step.impl;

import android.content.Context;
import com.bytedance.sdk.openadsdk.core.download.adapter.DownloadAdapter;
import com.bytedance.sdk.openadsdk.core.model.DeepLinkInfo;
import com.bytedance.sdk.openadsdk.core.model.MaterialMeta;
import java.util.Map;

/**
 * Stand-in for the Pangle (CSJ) ad SDK's step that opens the app market or the deep link: it keeps
 * "MarketConvertAction" and its convert tag in STEPS.
 */
public class MarketConvertAction extends ChainedAction {
    public boolean convertFromDownloader;
    public boolean marketConvert;
    public DownloadAdapter downloadAdapter;
    public String convertTag;

    public MarketConvertAction(ConvertAction next, MaterialMeta materialMeta, String eventTag, DeepLinkInfo deepLinkInfo,
            Context context) {
        super(next);
    }

    @Override
    protected boolean perform(Map<String, Object> params) {
        STEPS.add("MarketConvertAction " + convertTag);
        return true;
    }

    public void setConvertFromDownloader(boolean convertFromDownloader) {
        this.convertFromDownloader = convertFromDownloader;
    }

    public void setMarketConvert(boolean marketConvert) {
        this.marketConvert = marketConvert;
    }

    public void setDownloadAdapter(DownloadAdapter downloadAdapter) {
        this.downloadAdapter = downloadAdapter;
    }

    public void setConvertTag(String convertTag) {
        this.convertTag = convertTag;
    }
}
