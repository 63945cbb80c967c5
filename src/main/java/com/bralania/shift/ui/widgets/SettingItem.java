/*
 * Builds a settings row by inflating view_setting_item into this LinearLayout and copying the
 * android:text attribute into the item_title view; callers can set the item_more text later
 * through setItemMoreTitle.
 */
package com.bralania.shift.ui.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bralania.shift.R;

/**
 * A settings row: its title (android:text) on the left, a note on the right.
 */
public class SettingItem extends LinearLayout {

    public SettingItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        View.inflate(context, R.layout.view_setting_item, this);
        TypedArray array = context.obtainStyledAttributes(attrs, new int[]{android.R.attr.text});
        ((TextView) findViewById(R.id.item_title)).setText(array.getText(0));
        // The TypedArray is recycled once it has been read, as obtainStyledAttributes requires.
        array.recycle();
    }

    public void setItemMoreTitle(String title) {
        ((TextView) findViewById(R.id.item_more)).setText(title);
    }
}
