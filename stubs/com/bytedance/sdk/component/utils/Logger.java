package com.bytedance.sdk.component.utils;

import android.util.Log;

/**
 * Stand-in for the Pangle (CSJ) ad SDK's logger.
 */
public class Logger {
    public static void log(String tag, String msg) {
        Log.d(tag, msg);
    }
}
