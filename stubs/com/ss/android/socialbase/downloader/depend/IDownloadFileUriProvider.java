package com.ss.android.socialbase.downloader.depend;

/**
 * Stand-in for the Pangle (CSJ) ad SDK's downloader hook.
 */
public interface IDownloadFileUriProvider {
}
