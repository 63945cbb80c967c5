/*
 * A single-button tip dialog whose text, button label and listener are set through chained setters
 * after create. The button dismisses the dialog, then calls the listener if one is set.
 */
package com.bralania.shift.ui.dialog;

import android.content.Context;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDialog;

import app.callback.SimpleCallback;

import com.bralania.shift.R;

/**
 * A tip with one button; the button closes the dialog and completes the listener.
 */
public class TipsDialog extends AppCompatDialog {
    private SimpleCallback listener;

    public TipsDialog(Context context) {
        super(context);
        setContentView(R.layout.dialog_tips);
        findViewById(R.id.tips_submit).setOnClickListener(v -> {
            dismiss();
            if (listener != null) {
                listener.onComplete();
            }
        });
    }

    public static TipsDialog create(Context context) {
        return new TipsDialog(context);
    }

    /**
     * Writes straight into the inflated view, so it works before or after show; it returns the
     * dialog for chaining.
     */
    public TipsDialog setTipsText(String text) {
        ((TextView) findViewById(R.id.tips_text)).setText(text);
        return this;
    }

    public TipsDialog setSubmitText(String text) {
        ((TextView) findViewById(R.id.tips_submit)).setText(text);
        return this;
    }

    /**
     * The listener is read at click time, so it can be replaced while the dialog is open.
     */
    public TipsDialog setListener(SimpleCallback listener) {
        this.listener = listener;
        return this;
    }
}
