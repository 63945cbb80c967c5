package app.ui.widget;

import android.content.Context;
import android.graphics.Typeface;
import android.util.TypedValue;

import app.util.DisplayUtils;

import d.a.a.a.g.d.e.e_2;

/**
 * tab text view
 */
public class TabTextView extends e_2 {

    public TabTextView(Context context) {
        super(context);
    }

    @Override
    public void a(int index, int count) {
        super.a(index, count);
        // Text size is given in pixels after a dp conversion, so the title looks the same size on
        // screens of any density.
        setTextSize(TypedValue.COMPLEX_UNIT_PX, DisplayUtils.getInstance().dpToPx(16));
        setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
    }

    @Override
    public void b(int index, int total, float enterPercent, boolean leftToRight) {
        // Enter and leave blend the colors in opposite orders, so the color moves smoothly both
        // ways.
        setTextColor(d.a.a.a.g.a.a(enterPercent, o, n));
    }

    @Override
    public void c(int index, int total) {
        // Calls the parent first, then applies its own size and bold style so they win over the
        // parent's.
        super.c(index, total);
        setTextSize(TypedValue.COMPLEX_UNIT_PX, DisplayUtils.getInstance().dpToPx(16));
        setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
    }

    @Override
    public void d(int index, int total, float leavePercent, boolean leftToRight) {
        setTextColor(d.a.a.a.g.a.a(leavePercent, n, o));
    }
}
