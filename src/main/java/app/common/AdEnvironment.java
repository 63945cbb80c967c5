package app.common;

import android.content.Context;
import android.provider.Settings;

import app.event.ObservableNotifier;

/**
 * The app's environment for the ad and task code: its context and cache path, the device checks
 * the ad loaders refuse to run under, and the notices observers receive.
 */
public class AdEnvironment extends ObservableNotifier {
    /**
     * volatile so that the double-checked creation in getInstance hands other threads a fully
     * built instance.
     */
    private static volatile AdEnvironment instance;
    private Context context;
    private boolean finished;

    public static AdEnvironment getInstance() {
        if (instance == null) {
            synchronized (AdEnvironment.class) {
                if (instance == null) {
                    instance = new AdEnvironment();
                }
            }
        }
        return instance;
    }

    /**
     * Keeps only the application context, so this singleton never holds an activity. Must run
     * before getContext, getCachePath or the device checks.
     */
    public void init(Context context) {
        this.context = context.getApplicationContext();
    }

    public Context getContext() {
        return context;
    }

    public String getCachePath() {
        return context.getCacheDir().getAbsolutePath();
    }

    /**
     * True when the device has developer options switched on.
     */
    public boolean isDevelop() {
        return Settings.Global.getInt(context.getContentResolver(), Settings.Global.DEVELOPMENT_SETTINGS_ENABLED, 0) != 0;
    }

    /**
     * True when USB debugging is switched on.
     */
    public boolean isDebug() {
        return Settings.Global.getInt(context.getContentResolver(), Settings.Global.ADB_ENABLED, 0) != 0;
    }

    /**
     * True once a task has published its "finished" notice.
     */
    public boolean isFinished() {
        return finished;
    }

    public void notifyState(String state) {
        // Any other state clears the flag, so isFinished reflects only the latest notice.
        finished = "finished".equals(state);
        notifyChanged(state);
    }
}
