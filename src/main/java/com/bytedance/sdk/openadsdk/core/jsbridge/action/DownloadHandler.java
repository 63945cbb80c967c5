/*
 * Runs one download step of a handler chain, reading its inputs from fields tagged with
 * @InjectParam keys. handle first validates those inputs through canDownload, which can also fill
 * an empty download URL from the app_info JSON. If validation passes, handle builds a
 * DownloadAction from the fields and copies the flags onto it. When downloadConf holds valid JSON,
 * a DownloadConfig is attached; malformed JSON is skipped and the download still runs. The result
 * of DownloadAction.process decides whether callback.onSuccess or onFailure receives extMap, and
 * handle returns true on every path.
 */
package com.bytedance.sdk.openadsdk.core.jsbridge.action;

import android.content.Context;
import android.text.TextUtils;

import com.bytedance.sdk.component.chain.annotation.ChainComponent;
import com.bytedance.sdk.component.chain.annotation.InjectParam;
import com.bytedance.sdk.component.chain.handler.HandlerCallback;
import com.bytedance.sdk.component.chain.handler.api.ChainHandler;
import com.bytedance.sdk.openadsdk.core.AdInfoParser;
import com.bytedance.sdk.openadsdk.core.AdSdkContext;
import com.bytedance.sdk.openadsdk.core.download.ui.popup.DownloadController;
import com.bytedance.sdk.openadsdk.core.jsbridge.chain.step.DialogLandingConverter;
import com.bytedance.sdk.openadsdk.core.jsbridge.chain.step.impl.ChainedAction;
import com.bytedance.sdk.openadsdk.core.jsbridge.chain.step.impl.DownloadAction;
import com.bytedance.sdk.openadsdk.core.jsbridge.chain.step.impl.listener.DownloadStatusListener;
import com.bytedance.sdk.openadsdk.core.model.AppInfo;
import com.bytedance.sdk.openadsdk.core.model.DownloadConfig;
import com.bytedance.sdk.openadsdk.core.model.MaterialMeta;
import com.ss.android.download.api.download.DownloadModel;
import com.ss.android.downloadad.api.download.AdDownloadController;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 下载
 */
@ChainComponent
public class DownloadHandler implements ChainHandler {

    /**
     * May arrive null; handle then substitutes AdSdkContext.getContext() before any check.
     */
    @InjectParam(key = "context")
    public Context context;

    /**
     * Raw app JSON, read only when downloadUrl is empty, to recover a URL through AdInfoParser.
     */
    @InjectParam(key = "app_info")
    public JSONObject appInfo;
    @InjectParam(key = "material_meta")
    public MaterialMeta materialMeta;
    @InjectParam(key = "dialog_to_landing_page_convert")
    public DialogLandingConverter dialogToLandingPageConvert;
    /**
     * These volatile flags are not read here; they are copied onto the action unchanged.
     */
    @InjectParam(key = "convert_from_landing_page")
    public volatile boolean convertFromLandingPage = false;

    @InjectParam(key = "event_tag")
    public String eventTag;
    @InjectParam(key = "is_click_button")
    public volatile boolean clickButton;
    @InjectParam(key = "is_open_oppo_market_auto_download")
    public volatile boolean openOppoMarketAutoDownload;
    /**
     * JSON text for a DownloadConfig; when empty or null, the action gets no config.
     */
    @InjectParam(key = "download_conf")
    public String downloadConf;
    @InjectParam(key = "download_popup_manager")
    public DownloadController downloadPopupManager;
    /**
     * Starts at 0 and is handed to the action as is.
     */
    @InjectParam(key = "need_check_compliance")
    public int needCheckCompliance = 0;


    /**
     * Can be overwritten by canDownload with the URL parsed from appInfo.
     */
    @InjectParam(key = "download_url")
    public String downloadUrl;

    @InjectParam(key = "download_controller")
    public AdDownloadController downloadController;
    @InjectParam(key = "download_model")
    public DownloadModel downloadModel;
    @InjectParam(key = "download_status_listener")
    public DownloadStatusListener downloadStatusListener;


    @Override
    public boolean handle(Map<String, Object> map, Map<String, Object> extMap, HandlerCallback callback) {
        // The fallback runs before canDownload, so a null context fails only if the SDK context is
        // also null.
        if (context == null) {
            context = AdSdkContext.getContext();
        }

        // A failed check is reported through the callback, yet handle still returns true, as on
        // the success path.
        if (!canDownload()) {
            callback.onFailure(extMap);
            return true;
        }

        // ---------- 配置下载
        ChainedAction downloadAction = new DownloadAction(materialMeta, context, eventTag, downloadPopupManager,
                downloadUrl, downloadController, downloadModel);

        // 配置事件参数
        downloadAction.setClickButton(clickButton);
        downloadAction.setOpenOppoMarketAutoDownload(openOppoMarketAutoDownload);
        downloadAction.setDownloadStatusListener(downloadStatusListener);
        downloadAction.setConvertFromLandingPage(convertFromLandingPage);
        downloadAction.setNeedCheckCompliance(needCheckCompliance);
        downloadAction.setDialogToLandingPageConvert(dialogToLandingPageConvert);

        // 尝试解析出默认的 {@link DownloadConfig}
        try {
            // A JSONException leaves the action without a config rather than aborting the
            // download.
            if (!TextUtils.isEmpty(downloadConf)) {
                JSONObject jsonObject = new JSONObject(downloadConf);
                downloadAction.setDownloadConfig(new DownloadConfig(jsonObject));
            }
        } catch (JSONException e) {
            // ignore
        }

        // ---------- 触发下载
        if (downloadAction.process(new HashMap<>())) {
            callback.onSuccess(extMap);
        } else {
            callback.onFailure(extMap);
        }
        // True on every path; the outcome is carried only by which callback method was called.
        return true;
    }

    /**
     * Checks run in order and the first missing input returns false. It is not a pure check,
     * because it may assign downloadUrl as a side effect.
     */
    private boolean canDownload() {
        // 解析关键原始数据
        if (materialMeta == null) {
            return false;
        }

        // 关键的上下文
        if (context == null) {
            return false;
        }

        // 下载链接的获取
        if (TextUtils.isEmpty(downloadUrl)) {
            // If parsing yields null, or an AppInfo whose URL is empty, downloadUrl stays empty
            // and the next check fails. For example, downloadUrl "" with app_info holding a URL
            // takes that URL and passes.
            AppInfo adAppInfo = AdInfoParser.parseAppInfo(appInfo);
            if (adAppInfo != null) {
                downloadUrl = adAppInfo.getDownloadUrl();
            }

            if (TextUtils.isEmpty(downloadUrl)) {
                return false;
            }
        }

        // 标记事件名称
        if (TextUtils.isEmpty(eventTag)) {
            // The download popup manager, controller and model below must all be non-null too,
            // because DownloadAction receives them directly.
            return false;
        }

        // 下载弹窗管理器
        if (downloadPopupManager == null) {
            return false;
        }

        // 下载控制器
        if (downloadController == null) {
            return false;
        }

        // 下载任务
        if (downloadModel == null) {
            return false;
        }
        return true;
    }
}
