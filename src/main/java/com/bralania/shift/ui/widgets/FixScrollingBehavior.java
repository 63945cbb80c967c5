/*
 * Keeps a scrolling child's bottom padding equal to the app bar's remaining scroll space, on top
 * of the standard scrolling-view offset. Each time the app bar dependency moves, the parent
 * behavior positions the child first. Then the padding is recomputed, and the child is laid out
 * again when the padding differs.
 */
package com.bralania.shift.ui.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.appbar.AppBarLayout;

public class FixScrollingBehavior extends AppBarLayout.ScrollingViewBehavior{
    public FixScrollingBehavior() {
        super();
    }

    public FixScrollingBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Taken from the first dependency passed to onDependentViewChanged and reused for every later
     * call.
     */
    public AppBarLayout appBarLayout;

    /**
     * Adds the bar's top, which goes negative as it collapses, to its total scroll range. For
     * example, range 200 and top -150 give 50, and a fully collapsed bar gives 0.
     */
    private int getScrollHeight(AppBarLayout abl) {
        return abl.getTotalScrollRange() + abl.getTop();
    }

    @Override
    public boolean onDependentViewChanged(CoordinatorLayout parent, View child, View dependency) {
        if (appBarLayout == null) {
            appBarLayout = (AppBarLayout) dependency;
        }

        final boolean changed = super.onDependentViewChanged(parent, child, dependency);
        final int scrollHeight = getScrollHeight(appBarLayout);
        final boolean isChildPaddingBottomChanged = scrollHeight != child.getPaddingBottom();

        // A rewritten padding is always reported as a change, so the coordinator treats the child
        // as updated.
        if (isChildPaddingBottomChanged) {
            child.setPadding(child.getPaddingLeft(), child.getPaddingTop(), child.getPaddingRight(), scrollHeight);
            child.requestLayout();
            return true;
        }

        return isChildPaddingBottomChanged || changed;
    }
}
