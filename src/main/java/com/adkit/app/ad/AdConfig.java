/*
 * Gives the reward, interstitial and native ad codes from the ad_code block of CommonUtils' string
 * config. Each getter returns null when the config or its ad_code is missing.
 */
package com.adkit.app.ad;

import app.common.CommonUtils;

import com.android.local.data.StringBase;

/**
 * The ad codes, read from StringBase's ad_code; null when none is configured.
 */
public class AdConfig {
    private static final AdConfig instance = new AdConfig();

    public static AdConfig getInstance() {
        return instance;
    }

    private com.android.local.data.AdConfig codes() {
        StringBase stringConfig = CommonUtils.getStringConfig();
        return stringConfig == null ? null : stringConfig.getAd_code();
    }

    public String getRewardAdCode() {
        // codes() is called twice here, so the config is looked up once for the null check and
        // again for the value.
        return codes() == null ? null : codes().getCode_reward();
    }

    public String getInterstitialAdCode() {
        return codes() == null ? null : codes().getCode_insert();
    }

    public String getNativeAdCode() {
        return codes() == null ? null : codes().getCode_stream();
    }
}
