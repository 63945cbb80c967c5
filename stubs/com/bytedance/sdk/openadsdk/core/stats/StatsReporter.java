package com.bytedance.sdk.openadsdk.core.stats;

import android.util.Log;
import com.bytedance.sdk.openadsdk.core.stats.model.StatsEvent;
import com.bytedance.sdk.openadsdk.report.provider.StatsEventProvider;
import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the Pangle (CSJ) ad SDK's stats reporter, which would send events: this stand-in keeps the reported
 * events in order.
 */
public class StatsReporter {
    private static final StatsReporter INSTANCE = new StatsReporter();
    public final List<StatsEvent> reported = new ArrayList<>();

    public static StatsReporter getInstance() {
        return INSTANCE;
    }

    public void report(StatsEventProvider provider, String type) {
        try {
            reported.add(provider.getEvent());
        } catch (Exception e) {
            Log.w("StatsReporter", "event of " + type + " failed", e);
        }
    }
}
