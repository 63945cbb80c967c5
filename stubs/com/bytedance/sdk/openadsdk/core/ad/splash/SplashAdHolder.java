package com.bytedance.sdk.openadsdk.core.ad.splash;

/**
 * Stand-in for the Pangle (CSJ) ad SDK's holder of a loaded splash ad.
 */
public class SplashAdHolder {
}
