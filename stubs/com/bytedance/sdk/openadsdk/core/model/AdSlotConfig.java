package com.bytedance.sdk.openadsdk.core.model;

/**
 * Stand-in for the Pangle (CSJ) ad SDK's slot config of a request.
 */
public class AdSlotConfig {
}
