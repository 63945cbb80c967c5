/*
 * A text-only toast using view_toast_task_layout. It has the same root and text setters as the app
 * variant but no icon.
 */
package com.bralania.shift.ui.widgets.window;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.TextView;

import app.util.ChannelManager;

import com.bralania.shift.R;

public class ToastTaskView extends BaseToastView {
    public ToastTaskView(Context context) {
        this(context, null);
    }

    public ToastTaskView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ToastTaskView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

    }

    @Override
    public int getLayoutId() {
        return R.layout.view_toast_task_layout;
    }

    /**
     * Both arguments are ignored here, so the message appears only through setText.
     */
    @Override
    public void bind(String text, String icon) {
        super.bind(text, icon);

    }

    @Override
    public void setBackGroundColor(int color) {
        super.setBackGroundColor(color);
        findViewById(R.id.window_root).setBackgroundColor(color);
    }

    @Override
    public void setViewHeight(int h) {
        super.setViewHeight(h);
        findViewById(R.id.window_root).getLayoutParams().height = h;
    }

    @Override
    public void setText(String text) {
        super.setText(text);
        ((TextView) findViewById(R.id.window_text)).setText(ChannelManager.getInstance().fromHtml(text));
    }

    @Override
    public void setTextColor(int color) {
        super.setTextColor(color);
        TextView textView = findViewById(R.id.window_text);
        textView.setTextColor(color);
    }

    @Override
    public void setTextSize(float size) {
        super.setTextSize(size);
        TextView textView = findViewById(R.id.window_text);
        // Like the app variant, the size is treated as dp rather than sp.
        textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, size);
    }
}
