package com.bytedance.sdk.openadsdk.mediation.manager;

/**
 * Stand-in for the Pangle SDK's load record of one ad network.
 */
public interface MediationAdLoadInfo {

    String getAdnName();

    String getAdType();

    String getMediationRit();

    int getErrCode();

    String getErrMsg();
}
