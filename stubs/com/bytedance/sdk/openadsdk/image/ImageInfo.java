package com.bytedance.sdk.openadsdk.image;

/**
 * Stand-in for the Pangle (CSJ) ad SDK's image to load: its url and cache key.
 */
public class ImageInfo {
    private final String url;
    private final String key;

    public ImageInfo(String url, String key) {
        this.url = url;
        this.key = key;
    }

    public String getUrl() {
        return url;
    }

    public String getKey() {
        return key;
    }
}
