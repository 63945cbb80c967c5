/*
 * Records metrics for one splash load: start and end times, status and error codes, retry count,
 * source type, first-frame and render times, and a success flag. Every field is a plain mutable
 * value with a matching getter and setter. None is derived from another, so any elapsed time, such
 * as endTime minus startTime, must be computed by the caller.
 */
package com.bytedance.sdk.openadsdk.core.component.splash.model;

public class SplashLoadStats {
    /**
     * All fields start at zero or false, so a stats object never given setEndTime reports endTime
     * 0.
     */
    public long startTime;
    public long endTime;
    public int statusCode;
    public int retryCount;
    public int errorType;
    public boolean success;
    public int sourceType;
    public long firstFrameTime;
    public long renderTime;

    public int getRetryCount() {
        return retryCount;
    }

    public long getStartTime() {
        return startTime;
    }

    public int getStatusCode() {
        return statusCode;
    }

    public long getEndTime() {
        return endTime;
    }

    public int getSourceType() {
        return sourceType;
    }

    public long getFirstFrameTime() {
        return firstFrameTime;
    }

    public boolean isSuccess() {
        return success;
    }

    public long getRenderTime() {
        return renderTime;
    }

    public int getErrorType() {
        return errorType;
    }

    public void setRetryCount(int retryCount) {
        this.retryCount = retryCount;
    }

    public void setStatusCode(int statusCode) {
        this.statusCode = statusCode;
    }

    public void setSourceType(int sourceType) {
        this.sourceType = sourceType;
    }

    public void setRenderTime(long renderTime) {
        this.renderTime = renderTime;
    }

    public void setFirstFrameTime(long firstFrameTime) {
        this.firstFrameTime = firstFrameTime;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public void setErrorType(int errorType) {
        this.errorType = errorType;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }
}
