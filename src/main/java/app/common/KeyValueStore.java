/*
 * Puts a small facade over the default MMKV instance, shared through an eagerly created singleton.
 * initialize must be called with a Context before any getter or setter, because the first of them
 * opens MMKV.defaultMMKV and keeps it. Getters without a default return false, 0 or null for a
 * missing key. Every put, remove or clear returns the same store, so calls can be chained.
 */
package app.common;

import android.content.Context;

import com.tencent.mmkv.MMKV;

import java.util.Set;

public class KeyValueStore {
    private static KeyValueStore instance = new KeyValueStore();
    /**
     * Null until the first access through getStore, then reused.
     */
    private MMKV store = null;

    public static void initialize(Context context) {
        MMKV.initialize(context);
    }

    /**
     * The instance already exists when the class loads, so the lock only serialises the read.
     */
    public static synchronized KeyValueStore getInstance() {
        return instance;
    }

    private MMKV getStore() {
        if (store == null) {
            store = MMKV.defaultMMKV();
        }
        return store;
    }

    public boolean contains(String key) {
        return getStore().contains(key);
    }

    public String[] getAllKeys() {
        // Lists the keys currently held in the default MMKV instance.
        return getStore().allKeys();
    }

    public boolean getBoolean(String key) {
        return getBooleanOrDefault(key, false);
    }

    public boolean getBooleanOrDefault(String key, boolean defaultValue) {
        return getStore().getBoolean(key,defaultValue);
    }

    public float getFloat(String key) {
        return getFloatOrDefault(key, 0f);
    }

    public float getFloatOrDefault(String key, float defaultValue) {
        return getStore().getFloat(key,defaultValue);
    }

    public int getInt(String key) {
        return getIntOrDefault(key, 0);
    }

    public int getIntOrDefault(String key, int defaultValue) {
        return getStore().getInt(key,defaultValue);
    }

    public long getLong(String key) {
        return getLongOrDefault(key, 0L);
    }

    public long getLongOrDefault(String key, long defaultValue) {
        return getStore().getLong(key,defaultValue);
    }

    public Set<String> getStringSet(String key, Set<String> defaultValue) {
        return getStore().getStringSet(key,defaultValue);
    }

    public String getString(String key) {
        // A missing key yields null, unlike the numeric getters, which yield 0.
        return getStringOrDefault(key,null);
    }

    public String getStringOrDefault(String key, String defaultValue) {
        return getStore().getString(key,defaultValue);
    }

    public KeyValueStore putBoolean(String key, boolean value) {
        getStore().putBoolean(key,value);
        return this;
    }

    public KeyValueStore putFloat(String key, float value) {
        getStore().putFloat(key,value);
        return this;
    }

    public KeyValueStore putInt(String key, int value) {
        getStore().putInt(key,value);
        return this;
    }

    public KeyValueStore putLong(String key, long value) {
        getStore().putLong(key,value);
        return this;
    }

    public KeyValueStore putStringSet(String key, Set<String> value) {
        getStore().putStringSet(key,value);
        return this;
    }

    public KeyValueStore putString(String key, String value) {
        getStore().putString(key,value);
        return this;
    }

    public KeyValueStore removeKey(String key) {
        getStore().removeValueForKey(key);
        return this;
    }

    public KeyValueStore clearAll() {
        // Removes every key in the default instance, including the user and counter values that
        // UserState keeps there.
        getStore().clearAll();
        return this;
    }
}
