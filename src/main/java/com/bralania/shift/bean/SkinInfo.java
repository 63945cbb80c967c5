/*
 * Describes one entry in a multi-type list, with display text, a cover, URLs, exchange and need
 * values and an optional KsFeedAd, and implements MultiItemEntity so the adapter picks a layout
 * from getItemType. Some getters write back as they read. getType and getNeed replace a null or
 * empty field with "0" and store it, so the field holds "0" until a setter changes it. getItemType
 * likewise writes its result into itemType.
 */
package com.bralania.shift.bean;

import android.text.TextUtils;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.kwad.sdk.api.KsFeedAd;

public class SkinInfo implements MultiItemEntity {

    public static final int ITEM_TYPE_UNKNOWN = 0;
    public static final int ITEM_TYPE_GAME = 1;
    public static final int ITEM_TYPE_STREAM = 2;

    public String cover;
    public String data_type;
    public String description;
    public String down_url;
    public String exchange;
    public String jump_url;
    public String title;
    /**
     * A non-null ad forces ITEM_TYPE_STREAM even when data_type is empty. Only data_type, not the
     * type field, takes part in getItemType here, unlike AssistInfo.
     */
    public KsFeedAd ksFeedAd;
    public int itemType;
    public String item_id;
    /**
     * Starts as "0" while need starts null, but both getters normalise to "0", so code that reads
     * through the getter sees the same default either way.
     */
    public String type = "0";
    public String need;


    public SkinInfo() {
    }

    public String getCover() {
        return cover;
    }

    public String getData_type() {
        return data_type;
    }

    public String getDescription() {
        return description;
    }

    public String getDown_url() {
        return down_url;
    }

    public String getExchange() {
        return exchange;
    }

    /**
     * This recomputes itemType on every call, so setItemType has no lasting effect. Null or empty
     * data_type without a feed ad maps to ITEM_TYPE_GAME; a data_type or a feed ad maps to
     * ITEM_TYPE_STREAM.
     */
    @Override
    public int getItemType() {
        if (TextUtils.isEmpty(data_type) && ksFeedAd == null) {
            itemType = ITEM_TYPE_GAME;
        } else {
            itemType = ITEM_TYPE_STREAM;
        }
        return itemType;
    }

    public String getItem_id() {
        return item_id;
    }

    public String getJump_url() {
        return jump_url;
    }

    public KsFeedAd getKsFeedAd() {
        return ksFeedAd;
    }

    /**
     * Reads and repairs at once: setNeed(null) followed by getNeed() returns "0" and leaves need
     * as "0"; a non-empty value such as "5" comes back untouched.
     */
    public String getNeed() {
        if (TextUtils.isEmpty(need)) {
            need = "0";
        }
        return need;
    }

    public String getTitle() {
        return title;
    }

    /**
     * Uses the same write-back as getNeed: setType("") followed by getType() stores and returns
     * "0". Reading the public field directly skips this and can still see null or empty.
     */
    public String getType() {
        if (TextUtils.isEmpty(type)) {
            type = "0";
        }
        return type;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public void setData_type(String data_type) {
        this.data_type = data_type;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setDown_url(String down_url) {
        this.down_url = down_url;
    }

    public void setExchange(String exchange) {
        this.exchange = exchange;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    public void setItem_id(String item_id) {
        this.item_id = item_id;
    }

    public void setJump_url(String jump_url) {
        this.jump_url = jump_url;
    }

    public void setKsFeedAd(KsFeedAd ksFeedAd) {
        this.ksFeedAd = ksFeedAd;
    }

    public void setNeed(String need) {
        this.need = need;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setType(String type) {
        this.type = type;
    }
}
