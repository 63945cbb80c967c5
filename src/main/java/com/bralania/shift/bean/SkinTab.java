/*
 * Plain data holder for one skin category tab, with public fields and matching getters and
 * setters; is_hot is kept as a string and never parsed here.
 */
package com.bralania.shift.bean;

/**
 * One skin category tab. is_hot "1" marks a hot tab.
 */
public class SkinTab {
    public String id;
    public String name;
    public String is_hot;

    public SkinTab() {
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getIs_hot() {
        return is_hot;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setIs_hot(String is_hot) {
        this.is_hot = is_hot;
    }
}
