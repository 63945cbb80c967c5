/*
 * Presenter for skin lists that delays each request by 500 ms. It then reads bundled data through
 * ContentRepository on the main thread and passes it to the attached view. A single shared loading
 * flag allows only one pending request across tabs, skins and recommendations; the flag is set
 * before scheduling and cleared just before the data is read.
 */
package app.ui.presenter;

import app.data.ContentRepository;
import app.mvp.BasePresenter;
import app.ui.contract.SkinContract;

import com.bralania.shift.bean.SkinInfo;
import com.bralania.shift.bean.SkinTab;

import java.util.List;

/**
 * skin pager presenter
 */
public class SkinPresenterImpl extends BasePresenter<SkinContract.SkinListView>
        implements SkinContract.SkinListPresenter<SkinContract.SkinListView> {

    @Override
    public void loadTabs(final String type) {

        // A call made while any request is pending is dropped, not queued: loadSkins followed by
        // loadTabs within 500 ms shows no tabs.
        if (isLoading()) {
            return;
        } else {
            this.setLoading(true);
        }

        if (view != null) {
            view.showLoading();
        }

        postDelayed(new Runnable() {

            @Override
            public void run() {
                // Cleared before the read, so the view's next request is accepted even if handling
                // this result throws.
                setLoading(false);
                loadTabsResult(type);
            }
        }, 500);
    }

    @Override
    public void loadSkins(final String type, final int page) {

        if (isLoading()) {
            return;
        } else {
            this.setLoading(true);
        }

        if (view != null) {
            view.showLoading();
        }

        postDelayed(new Runnable() {

            @Override
            public void run() {
                setLoading(false);
                loadSkinsResult(type, page);
            }
        }, 500);
    }

    @Override
    public void loadRecommend() {

        if (isLoading()) {
            return;
        } else {
            this.setLoading(true);
        }

        if (view != null) {
            view.showLoading();
        }

        postDelayed(new Runnable() {

            @Override
            public void run() {
                setLoading(false);
                loadRecommendResult();
            }
        }, 500);
    }

    private void loadTabsResult(String type) {

        // Type "3" asks for tab type 1, the assets categories; every other type gets the skin
        // categories.
        List<SkinTab> tabs = ContentRepository.getSkinTabs("3".equals(type) ? 1 : 2);

        if (view != null) {
            view.showTabs(tabs);
        }
    }

    private void loadRecommendResult() {

        List<SkinInfo> skinInfos = ContentRepository.getRecommendSkins();

        if (view != null) {
            view.showSkins(skinInfos);
        }
    }

    private void loadSkinsResult(String type, int page) {

        List<SkinInfo> skinInfos = ContentRepository.getSkinList(type, page);

        if (view != null) {
            view.showSkins(skinInfos);
        }
    }
}
