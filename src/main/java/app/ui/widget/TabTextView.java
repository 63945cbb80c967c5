/*
 * Pager tab title that fades its text color between the normal and selected colors while the pager
 * scrolls. The selected tab is drawn bold and the others regular, all at the same 16 dp size.
 */
package app.ui.widget;

import android.content.Context;
import android.graphics.Typeface;
import android.util.TypedValue;

import app.common.CommonUtils;

import net.lucode.hackware.magicindicator.buildins.ArgbEvaluatorHolder;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

/**
 * tab text view
 */
public class TabTextView extends SimplePagerTitleView {

    public TabTextView(Context context) {
        super(context);
    }

    @Override
    public void onDeselected(int index, int count) {
        super.onDeselected(index, count);
        // setTextSize is given pixels here, so the 16 dp value is first converted to pixels for
        // the screen density.
        setTextSize(TypedValue.COMPLEX_UNIT_PX, CommonUtils.dpToPx(16));
        setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
    }

    @Override
    public void onEnter(int index, int total, float enterPercent, boolean leftToRight) {
        // An enterPercent of 0 keeps the normal color, 1 reaches the selected color, and 0.5 gives
        // the midway blend.
        setTextColor(ArgbEvaluatorHolder.eval(enterPercent, mNormalColor, mSelectedColor));
    }

    @Override
    public void onSelected(int index, int total) {
        super.onSelected(index, total);
        setTextSize(TypedValue.COMPLEX_UNIT_PX, CommonUtils.dpToPx(16));
        setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
    }

    @Override
    public void onLeave(int index, int total, float leavePercent, boolean leftToRight) {
        setTextColor(ArgbEvaluatorHolder.eval(leavePercent, mSelectedColor, mNormalColor));
    }
}
