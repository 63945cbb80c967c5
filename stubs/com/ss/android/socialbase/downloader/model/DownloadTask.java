package com.ss.android.socialbase.downloader.model;

/**
 * Stand-in for the Pangle (CSJ) ad SDK's downloader task.
 */
public class DownloadTask {
}
