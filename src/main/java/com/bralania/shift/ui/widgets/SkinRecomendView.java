/*
 * Shows a list of recommended skins as stacked SkinView rows, with a request placeholder for the
 * loading, error and empty states. load sets the category, clears the list, inserts a new
 * placeholder and asks a new presenter for recommendations. The presenter then calls back into
 * showLoading, showError or showSkins. Once data or an empty result has arrived, the loaded flag
 * stops later loading and error calls from changing the placeholder.
 */
package com.bralania.shift.ui.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import app.ui.contract.SkinContract;
import app.ui.presenter.SkinPresenterImpl;
import app.common.CommonUtils;

import com.android.local.widget.RequestView;
import com.bralania.shift.R;
import com.bralania.shift.bean.SkinInfo;
import com.bralania.shift.bean.SkinTab;

import java.util.List;

public class SkinRecomendView extends LinearLayout implements SkinContract.SkinListView {

    /**
     * Passed to each row's bind as its tab type; reload sets it back to "1".
     */
    public String categoryId="1";
    /**
     * Once true, later loading and error callbacks no longer touch the placeholder, until load
     * starts again.
     */
    public boolean loaded=false;
    public SkinPresenterImpl presenter;
    public RequestView requestView;

    public SkinRecomendView(Context context) {
        this(context,null);
    }

    public SkinRecomendView(Context context, AttributeSet attrs) {
        this(context, attrs,0);
    }

    public SkinRecomendView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        View.inflate(context, R.layout.view_skin_recommend,this);

    }

    @Override
    public void showTabs(List<SkinTab> tabs) {

    }

    /**
     * Replaces the placeholder with one full-width row per item, giving each row its index and the
     * total count so the last row can hide its divider.
     */
    @Override
    public void showSkins(List<SkinInfo> data) {
        loaded=true;
        CommonUtils.removeFromParent(requestView);
        LinearLayout linearLayout=findViewById(R.id.recycler_view);
        linearLayout.removeAllViews();
        for (int i=0;i<data.size();i++){
            SkinInfo info=data.get(i);

            SkinView itemView=new SkinView(linearLayout.getContext());
            LayoutParams params=new LayoutParams(LayoutParams.MATCH_PARENT,LayoutParams.WRAP_CONTENT);
            itemView.bind(i,data.size(),info,categoryId,true);
            linearLayout.addView(itemView,params);
        }
    }

    /**
     * Error code 2 is treated as an empty result: the view is marked loaded, the placeholder shows
     * its empty state and view_root is hidden. Any other code shows the message in the
     * placeholder.
     */
    @Override
    public void showError(int errorCode,String msg) {
        if (!loaded && requestView!=null){
            if (errorCode==2){
                loaded=true;
                requestView.showEmpty();
                View rootView=findViewById(R.id.view_root);
                rootView.setVisibility(GONE);
            }else {
                requestView.showError(msg);
            }
        }
    }

    @Override
    public void showLoading() {
        if (!loaded && requestView!=null){
            requestView.showLoading();
        }
    }
    public void reload(){
        load("1");
    }
    public void load(String category){
        this.categoryId=category;
        loaded=false;
        LinearLayout linearLayout=findViewById(R.id.recycler_view);
        linearLayout.removeAllViews();
        // A new placeholder and a new presenter are created on every load, after the old list
        // content has been removed.
        requestView=new RequestView(getContext());
        // The placeholder is 120dp tall.
        LayoutParams params=new LayoutParams(LayoutParams.MATCH_PARENT,CommonUtils.dpToPx(120));
        linearLayout.addView(requestView,params);
        presenter=new SkinPresenterImpl();
        presenter.attachView(this);
        presenter.loadRecommend();
    }

}
