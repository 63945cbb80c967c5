/*
 * Drives a three-step ad task screen whose progress comes from ApkScanner rather than from this
 * activity. getCurrentStep combines the scanner's last package and last APK file, the shared
 * foreground timer and the scanner's running flag into a step from 0 to 3. updateSteps redraws the
 * three step buttons and records the reward once, guarded by reported. Step clicks act on the
 * current step: they finish the screen, launch the app, install the stored APK, or show another
 * ad. finish shows a success toast and notifies AdEnvironment with "finished", the tag TaskDialog
 * listens for.
 */
package com.android.local.task.view;

import android.app.Activity;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.adkit.app.ad.AdHelper;
import app.ad.callback.AdCallback;
import ad.loader.AdResult;
import app.common.AdEnvironment;
import app.common.CommonUtils;
import app.common.UserState;
import app.task.scan.ApkScanner;
import app.lifecycle.ForegroundTimer;
import app.support.page.util.ActivityHelper;

import com.android.local.data.StringBase;
import com.bralania.shift.ui.widgets.GifImageView2;
import com.anythink.core.api.ATAdInfo;
import com.bralania.shift.R;

import java.io.File;

/**
 * 广告播放的任务
 *
 */
public class TaskVideoActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * firstLaunch gates both the step 1 result and the ad-based step 3 result in getCurrentStep.
     * finished mirrors the last computed step, and reported guards the single reward.
     */
    public boolean firstLaunch = true, reported = false, finished = false;
    /**
     * Three steps, so step value 3 means the task is done.
     */
    public int targetStep = 3;

    /**
     * 获取当前所在的步骤
     */
    private int getCurrentStep() {
        // A non-empty last package means an app has been found. The step is 3 if foreground
        // seconds reach MIN_RUN_SECONDS and 2 otherwise: 20 seconds gives 3, and 10 seconds gives
        // 2.
        String lastPackage = ApkScanner.getInstance().getLastPackage();
        File lastFile = ApkScanner.getInstance().getLastAdApkFile();
        //播放时间
        int second = ForegroundTimer.getInstance().getForegroundSeconds();
        boolean playing = ApkScanner.getInstance().isRunning();
        if (!TextUtils.isEmpty(lastPackage)) {//来自包名
            if (second >= TaskApkActivity.MIN_RUN_SECONDS) return 3;
            return 2;
        }
        // With no package and no stored APK file, a running scanner on first launch counts as
        // fully done. Otherwise, first launch counts as step 1.
        if (firstLaunch && lastFile == null && playing) return 3;//来自广告
        if (firstLaunch) return 1;
        return 0;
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
            // Finishes without a check, but updateSteps enables this button only at step 3.
            case R.id.btn_status:
                finish();
                break;
            case R.id.step1:
            case R.id.step2:
            case R.id.step3:
                handleStepClick();
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.base_task_video);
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
        layoutParams.height = CommonUtils.getStatusBarHeight(getApplicationContext());
        //点击事件
        findViewById(R.id.step1).setOnClickListener(this);
        findViewById(R.id.step2).setOnClickListener(this);
        findViewById(R.id.step3).setOnClickListener(this);
        findViewById(R.id.btn_status).setOnClickListener(this);
        findViewById(R.id.btn_back).setOnClickListener(this);
        //界面数据设置
        StringBase base = CommonUtils.getStringConfig();
        TextView titleView = findViewById(R.id.title);
        titleView.setText(base.getTaskDetailTitle());
        TextView subTitle = findViewById(R.id.subTitle);
        subTitle.setText(base.getTaskDetailSubTitle());
        TextView tvStep = findViewById(R.id.tvStep);
        tvStep.setText(String.format(base.getTaskDetailDesc(), targetStep));
        TextView tvStep1 = findViewById(R.id.tvStep1);
        tvStep1.setText(base.getTaskDetailStep1());
        TextView tvStep2 = findViewById(R.id.tvStep2);
        tvStep2.setText(base.getTaskDetailStep2());
        TextView tvStep3 = findViewById(R.id.tvStep3);
        tvStep3.setText(base.getTaskDetailStep3());
    }


    @Override
    public void onResume() {
        super.onResume();
        // The step is recomputed on every return, for example after the installer or a launched
        // app closes, and recomputation stops once the task is finished.
        if (finished) return;
        // -1 asks updateSteps to work out the step itself.
        updateSteps(-1);
    }

    /**
     * 返回点击
     */
    private void handleBack() {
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
        // The step is computed once and passed in, so the redrawn UI and the chosen action agree.
        int currentStep = getCurrentStep();
        updateSteps(currentStep);
        //操作目标
        if (3 == currentStep) {
            //updateSteps(3) 已上报
            finish();
        } else if (2 == currentStep) {//打开应用
            CommonUtils.launchApp(ApkScanner.getInstance().getLastPackage());
        } else {
            //完成步骤1 查看是否需要下载
            File lastFile = ApkScanner.getInstance().getLastAdApkFile();
            // An APK file already obtained from the ad is installed directly, instead of showing
            // another ad.
            if (lastFile != null) {
                CommonUtils.installApk(lastFile);
            } else {
                AdHelper.show(this, false, new AdCallback() {
                    @Override
                    public void onAdShown(ATAdInfo entity) {
                        // This is the same 15-second ApkScanner check that TaskDialog schedules.
                        ApkScanner.getInstance().scheduleCheck(entity, 15 * 1000L);
                    }

                    @Override
                    public void onAdData(AdResult adState) {
                        if (adState.isCached()) {
                            // A cached ad only cancels the pending check; no activity is started,
                            // because this screen is already open.
                            ApkScanner.getInstance().cancelPendingCheck();
                        }
                    }

                    @Override
                    public void onAdClosed(ATAdInfo entity, Activity activity) {
                        Handler handler = new Handler(Looper.myLooper());
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                //关闭界面
                                ActivityHelper.getInstance().closeActivity(activity, 3);
                            }
                        }, 1000L);
                    }
                });
            }
        }
    }

    /**
     * 上报并且finish
     */
    private void reportAndFinish(boolean isFinish) {
        // After recording, this version also calls ApkScanner.reset before the optional finish.
        UserState.getInstance().recordRewardPlay();
        reported = true;
        ApkScanner.getInstance().reset();
        if (isFinish) finish();
    }

    /**
     * 更新ui
     */
    private void updateSteps(int step) {
        // A value of -1 means "compute now"; handleStepClick passes its own step, which skips the
        // second lookup.
        if (-1 == step) step = getCurrentStep();
        // Only step 3 sets finished; steps 0 to 2 clear it again.
        finished = targetStep == step;
        TextView step1View = findViewById(R.id.btn_step1);
        TextView step2View = findViewById(R.id.btn_step2);
        TextView step3View = findViewById(R.id.btn_step3);
        TextView statusView = findViewById(R.id.btn_status);
        GifImageView2 gifView = findViewById(R.id.git_image);
        // Shows the remaining steps, targetStep - step. For example, step 1 shows 2 and step 3
        // shows 0.
        statusView.setText(CommonUtils.fromHtmlText(String.format(CommonUtils.getStringConfig().getTaskDetailBtn(), (targetStep - step))));
        statusView.setSelected(false);
        statusView.setEnabled(false);
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) gifView.getLayoutParams();
        int margin = CommonUtils.dpToPx(16);
        switch (step) {
            case 3://播放结束
                step1View.setText("已完成");
                step2View.setText("已完成");
                step3View.setText("已完成");
                step1View.setSelected(true);
                step2View.setSelected(true);
                step3View.setSelected(true);
                gifView.setImageResource(0);
                statusView.setSelected(true);
                statusView.setEnabled(true);
                layoutParams.setMargins(0, 0, 0, 0);
                break;
            case 2://安装结束
                step1View.setText("已完成");
                step2View.setText("已完成");
                step3View.setText("去完成");
                step1View.setSelected(true);
                step2View.setSelected(true);
                step3View.setSelected(false);
                statusView.setSelected(false);
                statusView.setEnabled(false);
                // The gif moves down one row per stage: 95dp, then 152dp, then 209dp, 57dp apart
                // each time, and it is cleared at step 3.
                layoutParams.setMargins(0, CommonUtils.dpToPx(209), margin, 0);
                break;
            case 1: //下载结束
                step1View.setText("已完成");
                step2View.setText("去完成");
                step3View.setText("去完成");
                step1View.setSelected(true);
                step2View.setSelected(false);
                step3View.setSelected(false);
                statusView.setSelected(false);
                statusView.setEnabled(false);
                layoutParams.setMargins(0, CommonUtils.dpToPx(152), margin, 0);
                break;
            default:
                step1View.setText("去完成");
                step2View.setText("去完成");
                step3View.setText("去完成");
                step1View.setSelected(false);
                step2View.setSelected(false);
                step3View.setSelected(false);
                statusView.setSelected(false);
                statusView.setEnabled(false);
                layoutParams.setMargins(0, CommonUtils.dpToPx(95), margin, 0);
                break;
        }
        gifView.setLayoutParams(layoutParams);
        // Records the reward as soon as step 3 is seen, without closing the screen.
        if (finished && !reported) {
            reportAndFinish(false);
        }
    }


    @Override
    public void finish() {
        super.finish();
        // Only a finished task shows the toast and sends "finished", which makes an open
        // TaskDialog dismiss itself.
        if (finished) {
            Toast.makeText(getApplicationContext(), CommonUtils.getStringConfig().getTaskSuccess(), Toast.LENGTH_LONG).show();
            //通知广告观察者
            AdEnvironment.getInstance().notifyState("finished");
        }
    }
}
