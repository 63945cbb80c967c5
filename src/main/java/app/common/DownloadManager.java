/*
 * Wraps the FileDownloader library in a process-wide singleton that starts downloads and relays
 * their events to one TaskListener. init must run once from the Application before any download;
 * it sets 15-second connect and read timeouts and three connections per task. Every task started
 * through downloadTo reads the same savePath, callback and downloading fields when its listener
 * fires, so a later setCallback redirects events of tasks already running. A finished file goes to
 * the callback or, when none is set, straight to the APK installer.
 */
package app.common;

import android.app.Application;
import android.content.Context;
import android.text.TextUtils;

import app.event.TaskListener;

import com.liulishuo.filedownloader.BaseDownloadTask;
import com.liulishuo.filedownloader.FileDownloadListener;
import com.liulishuo.filedownloader.FileDownloader;
import com.liulishuo.filedownloader.connection.FileDownloadUrlConnection;
import com.liulishuo.filedownloader.util.FileDownloadHelper;

import java.io.File;

public class DownloadManager {
    /**
     * Created lazily with double-checked locking; volatile makes the new instance visible to other
     * threads once it is assigned.
     */
    private static volatile DownloadManager instance = null;
    private String savePath;
    /**
     * Set while progress or pause events arrive, and cleared on completion or on a non-timeout
     * error.
     */
    private boolean downloading = false;
    private TaskListener callback;

    public void init(Application application) {
        FileDownloader.setupOnApplicationOnCreate(application).connectionCreator(new FileDownloadUrlConnection.Creator(new FileDownloadUrlConnection.Configuration()
                .connectTimeout(1000 * 15)
                .readTimeout(1000 * 15))).connectionCountAdapter(new FileDownloadHelper.ConnectionCountAdapter() {
            @Override
            public int determineConnectionCount(int downloadId, String url, String path, long totalBytes) {
                return 3;
            }
        }).commit();
    }

    public static DownloadManager getInstance() {
        if (instance == null) {
            synchronized (DownloadManager.class) {
                if (instance == null) {
                    instance = new DownloadManager();
                }
            }
        }
        return instance;
    }

    public String getDownloadDir(Context context) {
        // Resolves to the Download/ folder inside the app's external files directory.
        return context.getExternalFilesDir("Download/").getAbsolutePath();
    }

    public boolean isDownloading() {
        return downloading;
    }

    public void stopAllDownloads(){
        // Pauses every task the library is running, not only those started here.
        FileDownloader.getImpl().pauseAll();
    }

    public DownloadManager setCallback(TaskListener callback) {
        this.callback = callback;
        // Returns the singleton rather than this, so chained calls continue on the shared
        // instance.
        return instance;
    }

    public DownloadManager setSavePath(String dir) {
        savePath = dir;
        return instance;
    }

    public void download(String downloadUrl) {
        downloadTo(downloadUrl, savePath);
    }

    public void downloadTo(String downloadUrl, String targetFileDir) {
        // The given directory replaces savePath even when it is empty. An empty one then falls
        // back to getDownloadDir, so later download calls reuse that resolved folder.
        savePath = targetFileDir;
        if (TextUtils.isEmpty(downloadUrl)) {
            if (callback != null) {
                // An empty URL is reported with id 0 and never reaches the library.
                callback.onDownloadError(0, "path invalid", downloadUrl);
            }
            return;
        }
        if (TextUtils.isEmpty(savePath)) {
            savePath = getDownloadDir(AdEnvironment.getInstance().getContext());
        }
        // Passing true for setPath treats savePath as a directory, so the library chooses the file
        // name and the listeners rebuild the full path from getPath and getFilename.
        BaseDownloadTask baseDownloadTask = FileDownloader.getImpl().create(downloadUrl)
                .setPath(savePath, true).setListener(new FileDownloadListener() {

                    @Override
                    protected void pending(BaseDownloadTask task, int soFarBytes, int totalBytes) {
                        if (callback != null) {
                            callback.onDownloadPending(task.getUrl());
                        }
                    }

                    @Override
                    protected void connected(BaseDownloadTask task, String etag, boolean fromBreakpoint, int soFarBytes, int totalBytes) {
                        // A negative total makes the ratio negative, hence the clamp to 0; 512 of
                        // 2048 bytes gives 25.
                        int progress = (int) ((soFarBytes / (float) totalBytes) * 100);
                        if (progress < 0) {
                            progress = 0;
                        }
                        if (callback != null) {
                            callback.onDownloadConnected(progress, task.getUrl());
                        }
                    }

                    @Override
                    protected void progress(BaseDownloadTask task, int soFarBytes, int totalBytes) {
                        downloading = true;
                        int progress = (int) ((soFarBytes / (float) totalBytes) * 100);
                        if (callback != null) {
                            callback.onDownloadProgress(progress, task.getUrl());
                        }
                    }

                    @Override
                    protected void blockComplete(BaseDownloadTask task) {
                        downloading = false;
                        // Both blockComplete and completed hand the file to the callback or,
                        // without one, to CommonUtils.installApk.
                        String filePath = task.getPath() + File.separator + task.getFilename();
                        File apkFile = new File(filePath);
                        if (callback != null) {
                            callback.onFileReady(apkFile, task.getUrl());
                        } else {
                            CommonUtils.installApk(apkFile);
                        }
                    }

                    @Override
                    protected void warn(BaseDownloadTask task) {

                    }

                    @Override
                    protected void completed(BaseDownloadTask task) {
                        downloading = false;
                        String filePath = task.getPath() + File.separator + task.getFilename();
                        File apkFile = new File(filePath);
                        if (callback != null) {
                            callback.onFileReady(apkFile, task.getUrl());
                        } else {
                            CommonUtils.installApk(apkFile);
                        }
                    }

                    @Override
                    protected void error(BaseDownloadTask task, Throwable e) {
                        // A "timeout" message restarts the same URL into the current savePath,
                        // without touching downloading or notifying the callback. Any other error
                        // clears the flag and reports the task id and message.
                        if ("timeout".equals(e.getLocalizedMessage())) {
                            DownloadManager.this.downloadTo(task.getUrl(), savePath);
                        } else {
                            downloading = false;
                            if (callback != null) {
                                callback.onDownloadError(task.getId(), e.getLocalizedMessage(), task.getUrl());
                            }
                        }
                    }

                    @Override
                    protected void retry(BaseDownloadTask task, Throwable e, int soFarBytes, int totalBytes) {
                    }

                    @Override
                    protected void paused(BaseDownloadTask task, int soFarBytes, int totalBytes) {
                        // A paused task still counts as downloading, so isDownloading stays true
                        // until the task completes or fails.
                        downloading = true;
                        int progress = (int) ((soFarBytes / (float) totalBytes) * 100);
                        if (progress < 0) {
                            progress = 0;
                        }
                        if (callback != null) {
                            callback.onDownloadPaused(progress, task.getUrl());
                        }
                    }
                });
        baseDownloadTask.start();
    }
}
