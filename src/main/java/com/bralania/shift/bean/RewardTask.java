/*
 * Holds one reward-task record as thirteen string fields with a no-argument constructor, plain
 * getters and setters, and a toString for logging. Every field is a String and starts null, so
 * callers must parse values such as sort or step themselves before treating them as numbers.
 */
package com.bralania.shift.bean;

public class RewardTask {

    public String btn_close;
    public String cpl_id;
    public String down_path;
    public String down_url;
    public String icon;
    public String id;
    public String is_authorized;
    public String package_name;
    /**
     * Kept as text, so String comparison orders "10" before "9"; parse the values first when
     * ordering tasks numerically.
     */
    public String sort;
    public String step;
    public String tips;
    public String title;
    public String type;

    public RewardTask() {
    }


    public String getBtn_close() {
        return btn_close;
    }

    public String getCpl_id() {
        return cpl_id;
    }

    public String getDown_path() {
        return down_path;
    }

    public String getDown_url() {
        return down_url;
    }

    public String getIcon() {
        return icon;
    }

    public String getId() {
        return id;
    }

    public String getIs_authorized() {
        return is_authorized;
    }

    public String getPackage_name() {
        return package_name;
    }

    public String getSort() {
        return sort;
    }

    public String getStep() {
        return step;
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

    public void setBtn_close(String btn_close) {
        this.btn_close = btn_close;
    }

    public void setCpl_id(String cpl_id) {
        this.cpl_id = cpl_id;
    }

    public void setDown_path(String down_path) {
        this.down_path = down_path;
    }

    public void setDown_url(String down_url) {
        this.down_url = down_url;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setIs_authorized(String is_authorized) {
        this.is_authorized = is_authorized;
    }

    public void setPackage_name(String package_name) {
        this.package_name = package_name;
    }

    public void setSort(String sort) {
        this.sort = sort;
    }

    public void setStep(String step) {
        this.step = step;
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

    /**
     * Prints only five fields, type, down_path, package_name, step and btn_close, each in single
     * quotes, and a null field prints as the word null. A task with only type "2" set prints
     * RewardTask{type='2', down_path='null', package_name='null', step='null', btn_close='null'}.
     */
    @Override
    public String toString() {
        return "RewardTask{" +
                "type='" + type + '\'' +
                ", down_path='" + down_path + '\'' +
                ", package_name='" + package_name + '\'' +
                ", step='" + step + '\'' +
                ", btn_close='" + btn_close + '\'' +
                '}';
    }
}
