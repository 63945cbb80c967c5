/*
 * Carries two string settings, click_ad and up, with plain accessors; both start null, and no
 * method parses or checks them.
 */
package com.bralania.shift.bean;

public class AssistUnLock {
    public String click_ad;
    public String up;

    public AssistUnLock() {
    }

    public String getClick_ad() {
        return click_ad;
    }

    public String getUp() {
        return up;
    }

    public void setClick_ad(String click_ad) {
        this.click_ad = click_ad;
    }

    public void setUp(String up) {
        this.up = up;
    }
}
