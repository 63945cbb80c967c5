package com.bytedance.sdk.openadsdk.core.model;

/**
 * Stand-in for the Pangle (CSJ) ad SDK's image of an ad.
 */
public class AdImage {
    public String url;
    public String key;
    public int width;
    public int height;

    public String getUrl() {
        return url;
    }

    public String getKey() {
        return key;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }
}
