package com.ss.android.socialbase.downloader.downloader;

/**
 * Stand-in for the Pangle (CSJ) ad SDK's downloader part.
 */
public interface DownloadInfoHolder {
}
