/*
 * Describes one list entry that carries text, an icon, a package name and an optional KsFeedAd,
 * and implements the adapter library's MultiItemEntity so a multi-type list can pick a layout from
 * getItemType. That type is derived from the type field and ksFeedAd each time it is read, so both
 * must be set before the list asks for it.
 */
package com.bralania.shift.bean;

import android.text.TextUtils;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.kwad.sdk.api.KsFeedAd;

public class AssistInfo implements MultiItemEntity {

    public static final int ITEM_TYPE_UNKNOWN = 0;
    public static final int ITEM_TYPE_GAME = 1;
    public static final int ITEM_TYPE_STREAM = 2;

    public String id;
    /**
     * Only a cache of the last getItemType result; each getItemType call overwrites it, so with
     * type "" and no ad the field becomes 1 on the next read whatever setItemType stored.
     */
    public int itemType;
    public String package_name;
    public String sort;
    public String sub_title;
    public String title;
    public String type;
    public String icon;
    /**
     * Stays null for plain entries; the setter stores the reference it is given.
     */
    public KsFeedAd ksFeedAd;

    public AssistInfo() {
    }

    public String getIcon() {
        return icon;
    }

    public String getId() {
        return id;
    }

    @Override
    public int getItemType() {
        // An empty or null type without a feed ad maps to ITEM_TYPE_GAME; a type or a feed ad
        // maps to ITEM_TYPE_STREAM.
        if (TextUtils.isEmpty(type) && ksFeedAd == null) {
            itemType = ITEM_TYPE_GAME;
        } else {
            itemType = ITEM_TYPE_STREAM;
        }
        return itemType;
    }

    public KsFeedAd getKsFeedAd() {
        return ksFeedAd;
    }

    public String getPackage_name() {
        return package_name;
    }

    public String getSort() {
        return sort;
    }

    public String getSub_title() {
        return sub_title;
    }

    public String getTitle() {
        return title;
    }

    public String getType() {
        return type;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public void setId(String id) {
        this.id = id;
    }

    /**
     * Lasts only until the next getItemType call, which recomputes the field.
     */
    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    public void setKsFeedAd(KsFeedAd ksFeedAd) {
        this.ksFeedAd = ksFeedAd;
    }

    public void setPackage_name(String package_name) {
        this.package_name = package_name;
    }

    public void setSort(String sort) {
        this.sort = sort;
    }

    public void setSub_title(String sub_title) {
        this.sub_title = sub_title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setType(String type) {
        this.type = type;
    }
}
