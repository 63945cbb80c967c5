package app.util;

import android.app.Activity;

/**
 * Closes activities for views that outlive their own screen.
 */
public class ActivityStack {
    private static final ActivityStack instance = new ActivityStack();

    public static ActivityStack getInstance() {
        return instance;
    }

    /**
     * Null or already finishing activities are skipped, so a second call does nothing.
     */
    public void finishActivity(Activity activity) {
        if (activity != null && !activity.isFinishing()) {
            activity.finish();
        }
    }
}
