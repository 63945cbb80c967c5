package com.bytedance.sdk.openadsdk.core.jsbridge.chain.step;

/**
 * Stand-in for the Pangle (CSJ) ad SDK's converter from the download dialog to the landing page.
 */
public interface DialogLandingConverter {
}
