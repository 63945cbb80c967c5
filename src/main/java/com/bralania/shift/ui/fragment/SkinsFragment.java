/*
 * Shows one tab's skins as a vertical RecyclerView backed by SkinsAdapter, with a RequestView as
 * the adapter's empty view for loading, empty and error states. Each page keeps its tab index and
 * skin type, both from the constructor or restored from arguments in initView. All loads go
 * through loadSkins, which asks SkinPresenterImpl for that type and page only when no request is
 * in flight. Only page 0 loads in initData; other pages load on resume while empty, on a retry
 * tap, or when SkinFragment calls refreshData after a jump across two or more tabs.
 */
package com.bralania.shift.ui.fragment;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.ui.contract.SkinContract.SkinListView;
import app.ui.presenter.SkinPresenterImpl;

import com.android.local.widget.RequestView;
import com.bralania.shift.R;
import com.bralania.shift.base.BaseFragment;
import com.bralania.shift.bean.SkinInfo;
import com.bralania.shift.bean.SkinTab;
import com.bralania.shift.ui.adapter.SkinsAdapter;

import java.util.List;

public class SkinsFragment extends BaseFragment<SkinPresenterImpl> implements SkinListView {

    public SkinsAdapter adapter;
    public String skinType = "1";
    public SwipeRefreshLayout refreshLayout;
    //列表为空时显示的加载/错误视图
    public RequestView loadView;

    /**
     * Tab index in the parent's list, passed to the presenter as the page argument.
     */
    public int page = 0;

    public SkinsFragment(int position, String type) {
        this.page = position;
        skinType = type;
        // Kept as arguments too, so a page restored through the no-argument constructor gets them
        // back.
        Bundle args = new Bundle();
        args.putInt("page", position);
        args.putString("type", type);
        setArguments(args);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_skins;
    }

    public SkinsFragment() {
        super();
    }

    @Override
    public void initView() {
        if (getArguments() != null) {
            page = getArguments().getInt("page");
            skinType = getArguments().getString("type");
        }
        RecyclerView recyclerView = (RecyclerView) findView(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));

        // Starts with no data, so the RequestView set as the empty view is what appears until
        // showSkins delivers items.
        adapter = new SkinsAdapter(null, skinType);
        loadView = new RequestView(getContext());
        // A retry on the empty view goes through the same guarded loadSkins as every other load.
        loadView.setRefreshListener(this::loadSkins);
        adapter.setEmptyView(loadView);
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void onResumeLoad() {
        super.onResumeLoad();
        if (presenter != null && !presenter.isLoading()) {
            // Resuming reloads only while the list is still empty, so a filled page keeps its
            // items.
            if (adapter != null && adapter.getData().size() == 0) {
                loadSkins();
            }
        }
    }

    @Override
    public void refreshView() {
        super.refreshView();
        if (null != adapter) {
            adapter.notifyDataSetChanged();
        }
    }

    public void refreshData() {
        loadSkins();
    }

    @Override
    public void initData() {
        presenter = new SkinPresenterImpl();
        presenter.attachView(this);

        // Pages other than the first wait for onResumeLoad or refreshData before loading.
        if (page == 0) {
            loadSkins();
        }
    }

    private void loadSkins() {
        // Skipped when the presenter is missing or a request is running, so overlapping triggers
        // collapse into one request.
        if (presenter != null && !presenter.isLoading()) {
            presenter.loadSkins(skinType, page);
        }
    }

    @Override
    public void showSkins(List<SkinInfo> list) {
        if (refreshLayout != null) {
            refreshLayout.setRefreshing(false);
        }

        if (loadView != null) {
            loadView.showContent();
        }

        if (adapter != null) {
            // The adapter's data is replaced with the new list, not appended to.
            adapter.setNewData(list);
        }
    }

    @Override
    public void showTabs(List<SkinTab> list) {

    }

    @Override
    public void showError(int code, String message) {
        if (refreshLayout != null) {
            refreshLayout.setRefreshing(false);
        }

        // Code 2 means no data and shows the empty state; any other code shows the error state
        // with the message.
        if (code == 2) {
            //没有数据
            if (loadView != null) {
                loadView.showEmpty(message);
            }
        } else {
            //加载失败
            if (loadView != null) {
                loadView.showError(message);
            }
        }
    }

    @Override
    public void showLoading() {
        if (adapter != null) {
            // With no items the empty view shows a spinner; with items already listed the swipe
            // indicator is used instead, so the current list stays visible.
            if (adapter.getData().size() == 0) {
                if (loadView != null) {
                    loadView.showLoading();
                }
            } else {
                if (refreshLayout != null) {
                    refreshLayout.setRefreshing(true);
                }
            }
        }
    }
}
