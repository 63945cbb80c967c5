/*
 * A base for toast-style panels that inflates a subclass-chosen layout into this frame. Every
 * constructor chains to the three-argument one, which performs the inflation. The styling hooks do
 * nothing here, so subclasses override the ones their layout supports. startCountDown shows the
 * remaining seconds in the window_delayed text and finishes the activity that hosts this view when
 * the count ends. Detaching the view cancels the timer.
 */
package com.bralania.shift.ui.widgets.window;

import android.content.Context;
import android.os.CountDownTimer;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import app.util.ActivityStack;
import app.common.CommonUtils;

import com.bralania.shift.R;

import java.util.Locale;

public abstract class BaseToastView extends FrameLayout {

    public TextView delayedText;
    public CountDownTimer timer;
    public static final String TAG = "BaseToastView";

    public BaseToastView(Context context) {
        this(context, null);
    }

    public BaseToastView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BaseToastView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // getLayoutId runs inside the superclass constructor, before subclass fields are
        // initialized, so it should return a constant layout id.
        View.inflate(context, getLayoutId(), this);
    }

    public abstract int getLayoutId();

    public void setViewHeight(int h){}

    public void bind(String text, String icon) {

    }

    public void setBackGroundColor(int color) {

    }

    public void setTextColor(int color) {

    }

    public void setText(String text) {

    }

    public void setTextSize(float size) {

    }

    public void cancelTimer() {

        if (timer != null) {
            timer.cancel();
            timer = null;
        }

    }


    public void startCountDown(int delayTime) {
        // A zero or negative delay starts nothing and leaves any running timer alone.
        if (delayTime <= 0) {
            return;
        }

        // Layouts without a window_delayed view get no countdown and no automatic finish.
        if (findViewById(R.id.window_delayed) != null) {
            // The previous timer is cancelled first so that a restart never leaves two timers that
            // both finish the activity.
            if (timer != null) {
                timer.cancel();
                timer = null;
            }

            delayedText = findViewById(R.id.window_delayed);
            // The extra 500 ms affects the displayed count. For a delay of 5, the timer runs 5500
            // ms, so the truncating division shows 5, 4, 3, 2, 1 rather than starting at 4.
            timer = new CountDownTimer(delayTime * 1000 + 500, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    if (delayedText != null) {
                        delayedText.setText(String.format(Locale.CHINESE, "(%d秒)", millisUntilFinished / 1000));
                    }
                }

                // At the end, the activity resolved from this view's context is removed through
                // ActivityStack.
                @Override
                public void onFinish() {
                    // 结束返回

                    ActivityStack.getInstance().finishActivity(CommonUtils.getActivity(getContext()));

                }
            };
            timer.start();
        }

    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();


    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();

        // This keeps a timer from finishing the activity after the view has left the window.
        cancelTimer();
    }
}
