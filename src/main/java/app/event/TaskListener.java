package app.event;

import java.io.File;

/**
 * Each callback carries a site id or ad name as a string alongside an integer type code.
 */
public interface TaskListener {

    void onTaskStart(int adBeanType, String siteId);

    void onTaskUpdate(int taskType, String reward, String adName);

    void onTaskFinish(int adBeanType, String siteId);

    void onFileReady(File file, String siteId);

    void onTaskError(int adBeanType, String exception);

    void onPackageChanged(String packageName);
}
