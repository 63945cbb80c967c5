package com.bytedance.sdk.openadsdk.mediation.ad;

/**
 * Stand-in for the Pangle SDK's fallback splash request.
 */
public class MediationSplashRequestInfo {
}
