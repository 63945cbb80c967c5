/*
 * Gates Android Log output behind one shared static flag. Each logX method and logException write
 * at their level only while the flag is on, and setEnabled switches it for every caller at once.
 */
package app.common;

import android.util.Log;

public class AppLogger {
    private final static String tag = "Logger";

    /**
     * Starts true, so logging is on until setEnabled(false) is called.
     */
    private static boolean enabled = true;

    public static void setEnabled(boolean enabled) {
        AppLogger.enabled = enabled;
    }

    public static void debug(String msg) {
    }

    public static void error(String msg) {
    }

    public static void info(String msg) {
    }

    public static void logException(String tag, Exception ex) {
        if (enabled && ex != null) {
            // Logs only the exception's message, not its stack trace; a null exception is skipped.
            Log.e(tag, ex.getMessage());
        }
    }

    public static void traceException(Exception ex) {
    }

    public static void logError(String tag, String msg) {
        if (enabled) {
            Log.e(tag, msg);
        }
    }

    public static void logWarning(String tag, String msg) {
        if (enabled) {
            Log.w(tag, msg);
        }
    }

    public static void logInfo(String tag, String msg) {
        if (enabled) {
            Log.i(tag, msg);
        }
    }

    public static void logDebug(String tag, String msg) {
        if (enabled) {
            Log.d(tag, msg);
        }
    }

    public static void logVerbose(String tag, String msg) {
        if (enabled) {
            Log.v(tag, msg);
        }
    }
}
