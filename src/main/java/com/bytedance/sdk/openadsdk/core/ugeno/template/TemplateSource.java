package com.bytedance.sdk.openadsdk.core.ugeno.template;

import com.bytedance.sdk.openadsdk.core.model.MaterialMeta;

/**
 * Base of the built-in native templates: a template is chosen by the ad's mode, its image mode.
 */
public abstract class TemplateSource {

    /**
     * Returns the template text for an ad, given its type and image mode.
     */
    public abstract String getTemplate(MaterialMeta materialMeta, int type, int mode);

    /**
     * The template text of a template id.
     */
    protected abstract String getTemplate(int templateId);

    /**
     * The template for a mode: the mode is the template id.
     */
    protected String selectTemplate(int mode) {
        // The mode is used directly as the template id, with no lookup table in between.
        return getTemplate(mode);
    }
}
