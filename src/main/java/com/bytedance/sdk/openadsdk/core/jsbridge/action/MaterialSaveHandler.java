/*
 * Saves the injected material through MaterialSaver when both the material and the context are
 * present, then reports success. If either is null, it reports failure without saving. handle
 * returns true on both paths.
 */
package com.bytedance.sdk.openadsdk.core.jsbridge.action;

import android.content.Context;

import com.bytedance.sdk.component.chain.annotation.ChainComponent;
import com.bytedance.sdk.component.chain.annotation.InjectParam;
import com.bytedance.sdk.component.chain.handler.HandlerCallback;
import com.bytedance.sdk.component.chain.handler.api.ChainHandler;
import com.bytedance.sdk.openadsdk.core.material.MaterialSaver;
import com.bytedance.sdk.openadsdk.core.model.MaterialMeta;

import java.util.Map;

@ChainComponent
public class MaterialSaveHandler implements ChainHandler {

    @InjectParam(key = "context")
    public Context context;

    @InjectParam(key = "material_meta")
    public MaterialMeta materialMeta;

    @Override
    public boolean handle(Map<String, Object> map, Map<String, Object> extMap, HandlerCallback callback) {
        if (materialMeta == null || context == null) {
            callback.onFailure(extMap);
            return true;
        }
        // The outcome of save is not inspected; onSuccess follows whenever save returns without
        // throwing.
        MaterialSaver.save(context, materialMeta);
        callback.onSuccess(extMap);
        return true;
    }
}
