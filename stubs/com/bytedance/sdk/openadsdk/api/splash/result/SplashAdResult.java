package com.bytedance.sdk.openadsdk.api.splash.result;

/**
 * Stand-in for the Pangle (CSJ) ad SDK's splash result.
 */
public class SplashAdResult {
}
