package com.bytedance.sdk.openadsdk.mediation.init;

/**
 * Stand-in for the Pangle SDK's mediation config and its builder.
 */
public class MediationConfig {

    public static class Builder {

        public MediationConfig build() {
            return new MediationConfig();
        }
    }
}
