/*
 * Holds channel details as five string fields with plain accessors, plus existType, which reports
 * whether apk_type holds any text. node_id alone starts as an empty string, so it is non-null on a
 * fresh object; the other four start null.
 */
package com.bralania.shift.bean;

import android.text.TextUtils;

public class ChannelInfo {

    public String apk_type;
    public String node_id = "";
    public String node_url;
    public String site_id;
    public String soft_id;

    public ChannelInfo() {
    }

    /**
     * Reads through the getter, so both null and "" give false; apk_type "1" gives true.
     */
    public boolean existType() {
        return !TextUtils.isEmpty(getApk_type());
    }


    public String getApk_type() {
        return apk_type;
    }

    public String getNode_id() {
        return node_id;
    }

    public String getNode_url() {
        return node_url;
    }

    public String getSite_id() {
        return site_id;
    }

    public String getSoft_id() {
        return soft_id;
    }

    public void setApk_type(String apk_type) {
        this.apk_type = apk_type;
    }

    public void setNode_id(String node_id) {
        this.node_id = node_id;
    }

    public void setNode_url(String node_url) {
        this.node_url = node_url;
    }

    public void setSite_id(String site_id) {
        this.site_id = site_id;
    }

    public void setSoft_id(String soft_id) {
        this.soft_id = soft_id;
    }
}
