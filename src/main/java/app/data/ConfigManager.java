/*
 * Singleton that holds the app configuration and string table, loading each one lazily on first
 * request. The config comes from ContentRepository, and the strings come from parsing the decoded
 * "appString" value. When loading yields null, the getters return a new empty object without
 * caching it, so a later call tries the load again.
 */
package app.data;

import app.common.AssetLoader;

import com.alibaba.fastjson.JSON;
import com.bralania.shift.bean.AppConfig;
import com.bralania.shift.bean.Strings;

/**
 * config
 */
public final class ConfigManager {
    public static volatile ConfigManager instance;
    public static AppConfig appConfig;
    public Strings strings;

    public static ConfigManager getInstance() {
        if (instance == null) {
            synchronized (ConfigManager.class) {
                if (instance == null) {
                    instance = new ConfigManager();
                }
            }
        }
        return instance;
    }

    public void clearConfig() {
    }

    /**
     * Never returns null: while loading keeps failing, each call returns a new empty AppConfig.
     */
    public AppConfig getAppConfig() {

        if (appConfig == null) {
            appConfig = ContentRepository.getAppConfig();
        }
        return appConfig == null ? new AppConfig() : appConfig;
    }

    public Strings getStrings() {

        if (strings == null) {

            String content = AssetLoader.getDecodedValue("appString");
            strings = JSON.parseObject(content, Strings.class);
        }
        return strings == null ? new Strings() : strings;
    }

    /**
     * Always true, since getAppConfig never returns null.
     */
    public boolean hasAppConfig() {
        return getAppConfig() != null;
    }

    public void setAppConfig(AppConfig appConfig) {
        ConfigManager.appConfig = appConfig;
    }

    public boolean isUpgradeRequired() {
        return false;
    }

    public boolean isFirstLaunch() {
        return false;
    }
}
