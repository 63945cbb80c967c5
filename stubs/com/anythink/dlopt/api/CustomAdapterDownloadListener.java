package com.anythink.dlopt.api;

/**
 * Stand-in for the TopOn SDK's download listener that the host hands to an adapter's ad.
 */
public interface CustomAdapterDownloadListener {

    void onDownloadStart(long totalBytes, long currBytes, String fileName, String appName);

    void onDownloadUpdate(long totalBytes, long currBytes, String fileName, String appName);

    void onDownloadPause(long totalBytes, long currBytes, String fileName, String appName);

    void onDownloadFail(long totalBytes, long currBytes, String fileName, String appName);

    void onDownloadFinish(long totalBytes, String fileName, String appName);

    void onInstalled(String fileName, String appName);
}
