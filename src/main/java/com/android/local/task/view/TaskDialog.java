/*
 * Presents one task from a TaskData in a centred dialog and starts it. showTask fills in the
 * title, tips, button text and four step labels. Tapping the play button does one of three things:
 * it records the reward when AdEnvironment already reports the task finished, opens
 * TaskApkActivity for tasks of type "1", or shows an ad and hands the follow-up checks to
 * ApkScanner. The dialog observes AdEnvironment from construction until dismiss, and closes itself
 * on the "finished" notification that TaskVideoActivity.finish sends.
 */
package com.android.local.task.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatDialog;

import com.adkit.app.ad.AdHelper;
import app.ad.callback.AdCallback;
import ad.loader.AdResult;
import app.common.AdEnvironment;
import app.common.CommonUtils;
import app.common.UserState;
import app.event.ObservableNotifier;
import app.task.scan.ApkScanner;
import app.support.page.util.ActivityHelper;

import com.android.local.data.TaskData;
import com.anythink.core.api.ATAdInfo;
import com.bralania.shift.R;

import java.util.Arrays;
import java.util.Observable;
import java.util.Observer;

/**
 * 任务弹框
 *
 */
public class TaskDialog extends AppCompatDialog implements View.OnClickListener, Observer {

    /**
     * Observer registration here is paired with deleteObserver in dismiss.
     */
    public TaskDialog(Context context) {
        super(context);
        setContentView(R.layout.base_dialog_task);
        AdEnvironment.getInstance().addObserver(this);//注册观察者
        setupWindow();//设置窗口适配
    }

    @Override
    public void dismiss() {
        super.dismiss();
        AdEnvironment.getInstance().deleteObserver(this);//取消注册
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.task_closed:
                dismiss();
                break;
            case R.id.btnPlayer:
                startTask();
                break;
            default:
                break;
        }
    }

    //数据更新
    @Override
    public void update(Observable o, Object arg) {
        // Reacts only to String tags from an ObservableNotifier; the "finished" tag closes the
        // dialog if it is showing.
        if (o instanceof ObservableNotifier && arg != null && arg instanceof String) {
            String tag = (String) arg;
            if ("finished".equals(tag) && isShowing()) dismiss();
        }
    }

    /**
     * 弹框数据
     */
    public void showTask(TaskData data) {
        if (data == null) return;
        // The dialog is shown before its views are looked up. The views come from the layout set
        // in the constructor, and listeners and texts are attached afterwards.
        super.show();
        this.taskData = data;
        View closeButton = findViewById(R.id.task_closed);
        closeButton.setOnClickListener(this);
        // ApkScanner decides whether the close button is visible.
        closeButton.setVisibility(ApkScanner.getInstance().isCloseButtonShown() ? View.VISIBLE : View.GONE);
        CommonUtils.setOutlineRadius(findViewById(R.id.task_root), CommonUtils.dpToPx(6));
        findViewById(R.id.btnPlayer).setOnClickListener(this);
        if (data != null) {
            TextView titleView = findViewById(R.id.task_title);
            titleView.setText(data.getTitle());
            TextView descView = findViewById(R.id.task_tips);
            descView.setText(CommonUtils.fromHtmlText(data.getTips()));
            TextView subView = findViewById(R.id.tv_submit);
            subView.setText(data.getBtnText());
            // Up to four step labels come from the comma-separated sub_tab value; splitSteps
            // always returns four entries, with null for missing ones.
            String[] itemText = splitSteps(data.getSub_tab());
            TextView step1View = findViewById(R.id.task_step1);
            step1View.setText(itemText[0]);
            TextView step2View = findViewById(R.id.task_step2);
            step2View.setText(itemText[1]);
            TextView step3View = findViewById(R.id.task_step3);
            step3View.setText(itemText[2]);
            TextView step4View = findViewById(R.id.task_step4);
            step4View.setText(itemText[3]);
        }
        // Asks ApkScanner to refresh its package data every time a task is shown.
        ApkScanner.getInstance().refreshPackages();
    }

    /**
     * 分割
     */
    private String[] splitSteps(String subTab) {
        // Arrays.copyOf pads with null or cuts the array to exactly four entries. For example,
        // "a,b" gives [a, b, null, null], and "a,b,c,d,e" drops e. A null subTab throws
        // NullPointerException, which is caught, so the method returns four nulls.
        try {
            //不足四步时其余为空
            return Arrays.copyOf(subTab.split(","), 4);
        } catch (Throwable e) {

        }
        return new String[4];
    }


    /**
     * 设置窗口信息
     *
     * @return 返回dialog宽度
     */
    private int setupWindow() {
        Window dialogWindow = this.getWindow();
        WindowManager.LayoutParams layoutParams = dialogWindow.getAttributes();
        // A transparent window background lets only the rounded task_root layout show.
        this.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        // The width is the screen width minus 52dp. For example, a 1080px screen at density 3
        // gives 1080 - 156 = 924px.
        layoutParams.width = CommonUtils.getScreenWidth() - CommonUtils.dpToPx(52);
        layoutParams.gravity = Gravity.CENTER;
        return layoutParams.width;
    }

    /**
     * 开始任务
     */
    private void startTask() {
        if (taskData == null) return;
        // If the ad environment already counts as finished, the reward is recorded and the dialog
        // closes instead of starting a new task.
        if (AdEnvironment.getInstance().isFinished()) {
            UserState.getInstance().recordRewardPlay();
            dismiss();
            Toast.makeText(getContext(), CommonUtils.getStringConfig().getTaskSuccess(), Toast.LENGTH_LONG).show();
            return;
        }
        // Type "1" is a download task, and its extras use the keys TaskApkActivity reads. Any
        // other type, including null, takes the ad path.
        if ("1".equals(taskData.getType())) {//下载任务
            Intent intent = new Intent(getContext(), TaskApkActivity.class);
            intent.putExtra("pkg", taskData.getPackage_name());
            intent.putExtra("path", taskData.getDown_path());
            intent.putExtra("step", taskData.getStep());
            getContext().startActivity(intent);
        } else {//广告任务
            AdHelper.show(getContext(), false, new AdCallback() {

                @Override
                public void onAdShown(ATAdInfo entity) {
                    // Once the ad is shown, ApkScanner schedules a check 15 seconds later (15 *
                    // 1000 ms).
                    ApkScanner.getInstance().scheduleCheck(entity, 15 * 1000L);
                }

                @Override
                public void onAdData(AdResult adState) {
                    // A cached ad result cancels that pending check and opens the video task
                    // screen instead.
                    if (adState.isCached()) {
                        //让视频界面显示视频
                        ApkScanner.getInstance().cancelPendingCheck();
                        Intent intent = new Intent(getContext(), TaskVideoActivity.class);
                        getContext().startActivity(intent);
                    }
                }

                @Override
                public void onAdClosed(ATAdInfo entity, Activity activity) {
                    // The handler uses the looper of the thread running this callback, and it
                    // closes the ad activity after 1000 ms.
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

    /**
     * Set by showTask; startTask does nothing while it is null.
     */
    public TaskData taskData;//任务信息
}
