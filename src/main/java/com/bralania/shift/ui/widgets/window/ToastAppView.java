/*
 * An app-style toast using view_toast_app_layout. bind shows the message text and an icon clipped
 * by a rounded outline provider, falling back to the launcher drawable when no icon is given. The
 * setters apply the background color and height to window_root, and the color, text and size to
 * window_text.
 */
package com.bralania.shift.ui.widgets.window;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import app.util.ChannelManager;
import app.util.ImageLoader;
import app.view.RoundOutlineProvider;
import app.common.CommonUtils;

import com.bralania.shift.R;

public class ToastAppView extends BaseToastView {
    public ToastAppView(Context context) {
        this(context, null);
    }

    public ToastAppView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ToastAppView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public int getLayoutId() {
        return R.layout.view_toast_app_layout;
    }

    @Override
    public void bind(String text, String icon) {
        super.bind(text, icon);
        TextView textView = findViewById(R.id.window_text);
        // The message goes through ChannelManager's fromHtml before display, the same path setText
        // uses.
        textView.setText(ChannelManager.getInstance().fromHtml(text));

        ImageView imageView = findViewById(R.id.view_app_icon);

        // The outline API exists only from Lollipop, so on older devices the icon is set without
        // the rounded provider. The provider receives 9dp converted to pixels.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            RoundOutlineProvider provider = new RoundOutlineProvider(
                    CommonUtils.dpToPx(9f));
            imageView.setOutlineProvider(provider);
        }


        // A null or empty icon string shows the bundled launcher drawable instead of loading an
        // image.
        if (!TextUtils.isEmpty(icon)) {
            ImageLoader.getInstance().loadImage(imageView, icon);
        } else {
            imageView.setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.ic_launcher));
        }

    }

    @Override
    public void setBackGroundColor(int color) {
        super.setBackGroundColor(color);
        findViewById(R.id.window_root).setBackgroundColor(color);
    }

    @Override
    public void setViewHeight(int h) {
        super.setViewHeight(h);
        // Only the stored height changes, so it takes effect on the view's next layout pass.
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
        // The size is applied in dp, so it does not follow the user's font-scale setting as sp
        // would.
        textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, size);
    }
}
