/*
 * renderAdContainer replaces the container's children with a grey "AD" text, not real ad content.
 */
package com.anythink.nativead.api;

import android.graphics.Color;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

import com.anythink.core.api.ATAdInfo;

/**
 * Stand-in for the TopOn SDK's loaded native ad: renders a placeholder labelled "AD" into its
 * container.
 */
public class NativeAd {
    private final ATAdInfo adInfo;

    public NativeAd(ATAdInfo adInfo) {
        this.adInfo = adInfo;
    }

    public ATAdInfo getAdInfo() {
        return adInfo;
    }

    public void renderAdContainer(ATNativeAdView adView, ViewGroup.LayoutParams params) {
        TextView placeholder = new TextView(adView.getContext());
        placeholder.setText("AD");
        placeholder.setGravity(Gravity.CENTER);
        placeholder.setTextColor(Color.WHITE);
        placeholder.setBackgroundColor(Color.DKGRAY);
        adView.removeAllViews();
        adView.addView(placeholder, params);
    }
}
