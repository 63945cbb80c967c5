package com.bytedance.sdk.component.media;

/**
 * Stand-in for the Pangle (CSJ) ad SDK's media source of a splash.
 */
public class MediaSource {
}
