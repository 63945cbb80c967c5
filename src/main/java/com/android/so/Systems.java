package com.android.so;

import android.content.Context;

import app.common.AssetLoader;

/**
 * Hands on the app's stored values, kept as encoded assets under systems/; the callers decode
 * them.
 */
public class Systems {

    public static String string(Context context) {
        return value(context, "StringBase");
    }

    public static String value(Context context, String key) {
        // The key becomes the asset name under systems/, e.g. "StringBase" reads
        // systems/StringBase.
        return AssetLoader.readAssetLines("systems/" + key);
    }
}
