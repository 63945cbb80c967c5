/*
 * Holds at most one ImageView inside a frame and keeps the frame bobbing diagonally while that
 * image shows a non-zero resource. addImageView must run first; until then the image setters and
 * the animation do nothing. setImageResource starts or stops the looping translation, and
 * detaching from the window cancels it. setX and setY are redirected so they position the inner
 * image within the frame instead of moving the frame itself.
 */
package com.bralania.shift.ui.widgets;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;

public class GifImageView2 extends FrameLayout {

    public ImageView imageView;
    /**
     * Non-null only while the translation loop runs, so repeated start calls do not stack
     * animations.
     */
    public AnimatorSet animatorSet;

    public GifImageView2(Context context) {
        super(context);
    }

    public GifImageView2(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public GifImageView2(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Rounds to the nearest pixel. For example, 30dp at density 2.75 is 82.5, plus 0.5 gives 83.0,
     * which casts to 83.
     */
    private int dpToPx(float dp) {
        float density = getContext().getResources().getDisplayMetrics().density;
        return (int) (dp * density + 0.5f);
    }

    /**
     * Animates this frame, not the image, from 0 to 30dp on both axes at once. Each leg takes 250
     * ms and reverses forever, so the frame swings back and forth along a diagonal.
     */
    private void startTranslateAnimation() {
        if (animatorSet == null && imageView != null) {
            ValueAnimator animatorX = ObjectAnimator.ofFloat(this, "translationX",
                    0, dpToPx(30));
            ValueAnimator animatorY = ObjectAnimator.ofFloat(this, "translationY",
                    0, dpToPx(30));
            animatorX.setDuration(250);
            animatorX.setInterpolator(new AccelerateDecelerateInterpolator());
            animatorX.setRepeatCount(ValueAnimator.INFINITE);
            animatorX.setRepeatMode(ValueAnimator.REVERSE);

            animatorY.setDuration(250);
            animatorY.setInterpolator(new AccelerateDecelerateInterpolator());
            animatorY.setRepeatCount(ValueAnimator.INFINITE);
            animatorY.setRepeatMode(ValueAnimator.REVERSE);

            animatorSet = new AnimatorSet();
            animatorSet.playTogether(animatorX, animatorY);
            animatorSet.start();
        }
    }

    /**
     * Cancelling and then clearing the set lets a later start build a fresh one.
     */
    private void stopTranslateAnimation() {
        if(animatorSet != null){
            animatorSet.cancel();
            animatorSet = null;
        }
    }

    public void addImageView(int width,int height){
        imageView = new ImageView(getContext());
        LayoutParams params = new LayoutParams(width, height);
        addView(imageView, params);
    }

    public boolean hasImageView(){
        return imageView != null;
    }

    public void startAnimation(){
        startTranslateAnimation();
    }

    public void resumeAnimation(){
        startTranslateAnimation();
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        stopTranslateAnimation();
    }

    public void setAdjustViewBounds(boolean adjustViewBounds) {
        if(imageView!=null) imageView.setAdjustViewBounds(adjustViewBounds);
    }

    /**
     * Resource id 0 halts the motion. Any other id starts it unless it is already running.
     */
    public void setImageResource(int resId) {
        if(imageView!=null){
            imageView.setImageResource(resId);
            if(resId==0){
                stopTranslateAnimation();
            }else {
                startTranslateAnimation();
            }
        }
    }

    public void setLocationX(float x){
        if(imageView!=null){
            imageView.setX(x);
            invalidate();
        }
    }
    public void setLocationY(float y){
        if(imageView!=null){
            imageView.setY(y);
            invalidate();
        }
    }
    /**
     * Overrides the View position setter, so x places the inner image relative to this frame and
     * the frame's own position is left as it is.
     */
    @Override
    public void setX(float x){
        setLocationX(x);
    }

    @Override
    public void setY(float y){
        setLocationY(y);
    }

    public void setScaleType(ImageView.ScaleType scaleType){
        if(imageView!=null) imageView.setScaleType(scaleType);
    }
}
