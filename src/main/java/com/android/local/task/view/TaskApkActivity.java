/*
 * Drives a two-step task screen: download and install an APK, then keep the installed app in the
 * foreground long enough. The intent extras "path" and "pkg" say which APK to fetch and which
 * package to check. getInstallStatus turns installed state and the foreground timer into a status
 * of 0, 1 or 2, and updateUi redraws the step buttons from that status. The activity registers
 * itself as the DownloadManager callback, so download events update the first step's label and a
 * ready file starts installation. When the status reaches targetStep, the reward is recorded once
 * through reportAndFinish, guarded by the reported flag, and finish shows a success toast.
 */
package com.android.local.task.view;

import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import app.common.CommonUtils;
import app.common.DownloadManager;
import app.common.UserState;
import app.event.TaskListener;
import app.lifecycle.ForegroundTimer;

import com.android.local.data.StringBase;
import com.bralania.shift.ui.widgets.GifImageView2;
import com.bralania.shift.R;

import java.io.File;

/**
 * 下载安装Apk的任务
 *
 */
public class TaskApkActivity extends AppCompatActivity implements View.OnClickListener, TaskListener {

    /**
     * Label of the first step button. It is looked up in updateUi, and the download callbacks
     * write into it, so they rely on updateUi having run at the end of onCreate.
     */
    public TextView step1View;
    /**
     * Status value that counts as done. getInstallStatus returns at most 2, so the task is
     * finished only when the app is installed and the foreground timer has reached the minimum.
     */
    public int targetStep = 2;
    public String packageName, step, apkPath;
    /**
     * finished mirrors whether the last updateUi saw targetStep. reported makes sure the reward is
     * recorded only once for each activity instance.
     */
    public boolean finished = false, reported;

    /**
     * Returns 0 when the package is not installed, 1 when it is installed but foreground time is
     * under MIN_RUN_SECONDS, and 2 when it is installed for at least that long. For example,
     * installed with 9 seconds gives 1, and installed with 15 seconds gives 2.
     */
    private int getInstallStatus() {
        boolean installed = CommonUtils.isPackageInstalled(packageName);
        int backRunSecond = ForegroundTimer.getInstance().getForegroundSeconds();
        if (installed) {
            // Foreground seconds come from the shared ForegroundTimer singleton, not from this
            // activity.
            if (backRunSecond >= MIN_RUN_SECONDS) return 2;
            return 1;
        }
        return 0;
    }

    @Override
    public void finish() {
        super.finish();
        // The success toast appears on any finish once the task is done, whether it is reached
        // through back, the status button or handleBack.
        if (finished) {
            Toast.makeText(getApplicationContext(), CommonUtils.getStringConfig().getTaskSuccess(), Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void onBackPressed() {
        handleBack();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_back:
                handleBack();
                break;
            case R.id.step1:
            case R.id.step2:
                handleStepClick();
                break;
            case R.id.btn_status:
                // updateUi enables the status button only in status 2, and this check also ignores
                // clicks before completion.
                if (finished) finish();
                break;
            default:
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.base_task_apk);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION | WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.TRANSPARENT);//改变颜色
        }
        //状态栏高度
        View barView = findViewById(R.id.status_bar);
        ViewGroup.LayoutParams layoutParams = barView.getLayoutParams();
        // Changes the existing params object in place, so the spacer view matches the system
        // status bar height under the transparent, full-screen layout set above.
        layoutParams.height = CommonUtils.getStatusBarHeight(getApplicationContext());
        //下载监听设置
        DownloadManager.getInstance().setCallback(this);
        //点击事件
        findViewById(R.id.step1).setOnClickListener(this);
        findViewById(R.id.step2).setOnClickListener(this);
        findViewById(R.id.btn_status).setOnClickListener(this);
        findViewById(R.id.btn_back).setOnClickListener(this);
        //获取下载数据
        Intent intent = getIntent();
        // These extras are filled in by TaskDialog.startTask. apkPath is also the key compared in
        // the download callbacks below.
        apkPath = intent.getStringExtra("path");
        packageName = intent.getStringExtra("pkg");
        step = intent.getStringExtra("step");
        //界面数据设置
        StringBase base = CommonUtils.getStringConfig();
        TextView titleView = findViewById(R.id.title);
        titleView.setText(base.getTaskDetailTitle());
        TextView subTitle = findViewById(R.id.subTitle);
        subTitle.setText(base.getTaskDetailSubTitle());
        TextView tvStep = findViewById(R.id.tvStep);
        // The description is formatted with targetStep, so the text shows the total step count,
        // which is 2 here.
        tvStep.setText(String.format(base.getTaskDetailDesc(), targetStep));
        TextView tvStep1 = findViewById(R.id.tvStep1);
        tvStep1.setText(base.getTaskDetailStep4());
        TextView tvStep2 = findViewById(R.id.tvStep2);
        tvStep2.setText(base.getTaskDetailStep5());
        // First render. It also records the reward at once if the app was already installed and
        // had run long enough.
        updateUi();
    }

    @Override
    public void onDestroy() {
        // Leaving the screen stops every download the manager runs, then unhooks the callback so
        // no event reaches this destroyed activity.
        DownloadManager.getInstance().stopAllDownloads();
        DownloadManager.getInstance().setCallback(null);
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Rechecks the status on return, for example after the installer or the launched app. It
        // skips the refresh while a download runs, so updateUi does not overwrite the progress
        // label, and once the task is finished.
        boolean isDownload = DownloadManager.getInstance().isDownloading();
        if (finished) return;
        if (!isDownload) updateUi();
    }

    /**
     * 返回点击
     */
    private void handleBack() {
        // Backing out after completion records the reward first if updateUi has not already done
        // so.
        if (finished) {
            if (reported) {
                finish();
                return;
            }
            reportAndFinish(true);
            return;
        }
        finish();
    }

    /**
     * 步骤点击
     */
    private void handleStepClick() {
        // Ignores clicks while any download is running, so repeated taps cannot start a second
        // download.
        if (DownloadManager.getInstance().isDownloading())
            return;
        //打开应用或者下载
        boolean installed = CommonUtils.isPackageInstalled(packageName);
        // If the app is installed, it is opened to build foreground time. Otherwise a download of
        // apkPath starts, and its progress arrives through the callbacks below.
        if (installed) CommonUtils.launchApp(packageName);
        else DownloadManager.getInstance().download(apkPath);//下载
    }

    /**
     * 上报并且finish
     */
    private void reportAndFinish(boolean isFinish) {
        // Sets reported right after recording, so neither handleBack nor updateUi records the
        // reward a second time.
        UserState.getInstance().recordRewardPlay();
        reported = true;
        if (isFinish) finish();
    }

    /**
     * 更新ui
     */
    private void updateUi() {
        int status = getInstallStatus();
        // Recomputed on every refresh; if the app is later uninstalled, this value can drop back
        // to false.
        finished = targetStep == status;
        step1View = findViewById(R.id.btn_step1);
        TextView step2View = findViewById(R.id.btn_step2);
        TextView statusView = findViewById(R.id.btn_status);
        GifImageView2 gifView = findViewById(R.id.git_image);
        // The button text gets the number of remaining steps, targetStep - status. For example,
        // status 1 shows 1 and status 2 shows 0.
        statusView.setText(CommonUtils.fromHtmlText(String.format(CommonUtils.getStringConfig().getTaskDetailBtn(), (targetStep - status))));
        // Resets the button to disabled; only case 2 below turns it back on.
        statusView.setSelected(false);
        statusView.setEnabled(false);
        int margin = CommonUtils.dpToPx(16);
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) gifView.getLayoutParams();
        switch (status) {
            case 2:
                step1View.setText("已完成");
                step2View.setText("已完成");
                step1View.setSelected(true);
                step2View.setSelected(true);
                // Resource 0 clears the guide animation once both steps are done.
                gifView.setImageResource(0);
                statusView.setSelected(true);
                statusView.setEnabled(true);
                layoutParams.setMargins(0, 0, 0, 0);
                break;
            case 1:
                step1View.setText("已完成");
                step2View.setText("去完成");
                step1View.setSelected(true);
                step2View.setSelected(false);
                statusView.setSelected(false);
                statusView.setEnabled(false);
                // Moves the gif down beside the second step, 152dp from the top, while the default
                // case places it at 95dp next to the first step.
                layoutParams.setMargins(0, CommonUtils.dpToPx(152), margin, 0);
                break;
            default:
                step1View.setText("去完成");
                step2View.setText("去完成");
                step1View.setSelected(false);
                step2View.setSelected(false);
                statusView.setSelected(false);
                statusView.setEnabled(false);
                layoutParams.setMargins(0, CommonUtils.dpToPx(95), margin, 0);
                break;
        }
        gifView.setLayoutParams(layoutParams);
        // Records the reward as soon as the UI sees completion, without closing; the user then
        // leaves through the status button or back.
        if (finished && !reported) {
            reportAndFinish(false);
        }
    }


    @Override
    public void onDownloadConnected(final int progress, final String key) {
        runOnUiThread(() -> {
            // Only events for this task's URL update the label; other keys handled by the shared
            // manager are ignored.
            if (key.equals(apkPath))
                step1View.setText(progress + "%");
        });
    }

    @Override
    public void onDownloadError(int taskId, final String errorMsg, final String key) {
        runOnUiThread(() -> {
            if (key.equals(apkPath)) {
                step1View.setText("去完成");
                Toast.makeText(getApplicationContext(), errorMsg, Toast.LENGTH_LONG).show();
            }
        });
    }

    @Override
    public void onDownloadProgress(final int progress, final String key) {
        runOnUiThread(() -> {
            if (key.equals(apkPath))
                step1View.setText(progress + "%");
        });
    }

    @Override
    public void onFileReady(final File file, String key) {
        runOnUiThread(() -> {
            // Unlike the other callbacks, this one has no key check, so any ready file triggers an
            // install prompt.
            step1View.setText("安装");
            CommonUtils.installApk(file);
        });
    }

    @Override
    public void onDownloadPaused(final int progress, final String key) {
        runOnUiThread(() -> {
            if (key.equals(apkPath))
                step1View.setText(progress + "%");
        });
    }

    @Override
    public void onDownloadPending(String key) {
        runOnUiThread(() -> {
            if (key.equals(apkPath))
                step1View.setText("继续");
        });
    }

    /**
     * Minimum foreground seconds an installed app must reach before the task counts.
     * TaskVideoActivity.getCurrentStep reads it too.
     */
    public static final int MIN_RUN_SECONDS = 15;//最小时间设置为15秒
}
