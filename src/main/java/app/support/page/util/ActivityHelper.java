package app.support.page.util;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

/**
 * Closes an ad's page once it has closed, trying again each second while it is still open.
 */
public class ActivityHelper {
    private static final ActivityHelper instance = new ActivityHelper();
    private final Handler handler = new Handler(Looper.getMainLooper());

    public static ActivityHelper getInstance() {
        return instance;
    }

    /**
     * Finishes the activity, at most the given number of tries; a null or finishing activity is
     * left alone.
     */
    public void closeActivity(final Activity activity, final int tries) {
        // A null activity, a finishing one or no tries left ends the retries.
        if (activity == null || activity.isFinishing() || tries <= 0) {
            return;
        }
        activity.finish();
        // Tries again a second later on the main thread. With tries 3, finish is called at most
        // three times.
        handler.postDelayed(() -> closeActivity(activity, tries - 1), 1000L);
    }
}
