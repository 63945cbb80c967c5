package com.anythink.core.api;

/**
 * Stand-in for the TopOn SDK's answer to a network adapter's start.
 */
public interface MediationInitCallback {

    void onSuccess();

    void onFail(String errorMsg);
}
