/*
 * Adapts a list of SkinInfo to a RecyclerView through BaseQuickAdapter. Each row is built in code
 * as a SkinView and bound with the item's position, the list size and the page's skin type.
 */
package com.bralania.shift.ui.adapter;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.bralania.shift.bean.SkinInfo;
import com.bralania.shift.ui.widgets.SkinView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

/**
 * List of skins, one SkinView each, bound with the page's skin type.
 */
public class SkinsAdapter extends BaseQuickAdapter<SkinInfo, BaseViewHolder> {
    private final String skinType;

    public SkinsAdapter(List<SkinInfo> data, String skinType) {
        // The layout id is 0 because onCreateDefViewHolder builds the row view itself and nothing
        // is inflated.
        super(0, data);
        this.skinType = skinType;
    }

    @Override
    protected BaseViewHolder onCreateDefViewHolder(ViewGroup parent, int viewType) {
        SkinView itemView = new SkinView(parent.getContext());
        // RecyclerView.LayoutParams are set up front so each row fills the list's width and wraps
        // its height.
        itemView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return createBaseViewHolder(itemView);
    }

    @Override
    protected void convert(BaseViewHolder holder, SkinInfo item) {
        ((SkinView) holder.itemView).bind(getItemPosition(item), getData().size(), item, skinType, false);
    }
}
