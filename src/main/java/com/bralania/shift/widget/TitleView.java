/*
 * A title bar that inflates view_title, sets the title text, and forwards clicks on the back icon
 * to an optional TitleListener. It also toggles the light status-bar style of the activity behind
 * its context through CommonUtils.
 */
package com.bralania.shift.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;


import app.common.CommonUtils;

import com.bralania.shift.R;

public class TitleView extends LinearLayout {
    public TitleView(Context context) {
        this(context, null);
    }

    public TitleListener listener;

    public TitleView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TitleView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        View.inflate(context, R.layout.view_title, this);
        findViewById(R.id.iv_back).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is read at click time, so it may be set after construction. With
                // none set, back clicks do nothing.
                if (listener != null)
                    listener.onBack();
            }
        });
    }

    public void setStatusBarLightStyle(boolean statusBarLightStyle) {
        CommonUtils.setStatusBarLightStyle(CommonUtils.getActivity(getContext()), statusBarLightStyle);
    }


    public void setTitle(String title) {
        ((TextView) findViewById(R.id.tv_title)).setText(title);
    }

    public void setTitleListener(TitleListener listener) {
        this.listener = listener;
    }

    /**
     * A callback invoked when the back icon is pressed.
     */
    public interface TitleListener {
        public void onBack();
    }
}
