/*
 * Base for fragment pages. It inflates the subclass's layout, runs initView and then initData once
 * the view exists, and calls onResumeLoad on each resume. It also registers with AdEnvironment so
 * each published notice calls refreshView. Registration lasts from onViewCreated to onDestroyView,
 * where the presenter, if any, is also detached.
 */
package com.bralania.shift.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import app.common.AdEnvironment;
import app.mvp.BasePresenter;

import java.util.Observable;
import java.util.Observer;

/**
 * Base page: inflates getLayoutId, then calls initView and initData; onResumeLoad runs on every
 * resume, and refreshView on every notice that AdEnvironment publishes while the view exists.
 *
 * @param <P> the page's presenter
 */
public abstract class BaseFragment<P extends BasePresenter> extends Fragment implements Observer {

    public P presenter;
    public View rootView;

    public abstract int getLayoutId();

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to its
        // container itself.
        rootView = inflater.inflate(getLayoutId(), container, false);
        return rootView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView();
        initData();
        // Registers after initView and initData, so a notice cannot reach refreshView before the
        // views are set up.
        AdEnvironment.getInstance().addObserver(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        onResumeLoad();
    }

    @Override
    public void onDestroyView() {
        // Unregistering here stops notices from reaching a fragment whose view is gone. rootView
        // is not cleared, so the null check in update only covers the time before onCreateView.
        AdEnvironment.getInstance().deleteObserver(this);
        if (presenter != null) {
            presenter.detachView();
        }
        super.onDestroyView();
    }

    @Override
    public void update(Observable o, Object arg) {
        if (rootView != null) {
            refreshView();
        }
    }

    /**
     * Works only after onCreateView; before that rootView is null and this call throws.
     */
    public View findView(int id) {
        return rootView.findViewById(id);
    }

    public void initView() {
    }

    public void initData() {
    }

    public void onResumeLoad() {
    }

    public void refreshView() {
    }
}
