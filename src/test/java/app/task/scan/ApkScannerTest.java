/*
 * Checks that the scanner picks an .apk file from the ad download directories under the app's
 * external files dir, preferring the newest file within the first directory that has one and
 * ignoring non-APK files. The scanner is a process-wide singleton, so every test starts by
 * resetting it. The chosen file can be read straight after scheduleCheck returns, before any
 * looper time passes; the delayed check runs only once the main looper is idled past its delay.
 */
package app.task.scan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import com.anythink.core.api.ATAdInfo;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class ApkScannerTest {
    /**
     * One hour in milliseconds, used to age files through their last-modified time.
     */
    private static final long HOUR = 3600 * 1000L;
    private final Context context = RuntimeEnvironment.getApplication();
    private final ApkScanner scanner = ApkScanner.getInstance();

    @Before
    public void reset() {
        // The same scanner instance serves every test, so results from an earlier test must not
        // carry over.
        scanner.reset();
    }

    /**
     * Creates an empty file, parent directories included, last modified age milliseconds ago; for
     * example, an age of 2 * HOUR makes it two hours old.
     */
    private static File file(File dir, String name, long age) throws Exception {
        File file = new File(dir, name);
        file.getParentFile().mkdirs();
        file.createNewFile();
        file.setLastModified(System.currentTimeMillis() - age);
        return file;
    }

    @Test
    public void newestUnexpiredApkOfTheAdsPlatformComesFirst() throws Exception {
        File pangle = context.getExternalFilesDir("Download");
        file(pangle, "old.apk", 2 * HOUR);
        // Placed in a subdirectory, so picking it shows the scan descends below the top directory.
        File newest = file(new File(pangle, "sub"), "new.apk", HOUR);
        file(pangle, "expired.apk", 7 * HOUR);
        file(pangle, "notes.txt", 0);
        // The delay is 1000 ms, so the two seconds of looper time below are enough for the delayed
        // check to run and mark the scanner running.
        scanner.scheduleCheck(new ATAdInfo("b1", 1, ApkScanner.PLATFORM_15), 1000);
        assertEquals(newest, scanner.getLastAdApkFile());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertTrue(scanner.isRunning());
    }

    @Test
    public void otherPlatformsFollowInTheirOrder() throws Exception {
        file(context.getExternalFilesDir("bddownload"), "baidu.apk", 0);
        File kuaishou = file(context.getExternalFilesDir("ksadsdk/Download"), "ks.apk", HOUR);
        // The bddownload file is newer (age 0), yet the ksadsdk file wins for PLATFORM_15, so
        // directory order outranks age.
        scanner.scheduleCheck(new ATAdInfo("b1", 1, ApkScanner.PLATFORM_15), 1000);
        assertEquals(kuaishou, scanner.getLastAdApkFile());
        // Platform 22 selects a different directory order, and the bddownload file is found.
        scanner.scheduleCheck(new ATAdInfo("b1", 1, 22), 1000);
        assertEquals("baidu.apk", scanner.getLastAdApkFile().getName());
    }

    @Test
    public void nothingFoundGivesNull() {
        // After reset and without a scheduled check, no file has been recorded.
        assertNull(scanner.getLastAdApkFile());
    }
}
