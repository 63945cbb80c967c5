/*
 * Contract for the skin list screen: the presenter loads category tabs, skin pages or recommended
 * skins, and the view shows loading, errors, tabs and skins.
 */
package app.ui.contract;

import app.mvp.MvpContract;

import com.bralania.shift.bean.SkinInfo;
import com.bralania.shift.bean.SkinTab;

import java.util.List;

public interface SkinContract {

    interface SkinListView extends MvpContract.BaseView {
        void showTabs(List<SkinTab> tabs);
        void showSkins(List<SkinInfo> skins);
    }

    interface SkinListPresenter<T> extends MvpContract.Presenter<T> {
        void loadTabs(String type);
        void loadSkins(String type, int tab);
        void loadRecommend();
    }
}
