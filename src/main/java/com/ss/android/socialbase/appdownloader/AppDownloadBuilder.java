/*
 * Collects every setting for one app-package download (source URL, backup URLs, where the file is
 * stored, retries, notifications, install behaviour, listeners and interceptors) in a single
 * mutable object. The constructor fills in the defaults, and chainable setters then overwrite
 * single fields. Each setter only stores its value, with no checks and no links to other fields;
 * the caller reads the values back through plain getters. All fields are public, so some settings
 * (timeout, installConfig, autoInstall, activity, chunkRanges and several handlers) can be set
 * only by writing the field directly, and those fields keep their Java defaults until then. Only
 * the interceptor list is ever locked, and it is locked on the list itself.
 */
package com.ss.android.socialbase.appdownloader;

import android.app.Activity;
import android.content.Context;

import androidx.annotation.NonNull;

import com.ss.android.socialbase.appdownloader.config.InstallConfig;
import com.ss.android.socialbase.downloader.constants.EnqueueType;
import com.ss.android.socialbase.downloader.depend.DownloadCallback;
import com.ss.android.socialbase.downloader.depend.DownloadEventHandler;
import com.ss.android.socialbase.downloader.depend.DownloadHandler;
import com.ss.android.socialbase.downloader.depend.DownloadInterceptor;
import com.ss.android.socialbase.downloader.depend.IDownloadFileUriProvider;
import com.ss.android.socialbase.downloader.depend.IDownloadListener;
import com.ss.android.socialbase.downloader.depend.RetryPolicy;
import com.ss.android.socialbase.downloader.downloader.DownloadController;
import com.ss.android.socialbase.downloader.downloader.DownloadEngine;
import com.ss.android.socialbase.downloader.downloader.DownloadInfoHolder;
import com.ss.android.socialbase.downloader.model.DownloadTask;
import com.ss.android.socialbase.downloader.notification.NotificationConfig;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class AppDownloadBuilder {

    /**
     * Set only by the constructor and has no setter, so a builder stays tied to one key unless the
     * public field is overwritten.
     */
    public String uniqueKey;
    /**
     * Holds the application context taken from the argument, never the context object that was
     * passed in.
     */
    public Context context;

    public String downloadUrl;
    /**
     * Starts at 0. It is written through setDownloadId, which returns void and so cannot be
     * chained like the other setters.
     */
    public int downloadId;

    public boolean trackDownload;
    /**
     * No setter writes this, so it stays 0 unless the public field is assigned directly.
     */
    public long timeout;
    public String cookie;
    public String referer;
    public boolean cancelable;
    public String customHeader;
    public boolean allowResume;
    public boolean multiThread;
    public String apkName;
    public String fileSaveName;
    public String fileDir;
    public String savePath;

    /**
     * Stays null until setBackupUrls runs. Readers of getBackupUrls must allow for null as well as
     * an empty list.
     */
    public List<String> backupUrls;
    /**
     * Nothing in this class assigns it, so getInstallConfig returns null unless the field is
     * written from outside.
     */
    public InstallConfig installConfig;
    public boolean showInstallPrompt;
    public boolean autoOpen;
    public boolean silentInstall;
    public String appName;
    /**
     * Defaults to the standard Android package MIME type, which suits the APK downloads this
     * builder targets. setMimeType can replace it with any string, including null.
     */
    public String mimeType;
    public String description;
    public long fileSize;
    public boolean deleteOnFail;

    public boolean enableWifiCheck;
    public boolean allowMobileData;
    public boolean allowBackground;
    /**
     * Stored independently of showNotification, and both start false. Nothing here stops both
     * flags being true at once, so any reconciling has to happen where they are read.
     */
    public boolean hideNotification;
    public boolean showNotification;
    public boolean notifyOnComplete;
    public boolean checkStorage;

    public boolean showDialog;
    /**
     * Has no setter and stays false unless the field is assigned. It is separate from
     * silentInstall and autoOpen, which do have setters.
     */
    public boolean autoInstall;
    public boolean autoRetry;
    /**
     * Starts at 0 while maxRetries starts at 5. The two are stored separately and no code here
     * relates one to the other.
     */
    public int retryCount;
    public int priority;
    /**
     * Defaults to 150. setMinProgressStep accepts any int, including zero or negative values,
     * without checking.
     */
    public int minProgressStep;
    public int maxConnections;
    public int maxRetries;

    public RetryPolicy retryPolicy;
    public boolean showProgress;

    public DownloadHandler downloadHandler;
    public DownloadCallback downloadCallback;
    public IDownloadListener interceptorListener;

    /**
     * Created in the constructor, so it is never null unless the public field is reassigned.
     * addInterceptor synchronizes on this list object, so replacing the field would also replace
     * the lock.
     */
    public List<DownloadInterceptor> interceptors;
    public IDownloadListener downloadListener;
    public DownloadController downloadController;
    public NotificationConfig notificationConfig;
    public DownloadEventHandler eventHandler;
    public IDownloadFileUriProvider uriProvider;
    /**
     * Like downloadInfo, downloadController and the handler fields, this has no setter and stays
     * null until assigned directly.
     */
    public DownloadEngine downloader;
    public DownloadInfoHolder downloadInfo;

    public EnqueueType enqueueType;
    public JSONObject extraJson;
    /**
     * Kept exactly as assigned and, unlike context, never converted to the application context.
     * Holding it keeps that Activity reachable for as long as the builder lives.
     */
    public Activity activity;
    public List<DownloadTask> downloadTasks;
    /**
     * Has no setter, so getChunkRanges returns null unless this array is assigned directly.
     */
    public int[] chunkRanges;

    /**
     * Fields not named here keep their Java defaults: false for flags such as allowResume,
     * multiThread and showNotification, 0 for numbers such as retryCount, priority and fileSize,
     * and null for strings, listeners and handlers.
     */
    public AppDownloadBuilder(@NonNull Context context, @NonNull String uniqueKey) {
        this.autoRetry = true;
        this.deleteOnFail = false;
        this.showDialog = true;
        this.hideNotification = false;
        this.mimeType = "application/vnd.android.package-archive";
        this.maxRetries = 5;
        this.autoOpen = true;
        this.enqueueType = EnqueueType.ENQUEUE_NONE;
        this.minProgressStep = 150;
        this.showProgress = true;
        this.interceptors = new ArrayList<>();
        this.checkStorage = true;
        this.trackDownload = true;
        // Calls getApplicationContext on the argument, so a null context fails here with a
        // NullPointerException before uniqueKey is stored.
        this.context = context.getApplicationContext();
        this.uniqueKey = uniqueKey;
    }

    public AppDownloadBuilder setDownloadUrl(String downloadUrl) {
        this.downloadUrl = downloadUrl;
        return this;
    }

    public AppDownloadBuilder setFileDir(@NonNull String fileDir) {
        this.fileDir = fileDir;
        return this;
    }

    public AppDownloadBuilder setApkName(String apkName) {
        this.apkName = apkName;
        return this;
    }

    public AppDownloadBuilder setSavePath(String savePath) {
        this.savePath = savePath;
        return this;
    }

    public AppDownloadBuilder setFileSaveName(String fileSaveName) {
        this.fileSaveName = fileSaveName;
        return this;
    }

    public AppDownloadBuilder setHideNotification(boolean hideNotification) {
        this.hideNotification = hideNotification;
        return this;
    }

    public AppDownloadBuilder setShowNotification(boolean showNotification) {
        this.showNotification = showNotification;
        return this;
    }

    public AppDownloadBuilder setCancelable(boolean cancelable) {
        this.cancelable = cancelable;
        return this;
    }

    public AppDownloadBuilder setDeleteOnFail(boolean deleteOnFail) {
        this.deleteOnFail = deleteOnFail;
        return this;
    }

    public AppDownloadBuilder setAllowResume(boolean allowResume) {
        this.allowResume = allowResume;
        return this;
    }

    public AppDownloadBuilder setCheckStorage(boolean checkStorage) {
        this.checkStorage = checkStorage;
        return this;
    }

    public AppDownloadBuilder setFileSize(long fileSize) {
        this.fileSize = fileSize;
        return this;
    }

    /**
     * Returns void, so a call chain has to stop here or use a separate statement. The id is stored
     * unchecked, and 0 is indistinguishable from never set.
     */
    public void setDownloadId(int downloadId) {
        this.downloadId = downloadId;
    }

    public AppDownloadBuilder setMimeType(String mimeType) {
        this.mimeType = mimeType;
        return this;
    }

    /**
     * Stores the value unchecked, so a negative count is kept as given.
     */
    public AppDownloadBuilder setRetryCount(int retryCount) {
        this.retryCount = retryCount;
        return this;
    }

    public AppDownloadBuilder setReferer(String referer) {
        this.referer = referer;
        return this;
    }

    public AppDownloadBuilder setEnqueueType(EnqueueType enqueueType) {
        this.enqueueType = enqueueType;
        return this;
    }

    public AppDownloadBuilder setAllowMobileData(boolean allowMobileData) {
        this.allowMobileData = allowMobileData;
        return this;
    }

    public AppDownloadBuilder setAutoOpen(boolean autoOpen) {
        this.autoOpen = autoOpen;
        return this;
    }

    public AppDownloadBuilder setNotifyOnComplete(boolean notifyOnComplete) {
        this.notifyOnComplete = notifyOnComplete;
        return this;
    }

    public AppDownloadBuilder setAutoRetry(boolean autoRetry) {
        this.autoRetry = autoRetry;
        return this;
    }

    public AppDownloadBuilder setCookie(String cookie) {
        this.cookie = cookie;
        return this;
    }

    public AppDownloadBuilder setEnableWifiCheck(boolean enableWifiCheck) {
        this.enableWifiCheck = enableWifiCheck;
        return this;
    }

    public AppDownloadBuilder setAppName(String appName) {
        this.appName = appName;
        return this;
    }

    public AppDownloadBuilder setTrackDownload(boolean trackDownload) {
        this.trackDownload = trackDownload;
        return this;
    }

    public AppDownloadBuilder setMinProgressStep(int minProgressStep) {
        this.minProgressStep = minProgressStep;
        return this;
    }

    public AppDownloadBuilder setExtraJson(JSONObject extraJson) {
        this.extraJson = extraJson;
        return this;
    }

    /**
     * Keeps the caller's list reference itself, so later changes the caller makes to that list
     * show through getDownloadTasks.
     */
    public AppDownloadBuilder setDownloadTasks(List<DownloadTask> downloadTasks) {
        this.downloadTasks = downloadTasks;
        return this;
    }

    /**
     * Skips null and any interceptor already present by equals, and keeps insertion order. For
     * example, adding A, then B, then A again leaves the list as [A, B]. Returns this even when
     * nothing was added.
     */
    public AppDownloadBuilder addInterceptor(DownloadInterceptor interceptor) {
        // Locks on the list so the contains check and the add happen as one step. Without the
        // lock, two threads adding the same interceptor could both pass the check and insert it
        // twice.
        synchronized (this.interceptors) {
            if (interceptor != null && !this.interceptors.contains(interceptor)) {
                this.interceptors.add(interceptor);
            }
        }
        return this;
    }

    public AppDownloadBuilder setDescription(String description) {
        this.description = description;
        return this;
    }

    public AppDownloadBuilder setCustomHeader(String customHeader) {
        this.customHeader = customHeader;
        return this;
    }

    public AppDownloadBuilder setUriProvider(IDownloadFileUriProvider uriProvider) {
        this.uriProvider = uriProvider;
        return this;
    }

    public AppDownloadBuilder setSilentInstall(boolean silentInstall) {
        this.silentInstall = silentInstall;
        return this;
    }

    public AppDownloadBuilder setMaxConnections(int maxConnections) {
        this.maxConnections = maxConnections;
        return this;
    }

    public AppDownloadBuilder setDownloadListener(IDownloadListener downloadListener) {
        this.downloadListener = downloadListener;
        return this;
    }

    public AppDownloadBuilder setPriority(int priority) {
        this.priority = priority;
        return this;
    }

    public AppDownloadBuilder setAllowBackground(boolean allowBackground) {
        this.allowBackground = allowBackground;
        return this;
    }

    /**
     * Stores the reference as given, so the caller's later edits to the list, or passing null,
     * show through getBackupUrls.
     */
    public AppDownloadBuilder setBackupUrls(List<String> backupUrls) {
        this.backupUrls = backupUrls;
        return this;
    }

    public AppDownloadBuilder setMultiThread(boolean multiThread) {
        this.multiThread = multiThread;
        return this;
    }

    public AppDownloadBuilder setShowInstallPrompt(boolean showInstallPrompt) {
        this.showInstallPrompt = showInstallPrompt;
        return this;
    }

    public AppDownloadBuilder setRetryPolicy(RetryPolicy retryPolicy) {
        this.retryPolicy = retryPolicy;
        return this;
    }

    /**
     * Overrides the constructor default of 5 with any int, unchecked. It is stored separately from
     * retryCount and from retryPolicy.
     */
    public AppDownloadBuilder setMaxRetries(int maxRetries) {
        this.maxRetries = maxRetries;
        return this;
    }

    public AppDownloadBuilder setShowProgress(boolean showProgress) {
        this.showProgress = showProgress;
        return this;
    }

    public InstallConfig getInstallConfig() {
        return installConfig;
    }

    public DownloadEventHandler getEventHandler() {
        return eventHandler;
    }

    public String getUniqueKey() {
        return uniqueKey;
    }

    public EnqueueType getEnqueueType() {
        return enqueueType;
    }

    public Context getContext() {
        return context;
    }

    public long getFileSize() {
        return fileSize;
    }

    public int getPriority() {
        return priority;
    }

    public boolean isEnableWifiCheck() {
        return enableWifiCheck;
    }

    public String getSavePath() {
        return savePath;
    }

    public String getFileSaveName() {
        return fileSaveName;
    }

    public String getFileDir() {
        return fileDir;
    }

    public boolean isShowNotification() {
        return showNotification;
    }

    public boolean isAllowResume() {
        return allowResume;
    }

    public DownloadCallback getDownloadCallback() {
        return downloadCallback;
    }

    public String getAppName() {
        return appName;
    }

    public boolean isTrackDownload() {
        return trackDownload;
    }

    public String getDownloadUrl() {
        return downloadUrl;
    }

    public int getMinProgressStep() {
        return minProgressStep;
    }

    public String getDescription() {
        return description;
    }

    public int getDownloadId() {
        return downloadId;
    }

    public boolean isAllowMobileData() {
        return allowMobileData;
    }

    public int getRetryCount() {
        return retryCount;
    }

    public String getCustomHeader() {
        return customHeader;
    }

    public JSONObject getExtraJson() {
        return extraJson;
    }

    /**
     * Returns the live list that addInterceptor writes to, not a copy. Code that iterates it while
     * other threads may add should hold the list's own monitor, as addInterceptor does.
     */
    public List<DownloadInterceptor> getInterceptors() {
        return interceptors;
    }

    public DownloadInfoHolder getDownloadInfo() {
        return downloadInfo;
    }

    public String getMimeType() {
        return mimeType;
    }

    public NotificationConfig getNotificationConfig() {
        return notificationConfig;
    }

    public Activity getActivity() {
        return activity;
    }

    public RetryPolicy getRetryPolicy() {
        return retryPolicy;
    }

    public boolean isAllowBackground() {
        return allowBackground;
    }

    public IDownloadListener getDownloadListener() {
        return downloadListener;
    }

    public List<String> getBackupUrls() {
        return backupUrls;
    }

    /**
     * Returns the array itself, so changing its elements changes what later callers see.
     */
    public int[] getChunkRanges() {
        return chunkRanges;
    }

    public String getApkName() {
        return apkName;
    }

    public String getCookie() {
        return cookie;
    }

    /**
     * False unless the public field was assigned, since no setter exists for it.
     */
    public boolean isAutoInstall() {
        return autoInstall;
    }

    public int getMaxRetries() {
        return maxRetries;
    }

    public boolean isHideNotification() {
        return hideNotification;
    }

    public boolean isNotifyOnComplete() {
        return notifyOnComplete;
    }

    public DownloadEngine getDownloader() {
        return downloader;
    }

    public DownloadController getDownloadController() {
        return downloadController;
    }

    public boolean isMultiThread() {
        return multiThread;
    }

    public boolean isCheckStorage() {
        return checkStorage;
    }

    public boolean isCancelable() {
        return cancelable;
    }

    public DownloadHandler getDownloadHandler() {
        return downloadHandler;
    }

    public List<DownloadTask> getDownloadTasks() {
        return downloadTasks;
    }

    public IDownloadListener getInterceptorListener() {
        return interceptorListener;
    }

    public String getReferer() {
        return referer;
    }

    /**
     * Returns 0 unless the public field was written, since no setter exists for it.
     */
    public long getTimeout() {
        return timeout;
    }

    public boolean isShowDialog() {
        return showDialog;
    }

    public boolean isShowInstallPrompt() {
        return showInstallPrompt;
    }

    public IDownloadFileUriProvider getUriProvider() {
        return uriProvider;
    }

    /**
     * True by default from the constructor, unlike most flags here, which default to false.
     */
    public boolean isAutoOpen() {
        return autoOpen;
    }

    public boolean isDeleteOnFail() {
        return deleteOnFail;
    }

    public boolean isSilentInstall() {
        return silentInstall;
    }

    public int getMaxConnections() {
        return maxConnections;
    }

    public boolean isAutoRetry() {
        return autoRetry;
    }

    /**
     * True by default from the constructor. It is independent of showNotification and
     * hideNotification, so any combination of the three can be stored.
     */
    public boolean isShowProgress() {
        return showProgress;
    }
}
