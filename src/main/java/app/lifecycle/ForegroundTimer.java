/*
 * Measures how long the app was away. Each activity pause records a timestamp, and when the
 * started-activity count goes from 0 to 1, the gap since that timestamp is stored as
 * foregroundMillis. register must be called with the Application for any of this to happen, and
 * recordPauseTime lets callers set the pause moment themselves. Creating an activity zeroes the
 * stored gap.
 */
package app.lifecycle;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * @description 记录应用从最近一次暂停到重新回到前台之间的间隔时间
 */
public class ForegroundTimer implements Application.ActivityLifecycleCallbacks {
    private static volatile ForegroundTimer instance = null;

    private int startedActivities = 0;
    private long lastPauseTime;
    private long foregroundMillis;

    public static ForegroundTimer getInstance() {
        if (instance == null) {
            synchronized (ForegroundTimer.class) {
                if (instance == null) {
                    instance = new ForegroundTimer();
                }
            }
        }
        return instance;
    }


    private void updateForegroundTime() {
        long now = System.currentTimeMillis();
        // Without a recorded pause, the previous value is kept; a pause at 10 000 ms and a return
        // at 13 500 ms store 3500.
        if (lastPauseTime > 0) {
            foregroundMillis = now - lastPauseTime;
        }
    }

    public long getForegroundMillis() {
        return foregroundMillis;
    }

    public int getForegroundSeconds() {
        if (foregroundMillis > 0) {
            try {
                // Whole seconds, truncated: 3500 ms gives 3.
                return (int) (foregroundMillis / 1000);
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
        return 0;
    }

    public void unregister(Application application){
        application.unregisterActivityLifecycleCallbacks(this);
        foregroundMillis = 0;
        lastPauseTime = 0;
    }

    public void register(Application application){
        application.registerActivityLifecycleCallbacks(this);
    }

    /**
     * Forgets the last pause, so that time away is measured again only from the next pause; the
     * time already measured stays readable.
     */
    public void reset(){
        lastPauseTime = 0;
    }

    public void recordPauseTime(){
        lastPauseTime = System.currentTimeMillis();
    }


    @Override
    public void onActivityCreated(@NonNull Activity activity, @Nullable Bundle bundle) {
        // Runs before onActivityStarted for the same activity, so the gap is recomputed only if
        // that start is the first.
        foregroundMillis = 0;
    }

    @Override
    public void onActivityStarted(@NonNull Activity activity) {
        startedActivities++;
        if (startedActivities == 1) {
            updateForegroundTime();
        }
    }

    @Override
    public void onActivityResumed(@NonNull Activity activity) {

    }

    @Override
    public void onActivityPaused(@NonNull Activity activity) {
        // Every pause, including one between two of the app's activities, moves the mark forward.
        lastPauseTime = System.currentTimeMillis();
    }

    @Override
    public void onActivityStopped(@NonNull Activity activity) {
        startedActivities--;
        // A count of 0 means no activity is started, so the app is in the background.
        if (startedActivities == 0) {

            onAllActivitiesStopped();
        }
    }

    private void onAllActivitiesStopped(){

    }

    @Override
    public void onActivitySaveInstanceState(@NonNull Activity activity, @NonNull Bundle bundle) {

    }

    @Override
    public void onActivityDestroyed(@NonNull Activity activity) {

    }
}
