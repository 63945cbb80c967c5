/*
 * A spinner dialog whose message is set by showWithMessage just before it is shown.
 */
package com.bralania.shift.ui.dialog;

import android.content.Context;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDialog;

import com.bralania.shift.R;

/**
 * A spinner with a message.
 */
public class LoadingProgress extends AppCompatDialog {

    public LoadingProgress(Context context) {
        super(context);
        setContentView(R.layout.dialog_loading);
        // Not cancelable, so back presses and outside taps leave it open; its owner has to dismiss
        // it.
        setCancelable(false);
    }

    public void showWithMessage(String message) {
        ((TextView) findViewById(R.id.loading_message)).setText(message);
        show();
    }
}
