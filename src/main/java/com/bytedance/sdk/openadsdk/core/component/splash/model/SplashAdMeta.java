/*
 * Describes one splash slot entry: its slot and order positions, title, validity and reload flags,
 * rating, and an attached ad result. The inherited duration accessors are overridden to read and
 * write the timeout field, so the base duration field is never touched by them.
 */
package com.bytedance.sdk.openadsdk.core.component.splash.model;

import android.text.TextUtils;

import com.bytedance.sdk.openadsdk.api.splash.result.SplashAdResult;

public class SplashAdMeta extends SplashBase {
    public SplashAdResult adResponse;
    /**
     * Both indexes start at -1 until a setter or the three-argument constructor assigns them. The
     * no-argument constructor leaves them at -1 and the title at "unknown".
     */
    public int slotIndex = -1;
    public int orderIndex = -1;
    public String title = "unknown";
    public boolean valid = false;
    public boolean needsReload = false;
    public int rating;
    public long timeout;
    public SplashAdMeta() {
    }

    public SplashAdMeta(int slotIndex, String title, boolean needsReload) {
        this.slotIndex = slotIndex;
        this.title = title;
        this.needsReload = needsReload;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTitle() {
        // A null or empty title, including one passed through setTitle or the constructor, reads
        // back as "unknown".
        return TextUtils.isEmpty(this.title) ? "unknown" : this.title;
    }

    public void setSlotIndex(int slotIndex) {
        this.slotIndex = slotIndex;
    }

    public int getOrderIndex() {
        return this.orderIndex;
    }

    public void setOrderIndex(int orderIndex) {
        this.orderIndex = orderIndex;
    }

    public int getSlotIndex() {
        return this.slotIndex;
    }

    public void setRating(int rating) {
        this.rating = rating;
    }

    public boolean isValid() {
        return this.valid;
    }

    public boolean isNeedsReload() {
        return this.needsReload;
    }

    public void setValid(boolean valid) {
        this.valid = valid;
    }

    public void setNeedsReload(boolean needsReload) {
        this.needsReload = needsReload;
    }

    @Override
    public long getDuration() {
        return timeout;
    }

    @Override
    public void setDuration(long timeout) {
        this.timeout = timeout;
    }

    public int getRating() {
        return rating;
    }

    public SplashAdResult getAdResponse() {
        return adResponse;
    }

    public void setAdResponse(SplashAdResult adResponse) {
        this.adResponse = adResponse;
    }

}
