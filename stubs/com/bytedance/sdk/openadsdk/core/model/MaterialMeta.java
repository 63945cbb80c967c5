package com.bytedance.sdk.openadsdk.core.model;

/**
 * Stand-in for the Pangle (CSJ) ad SDK's ad material as the bridge actions see it: its flow config.
 */
public class MaterialMeta {
    public Object flowConfig;

    public Object getFlowConfig() {
        return flowConfig;
    }
}
