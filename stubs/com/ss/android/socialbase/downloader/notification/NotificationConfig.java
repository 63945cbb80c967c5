package com.ss.android.socialbase.downloader.notification;

/**
 * Stand-in for the Pangle (CSJ) ad SDK's downloader notification config.
 */
public class NotificationConfig {
}
