/*
 * Holds a configuration record as four public fields with plain getters and setters and a
 * no-argument constructor: a list of package-name strings, a jump URL string, a list of Tabs
 * entries and one Tips object. Every field starts null until set, and no method checks or copies
 * values, so readers must handle a null list or a null Tips.
 */
package com.bralania.shift.bean;

import java.util.List;

public class AppConfig {
    public List<String> black_package;
    public String complete_jump_url;
    public List<Tabs> footer_nav_config;
    public Tips video_ad_popup;

    public AppConfig() {
    }

    public List<String> getBlack_package() {
        return black_package;
    }

    public String getComplete_jump_url() {
        return complete_jump_url;
    }

    public List<Tabs> getFooter_nav_config() {
        return footer_nav_config;
    }

    public Tips getVideo_ad_popup() {
        return video_ad_popup;
    }

    public void setBlack_package(List<String> black_package) {
        this.black_package = black_package;
    }

    public void setComplete_jump_url(String complete_jump_url) {
        this.complete_jump_url = complete_jump_url;
    }

    public void setFooter_nav_config(List<Tabs> footer_nav_config) {
        this.footer_nav_config = footer_nav_config;
    }

    public void setVideo_ad_popup(Tips video_ad_popup) {
        this.video_ad_popup = video_ad_popup;
    }
}
