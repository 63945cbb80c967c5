/*
 * Loads a native ad for the configured native code through NativeAdLoader and renders it into this
 * frame at the caller's width; a failed load hides the frame.
 */
package com.android.local.ad.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import ad.loader.NativeAdLoader;

import com.adkit.app.ad.AdConfig;
import com.anythink.nativead.api.ATNativeAdView;
import com.anythink.nativead.api.NativeAd;

/**
 * Holds one native express ad of the configured native code; hidden when none loads.
 */
public class ExpressAdView extends FrameLayout {

    public ExpressAdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * width goes to the loader and also sets the rendered container's width, while its height
     * wraps the ad's content.
     */
    public void loadAd(final int width) {
        NativeAdLoader.getInstance().loadAd(getContext(), AdConfig.getInstance().getNativeAdCode(), width, new NativeAdLoader.NativeListener() {
            @Override
            public void onAdLoaded(NativeAd nativeAd) {
                ATNativeAdView adView = new ATNativeAdView(getContext());
                nativeAd.renderAdContainer(adView, new LayoutParams(width, LayoutParams.WRAP_CONTENT));
                // Clearing first makes a second loadAd replace the earlier ad instead of stacking
                // beside it.
                removeAllViews();
                addView(adView);
                setVisibility(VISIBLE);
            }

            @Override
            public void onError(int code, String msg) {
                // GONE rather than INVISIBLE, so the empty frame takes no space in its layout.
                setVisibility(GONE);
            }
        });
    }
}
