/*
 * Builds the first-launch guide, filling its title, three step lines and button text from
 * ConfigManager's strings at construction. The button dismisses the dialog and then calls the
 * listener given to setListener. Because setListener returns the dialog, calls can chain, as in
 * GuideDialog.create(ctx).setListener(cb).show().
 */
package com.bralania.shift.ui.dialog;

import android.content.Context;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDialog;

import app.callback.SimpleCallback;
import app.data.ConfigManager;

import com.bralania.shift.R;
import com.bralania.shift.bean.Strings;

/**
 * The first-launch guide: its title, three steps and a button that completes the listener.
 */
public class GuideDialog extends AppCompatDialog {
    private SimpleCallback listener;

    public GuideDialog(Context context) {
        super(context);
        setContentView(R.layout.dialog_guide);
        Strings strings = ConfigManager.getInstance().getStrings();
        ((TextView) findViewById(R.id.guide_title)).setText(strings.getGuideTitle());
        ((TextView) findViewById(R.id.guide_step1)).setText(strings.getGuideStep1());
        ((TextView) findViewById(R.id.guide_step2)).setText(strings.getGuideStep2());
        ((TextView) findViewById(R.id.guide_step3)).setText(strings.getGuideStep3());
        TextView submit = findViewById(R.id.guide_submit);
        submit.setText(strings.getGuideBtn());
        // Dismiss comes first, so the listener runs with the dialog already closing; with no
        // listener set, a tap only closes it.
        submit.setOnClickListener(v -> {
            dismiss();
            if (listener != null) {
                listener.onComplete();
            }
        });
    }

    /**
     * Equivalent to new GuideDialog(context).
     */
    public static GuideDialog create(Context context) {
        return new GuideDialog(context);
    }

    public GuideDialog setListener(SimpleCallback listener) {
        this.listener = listener;
        return this;
    }
}
