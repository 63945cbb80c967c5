package com.bytedance.sdk.openadsdk.core.material;

import android.content.Context;
import com.bytedance.sdk.openadsdk.core.model.MaterialMeta;
import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the Pangle (CSJ) ad SDK's saver of an ad's material for later shows: this stand-in keeps the saved
 * materials.
 */
public class MaterialSaver {
    public static final List<MaterialMeta> SAVED = new ArrayList<>();

    public static void save(Context context, MaterialMeta materialMeta) {
        SAVED.add(materialMeta);
    }
}
