package com.ss.android.socialbase.downloader.constants;

/**
 * Stand-in for the Pangle (CSJ) ad SDK's downloader queue position of a new download.
 */
public enum EnqueueType {
    ENQUEUE_NONE, ENQUEUE_HEAD, ENQUEUE_TAIL
}
