/*
 * Abstract receiver for ad events: subclasses must handle the loaded ad data, and the load, show,
 * click and close hooks do nothing by default.
 */
package app.ad.callback;

import android.app.Activity;

import ad.loader.AdResult;

import com.anythink.core.api.ATAdInfo;

public abstract class AdCallback {

    public abstract void onAdData(AdResult result);

    public void onAdLoaded() {}

    public void onAdShown(ATAdInfo info) {}

    public void onAdClicked(ATAdInfo info) {}

    public void onAdClosed(ATAdInfo info, Activity activity) {}
}
