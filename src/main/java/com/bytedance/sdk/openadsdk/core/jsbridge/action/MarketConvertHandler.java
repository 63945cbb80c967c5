/*
 * Builds a market conversion action from injected fields and reports through the callback whether
 * it succeeded. When app_info JSON is present, it is parsed once into an AppInfo that feeds a
 * ConvertStepAction, which a ConvertAction then wraps. Without app_info, MarketConvertAction
 * receives a null inner action. The deep_link JSON is wrapped in a DeepLinkInfo, and the flags,
 * convert tag and download adapter are set on the action before process runs. No injected field is
 * null-checked here, and handle returns true on both outcomes.
 */
package com.bytedance.sdk.openadsdk.core.jsbridge.action;

import android.content.Context;

import com.bytedance.sdk.component.chain.annotation.ChainComponent;
import com.bytedance.sdk.component.chain.annotation.InjectParam;
import com.bytedance.sdk.component.chain.handler.HandlerCallback;
import com.bytedance.sdk.component.chain.handler.api.ChainHandler;
import com.bytedance.sdk.openadsdk.core.AdInfoParser;
import com.bytedance.sdk.openadsdk.core.download.adapter.DownloadAdapter;
import com.bytedance.sdk.openadsdk.core.jsbridge.chain.step.impl.ConvertAction;
import com.bytedance.sdk.openadsdk.core.jsbridge.chain.step.impl.ConvertStepAction;
import com.bytedance.sdk.openadsdk.core.jsbridge.chain.step.impl.MarketConvertAction;
import com.bytedance.sdk.openadsdk.core.model.AppInfo;
import com.bytedance.sdk.openadsdk.core.model.DeepLinkInfo;
import com.bytedance.sdk.openadsdk.core.model.MaterialMeta;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * 应用商店监听
 */
@ChainComponent
public class MarketConvertHandler implements ChainHandler {

    @InjectParam(key = "context")
    public Context context;

    @InjectParam(key = "is_market_covert")
    public boolean marketConvert;

    @InjectParam(key = "convert_tag")
    public String convertTag;

    @InjectParam(key = "convert_from_downloader")
    public boolean convertFromDownloader;

    @InjectParam(key = "convert_from_landing_page")
    public boolean convertFromLandingPage;

    @InjectParam(key = "deep_link")
    public JSONObject deepLink;

    @InjectParam(key = "app_info")
    public JSONObject appInfo;
    @InjectParam(key = "material_meta")
    public MaterialMeta materialMeta;
    @InjectParam(key = "event_tag")
    public String eventTag;

    @InjectParam(key = "download_adapter")
    public DownloadAdapter downloadAdapter;

    @Override
    public boolean handle(Map<String, Object> map, Map<String, Object> extMap, HandlerCallback callback) {
        // Stays null when appInfo is absent, and is passed to MarketConvertAction as null.
        ConvertAction convertAction = null;
        if (appInfo != null) {
            // The same parsed AppInfo instance is shared by the step action and the convert
            // action.
            AppInfo parsedAppInfo = AdInfoParser.parseAppInfo(appInfo);
            ConvertStepAction stepAction = new ConvertStepAction(parsedAppInfo, context);
            stepAction.setMaterialMeta(materialMeta);
            stepAction.setEventTag(eventTag);
            convertAction = new ConvertAction(stepAction, parsedAppInfo, context, eventTag);
            convertAction.setMaterialMeta(materialMeta);
            convertAction.setConvertFromLandingPage(convertFromLandingPage);
        }

        // A DeepLinkInfo is built from deepLink whatever its value; there is no null check here.
        MarketConvertAction action = new MarketConvertAction(convertAction, materialMeta, eventTag,
                new DeepLinkInfo(deepLink), context);

        action.setConvertFromDownloader(convertFromDownloader);
        action.setConvertFromLandingPage(convertFromLandingPage);

        action.setMarketConvert(marketConvert);
        action.setDownloadAdapter(downloadAdapter);
        action.setConvertTag(convertTag);

        // The boolean from process alone selects onSuccess or onFailure for extMap.
        boolean isChained = action.process(new HashMap<>());
        if (isChained) {
            callback.onSuccess(extMap);
        } else {
            callback.onFailure(extMap);
        }
        // True whether the action succeeded or not.
        return true;
    }
}
