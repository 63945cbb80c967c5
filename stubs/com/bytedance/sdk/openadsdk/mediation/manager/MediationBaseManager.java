package com.bytedance.sdk.openadsdk.mediation.manager;

import java.util.List;

/**
 * Stand-in for the Pangle SDK's mediation manager of a loaded ad: its prices and load records.
 */
public interface MediationBaseManager {

    MediationAdEcpmInfo getShowEcpm();

    MediationAdEcpmInfo getBestEcpm();

    List<MediationAdEcpmInfo> getCacheList();

    List<MediationAdLoadInfo> getAdLoadInfo();

    List<MediationAdEcpmInfo> getMultiBiddingEcpm();
}
