package app.common;

import android.app.Application;
import android.content.Context;
import android.text.TextUtils;

import app.event.TaskListener;

import b.l.a.l;
import b.l.a.v;

import java.io.File;

public class DownloadManager {
    private static volatile DownloadManager instance = null;
    private String savePath;
    private boolean downloading = false;
    private TaskListener callback;

    public void init(Application application) {
        v.H(application).c(new b.l.a.h0.c_2.b_2(new b.l.a.h0.c_2.a()
                .d(1000 * 15)
                .f(1000 * 15))).b(new b.l.a.r0.d_2.a() {
            @Override
            public int a(int downcardId, String downcardUrl, String path, long totalBytes) {
                return 3;
            }
        }).a();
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
        return context.getExternalFilesDir("Download/").getAbsolutePath();
    }

    public boolean isDownloading() {
        return downloading;
    }

    public void stopAllDownloads(){
        v.g().w();
    }

    public DownloadManager setCallback(TaskListener callback) {
        this.callback = callback;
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
        savePath = targetFileDir;
        if (TextUtils.isEmpty(downloadUrl)) {
            if (callback != null) {
                callback.onTaskUpdate(0, "path invalid", downloadUrl);
            }
            return;
        }
        if (TextUtils.isEmpty(savePath)) {
            savePath = getDownloadDir(AdEnvironment.getInstance().getContext());
        }
        b.l.a.a baseDownloadTask = v.g().d(downloadUrl)
                .V(savePath, true).F(new l() {

                    @Override
                    public void f(b.l.a.a task, int soFarBytes, int totalBytes) {
                        if (callback != null) {
                            callback.onPackageChanged(task.getUrl());
                        }
                    }

                    @Override
                    public void c(b.l.a.a task, String etag, boolean fromBreakpoint, int soFarBytes, int totalBytes) {
                        int progress = (int) ((soFarBytes / (float) totalBytes) * 100);
                        if (progress < progress) {
                            progress = 0;
                        }
                        if (callback != null) {
                            callback.onTaskStart(progress, task.getUrl());
                        }
                    }

                    @Override
                    public void h(b.l.a.a task, int soFarBytes, int totalBytes) {
                        downloading = true;
                        int progress = (int) ((soFarBytes / (float) totalBytes) * 100);
                        if (callback != null) {
                            callback.onTaskFinish(progress, task.getUrl());
                        }
                    }

                    @Override
                    public void a(b.l.a.a task) {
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
                    public void k(b.l.a.a task) {

                    }

                    @Override
                    public void b(b.l.a.a task) {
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
                    public void d(b.l.a.a task, Throwable e) {
                        if ("timeout".equals(e.getLocalizedMessage())) {
                            DownloadManager.this.downloadTo(task.getUrl(), savePath);
                        } else {
                            downloading = false;
                            if (callback != null) {
                                callback.onTaskUpdate(task.getId(), e.getLocalizedMessage(), task.getUrl());
                            }
                        }
                    }

                    @Override
                    public void i(b.l.a.a task, Throwable e, int soFarBytes, int totalBytes) {
                    }

                    @Override
                    public void g(b.l.a.a task, int soFarBytes, int totalBytes) {
                        downloading = true;
                        int progress = (int) ((soFarBytes / (float) totalBytes) * 100);
                        if (progress < progress) {
                            progress = 0;
                        }
                        if (callback != null) {
                            callback.onTaskError(progress, task.getUrl());
                        }
                    }
                });
        baseDownloadTask.start();
    }
}
