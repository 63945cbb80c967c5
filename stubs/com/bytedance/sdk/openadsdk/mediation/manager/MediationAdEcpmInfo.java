package com.bytedance.sdk.openadsdk.mediation.manager;

/**
 * Stand-in for the Pangle SDK's price record of one ad.
 */
public class MediationAdEcpmInfo {
    private final String sdkName;
    private final String slotId;
    private final String ecpm;
    private final String requestId;
    private final String reqBiddingType;
    private final String ritType;

    public MediationAdEcpmInfo(String sdkName, String slotId, String ecpm, String requestId, String reqBiddingType, String ritType) {
        this.sdkName = sdkName;
        this.slotId = slotId;
        this.ecpm = ecpm;
        this.requestId = requestId;
        this.reqBiddingType = reqBiddingType;
        this.ritType = ritType;
    }

    public String getSdkName() {
        return sdkName;
    }

    public String getSlotId() {
        return slotId;
    }

    public String getEcpm() {
        return ecpm;
    }

    public String getRequestId() {
        return requestId;
    }

    public String getReqBiddingType() {
        return reqBiddingType;
    }

    public String getRitType() {
        return ritType;
    }
}
