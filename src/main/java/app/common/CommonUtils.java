/*
 * Gathers stateless helpers for view handling, unit conversion, number parsing, launching
 * packages, installing APKs and rewriting image paths. Most helpers take their Context from the
 * AdEnvironment singleton rather than a parameter, so that singleton must hold a context before
 * they run. Two static fields hold shared state. stringConfig caches the decoded StringBase after
 * its first load. debugMode chooses between rewriting image paths into template URIs and caching
 * downloaded bitmaps to external storage.
 */
package app.common;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.text.Html;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.util.Base64;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.MimeTypeMap;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.FileProvider;

import app.view.RoundOutlineProvider;

import com.alibaba.fastjson.JSON;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;

import com.android.local.data.StringBase;
import com.android.so.Systems;
import com.bumptech.glide.Glide;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Random;

public class CommonUtils {
    private static final String logTag = CommonUtils.class.getName();
    /**
     * Filled lazily by getStringConfig and kept for the life of the process.
     */
    private static StringBase stringConfig;
    //全局设置
    private static boolean debugMode = true;

    public static void removeFromParent(View view) {
        // Nothing happens for a null view, a detached view or a parent that is not a ViewGroup;
        // removal errors are printed and swallowed.
        if (view != null && view.getParent() != null) {
            if (view.getParent() instanceof ViewGroup) {
                try {
                    ((ViewGroup) view.getParent()).removeView(view);
                } catch (Throwable t) {
                    t.printStackTrace();
                }
            }
        }
    }

    public static void setOutlineRadius(View view, int cornerRadius) {
        view.setOutlineProvider(new RoundOutlineProvider(cornerRadius));
    }

    public static void launchApp(String pkgName) {
        if (TextUtils.isEmpty(pkgName)) {
            return;
        }
        Context mContext = AdEnvironment.getInstance().getContext();
        PackageManager packageManager = mContext.getPackageManager();
        //判断是否有此应用
        try {
            // getPackageInfo throws NameNotFoundException when the package is absent, and the
            // catch below turns that into a silent return.
            PackageInfo packageInfo = mContext.getPackageManager().getPackageInfo(pkgName, 0);
            if (packageInfo == null) {
                return;
            }
            //拉起应用
            Intent launchIntentForPackage = packageManager.getLaunchIntentForPackage(pkgName);
            if (null != launchIntentForPackage) {
                // setFlags replaces any flags on the launch intent with reset-if-needed, and then
                // NEW_TASK is added, since the start comes from the environment's context rather
                // than necessarily an Activity.
                launchIntentForPackage.addCategory(Intent.CATEGORY_LAUNCHER);
                launchIntentForPackage.setFlags(Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
                launchIntentForPackage.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                mContext.startActivity(launchIntentForPackage);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void cacheImage(Context context, Object path) {
        cacheImageFile(context, path, false);
    }

    public static void cacheImageFile(Context context, Object path, boolean isCartoon) {
        try {
            // Bitmaps are cached only while debugMode is off; with it on, the method does nothing.
            if (!debugMode) {
                Glide.with(context).asBitmap().load(path).into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                        if (resource != null) {
                            String cachePath = getImageCacheDir();
                            String fileName = getFileName((String) path, isCartoon);
                            File targetFile = new File(cachePath, fileName);
                            try {
                                FileOutputStream fileOutputStream = new FileOutputStream(targetFile);
                                resource.compress(Bitmap.CompressFormat.JPEG, 100, fileOutputStream);
                                fileOutputStream.flush();
                                fileOutputStream.close();
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                });
            }
        } catch (Throwable t) {
            t.printStackTrace();
        }
    }

    public static int dpToPx(float dpValue) {
        Context context = AdEnvironment.getInstance().getContext();
        float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before the int cast rounds to the nearest pixel: at density 2.75, 25 dp gives
        // 68.75 + 0.5 = 69.25, so 69.
        return (int) (dpValue * scale + 0.5f);
    }

    public static String getImageCacheDir() {
        // The folder sits at the root of shared external storage and is created on first use; if
        // mkdirs fails, the path is still returned.
        File destFile = new File(Environment.getExternalStorageDirectory().getAbsoluteFile() + File.separator + "ImagesCache" + File.separator);
        if (!destFile.exists()) {
            destFile.mkdirs();
        }
        return destFile.getAbsolutePath();
    }

    public static String getCachePath() {
        return AdEnvironment.getInstance().getCachePath();
    }

    public static String getMimeType(File file) {
        String name = file.getName();
        // The suffix is everything after the last dot, lower-cased, so "App.APK" yields "apk"; a
        // name without a dot is used whole.
        String suffix = name.substring(name.lastIndexOf(".") + 1, name.length()).toLowerCase();
        return MimeTypeMap.getSingleton().getMimeTypeFromExtension(suffix);
    }

    public static String getFileName(String path, boolean isCartoon) {
        if (TextUtils.isEmpty(path)){
            // Null or empty input is returned as it is.
            return path;
        }
        // A query string is cut off first; in both branches only the text after the last separator
        // remains, so "a/b/c.png" becomes "c.png".
        if(path.contains("?")){
            path = path.substring(0,path.indexOf("?"));
            int splitIndex = path.lastIndexOf(File.separator);
            if(splitIndex != -1){
                path = path.substring(splitIndex + 1);
            }
        }else{
            int splitIndex = path.lastIndexOf(File.separator);
            if(splitIndex != -1){
                path = path.substring(splitIndex + 1);
            }
        }
        return isCartoon ? "cartoon_" + path : path;
    }

    public static Activity getActivity(@Nullable Context context) {
        if (context == null) {
            return null;
        } else if (context instanceof Activity) {
            return (Activity) context;
        } else {
            // Unwraps ContextWrapper layers recursively until an Activity is found; any other
            // context yields null.
            return context instanceof ContextWrapper ? getActivity(((ContextWrapper) context).getBaseContext()) : null;
        }
    }

    public static int getScreenHeight() {
        Context mContext = AdEnvironment.getInstance().getContext();
        DisplayMetrics dm = mContext.getResources().getDisplayMetrics();
        return dm.heightPixels;
    }

    public static int getScreenWidth() {
        Context mContext = AdEnvironment.getInstance().getContext();
        DisplayMetrics dm = mContext.getResources().getDisplayMetrics();
        return dm.widthPixels;
    }

    public static int getStatusBarHeight(Context ctx) {
        int statusHeight = 0;
        try {
            int resId = ctx.getApplicationContext().getResources()
                    .getIdentifier("status_bar_height", "dimen", "android");
            // getIdentifier returns 0 when the platform has no such dimen, which leaves the height
            // at 0; the 25 dp fallback is used only when an exception is thrown.
            if (resId > 0) {
                statusHeight = ctx.getApplicationContext().getResources()
                        .getDimensionPixelSize(resId);
            }
        } catch (Exception e) {
            e.printStackTrace();
            statusHeight = dpToPx(25);
        }
        return statusHeight;
    }

    public static StringBase getStringConfig() {
        // The first call decodes the Base64 text from Systems.string and parses it as JSON; later
        // calls return the cached object.
        if (stringConfig == null) {
            String stringBase64 = Systems.string(AdEnvironment.getInstance().getContext());
            String stringJSON = new String(Base64.decode(stringBase64, Base64.DEFAULT));
            stringConfig = JSON.parseObject(stringJSON, StringBase.class);
        }
        return stringConfig;
    }

    @NonNull
    public static Spanned fromHtmlText(String html) {
        try {
            if (!TextUtils.isEmpty(html)) {
                return Html.fromHtml(html);
            }
        } catch (Throwable t) {
            t.printStackTrace();
        }
        // Empty input, and input that fromHtml fails on, come back as plain unstyled text.
        return new SpannableString(html);
    }

    public static void installApk(File file) {
        try {
            Context context = AdEnvironment.getInstance().getContext();
            Intent intent = new Intent(Intent.ACTION_VIEW);
            // From API 24 on, the file is shared through FileProvider, with the package name plus
            // ".Provider" as authority and a read grant; earlier versions pass a file Uri typed
            // from its extension.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                Uri contentUri = FileProvider.getUriForFile(context,
                        context.getPackageName() + ".Provider", file);
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                intent.setDataAndType(contentUri, "application/vnd.android.package-archive");
            } else {
                intent.setDataAndType(Uri.fromFile(file), getMimeType(file));
            }
            // NEW_TASK lets the installer start from a context that is not an Activity.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        } catch (RuntimeException e) {
            e.printStackTrace();
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    public static boolean isPackageInstalled(String name) {
        final Context context = AdEnvironment.getInstance().getContext();
        final PackageManager packageManager = context.getPackageManager();
        try {
            // Any failure, including an unknown package, counts as not installed.
            packageManager.getPackageInfo(name, PackageManager.GET_GIDS);
            return true;
        } catch (Throwable e) {
            return false;
        }

    }

    public static Object resolveImage(Object remotePath, int sourceType) {
        return resolveImageStyle(remotePath, sourceType, false);
    }

    public static Object resolveImageStyle(Object remotePath, int sourceType, boolean isCartoon) {
        // With debugMode on, source type 0 maps to the "Images" root and any other value to
        // "Avatar"; with it off, the path passes through unchanged.
        if (debugMode) {
            if (sourceType == 0) {
                remotePath = buildImageUri("Images", remotePath, isCartoon);
            } else {
                remotePath = buildImageUri("Avatar", remotePath, isCartoon);
            }
        }
        return remotePath;
    }

    public static Object buildImageUri(String root, Object remotePath, boolean isCartoon) {
        if (remotePath instanceof String) {
            // Only String paths are rewritten. The root and the bare file name, with ".png" turned
            // into ".jpg", fill the two placeholders of the configured image path template; any
            // other object is returned as it is.
            String fileName = getFileName((String) remotePath, isCartoon).replace(".png", ".jpg");
            remotePath = Uri.parse(String.format(getStringConfig().getImagePath(), root, fileName));
        }
        return remotePath;
    }

    public static double parseDoubleOrDefault(String text, double defaultValue) {
        try {
            // A null text throws NullPointerException and a malformed one throws
            // NumberFormatException; both are RuntimeExceptions, so either yields defaultValue.
            return Double.parseDouble(text);
        } catch (RuntimeException e) {
            e.printStackTrace();
        }
        return defaultValue;
    }

    public static float parseFloatSafe(String text) {
        try {
            return Float.parseFloat(text);
        } catch (RuntimeException e) {
            e.printStackTrace();
        }
        return 0;
    }

    public static int parseIntSafe(String text) {
        return parseIntOrDefault(text, 0);
    }

    public static int parseIntOrDefault(String text, int defaultValue) {
        // Null or empty text returns the default without printing a stack trace; out-of-range
        // values such as "3000000000" fail parsing and also return it.
        if (TextUtils.isEmpty(text)) {
            return defaultValue;
        }
        try {
            return Integer.parseInt(text);
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        return defaultValue;
    }

    public static long parseLongSafe(String text) {
        if (TextUtils.isEmpty(text)) {
            return 0;
        }
        try {
            return Long.parseLong(text);
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        return 0;
    }

    public static String longToString(long longValue) {
        try {
            return String.valueOf(longValue);
        } catch (RuntimeException e) {
            e.printStackTrace();
        }
        return longValue + "";
    }

    public static double parseDoubleSafe(String doubleStr) {
        try {
            return Double.parseDouble(doubleStr);
        } catch (Throwable t) {
            t.printStackTrace();
        }
        return 0;
    }

    public static int pxToDp(float pxValue) {
        Context context = AdEnvironment.getInstance().getContext();
        float scale = context.getResources().getDisplayMetrics().density;
        if (scale <= 0) {
            scale = 1;
        }
        // A density of 0 or less is treated as 1 so it is never divided by; the 0.5 rounds to the
        // nearest dp.
        return (int) (pxValue / scale + 0.5f);
    }

    /**
     * The share of value in total as a percent with one decimal, at most 100; a total of 0 or
     * less counts as reached.
     */
    public static double calculatePercent(int value, int total) {
        if (total <= 0) {
            return 100;
        }
        // For 1 of 3: 1000 / 3 = 333.33, rounded to 333, divided by 10 gives 33.3. For 7 of 5 the
        // result would be 140, so it is capped at 100.
        return Math.min(100, Math.round(value * 1000.0 / total) / 10.0);
    }

    public static String getToday() {
        // Formatted in the default time zone; UserState compares this string to detect a new day.
        return new SimpleDateFormat("yyyy-MM-dd").format(new Date());
    }

    public static String getVersionName() {
        Context context = AdEnvironment.getInstance().getContext();
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        // An empty string means the app's own package could not be found.
        return "";
    }

    public static void setStatusBarLightStyle(Activity activity, boolean lightStyle) {
        // Light status bar icons need API 23. Other visibility flags are kept, and only the
        // light-status-bar bit is set or cleared.
        if (activity == null || Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return;
        }
        View decorView = activity.getWindow().getDecorView();
        int flags = decorView.getSystemUiVisibility();
        decorView.setSystemUiVisibility(lightStyle ? flags | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
                : flags & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
    }

    public static int randomInt(int min, int max) {
        Random rand = new Random();
        // Both bounds are inclusive, so randomInt(10, 500) can return 10 or 500. A max below min
        // gives nextInt a non-positive bound, which throws IllegalArgumentException.
        return rand.nextInt((max - min) + 1) + min;
    }
}
