package com.bytedance.sdk.openadsdk;

import com.bytedance.sdk.openadsdk.mediation.manager.MediationBaseManager;

import java.util.Map;

/**
 * Stand-in for the Pangle SDK's loaded ad of this kind: its media extras and mediation manager.
 */
public interface TTNativeExpressAd {

    Map<String, Object> getMediaExtraInfo();

    MediationBaseManager getMediationManager();
}
