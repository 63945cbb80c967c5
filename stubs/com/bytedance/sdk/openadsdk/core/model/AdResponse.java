package com.bytedance.sdk.openadsdk.core.model;

import java.util.List;

/**
 * Stand-in for the Pangle (CSJ) ad SDK's ad response: its materials.
 */
public class AdResponse {
    public List<AdMaterial> materials;

    public List<AdMaterial> getMaterials() {
        return materials;
    }
}
