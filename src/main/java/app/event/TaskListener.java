package app.event;

import java.io.File;

/**
 * The steps of one download, each with the download's url.
 */
public interface TaskListener {

    void onDownloadConnected(int progress, String url);

    void onDownloadError(int taskId, String message, String url);

    void onDownloadProgress(int progress, String url);

    void onFileReady(File file, String url);

    void onDownloadPaused(int progress, String url);

    void onDownloadPending(String url);
}
