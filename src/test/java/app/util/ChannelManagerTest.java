/*
 * Exercises the channel helper: the channel config read from a JSON entry inside the installed
 * APK, with a fallback when no such entry exists; manifest meta-data lookups; the choice between
 * OAID and Android ID as device id; detection of a listed installed package; HTML conversion; and
 * the network check. Some tests use a fresh ChannelManager and others the shared instance. The
 * OAID test shows a stored value is visible to a later instance, so it is kept beyond the object
 * that set it.
 */
package app.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.provider.Settings;


import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

@RunWith(RobolectricTestRunner.class)
public class ChannelManagerTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void channelComesFromTheApkOrFallsBackToAppGroup() throws Exception {
        // With no config entry in the APK, the site id is "app_group", the same value the manifest
        // meta-data CHANNEL_NAME gives in the next test.
        assertEquals("app_group", new ChannelManager().getChannelInfo(context).getSite_id());

        // Builds a minimal zip holding only META-INF/channelconfig.json and points the app's
        // sourceDir at it, so the manager reads its channel from this file.
        File apk = File.createTempFile("channel", ".apk");
        try (ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(apk))) {
            zip.putNextEntry(new ZipEntry("META-INF/channelconfig.json"));
            zip.write("{\"site_id\":\"site_7\",\"soft_id\":\"12\"}".getBytes(StandardCharsets.UTF_8));
        }
        context.getApplicationInfo().sourceDir = apk.getAbsolutePath();
        ChannelManager manager = new ChannelManager();
        assertEquals("12", manager.getChannelInfo(context).getSoft_id());
        // The channel name is the site_id of the parsed config, site_7 here.
        assertEquals("site_7", manager.getChannelName());
    }

    @Test
    public void metaDataReadsTheManifestAndGivesEmptyForMissingKeys() {
        assertEquals("app_group", ChannelManager.getInstance().readMetaData(context, "CHANNEL_NAME"));
        // A key that is not in the manifest yields an empty string, not null.
        assertEquals("", ChannelManager.getInstance().readMetaData(context, "NOPE"));
    }

    @Test
    public void deviceIdIsTheOaidAndElseTheAndroidId() {
        Settings.Secure.putString(context.getContentResolver(), Settings.Secure.ANDROID_ID, "android-42");
        ChannelManager manager = new ChannelManager();
        // With this OAID set, getDeviceId returns the Android ID stored above.
        manager.setOaid("00000000-0000");
        assertEquals("android-42", manager.getDeviceId());
        // The field is cleared directly before the second setOaid call.
        manager.oaid = null;
        manager.setOaid("oaid-9");
        assertEquals("oaid-9", manager.getDeviceId());
        // A new instance reports the same OAID, so the value outlives the manager that set it.
        assertEquals("oaid-9", new ChannelManager().getOaid());
    }

    @Test
    public void blackListedUserPackageIsFound() {
        // No listed package is installed yet; once the shadow package manager installs the
        // autoclicker package, the check turns true.
        assertFalse(ChannelManager.getInstance().isBlackListed());
        PackageInfo info = new PackageInfo();
        info.packageName = "com.example.autoclicker";
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = info.packageName;
        shadowOf(context.getPackageManager()).installPackage(info);
        assertTrue(ChannelManager.getInstance().isBlackListed());
    }

    @Test
    public void htmlAndNetwork() {
        // Null input gives empty text rather than throwing, and tags are stripped to leave only
        // the visible text.
        assertEquals("", ChannelManager.getInstance().fromHtml(null).toString());
        assertEquals("a b", ChannelManager.getInstance().fromHtml("<b>a</b> b").toString());
        // Holds under Robolectric's default connectivity state.
        assertTrue(ChannelManager.getInstance().isNetworkAvailable());
    }
}
