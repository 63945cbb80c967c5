package com.bytedance.sdk.openadsdk.core.stats.model;

/**
 * Stand-in for the Pangle (CSJ) ad SDK's custom stats event: its type and extra.
 */
public class CustomStatsEvent implements StatsEvent {
    public String type;
    public String extra;

    public static CustomStatsEvent create() {
        return new CustomStatsEvent();
    }

    public CustomStatsEvent setType(String type) {
        this.type = type;
        return this;
    }

    public CustomStatsEvent setExtra(String extra) {
        this.extra = extra;
        return this;
    }
}
