/*
 * Drives the flow from the main screen. Tapping the second row of the first skin list either opens
 * the trial-app task dialog or plays the reward ad, depending on the stored totalCount. The
 * dialog's button starts TaskApkActivity with the package and download URL. The download step then
 * fetches a file from a loopback HTTP server through FileDownloader and hands it to the installer.
 * The key-value store and ad observers are singletons that outlive a test, so they are cleared
 * first. The download tests poll in real time because FileDownloader works on its own threads.
 */
package com.android.local.task.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import app.common.AdEnvironment;
import app.common.DownloadManager;
import app.common.KeyValueStore;
import app.common.UserState;

import com.bralania.shift.R;
import com.liulishuo.filedownloader.services.FileDownloadService;
import com.sun.net.httpserver.HttpServer;
import com.bralania.shift.ui.activity.MainActivity;
import com.bralania.shift.ui.fragment.SkinFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class TaskFlowTest {
    private MainActivity activity;

    @Before
    public void start() {
        AdEnvironment.getInstance().deleteObservers();
        KeyValueStore.getInstance().clearAll();
    }

    private static void idle() {
        // Runs every main-looper task that falls due within two seconds of the fake clock,
        // including delayed posts.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
    }

    /**
     * Builds MainActivity, takes the first tab's SkinFragment and clicks the root view of the row
     * at index 1 in its first list; the activity is kept so tests can read the intents it started.
     */
    private void tapCoinItem() {
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        ViewPager tabs = activity.findViewById(R.id.view_pager);
        SkinFragment skinPage = (SkinFragment) tabs.getAdapter().instantiateItem(tabs, 0);
        RecyclerView list = skinPage.fragments.get(0).getView().findViewById(R.id.recycler_view);
        list.getChildAt(1).findViewById(R.id.root).performClick();
        idle();
    }

    private static String text(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    @Test
    public void playOneBeforeTheConfiguredCountShowsTheDownloadTask() {
        // With a stored count of 4, the tap shows the task dialog instead of the ad and grants no
        // coins.
        KeyValueStore.getInstance().putInt("totalCount", 4);
        tapCoinItem();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof TaskDialog);
        assertEquals("试玩应用领奖励", text(dialog, R.id.task_title));
        assertEquals("打开应用", text(dialog, R.id.task_step3));
        // The close button is visible here; the video-task dialog in TaskStepsTest hides it.
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.task_closed).getVisibility());
        assertEquals(0, UserState.getInstance().getCoin());
        // The button starts TaskApkActivity, and the extras carry the trial package and its
        // download URL.
        dialog.findViewById(R.id.btnPlayer).performClick();
        Intent task = shadowOf(activity).getNextStartedActivity();
        assertEquals(TaskApkActivity.class.getName(), task.getComponent().getClassName());
        assertEquals("com.example.trial", task.getStringExtra("pkg"));
        assertEquals("https://portal.example/download/app.apk", task.getStringExtra("path"));
    }

    @Test
    public void otherCountsPlayTheRewardAd() {
        // With 3, the ad plays: the tap raises the count to 4 and adds coins.
        KeyValueStore.getInstance().putInt("totalCount", 3);
        tapCoinItem();
        assertFalse(ShadowDialog.getLatestDialog() instanceof TaskDialog);
        assertEquals(4, UserState.getInstance().getTotalCount());
        assertTrue(UserState.getInstance().getCoin() > 0);
    }

    /** A loopback server that serves one small file under any name; FileDownloader's service bound as the system would. */
    private static HttpServer serveApk(byte[] apk) throws Exception {
        // Port 0 asks the OS for a free port, which callers read back from getAddress.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        // Every path answers 200 with the same bytes, so both trial.apk and asset.apk can be
        // downloaded from this one server.
        server.createContext("/", exchange -> {
            exchange.sendResponseHeaders(200, apk.length);
            exchange.getResponseBody().write(apk);
            exchange.close();
        });
        server.start();
        Application app = RuntimeEnvironment.getApplication();
        // Robolectric does not start a service on bind, so the test creates FileDownloader's
        // separate-process service itself and registers its binder for that component; bindService
        // then connects to it.
        FileDownloadService service = Robolectric.buildService(FileDownloadService.SeparateProcessService.class).create().get();
        shadowOf(app).setComponentNameAndServiceForBindService(
                new ComponentName(app, FileDownloadService.SeparateProcessService.class), service.onBind(new Intent()));
        return server;
    }

    /**
     * Polls at most 100 times (about ten seconds), sleeping 100 ms of real time so downloader
     * threads advance, then running 100 ms of looper time; returns null if no activity start was
     * recorded.
     */
    private static Intent awaitStartedActivity() throws InterruptedException {
        Intent started = null;
        for (int i = 0; i < 100 && started == null; i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        }
        return started;
    }

    @Test
    public void downloadsFromLoopbackReachTheInstaller() throws Exception {
        // The bytes are not a real APK; only their length is checked.
        byte[] apk = "not really an apk".getBytes(StandardCharsets.UTF_8);
        HttpServer server = serveApk(apk);
        try {
            String url = "http://127.0.0.1:" + server.getAddress().getPort() + "/trial.apk";
            TaskApkActivity task = Robolectric.buildActivity(TaskApkActivity.class, new Intent()
                    .putExtra("pkg", "com.example.trial").putExtra("path", url).putExtra("step", "1")).setup().get();
            assertEquals("去完成", ((TextView) task.findViewById(R.id.btn_step1)).getText().toString());
            task.findViewById(R.id.step1).performClick();
            // The installer intent is ACTION_VIEW with the APK MIME type, and its data is a
            // content URI under the app's provider authority.
            Intent install = awaitStartedActivity();
            assertEquals(Intent.ACTION_VIEW, install.getAction());
            assertEquals("application/vnd.android.package-archive", install.getType());
            assertEquals("com.bralania.shift.Provider", install.getData().getAuthority());
            // After the download, step 1 switches from its to-do label to the install label.
            assertEquals("安装", ((TextView) task.findViewById(R.id.btn_step1)).getText().toString());
            // The file is saved in the download dir under the URL's last path segment, and its
            // size matches the served bytes.
            File saved = new File(DownloadManager.getInstance().getDownloadDir(task), "trial.apk");
            assertEquals(apk.length, saved.length());

            // with no callback, as the details page downloads, the file goes straight to the installer
            DownloadManager.getInstance().setCallback(null).setSavePath(null)
                    .download("http://127.0.0.1:" + server.getAddress().getPort() + "/asset.apk");
            assertEquals(Intent.ACTION_VIEW, awaitStartedActivity().getAction());
            assertTrue(new File(DownloadManager.getInstance().getDownloadDir(task), "asset.apk").exists());
        } finally {
            // Stopped in finally so the port is released even when an assertion fails.
            server.stop(0);
        }
    }

    @Test
    public void emptyDownloadUrlIsReportedAsInvalid() {
        // A one-element array lets the anonymous listener hand back the message; it is read right
        // after download returns, so the error is reported synchronously.
        String[] reported = new String[1];
        DownloadManager.getInstance().setCallback(new TaskListenerAdapter() {
            @Override
            public void onDownloadError(int taskId, String message, String url) {
                reported[0] = message;
            }
        }).download("");
        assertEquals("path invalid", reported[0]);
    }
}
