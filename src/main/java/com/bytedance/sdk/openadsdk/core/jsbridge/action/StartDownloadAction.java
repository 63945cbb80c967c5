/*
 * Starts an app download through a new DownloadController configured from injected flags and
 * listeners. execute copies the direct-download, show-dialog, dynamic dialog type, new-click-event
 * and dialog-listener settings onto the controller and selects a download strategy. It then asks
 * canDownload before startDownload; a false answer fails the callback and starts nothing.
 * startDownload receives the app manage model, event tag, URL and start listener.
 */
package com.bytedance.sdk.openadsdk.core.jsbridge.action;

import android.content.Context;

import com.bytedance.sdk.component.flow.core.ActionCallback;
import com.bytedance.sdk.component.flow.core.action.Action;
import com.bytedance.sdk.openadsdk.core.download.app.controller.AppMarketDownloadStrategy;
import com.bytedance.sdk.openadsdk.core.download.app.controller.DefaultDownloadStrategy;
import com.bytedance.sdk.openadsdk.core.download.app.controller.DownloadController;
import com.bytedance.sdk.openadsdk.core.download.app.controller.DownloadStrategy;
import com.bytedance.sdk.openadsdk.core.download.app.controller.LandingPageDownloadStrategy;
import com.bytedance.sdk.openadsdk.core.download.app.listener.DownloadDialogListener;
import com.bytedance.sdk.openadsdk.core.download.app.listener.DownloadStartListener;
import com.bytedance.sdk.openadsdk.core.model.AppManageModel;
import com.bytedance.sdk.openadsdk.core.model.MaterialMeta;

import java.util.Map;

@com.bytedance.sdk.component.flow.annotation.Injectable
public class StartDownloadAction implements Action {

    @com.bytedance.sdk.component.flow.annotation.Inject(name = "is_app_market_convert")
    public boolean isAppMarketConvert;

    @com.bytedance.sdk.component.flow.annotation.Inject(name = "convert_from_landing_page")
    public boolean convertFromLandingPage;

    @com.bytedance.sdk.component.flow.annotation.Inject(name = "is_direct_download")
    public boolean isDirectDownload;

    /**
     * Initialised to true, unlike the other boolean flags, which start as false.
     */
    @com.bytedance.sdk.component.flow.annotation.Inject(name = "is_show_download_dialog")
    public boolean isShowDownloadDialog = true;

    @com.bytedance.sdk.component.flow.annotation.Inject(name = "download_dialog_listener")
    public DownloadDialogListener downloadDialogListener;

    @com.bytedance.sdk.component.flow.annotation.Inject(name = "is_from_new_click_event")
    public boolean isFromNewClickEvent;

    /**
     * Passed unchanged to setDynamicDialogType; its range is not checked here.
     */
    @com.bytedance.sdk.component.flow.annotation.Inject(name = "dynamic_download_dialog_type")
    public int dynamicDownloadDialogType;

    @com.bytedance.sdk.component.flow.annotation.Inject(name = "material_meta")
    public MaterialMeta materialMeta;

    @com.bytedance.sdk.component.flow.annotation.Inject(name = "context")
    public Context context;

    @com.bytedance.sdk.component.flow.annotation.Inject(name = "download_url")
    public String downloadUrl;

    @com.bytedance.sdk.component.flow.annotation.Inject(name = "app_manage_model")
    public AppManageModel appManageModel;

    @com.bytedance.sdk.component.flow.annotation.Inject(name = "event_tag")
    public String eventTag;

    @com.bytedance.sdk.component.flow.annotation.Inject(name = "start_download_listener")
    public DownloadStartListener startDownloadListener;

    @Override
    public boolean execute(Map<String, Object> params, Map<String, Object> output, ActionCallback call) {
        // A fresh controller is built on each execute, so no settings carry over between runs.
        DownloadController downloadController = new DownloadController(context, materialMeta);
        downloadController.setDirectDownload(isDirectDownload);
        downloadController.setShowDownloadDialog(isShowDownloadDialog);
        downloadController.setDynamicDialogType(dynamicDownloadDialogType);
        downloadController.setFromNewClickEvent(isFromNewClickEvent);
        downloadController.setDownloadDialogListener(downloadDialogListener);
        // Every setting, including the strategy, is applied before canDownload is asked, so that
        // check runs against the fully configured controller.
        downloadController.setDownloadStrategy(createDownloadStrategy());
        if (!downloadController.canDownload()) {
            call.onFailure(output);
            return true;
        }
        // Only appManageModel, eventTag, downloadUrl and the start listener reach the controller
        // here. None of them is null-checked by this action.
        downloadController.startDownload(appManageModel, eventTag, downloadUrl, startDownloadListener);
        call.onSuccess(output);
        return true;
    }

    /**
     * isAppMarketConvert takes precedence. With both flags true the app-market strategy is chosen,
     * landing page with only convertFromLandingPage true, and the default strategy when both are
     * false.
     */
    private DownloadStrategy createDownloadStrategy() {
        if (isAppMarketConvert) {
            return new AppMarketDownloadStrategy();
        } else if (convertFromLandingPage) {
            return new LandingPageDownloadStrategy();
        } else {
            return new DefaultDownloadStrategy();
        }
    }

}
