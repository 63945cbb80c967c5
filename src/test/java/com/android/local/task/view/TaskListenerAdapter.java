package com.android.local.task.view;

import app.event.TaskListener;

import java.io.File;

/** A TaskListener that ignores everything, for tests that watch one event. */
class TaskListenerAdapter implements TaskListener {
    @Override
    public void onTaskStart(int adBeanType, String siteId) {
    }

    @Override
    public void onTaskUpdate(int taskType, String reward, String adName) {
    }

    @Override
    public void onTaskFinish(int adBeanType, String siteId) {
    }

    @Override
    public void onFileReady(File file, String siteId) {
    }

    @Override
    public void onTaskError(int adBeanType, String exception) {
    }

    @Override
    public void onPackageChanged(String packageName) {
    }
}
