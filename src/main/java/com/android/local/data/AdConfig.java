/*
 * Holds four string codes in public fields with plain getters and setters, so callers may use
 * either route and see the same value. Each code stays null until set.
 */
package com.android.local.data;

public class AdConfig {
    /**
     * No field is checked or defaulted, so callers must handle null or empty codes themselves.
     */
    public String code_insert;
    public String code_reward;
    public String code_splash;
    public String code_stream;

    public String getCode_insert() {
        return code_insert;
    }

    public String getCode_reward() {
        return code_reward;
    }

    public String getCode_splash() {
        return code_splash;
    }

    public String getCode_stream() {
        return code_stream;
    }

    public void setCode_insert(String code_insert) {
        this.code_insert = code_insert;
    }

    public void setCode_reward(String code_reward) {
        this.code_reward = code_reward;
    }

    public void setCode_splash(String code_splash) {
        this.code_splash = code_splash;
    }

    public void setCode_stream(String code_stream) {
        this.code_stream = code_stream;
    }
}
