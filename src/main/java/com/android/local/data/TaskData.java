/*
 * Holds the texts, paths, package name, step and type strings for one task entry, plus an int
 * configNum. It is a mutable holder whose public fields also have plain getters and setters, with
 * no checks.
 */
package com.android.local.data;

public class TaskData {
    /**
     * All string fields start as null and are stored as given, so callers must handle missing
     * texts themselves.
     */
    public String btnText;
    public String btn_close;
    public String down_path;
    public String package_name;
    /**
     * step and type are kept as strings rather than numbers, so any comparison or parsing is left
     * to the caller.
     */
    public String step;
    public String sub_tab;
    public String tips;
    public String title;
    public String type;

    /**
     * configNum starts at zero until setConfigNum is called.
     */
    public int configNum;

    public String getBtnText() {
        return btnText;
    }

    public String getBtn_close() {
        return btn_close;
    }

    public int getConfigNum() {
        return configNum;
    }

    public String getDown_path() {
        return down_path;
    }

    public String getPackage_name() {
        return package_name;
    }

    public String getStep() {
        return step;
    }

    public String getSub_tab() {
        return sub_tab;
    }

    public String getTips() {
        return tips;
    }

    public String getTitle() {
        return title;
    }

    public String getType() {
        return type;
    }

    public void setBtnText(String btnText) {
        this.btnText = btnText;
    }

    public void setBtn_close(String btn_close) {
        this.btn_close = btn_close;
    }

    public void setConfigNum(int configNum) {
        this.configNum = configNum;
    }

    public void setDown_path(String down_path) {
        this.down_path = down_path;
    }

    public void setPackage_name(String package_name) {
        this.package_name = package_name;
    }

    public void setStep(String step) {
        this.step = step;
    }

    public void setSub_tab(String sub_tab) {
        this.sub_tab = sub_tab;
    }

    public void setTips(String tips) {
        this.tips = tips;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setType(String type) {
        this.type = type;
    }
}
