package com.bytedance.sdk.openadsdk.core.event;

import com.bytedance.sdk.openadsdk.core.model.MaterialMeta;
import java.util.ArrayList;
import java.util.List;
import org.json.JSONObject;

/**
 * Stand-in for the Pangle (CSJ) ad SDK's ad event logger, which would send events: this stand-in keeps each logged
 * event as "tag label" (and its extra), in order.
 */
public class AdEventLogger {
    public static final List<String> LOGGED = new ArrayList<>();

    public static void logEvent(MaterialMeta materialMeta, String tag, String label) {
        LOGGED.add(tag + " " + label);
    }

    public static void logEventWithExtra(MaterialMeta materialMeta, String tag, String label, JSONObject extra) {
        LOGGED.add(tag + " " + label + " " + extra);
    }
}
