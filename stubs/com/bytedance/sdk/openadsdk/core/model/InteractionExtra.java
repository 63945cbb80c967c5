package com.bytedance.sdk.openadsdk.core.model;

/**
 * Stand-in for the Pangle (CSJ) ad SDK's extra interaction settings of an ad.
 */
public class InteractionExtra {
    public int interactionType;

    public int getInteractionType() {
        return interactionType;
    }
}
