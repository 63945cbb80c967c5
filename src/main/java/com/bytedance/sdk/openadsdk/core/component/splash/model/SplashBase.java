/*
 * Common base for the splash model types, holding a type code, an ad material and a duration.
 * Subclasses set material in their constructors, and some override these accessors.
 */
package com.bytedance.sdk.openadsdk.core.component.splash.model;

import com.bytedance.sdk.openadsdk.core.model.AdMaterial;

public class SplashBase {
    public int type;
    public AdMaterial material;
    public long duration;

    public int getType() {
        return type;
    }

    public AdMaterial getMaterial() {
        return material;
    }

    public long getDuration() {
        return duration;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setMaterial(AdMaterial material) {
        this.material = material;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }
}
