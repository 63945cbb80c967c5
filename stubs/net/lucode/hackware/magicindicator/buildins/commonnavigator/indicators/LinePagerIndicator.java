package net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;

/**
 * Small replacement for MagicIndicator's line indicator: a rounded line at the bottom, under the
 * selected title, that slides to the next title as the pager scrolls.
 */
public class LinePagerIndicator extends View implements IPagerIndicator {
    /** The line is as wide as its title. */
    public static final int MODE_MATCH_EDGE = 0;
    /** The line has the fixed width given by setLineWidth. */
    public static final int MODE_EXACTLY = 2;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF line = new RectF();
    private int mode = MODE_MATCH_EDGE;
    private float lineHeight;
    private float lineWidth;
    private float roundRadius;
    private Interpolator startInterpolator = new LinearInterpolator();
    private Interpolator endInterpolator = new LinearInterpolator();
    private ViewGroup titles;
    private int position;
    private float offset;

    public LinePagerIndicator(Context context) {
        super(context);
        lineHeight = 3 * context.getResources().getDisplayMetrics().density;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    public void setLineHeight(float lineHeight) {
        this.lineHeight = lineHeight;
    }

    public void setLineWidth(float lineWidth) {
        this.lineWidth = lineWidth;
    }

    public void setRoundRadius(float roundRadius) {
        this.roundRadius = roundRadius;
    }

    public void setStartInterpolator(Interpolator startInterpolator) {
        this.startInterpolator = startInterpolator;
    }

    public void setEndInterpolator(Interpolator endInterpolator) {
        this.endInterpolator = endInterpolator;
    }

    public void setColors(Integer... colors) {
        if (colors.length > 0) {
            paint.setColor(colors[0]);
        }
    }

    @Override
    public void setTitles(ViewGroup titles) {
        this.titles = titles;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset) {
        this.position = position;
        this.offset = positionOffset;
        invalidate();
    }

    private float left(View title) {
        return mode == MODE_EXACTLY ? title.getLeft() + (title.getWidth() - lineWidth) / 2f : title.getLeft();
    }

    private float right(View title) {
        return mode == MODE_EXACTLY ? left(title) + lineWidth : title.getRight();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (titles == null || position >= titles.getChildCount()) {
            return;
        }
        View current = titles.getChildAt(position);
        View next = titles.getChildAt(Math.min(position + 1, titles.getChildCount() - 1));
        float l = left(current) + (left(next) - left(current)) * startInterpolator.getInterpolation(offset);
        float r = right(current) + (right(next) - right(current)) * endInterpolator.getInterpolation(offset);
        line.set(l, getHeight() - lineHeight, r, getHeight());
        canvas.drawRoundRect(line, roundRadius, roundRadius, paint);
    }
}
