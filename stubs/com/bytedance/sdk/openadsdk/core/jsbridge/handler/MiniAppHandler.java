package com.bytedance.sdk.openadsdk.core.jsbridge.handler;

import android.content.Context;
import android.text.TextUtils;
import com.bytedance.sdk.component.flow.core.ActionCallback;
import com.bytedance.sdk.openadsdk.core.model.MaterialMeta;
import com.bytedance.sdk.openadsdk.core.model.MiniAppInfo;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the Pangle (CSJ) ad SDK's opener of a mini app: it dispatches when the mini app
 * has an id, keeping the opened ids in order.
 */
public class MiniAppHandler {
    public static final List<String> OPENED = new ArrayList<>();
    private final MiniAppInfo miniAppInfo;

    public MiniAppHandler(MiniAppInfo miniAppInfo, Context context, boolean convertFromLandingPage, String eventTag,
            Map<String, Object> output, ActionCallback callback) {
        this.miniAppInfo = miniAppInfo;
    }

    public void setMaterialMeta(MaterialMeta materialMeta) {
    }

    public boolean handle(Map<String, Object> params) {
        if (miniAppInfo == null || TextUtils.isEmpty(miniAppInfo.appId)) {
            return false;
        }
        OPENED.add(miniAppInfo.appId);
        return true;
    }
}
