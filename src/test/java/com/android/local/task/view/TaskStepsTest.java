/*
 * Tests the step logic of the task screens. TaskApkActivity marks the install step done when the
 * package already exists and finishes after enough time away in the trial app. TaskVideoActivity
 * spots a newly installed package and times its run. TaskDialog fills its step labels from a
 * comma-separated list. A checked site id sends the task to the video flow. Time away is simulated
 * by stopping the activity, moving the looper clock and resuming it. Setup resets the singletons
 * that outlive a test, including ForegroundTimer's private count, which it sets through
 * reflection.
 */
package com.android.local.task.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.widget.TextView;

import app.common.AdEnvironment;
import app.common.KeyValueStore;
import app.common.UserState;
import app.lifecycle.ForegroundTimer;
import app.task.scan.ApkScanner;
import app.util.ChannelManager;

import com.android.local.data.TaskData;
import com.bralania.shift.R;
import com.bralania.shift.bean.ChannelInfo;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
// the timer reads the clock that idleFor moves
@Config(instrumentedPackages = "app.lifecycle")
public class TaskStepsTest {

    @Before
    public void reset() throws Exception {
        // the timer lives as long as the process; each test is a new start
        Field started = ForegroundTimer.class.getDeclaredField("startedActivities");
        // setInt needs an int field with this exact name; renaming or retyping it makes setup fail
        // before any test runs.
        started.setAccessible(true);
        started.setInt(ForegroundTimer.getInstance(), 0);
        KeyValueStore.getInstance().clearAll();
        AdEnvironment.getInstance().deleteObservers();
        ApkScanner.getInstance().reset();
        // Clears the cached task config and channel info so each test starts without them; the
        // last test then injects its own channel info.
        ApkScanner.getInstance().taskConfig = null;
        ChannelManager.getInstance().channelInfo = null;
    }

    /**
     * Registers a package with the shadow package manager so lookups by name find it.
     */
    private static void install(String packageName) {
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = packageName;
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(info);
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** The user leaves the app for the given time and comes back. */
    private static void away(ActivityController<?> controller, Duration duration) {
        // Pause and stop act as leaving the app; idleFor moves the clock by the given duration;
        // restart and resume act as coming back.
        controller.pause().stop();
        shadowOf(Looper.getMainLooper()).idleFor(duration);
        controller.restart().resume();
    }

    @Test
    public void installedAppRunFifteenSecondsCompletesTheDownloadTask() {
        install("com.example.trial");
        ActivityController<TaskApkActivity> controller = Robolectric.buildActivity(TaskApkActivity.class,
                new Intent().putExtra("pkg", "com.example.trial").putExtra("path", "unused").putExtra("step", "1")).setup();
        TaskApkActivity task = controller.get();
        // The package is already installed, so step 1 is done, step 2 is next, and the status
        // button stays disabled until the task finishes.
        assertEquals("已完成", text(task, R.id.btn_step1));
        assertEquals("去完成", text(task, R.id.btn_step2));
        assertFalse(task.findViewById(R.id.btn_status).isEnabled());
        // Ten seconds away leaves the task unfinished; after another sixteen seconds it is
        // finished and the total count rises by one.
        away(controller, Duration.ofSeconds(10));
        assertFalse(task.finished);
        away(controller, Duration.ofSeconds(16));
        assertTrue(task.finished);
        assertEquals(1, UserState.getInstance().getTotalCount());
        // Once finished, tapping the status button closes the activity and shows the reward toast.
        task.findViewById(R.id.btn_status).performClick();
        assertTrue(task.isFinishing());
        assertEquals("任务完成，奖励已发放", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void videoTaskStepsFollowTheNewPackageAndItsRunTime() {
        // Records the installed packages before the activity starts, so the package installed
        // below counts as new.
        ApkScanner.getInstance().refreshPackages();
        ActivityController<TaskVideoActivity> controller = Robolectric.buildActivity(TaskVideoActivity.class).setup();
        TaskVideoActivity task = controller.get();
        assertEquals("已完成", text(task, R.id.btn_step1));
        assertEquals("去完成", text(task, R.id.btn_step2));
        install("com.example.advertised");
        // Two seconds away is enough to detect the new package and store it as last_package, but
        // not to finish the run.
        away(controller, Duration.ofSeconds(2));
        assertEquals("已完成", text(task, R.id.btn_step2));
        assertEquals("去完成", text(task, R.id.btn_step3));
        assertEquals("com.example.advertised", KeyValueStore.getInstance().getString("last_package"));
        away(controller, Duration.ofSeconds(16));
        assertTrue(task.finished);
        assertEquals(1, UserState.getInstance().getTotalCount());
        task.findViewById(R.id.btn_status).performClick();
        // Tapping status after finishing marks AdEnvironment finished.
        assertTrue(AdEnvironment.getInstance().isFinished());
    }

    @Test
    public void stepTapAfterThePlayedAdReportsOnce() {
        ApkScanner.getInstance().refreshPackages();
        TaskVideoActivity task = Robolectric.buildActivity(TaskVideoActivity.class).setup().get();
        // Marks the scanner running, so tapping step 1 finishes the activity and raises the count
        // exactly once.
        ApkScanner.getInstance().setRunning(true);
        task.findViewById(R.id.step1).performClick();
        assertTrue(task.isFinishing());
        assertEquals(1, UserState.getInstance().getTotalCount());
    }

    @Test
    public void taskDialogLeavesMissingStepsBlank() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        TaskData data = new TaskData();
        data.setTips("试玩");
        // Only two labels are given, so step 4 stays empty; a null sub_tab later blanks every
        // step, including step 1, which was filled before.
        data.setSub_tab("下载应用,安装应用");
        TaskDialog dialog = new TaskDialog(host);
        dialog.showTask(data);
        assertEquals("安装应用", ((TextView) dialog.findViewById(R.id.task_step2)).getText().toString());
        assertEquals("", ((TextView) dialog.findViewById(R.id.task_step4)).getText().toString());
        data.setSub_tab(null);
        dialog.showTask(data);
        assertEquals("", ((TextView) dialog.findViewById(R.id.task_step1)).getText().toString());
    }

    @Test
    public void checkedSitePlaysTheVideoTaskAndTheDialogClosesWhenItFinishes() {
        ChannelInfo channel = new ChannelInfo();
        // Injecting channel info with this site id, together with a count of 2, makes
        // isInterceptTask take over and show the video-task dialog.
        channel.setSite_id("site_video_only");
        ChannelManager.getInstance().channelInfo = channel;
        KeyValueStore.getInstance().putInt("totalCount", 2);
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        assertTrue(ApkScanner.getInstance().isInterceptTask(host));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("观看视频领奖励", ((TextView) dialog.findViewById(R.id.task_title)).getText().toString());
        // The close button is hidden for the video task.
        assertEquals(android.view.View.GONE, dialog.findViewById(R.id.task_closed).getVisibility());
        dialog.findViewById(R.id.btnPlayer).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(TaskVideoActivity.class.getName(), shadowOf(host).getNextStartedActivity().getComponent().getClassName());
        // The dialog observes AdEnvironment, so a "finished" notification dismisses it.
        AdEnvironment.getInstance().notifyState("finished");
        assertFalse(dialog.isShowing());
    }
}
