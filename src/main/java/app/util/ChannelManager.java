/*
 * Singleton that works out channel and device identity and offers small app helpers. Channel info
 * is read once from a JSON file packed in the installed APK, with fixed defaults as a fallback;
 * getChannelName falls back further to manifest meta-data. The device id is chosen from IMEI, OAID
 * and Android ID depending on the OS version, and the OAID is persisted in KeyValueStore. Other
 * methods build the main tab fragments, render HTML text, read assets and meta-data, and check
 * whether a blacklisted package from the app config is installed.
 */
package app.util;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.Html;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import app.common.KeyValueStore;
import app.data.ConfigManager;

import com.alibaba.fastjson.JSON;
import com.bralania.shift.App;
import com.bralania.shift.bean.ChannelInfo;
import com.bralania.shift.bean.Tabs;
import com.bralania.shift.ui.fragment.MineFragment;
import com.bralania.shift.ui.fragment.SkinFragment;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

/**
 * 渠道管理
 */
public class ChannelManager {

    /**
     * Once getDeviceId sets this, later calls return it without checking the OS version or the
     * OAID again.
     */
    public String deviceId;
    /**
     * Filled on the first getChannelInfo call, using defaults if the file cannot be read, and then
     * kept.
     */
    public ChannelInfo channelInfo;
    public static volatile ChannelManager instance;
    public String channelName;
    /**
     * Last OAID loaded from KeyValueStore or passed to setOaid; it may hold a value that getOaid
     * rejects.
     */
    public String oaid;

    /**
     * Returns an empty string if the package manager cannot find this app's own package.
     */
    public static String readAppLabel(Context context) {
        PackageManager pm = context.getPackageManager();
        try {
            return pm.getApplicationLabel(pm.getApplicationInfo(context.getPackageName(), 0)).toString();
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * Double-checked locking: the volatile field lets threads skip the lock once the instance is
     * published, and the second null check under the lock stops two threads from each creating
     * one.
     */
    public static ChannelManager getInstance() {
        if (instance == null) {
            synchronized (ChannelManager.class) {
                if (instance == null) {
                    instance = new ChannelManager();
                }
            }
        }
        return instance;
    }

    /**
     * Linear exact-match search; isBlackListed calls it once per blacklisted name, so the cost
     * grows with both list sizes.
     */
    private boolean containsPackage(List<String> userList, String pkgName) {

        for (String s : userList) {
            if (s.equals(pkgName)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Adds a newline after each line, so the result ends with one; the JSON parser ignores it.
     */
    private String readStream(InputStream inputStream) throws Exception {
        BufferedReader in = new BufferedReader(new InputStreamReader(inputStream));
        StringBuffer buffer = new StringBuffer();
        String line;
        while ((line = in.readLine()) != null) {
            buffer.append(line + "\n");
        }
        return buffer.toString();
    }

    /**
     * Empty input and malformed JSON both give null, which getChannelInfo replaces with defaults.
     */
    private ChannelInfo parseChannelInfo(String json) {

        if (TextUtils.isEmpty(json)) {
            return null;
        }
        try {
            return JSON.parseObject(json, ChannelInfo.class);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Maps each tab's target_id to a page: "1", "2" and "3" become skin fragments with types "3",
     * "1" and "2", "4" becomes the mine page, and unknown ids are dropped. The fragment index is
     * the position in the input list, so input ids "1", "9", "3" give skin fragments at indexes 0
     * and 2, and two tabs.
     */
    public void buildTabs(List<Tabs> tabsList, TabsCallback callback) {

        if (callback == null) {
            return;
        }
        // Null or empty input still triggers the callback, with null lists rather than empty ones.
        if (tabsList == null || tabsList.size() <= 0) {
            callback.onTabsReady(null, null);
            return;
        }
        List<Fragment> fragmentList = new ArrayList<>();
        List<Tabs> tabs = new ArrayList<>();
        for (int i = 0; i < tabsList.size(); i++) {
            Tabs item = tabsList.get(i);
            Tabs info = new Tabs(item.getTarget_id(), item.getText());
            switch (item.getTarget_id()) {
                case "1": {
                    fragmentList.add(new SkinFragment(i, "3"));
                    tabs.add(info);
                    break;
                }
                case "2": {
                    fragmentList.add(new SkinFragment(i, "1"));
                    tabs.add(info);
                    break;
                }
                case "3": {
                    fragmentList.add(new SkinFragment(i, "2"));
                    tabs.add(info);
                    break;
                }
                case "4": {
                    fragmentList.add(new MineFragment());
                    tabs.add(info);
                    break;
                }
                default: break;
            }
        }

        // The two lists have the same length and matching order, since each case adds to both.
        callback.onTabsReady(fragmentList, tabs);
    }

    /**
     * Empty or null input gives an empty span; if HTML parsing throws, the raw text is returned
     * unstyled.
     */
    public Spanned fromHtml(String html) {

        if (TextUtils.isEmpty(html)) {
            return new SpannableString("");
        }
        Spanned spanned;
        try {
            spanned = Html.fromHtml(html);
        } catch (Throwable throwable) {
            throwable.printStackTrace();
            spanned = new SpannableString(html);
        }
        return spanned;
    }


    public String getAppLabel() {

        return readAppLabel(App.getInstance().getContext());
    }


    /**
     * The fallback in getChannelInfo always sets a site id, so the manifest CHANNEL_NAME is read
     * only when the packed file parses but has an empty site_id; that value is then cached in
     * channelName.
     */
    public String getChannelName() {

        ChannelInfo channelInfo = getInstance().getChannelInfo(App.getInstance().getContext());
        if (channelInfo != null && !TextUtils.isEmpty(channelInfo.getSite_id())) {
            return channelInfo.getSite_id();
        }
        if (TextUtils.isEmpty(channelName)) {
            channelName = getInstance().readMetaData(App.getInstance().getContext(), "CHANNEL_NAME");
        }
        return channelName;
    }

    public ChannelInfo getChannelInfo(Context context) {

        if (channelInfo == null) {

            // sourceDir is the path of the installed APK, which is opened as a zip to read a file
            // packed under META-INF.
            String path = context.getApplicationInfo().sourceDir;
            ZipFile zipFile = null;
            InputStream inputStream = null;
            String configContent = null;
            try {
                zipFile = new ZipFile(path);
                // A missing entry makes getInputStream throw; every exception in this block is
                // swallowed, which leaves configContent null.
                ZipEntry zipEntry = zipFile.getEntry("META-INF/channelconfig.json");
                inputStream = zipFile.getInputStream(zipEntry);
                configContent = readStream(inputStream);
            } catch (Exception e) {
            } finally {
                if (zipFile != null) {
                    try {
                        zipFile.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
                // Parsing runs in finally, so the fallback below applies whether reading succeeded
                // or not; the result, default or not, is cached and the file is never read again.
                channelInfo = parseChannelInfo(configContent);
                if (channelInfo == null) {
                    channelInfo = new ChannelInfo();
                    channelInfo.setSite_id("app_group");
                    channelInfo.setSoft_id("0");
                }
            }
        }
        return channelInfo;
    }

    /**
     * 设备标识：Android 10 及以上用 OAID，以下优先 IMEI、其次 OAID；都没有时返回 Android ID（不缓存）
     * @return deviceId
     */
    public String getDeviceId() {

        if (!TextUtils.isEmpty(deviceId)) { return deviceId; }

        // getOaid already maps empty values, "0" and values containing "0000" to null.
        String oaid = getOaid();

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {

            if (!TextUtils.isEmpty(oaid)) {
                deviceId = oaid;
            }
        } else {
            String imei = getImei(App.getInstance().getContext());

            // An IMEI of "0" counts as no IMEI, so the OAID is tried next.
            if (!TextUtils.isEmpty(imei) && !"0".equals(imei)) {
                deviceId = imei;
            } else {

                if (!TextUtils.isEmpty(oaid)) {
                    deviceId = oaid;
                }
            }
        }

        // When no IMEI or OAID was chosen, the whole lookup runs again on the next call, so an
        // OAID saved later through setOaid is picked up then.
        if (TextUtils.isEmpty(deviceId)) {
            return getAndroidId(App.getInstance().getContext());
        }
        return deviceId;
    }

    /**
     * 设备的 IMEI 号，没有读取手机状态权限时返回 null
     * @param context Context
     */
    @SuppressLint("HardwareIds")
    public String getImei(Context context) {

        String imei = null;
        try {
            TelephonyManager telephonyManager = (TelephonyManager)
                    context.getSystemService(Context.TELEPHONY_SERVICE);

            if (ContextCompat.checkSelfPermission(context, Manifest.permission.READ_PHONE_STATE)
                    != PackageManager.PERMISSION_GRANTED) {

                return null;
            }
            // Exceptions, such as one from a null TelephonyManager, are logged and leave imei
            // null, so callers see the same null as for a missing permission.
            imei = telephonyManager.getDeviceId();
        } catch (RuntimeException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return imei;
    }

    private String getAndroidId(Context context) {
        return Settings.Secure.getString(context.getContentResolver(),
                Settings.Secure.ANDROID_ID);
    }


    public boolean hasPermission(Context context, String permission) {
        return ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Joins lines with no separator, so "a" and "b" on two lines give "ab"; on any failure it
     * closes whatever was opened and returns null.
     */
    public String readAsset(Context context, String location) {

        BufferedReader reader = null;
        InputStreamReader inputStreamReader = null;
        try {
            inputStreamReader = new InputStreamReader(context.getAssets().open(location));
            reader = new BufferedReader(inputStreamReader);
            String tmp;
            String json = "";
            while ((tmp = reader.readLine()) != null) {
                json += tmp;
            }
            reader.close();
            inputStreamReader.close();
            return json;
        } catch (Exception ex) {
            ex.printStackTrace();

            if (reader != null) {
                try {
                    reader.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (inputStreamReader != null) {
                try {
                    inputStreamReader.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            return null;
        }
    }

    /**
     * Reads the application meta-data bundle. A missing key or a failed lookup gives an empty
     * string, and non-string values go through toString, so an integer 123 becomes "123".
     */
    public String readMetaData(Context context, String key) {

        PackageManager pm = context.getPackageManager();
        ApplicationInfo appInfo = null;
        try {
            appInfo = pm.getApplicationInfo(context.getPackageName(),
                    PackageManager.GET_META_DATA);

            Object object = (appInfo != null && appInfo.metaData != null) ? appInfo.metaData.get(key) : null;

            if (object == null) {
                return new String();
            }
            return object.toString();
        } catch (Exception e) {}
        return new String();
    }

    /**
     * Loads from KeyValueStore only while the field is empty, so a stored value that is rejected
     * below stays in the field and the store is not read again.
     */
    public String getOaid() {

        if (TextUtils.isEmpty(oaid)) {
            oaid = KeyValueStore.getInstance().getString("oaid");
        }
        // Empty values, "0", and any value containing "0000" all count as no OAID and yield null.
        if (TextUtils.isEmpty(oaid)
                || oaid.contains("0000")
                || "0".equals(oaid)) {
            return null;
        }
        return oaid;
    }

    /**
     * True when a package in the config's black_package list is installed as a non-system app; an
     * empty or missing list gives false without scanning installed apps.
     */
    public boolean isBlackListed() {

        List<String> blackList = ConfigManager.getInstance().getAppConfig().getBlack_package();
        if (blackList != null && blackList.size() > 0) {

            // The installed-app list is queried again on each call.
            List<String> userList = getUserPackages();

            for (int j = 0; j < blackList.size(); j++) {

                String pkgName = blackList.get(j);
                if (containsPackage(userList, pkgName)) {

                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Returns the package names of apps without FLAG_SYSTEM; the flag passed to the query also
     * lists apps that were uninstalled with their data kept.
     */
    public List<String> getUserPackages() {

        //获取所有应用信息
        List<ApplicationInfo> appInfos = App.getInstance().getContext().getPackageManager()
                .getInstalledApplications(PackageManager.GET_UNINSTALLED_PACKAGES);
        List<String> packageList = new ArrayList<>(); //用于存储非系统应用的包名
        for (ApplicationInfo applicationInfo : appInfos) {
            /*
             *判断是否是非系统预装的应用程序
             */
            if ((applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) <= 0) {
                packageList.add(applicationInfo.packageName);
            }
        }
        return packageList;
    }

    /**
     * 测试是否具备网络连接
     * @return true 连接正常，false 不能连接
     */
    public boolean isNetworkAvailable() {

        // An exception from the service call is swallowed and reported as no connection, the same
        // as a missing or unavailable active network.
        ConnectivityManager connManager = (ConnectivityManager) App.getInstance().getSystemService(Context.CONNECTIVITY_SERVICE);
        try {
            NetworkInfo net = connManager.getActiveNetworkInfo();
            if (net != null && net.isAvailable()) {
                return true;
            }
        } catch (Exception e) {
        }
        return false;
    }

    /**
     * Empty input is ignored, so a blank value never replaces the saved OAID; otherwise the value
     * is kept in memory and persisted for getOaid.
     */
    public void setOaid(String oaid) {
        if (!TextUtils.isEmpty(oaid)) {
            this.oaid = oaid;
            KeyValueStore.getInstance().putString("oaid", this.oaid);
        }
    }

    /**
     * Receives the built fragments and their tabs in matching order, or two nulls when there were
     * no tabs.
     */
    public interface TabsCallback {

        void onTabsReady(List<Fragment> fragments, List<Tabs> tabs);
    }
}
