package com.bytedance.sdk.openadsdk.core.download.app.controller;

import android.content.Context;
import com.bytedance.sdk.openadsdk.core.download.app.listener.DownloadDialogListener;
import com.bytedance.sdk.openadsdk.core.download.app.listener.DownloadStartListener;
import com.bytedance.sdk.openadsdk.core.model.AppManageModel;
import com.bytedance.sdk.openadsdk.core.model.MaterialMeta;
import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the Pangle (CSJ) ad SDK's download controller: it can download with a context and a material, and
 * starting tells the start listener; the started controllers are kept in STARTED.
 */
public class DownloadController {
    public static final List<DownloadController> STARTED = new ArrayList<>();
    private final Context context;
    private final MaterialMeta materialMeta;
    public boolean directDownload;
    public boolean showDownloadDialog;
    public int dynamicDialogType;
    public boolean fromNewClickEvent;
    public DownloadDialogListener downloadDialogListener;
    public DownloadStrategy downloadStrategy;
    public String downloadUrl;

    public DownloadController(Context context, MaterialMeta materialMeta) {
        this.context = context;
        this.materialMeta = materialMeta;
    }

    public void setDirectDownload(boolean directDownload) {
        this.directDownload = directDownload;
    }

    public void setShowDownloadDialog(boolean showDownloadDialog) {
        this.showDownloadDialog = showDownloadDialog;
    }

    public void setDynamicDialogType(int dynamicDialogType) {
        this.dynamicDialogType = dynamicDialogType;
    }

    public void setFromNewClickEvent(boolean fromNewClickEvent) {
        this.fromNewClickEvent = fromNewClickEvent;
    }

    public void setDownloadDialogListener(DownloadDialogListener downloadDialogListener) {
        this.downloadDialogListener = downloadDialogListener;
    }

    public void setDownloadStrategy(DownloadStrategy downloadStrategy) {
        this.downloadStrategy = downloadStrategy;
    }

    public boolean canDownload() {
        return context != null && materialMeta != null;
    }

    public void startDownload(AppManageModel appManageModel, String eventTag, String downloadUrl, DownloadStartListener listener) {
        this.downloadUrl = downloadUrl;
        STARTED.add(this);
        if (listener != null) {
            listener.onDownloadStart(downloadUrl);
        }
    }
}
