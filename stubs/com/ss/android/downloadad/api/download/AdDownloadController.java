package com.ss.android.downloadad.api.download;

/**
 * Stand-in for the Pangle (CSJ) ad SDK's downloader's controller of an ad download.
 */
public interface AdDownloadController {
}
