/*
 * Returns unchanged the three values given to its constructor.
 */
package com.anythink.core.api;

/**
 * Stand-in for the TopOn SDK's info on a shown ad.
 */
public class ATAdInfo {
    private final String placementId;
    private final double ecpm;
    private final int networkFirmId;

    public ATAdInfo(String placementId, double ecpm, int networkFirmId) {
        this.placementId = placementId;
        this.ecpm = ecpm;
        this.networkFirmId = networkFirmId;
    }

    public String getTopOnPlacementId() {
        return placementId;
    }

    public double getEcpm() {
        return ecpm;
    }

    public int getNetworkFirmId() {
        return networkFirmId;
    }
}
