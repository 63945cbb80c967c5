package com.ss.android.download.api.download;

/**
 * Stand-in for the Pangle (CSJ) ad SDK's downloader's model of a download.
 */
public interface DownloadModel {
}
