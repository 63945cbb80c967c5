package com.bytedance.sdk.openadsdk.core.jsbridge.chain.step.impl;

import com.bytedance.sdk.openadsdk.core.jk.chain.node.ChainNode;
import com.bytedance.sdk.openadsdk.core.jsbridge.chain.step.DialogLandingConverter;
import com.bytedance.sdk.openadsdk.core.jsbridge.chain.step.impl.listener.DownloadStatusListener;
import com.bytedance.sdk.openadsdk.core.model.DownloadConfig;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the Pangle (CSJ) ad SDK's step of a bridge chain: it does its part, then hands on to the next step.
 * This stand-in's steps keep what they did, in order, in STEPS.
 */
public class ChainedAction extends ChainNode {
    public static final List<String> STEPS = new ArrayList<>();
    public boolean clickButton;
    public boolean openOppoMarketAutoDownload;
    public boolean convertFromLandingPage;
    public int needCheckCompliance;
    public DownloadStatusListener downloadStatusListener;
    public DialogLandingConverter dialogToLandingPageConvert;
    public DownloadConfig downloadConfig;

    public ChainedAction(ChainedAction next) {
        setNext(next);
    }

    /** This step's own part; true when the chain may go on. */
    protected boolean perform(Map<String, Object> params) {
        STEPS.add(getClass().getSimpleName());
        return true;
    }

    public boolean process(Map<String, Object> params) {
        return perform(params) && (next == null || ((ChainedAction) next).process(params));
    }

    public void setClickButton(boolean clickButton) {
        this.clickButton = clickButton;
    }

    public void setOpenOppoMarketAutoDownload(boolean openOppoMarketAutoDownload) {
        this.openOppoMarketAutoDownload = openOppoMarketAutoDownload;
    }

    public void setDownloadStatusListener(DownloadStatusListener downloadStatusListener) {
        this.downloadStatusListener = downloadStatusListener;
    }

    public void setConvertFromLandingPage(boolean convertFromLandingPage) {
        this.convertFromLandingPage = convertFromLandingPage;
    }

    public void setNeedCheckCompliance(int needCheckCompliance) {
        this.needCheckCompliance = needCheckCompliance;
    }

    public void setDialogToLandingPageConvert(DialogLandingConverter dialogToLandingPageConvert) {
        this.dialogToLandingPageConvert = dialogToLandingPageConvert;
    }

    public void setDownloadConfig(DownloadConfig downloadConfig) {
        this.downloadConfig = downloadConfig;
    }
}
