/*
 * Acts as a pager tab title, inflating a layout that holds a title text and a hot tag. While the
 * user swipes, the indicator calls onEnter and onLeave, which blend the title color between
 * normalColor and selectedColor by the scroll ratio. It also calls onSelected and onDeselected,
 * which switch the title between bold and normal at 16dp. Both colors default to 0, so they need
 * setting before swiping begins.
 */
package com.bralania.shift.ui.widgets;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.common.CommonUtils;

import com.bralania.shift.R;
import com.bralania.shift.bean.SkinTab;

import net.lucode.hackware.magicindicator.buildins.ArgbEvaluatorHolder;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;

public class TransitionTabView extends LinearLayout implements IPagerTitleView {
    public int normalColor;
    public int selectedColor;

    public int getNormalColor() {
        return normalColor;
    }

    public void setNormalColor(int normalColor) {
        this.normalColor = normalColor;
    }

    public int getSelectedColor() {
        return selectedColor;
    }

    public void setSelectedColor(int selectedColor) {
        this.selectedColor = selectedColor;
    }

    /**
     * size is in raw pixels, not sp, and the next onSelected or onDeselected call overwrites it
     * with 16dp.
     */
    public void setTextSize(int size){
        TextView titleView =findViewById(R.id.tab_title);
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX,size);
    }
    public TransitionTabView(Context context) {
        this(context,null);
    }

    public TransitionTabView(Context context, AttributeSet attrs) {
        this(context, attrs,0);
    }

    public TransitionTabView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        View.inflate(context, R.layout.view_skin_custom_tab,this);
    }

    private void setTextColor(int color){
        TextView titleView =findViewById(R.id.tab_title);
        titleView.setTextColor(color);
    }


    @Override
    public void onDeselected(int pos, int totalCount) {
        TextView titleView =findViewById(R.id.tab_title);
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX,CommonUtils.dpToPx(16));
        titleView.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
    }

    /**
     * Ratio 0 gives normalColor and 1 gives selectedColor; 0.5 is the halfway ARGB mix of the two.
     */
    @Override
    public void onEnter(int pos, int totalCount, float ratio, boolean leftToRight) {
        setTextColor(ArgbEvaluatorHolder.eval(ratio,normalColor,selectedColor));
    }

    @Override
    public void onSelected(int pos, int totalCount) {
        TextView titleView =findViewById(R.id.tab_title);
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX,CommonUtils.dpToPx(16));
        titleView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
    }

    /**
     * Blends the other way, so ratio 1 ends at normalColor.
     */
    @Override
    public void onLeave(int pos, int totalCount, float ratio, boolean leftToRight) {
        setTextColor(ArgbEvaluatorHolder.eval(ratio,selectedColor,normalColor));
    }

    /**
     * The tag shows only when is_hot is exactly "1"; a null tab leaves the view unchanged.
     */
    public void setTab(SkinTab info){
        if (info!=null){
            TextView titleView =findViewById(R.id.tab_title);
            titleView.setText(info.getName());
            findViewById(R.id.tab_tag).setVisibility("1".equals(info.getIs_hot())?VISIBLE:GONE);
        }
    }
}
