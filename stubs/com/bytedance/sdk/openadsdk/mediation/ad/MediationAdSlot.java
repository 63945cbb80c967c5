package com.bytedance.sdk.openadsdk.mediation.ad;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the Pangle SDK's mediation slot and its builder, which keeps the extra objects.
 */
public class MediationAdSlot {
    private final Map<String, Object> extraObject = new HashMap<>();

    public Map<String, Object> getExtraObject() {
        return extraObject;
    }

    public static class Builder {
        private final MediationAdSlot slot = new MediationAdSlot();

        public Builder setExtraObject(String key, Object value) {
            slot.extraObject.put(key, value);
            return this;
        }

        public MediationAdSlot build() {
            return slot;
        }
    }
}
