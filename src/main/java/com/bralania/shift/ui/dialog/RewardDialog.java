/*
 * Builds a reward dialog whose title, tips and button text come from ConfigManager's strings at
 * construction. showReward writes the coin count and shows the dialog, and the button only
 * dismisses it.
 */
package com.bralania.shift.ui.dialog;

import android.content.Context;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDialog;

import app.data.ConfigManager;

import com.bralania.shift.R;
import com.bralania.shift.bean.Strings;

/**
 * Shows the coins a reward brought.
 */
public class RewardDialog extends AppCompatDialog {

    public RewardDialog(Context context) {
        super(context);
        setContentView(R.layout.dialog_reward);
        Strings strings = ConfigManager.getInstance().getStrings();
        ((TextView) findViewById(R.id.reward_title)).setText(strings.getSettle_title());
        ((TextView) findViewById(R.id.reward_tips)).setText(strings.getSettle_tips());
        TextView submit = findViewById(R.id.reward_submit);
        submit.setText(strings.getSettle_btn());
        submit.setOnClickListener(v -> dismiss());
    }

    public void showReward(int coins) {
        ((TextView) findViewById(R.id.reward_coin)).setText("+" + coins);
        show();
    }
}
