package com.bytedance.sdk.openadsdk.report.provider;

import com.bytedance.sdk.openadsdk.core.stats.model.StatsEvent;

/**
 * Stand-in for the Pangle (CSJ) ad SDK's supplier of a stats event, asked when the event is reported.
 */
public interface StatsEventProvider {
    StatsEvent getEvent() throws Exception;
}
