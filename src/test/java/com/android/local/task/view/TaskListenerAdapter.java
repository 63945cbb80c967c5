/*
 * Implements each TaskListener callback with an empty body, so a test's anonymous subclass
 * overrides only the event it checks, as the empty-URL test does with onDownloadError.
 */
package com.android.local.task.view;

import app.event.TaskListener;

import java.io.File;

/** A TaskListener that ignores everything, for tests that watch one event. */
class TaskListenerAdapter implements TaskListener {
    @Override
    public void onDownloadConnected(int progress, String url) {
    }

    @Override
    public void onDownloadError(int taskId, String message, String url) {
    }

    @Override
    public void onDownloadProgress(int progress, String url) {
    }

    @Override
    public void onFileReady(File file, String url) {
    }

    @Override
    public void onDownloadPaused(int progress, String url) {
    }

    @Override
    public void onDownloadPending(String url) {
    }
}
