/*
 * Holds ten string settings with plain accessors. Four of them, offon, offon_window and the two
 * *_delayed fields, start as "0", so they are non-null on a freshly built object; the other six
 * start null. Nothing here converts the text, so callers parse any number, such as show_second,
 * themselves, and a setter may still store null or "" over a preset "0".
 */
package com.bralania.shift.bean;

public class Tips {
    public String offon = "0";
    public String offon_window = "0";
    /**
     * Unlike SkinInfo's getters, these getters do not repair values:
     * setToast_window_task_delayed(null) makes getToast_window_task_delayed() return null.
     */
    public String toast_window_permission_delayed = "0";
    public String toast_window_task_delayed = "0";
    public String assist_txt;
    public String show_second;
    public String skin_txt;
    public String toast_window_permission;
    public String toast_window_task;
    public String vip_txt;

    public Tips() {
    }

    public String getAssist_txt() {
        return assist_txt;
    }

    public String getOffon() {
        return offon;
    }

    public String getOffon_window() {
        return offon_window;
    }

    public String getShow_second() {
        return show_second;
    }

    public String getSkin_txt() {
        return skin_txt;
    }

    public String getToast_window_permission() {
        return toast_window_permission;
    }

    public String getToast_window_permission_delayed() {
        return toast_window_permission_delayed;
    }

    public String getToast_window_task() {
        return toast_window_task;
    }

    public String getToast_window_task_delayed() {
        return toast_window_task_delayed;
    }

    public String getVip_txt() {
        return vip_txt;
    }

    public void setAssist_txt(String assist_txt) {
        this.assist_txt = assist_txt;
    }

    public void setOffon(String offon) {
        this.offon = offon;
    }

    public void setOffon_window(String offon_window) {
        this.offon_window = offon_window;
    }

    public void setShow_second(String show_second) {
        this.show_second = show_second;
    }

    public void setSkin_txt(String skin_txt) {
        this.skin_txt = skin_txt;
    }

    public void setToast_window_permission(String toast_window_permission) {
        this.toast_window_permission = toast_window_permission;
    }

    public void setToast_window_permission_delayed(String toast_window_permission_delayed) {
        this.toast_window_permission_delayed = toast_window_permission_delayed;
    }

    public void setToast_window_task(String toast_window_task) {
        this.toast_window_task = toast_window_task;
    }

    public void setToast_window_task_delayed(String toast_window_task_delayed) {
        this.toast_window_task_delayed = toast_window_task_delayed;
    }

    public void setVip_txt(String vip_txt) {
        this.vip_txt = vip_txt;
    }
}
