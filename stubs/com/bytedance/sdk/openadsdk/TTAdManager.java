package com.bytedance.sdk.openadsdk;

/**
 * Stand-in for the Pangle SDK's ad manager.
 */
public class TTAdManager {

    /**
     * A fixed string in this stub, unlike the real SDK.
     */
    public String getSDKVersion() {
        return TTAdSdk.SDK_VERSION;
    }
}
