package com.bytedance.sdk.openadsdk.core.stats.model;

/**
 * Stand-in for the Pangle (CSJ) ad SDK's stats event.
 */
public interface StatsEvent {
}
