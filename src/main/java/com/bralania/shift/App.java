package com.bralania.shift;

import android.app.Application;
import android.content.Context;

import app.common.AdEnvironment;
import app.common.DownloadManager;
import app.common.KeyValueStore;
import app.lifecycle.ForegroundTimer;

import com.adkit.app.ad.AdHelper;

/**
 * The application: sets up the environment, the key-value store, the foreground timer and the
 * downloader before any screen starts.
 */
public class App extends Application {
    private static App instance;

    public static App getInstance() {
        return instance;
    }

    public Context getContext() {
        return getApplicationContext();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Set first so that getInstance works inside the inits below.
        instance = this;
        // Must come before AdHelper.init and other users of AdEnvironment's context, which stays
        // null until then.
        AdEnvironment.getInstance().init(this);
        KeyValueStore.initialize(this);
        ForegroundTimer.getInstance().register(this);
        DownloadManager.getInstance().init(this);
        AdHelper.init(this);
    }
}
