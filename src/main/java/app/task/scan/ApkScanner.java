/*
 * Finds the APK an ad platform downloaded, detects the app installed from it, and picks which
 * reward task to run. APK lookup scans each platform's download folder, keeping recent APK files
 * newest first, and falls back to the other platforms when the preferred one yields none. Install
 * detection compares installed packages against the knownPackages baseline, so refreshPackages
 * must run before the install. scheduleCheck sets the preferred platform and, after a delay on the
 * main thread, sets the running flag; reset clears this state.
 */
package app.task.scan;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import app.common.AssetLoader;
import app.common.CommonUtils;
import app.common.KeyValueStore;
import app.common.PackageUtils;
import app.common.UserState;
import app.lifecycle.ForegroundTimer;
import app.util.ChannelManager;

import com.android.local.data.TaskConfig;
import com.android.local.data.TaskConfigStep;
import com.android.local.data.TaskData;
import com.android.local.task.view.TaskDialog;
import com.anythink.core.api.ATAdInfo;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * ApkScanner
 * 作用：扫描APK文件
 */
public class ApkScanner {

    /**
     * Platform id used in the switch and in the fallback order; ids 22, 28 and 8 appear there as
     * bare literals.
     */
    public static final int PLATFORM_15 = 15; //穿山甲
    public static final String FINISHED_STATUS = "finished";

    public TaskConfig taskConfig;

    public Handler handler;

    /**
     * 6 * 3600 * 1000 = 21,600,000 ms, small enough for the int product to fit before it widens to
     * long.
     */
    public long apkExpireMillis = 6 * 3600 * 1000; // 默认下载之后6小时内有效

    /**
     * Platform scanned first by getLastAdApkFile; scheduleCheck overwrites it and reset sets it to
     * 0.
     */
    public int networkFirmId = 28; // 广告来源平台串码

    /**
     * Only the runnable posted by scheduleCheck sets this to true; reset or setRunning set it
     * back.
     */
    public boolean running;

    /**
     * Baseline from refreshPackages; any installed package missing from it counts as newly added.
     */
    public List<String> knownPackages = new ArrayList<>(); // 已经存在的包名

    public volatile static ApkScanner instance = null;

    /**
     * The method is synchronized, so concurrent first calls still share one instance.
     */
    public static synchronized ApkScanner getInstance() {
        if (instance == null) {
            instance = new ApkScanner();
        }
        return instance;
    }

    private Handler getHandler() {
        if (handler == null) {
            handler = new Handler(Looper.getMainLooper());
        }
        return handler;
    }

    public void setRunning(boolean running) {
        this.running = running;
    }

    public boolean isRunning() {
        return running;
    }

    /**
     * The result decides whether each scanner reads shared storage or the app-specific
     * directories.
     */
    private boolean hasStoragePermission(Context context) {
        return PackageUtils.getInstance().hasPermissions(context, "android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE");
    }

    /**
     * 分包平台扫描
     */
    private List<File> scanByPlatform(int networkFirmId, List<File> result) {
        // Every branch appends to the passed list and returns that same list, so callers may
        // ignore the return value.
        switch (networkFirmId) {
            case 22:
                return scanPlatform22(result);
            case PLATFORM_15:
                return scanPlatform15(result);
            case 28:
                return scanPlatform28(result);
            case 8:
                return scanPlatform8(result);
            default:
                // getExternalCacheDir returns null when shared storage is unavailable; an empty
                // path then scans nothing.
                File cacheDir = PackageUtils.getInstance().getContext().getExternalCacheDir();
                return scanDirectory(cacheDir != null ? cacheDir.getAbsolutePath() + "/" : "", result);
        }
    }

    /**
     * 递归扫描文件夹
     */
    private List<File> scanDirectory(String dirPath, List<File> filesList) {
        File file = new File(dirPath);
        // A missing path or a plain file is not a directory, so the list comes back unchanged.
        if (file.isDirectory()) {
            File[] files = file.listFiles();
            if (files != null && files.length > 0) {
                for (File listFile : files) {
                    if (listFile.isDirectory()) {
                        //递归遍历子目录
                        scanDirectory(listFile.getAbsolutePath(), filesList);
                    } else {
                        if (PackageUtils.getInstance().isApkFile(listFile)) {
                            // A file modified 7 hours ago has an age of 25,200,000 ms, above the
                            // 21,600,000 default, so it is skipped; a future timestamp gives a
                            // negative age and is kept.
                            long age = System.currentTimeMillis() - listFile.lastModified();
                            if (age <= apkExpireMillis) {
                                filesList.add(listFile);
                            }
                        }
                    }
                }
            }
        }
        //最近修改的文件排在前面
        if (filesList.size() > 0) {
            // The sort runs again at each level of the recursion; the outermost call's sort orders
            // the full list for callers.
            Collections.sort(filesList, new Comparator<File>() {
                @Override
                public int compare(File f1, File f2) {
                    return Long.compare(f2.lastModified(), f1.lastModified());
                }
            });
        }
        return filesList;
    }

    /**
     * 百度扫描
     */
    private List<File> scanPlatform22(List<File> ret) {
        return scanStorage22(ret, PackageUtils.getInstance().getContext());
    }

    /**
     * 扫描外置存储器
     */
    private List<File> scanStorage22(List<File> ret, Context context) {
        // With storage permission, a configured subpath under the shared storage root is scanned;
        // without it, the app's own external files directory of the configured type.
        if (hasStoragePermission(context)) {
            String dirPath = Environment.getExternalStorageDirectory().getAbsoluteFile() + CommonUtils.getStringConfig().getTaskBDExternal();
            return scanDirectory(dirPath, ret);
        } else {
            File file = context.getExternalFilesDir(CommonUtils.getStringConfig().getTaskBD());
            return scanDirectory(file != null ? file.getAbsolutePath() : "", ret);
        }
    }

    /**
     * 扫描穿山甲平台
     */
    private List<File> scanPlatform15(List<File> ret) {
        return scanStorage15(ret, PackageUtils.getInstance().getContext());
    }

    private List<File> scanStorage15(List<File> ret, Context context) {
        // Same split as scanStorage22, using this platform's configured paths.
        if (hasStoragePermission(context)) {
            String dirPath = Environment.getExternalStorageDirectory().getAbsoluteFile() + CommonUtils.getStringConfig().getTaskTTExternal();
            return scanDirectory(dirPath, ret);
        } else {
            File file = context.getExternalFilesDir(CommonUtils.getStringConfig().getTaskTT());
            return scanDirectory(file != null ? file.getAbsolutePath() : "", ret);
        }
    }

    /**
     * 扫描快手
     */
    private List<File> scanPlatform28(List<File> ret) {
        return scanStorage28(ret, PackageUtils.getInstance().getContext());
    }

    /**
     * 扫描快手内部存储器
     */
    private List<File> scanStorage28(List<File> ret, Context context) {
        // With storage permission no directory is scanned and the list is returned as given.
        if (hasStoragePermission(context)) {
            return ret;
        } else {
            File file = context.getExternalFilesDir(CommonUtils.getStringConfig().getTaskKS());
            return scanDirectory(file != null ? file.getAbsolutePath() : "", ret);
        }
    }

    /**
     * 扫描优量汇
     */
    private List<File> scanPlatform8(List<File> ret) {
        return scanStorage8(ret, PackageUtils.getInstance().getContext());
    }

    /**
     * 扫描优量汇内部存储器
     */
    private List<File> scanStorage8(List<File> ret, Context context) {
        // As with platform 28, only the branch without permission scans, under a configured
        // subpath of the external cache directory.
        if (hasStoragePermission(context)) {
            return ret;
        } else {
            // Without shared storage there is no cache directory and nothing to scan.
            File cacheDir = context.getExternalCacheDir();
            if (cacheDir == null) {
                return ret;
            }
            File file = new File(cacheDir.getAbsolutePath() + CommonUtils.getStringConfig().getTaskTX());
            return scanDirectory(file.getAbsolutePath(), ret);
        }
    }

    public void cancelPendingCheck() {
        // Before the handler exists there is nothing to cancel; otherwise every pending callback
        // is dropped, including a check posted by scheduleCheck.
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
            handler.removeMessages(0);
        }
    }

    public void scheduleCheck(ATAdInfo info, long delay) {
        // The platform is recorded at once, so a getLastAdApkFile call made before the delay ends
        // already prefers it.
        networkFirmId = info.getNetworkFirmId();
        // Cancelling first keeps only the newest check, so a repeated call restarts the delay and
        // does not stack runnables.
        cancelPendingCheck();
        // The handler runs on the main looper, whichever thread calls first.
        getHandler().postDelayed(new Runnable() {
            @Override
            public void run() {
                setRunning(true);
            }
        }, delay);
    }

    /**
     * 返回最新的广告激活APK文件
     */
    public File getLastAdApkFile() {
        List<File> files = new ArrayList<>();
        scanByPlatform(networkFirmId, files);
        if (files.size() > 0) {
            // The scan sorts newest first, so index 0 is the latest APK still inside the age
            // limit.
            return files.get(0);
        }
        // With networkFirmId 28 the scans run 28, then 8, 15, 22; with an id outside the list,
        // such as 0 after reset, the default cache-directory scan runs first and then all four.
        List<Integer> platforms = new ArrayList<>();
        platforms.add(8); // 8-优量汇
        platforms.add(28); // 28-快手
        platforms.add(PLATFORM_15); //15-穿山甲
        platforms.add(22); //22-百度
        // Integer.valueOf makes this remove by value; a bare int would remove by index.
        platforms.remove(Integer.valueOf(networkFirmId));
        for (Integer platform : platforms) {
            scanByPlatform(platform, files);
            if (files.size() > 0) {
                return files.get(0);
            }
        }
        return null;
    }

    /**
     * 返回下载的APK包名
     */
    public String getLastPackage() {
        String SP_LAST_PACKAGE = "last_package";
        // A name comes back only when exactly one package has appeared since refreshPackages.
        String addedPackageName = getAddedPackageName();
        if (!TextUtils.isEmpty(addedPackageName) && CommonUtils.isPackageInstalled(addedPackageName)) {
            // A confirmed install stops the pending check, persists the name and resets the
            // foreground timer.
            cancelPendingCheck();
            KeyValueStore.getInstance().putString(SP_LAST_PACKAGE, addedPackageName);
            ForegroundTimer.getInstance().reset();
            return addedPackageName;
        }
        // Without a fresh install, the name stored by an earlier call is returned if that package
        // is still installed.
        String cachePackage = KeyValueStore.getInstance().getString(SP_LAST_PACKAGE);
        if (CommonUtils.isPackageInstalled(cachePackage)) {
            return cachePackage;
        }
        return null;
    }

    /**
     * 当前生效的任务数据
     */
    public TaskData getCurrentTaskData() {
        String siteId = ChannelManager.getInstance().getChannelName();
        TaskConfig config = getTaskConfig();
        // 站点在check_site列表中时不使用cpa
        boolean cpaAllowed = true;
        // One exact match with the channel name disables the CPA task for this channel.
        for (String item : config.getCheck_site()) {
            if (item.equals(siteId)) {
                cpaAllowed = false;
                break;
            }
        }
        TaskConfigStep cpa = config.getCpa();
        TaskConfigStep video = config.getVideo();
        // CPA wins when it is allowed and valid, then video; neither gives null. The first entry
        // is used, given cpa_num or video_num to match its source.
        if (cpaAllowed && cpa.isValid()) {
            TaskData data = config.getCpa().getValue().get(0);
            data.setConfigNum(config.getCpa_num());
            return data;
        } else if (video.isValid()) {
            TaskData data = config.getVideo().getValue().get(0);
            data.setConfigNum(config.getVideo_num());
            return data;
        }
        return null;
    }

    public TaskConfig getTaskConfig() {
        // Loaded from assets once and kept for the singleton's lifetime; reset does not clear it.
        if (taskConfig == null) {
            taskConfig = AssetLoader.loadTaskConfig();
        }
        return taskConfig;
    }

    /**
     * 是否显示关闭按钮
     */
    public boolean isCloseButtonShown() {
        TaskData data = this.getCurrentTaskData();
        if (data != null) {
            // Only the exact string "1" shows the button; a null or any other value hides it.
            return "1".equals(data.getBtn_close());
        }
        return false;
    }

    public boolean isInterceptTask(Context activity) {
        TaskData data = this.getCurrentTaskData();
        if (data == null) {
            return false;
        }
        int configNum = data.getConfigNum();
        int totalPlayCount = UserState.getInstance().getTotalCount();
        // The dialog shows only on the play just before the configured count: with configNum 5 it
        // shows at a total of 4, not at 5.
        if (totalPlayCount == configNum - 1) {
            TaskDialog taskDialog = new TaskDialog(activity);
            taskDialog.showTask(data);
            return true;
        }
        return false;
    }

    /**
     * An empty knownPackages makes every installed package look new, so with two or more
     * installed, getAddedPackageName returns null until refreshPackages runs.
     */
    public void reset() {
        cancelPendingCheck();
        running = false;
        knownPackages.clear();
        this.networkFirmId = 0;
        KeyValueStore.getInstance().putString("last_package", "");
    }

    /**
     * APK包发生变化，可能有新的安装包
     */
    public String getAddedPackageName() {
        List<PackageInfo> currentPackages = PackageUtils.getInstance().getInstalledPackages();
        List<PackageInfo> addedPackages = new ArrayList<>();
        for (PackageInfo currentPackage : currentPackages) {
            if (!knownPackages.contains(currentPackage.packageName)) {
                addedPackages.add(currentPackage);
            }
        }
        // Two or more new packages are ambiguous and give null; exactly one gives its name; none
        // gives null.
        if (addedPackages.size() > 1) {
            return null;
        } else if (addedPackages.size() > 0) {
            Collections.sort(addedPackages, new Comparator<PackageInfo>() {
                @Override
                public int compare(PackageInfo p1, PackageInfo p2) {
                    return Long.compare(p2.lastUpdateTime, p1.lastUpdateTime);
                }
            });
            return addedPackages.get(0).packageName;
        } else {
            return null;
        }
    }

    /**
     * 更新所有已知包名
     */
    public void refreshPackages() {
        // Replaces the baseline with the current names; it must run before the install for the new
        // package to be spotted.
        knownPackages = PackageUtils.getInstance().getInstalledPackageNames();
    }
}
