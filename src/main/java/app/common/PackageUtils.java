/*
 * Answers the task scanner's checks and lists: whether given permissions are granted, whether a
 * file is an APK, and which packages are installed. One shared instance takes its context from
 * AdEnvironment, so AdEnvironment.init must have run before the package methods are called.
 */
package app.common;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import androidx.core.content.ContextCompat;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * The installed packages, APK files and permissions the task scanner looks at.
 */
public class PackageUtils {
    private static final PackageUtils instance = new PackageUtils();

    public static PackageUtils getInstance() {
        return instance;
    }

    public Context getContext() {
        return AdEnvironment.getInstance().getContext();
    }

    /**
     * Stops at the first permission that is not granted; with no permissions given, the loop never
     * runs and the result is true.
     */
    public boolean hasPermissions(Context context, String... permissions) {
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    public boolean isApkFile(File file) {
        // The suffix test ignores case, so "Game.APK" counts; a directory never counts, because
        // isFile is checked first.
        return file.isFile() && file.getName().toLowerCase().endsWith(".apk");
    }

    public List<PackageInfo> getInstalledPackages() {
        return getContext().getPackageManager().getInstalledPackages(0);
    }

    /**
     * Keeps the order the package manager returns, one name per PackageInfo.
     */
    public List<String> getInstalledPackageNames() {
        List<String> names = new ArrayList<>();
        for (PackageInfo info : getInstalledPackages()) {
            names.add(info.packageName);
        }
        return names;
    }
}
