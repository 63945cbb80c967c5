package com.ss.android.socialbase.appdownloader.config;

/**
 * Stand-in for the Pangle (CSJ) ad SDK's downloader install config.
 */
public class InstallConfig {
}
