package net.lucode.hackware.magicindicator.buildins.commonnavigator;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;

/**
 * Small replacement for MagicIndicator's CommonNavigator: a scrolling row of the adapter's titles
 * with its indicator drawn under them. In adjust mode the titles share the width equally.
 */
public class CommonNavigator extends FrameLayout {
    private CommonNavigatorAdapter adapter;
    private LinearLayout titleContainer;
    private IPagerIndicator indicator;
    private HorizontalScrollView scrollView;
    private boolean adjustMode;
    private float scrollPivotX = 0.5f;
    private int selected = -1;

    public CommonNavigator(Context context) {
        super(context);
    }

    public void setAdapter(CommonNavigatorAdapter adapter) {
        this.adapter = adapter;
        notifyDataSetChanged();
    }

    public void setAdjustMode(boolean adjustMode) {
        this.adjustMode = adjustMode;
    }

    public void setScrollPivotX(float scrollPivotX) {
        this.scrollPivotX = scrollPivotX;
    }

    public void notifyDataSetChanged() {
        removeAllViews();
        selected = -1;
        if (adapter == null) {
            return;
        }
        scrollView = new HorizontalScrollView(getContext());
        scrollView.setHorizontalScrollBarEnabled(false);
        scrollView.setFillViewport(adjustMode);
        FrameLayout content = new FrameLayout(getContext());
        titleContainer = new LinearLayout(getContext());
        for (int i = 0; i < adapter.getCount(); i++) {
            View title = (View) adapter.getTitleView(getContext(), i);
            LinearLayout.LayoutParams params = adjustMode
                    ? new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1f)
                    : new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
            titleContainer.addView(title, params);
        }
        content.addView(titleContainer, new LayoutParams(adjustMode ? LayoutParams.MATCH_PARENT : LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
        indicator = adapter.getIndicator(getContext());
        if (indicator != null) {
            indicator.setTitles(titleContainer);
            content.addView((View) indicator, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
        scrollView.addView(content, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
        addView(scrollView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        onPageSelected(0);
    }

    private IPagerTitleView title(int index) {
        return (IPagerTitleView) titleContainer.getChildAt(index);
    }

    public void onPageSelected(int position) {
        if (titleContainer == null || position < 0 || position >= titleContainer.getChildCount()) {
            return;
        }
        int count = titleContainer.getChildCount();
        for (int i = 0; i < count; i++) {
            if (i == position) {
                title(i).onSelected(i, count);
            } else {
                title(i).onDeselected(i, count);
            }
        }
        selected = position;
        if (indicator != null) {
            indicator.onPageScrolled(position, 0f);
        }
        final View target = titleContainer.getChildAt(position);
        scrollView.post(() -> scrollView.smoothScrollTo(
                (int) (target.getLeft() + target.getWidth() / 2f - scrollView.getWidth() * scrollPivotX), 0));
    }

    public void onPageScrolled(int position, float positionOffset) {
        if (titleContainer == null || position < 0 || position >= titleContainer.getChildCount()) {
            return;
        }
        int count = titleContainer.getChildCount();
        if (indicator != null) {
            indicator.onPageScrolled(position, positionOffset);
        }
        if (position + 1 < count && positionOffset > 0f) {
            boolean leftToRight = position == selected;
            title(position).onLeave(position, count, positionOffset, leftToRight);
            title(position + 1).onEnter(position + 1, count, positionOffset, leftToRight);
        }
    }
}
