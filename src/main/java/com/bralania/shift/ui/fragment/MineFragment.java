/*
 * Shows the current user's profile (name, ID, a fixed signature line and avatar) and two settings
 * rows, and loads one express ad the first time the page resumes. initView sizes a spacer under
 * the status bar, wires both settings rows to one shared click listener and rounds the avatar's
 * outline. initData fills the profile views from the UserState singleton. The ad view is looked up
 * lazily in onResumeLoad and kept in a field, so later resumes do not request again.
 */
package com.bralania.shift.ui.fragment;

import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import app.util.ImageLoader;
import app.view.RoundOutlineProvider;
import app.common.UserState;
import app.common.CommonUtils;

import com.android.local.ad.widgets.ExpressAdView;
import com.bralania.shift.R;
import com.bralania.shift.base.BaseFragment;
import com.bralania.shift.ui.widgets.SettingItem;

public class MineFragment extends BaseFragment {

    /**
     * Null until the first onResumeLoad; being non-null afterwards is what stops a second lookup
     * and a second ad request.
     */
    public ExpressAdView expressAdView;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_mine;
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
    }

    @Override
    public void initData() {
        ImageView view_user_icon = (ImageView) findView(R.id.view_user_icon);
        TextView view_tv_nickname = (TextView) findView(R.id.view_tv_nickname);
        TextView view_tv_id = (TextView) findView(R.id.view_tv_id);
        TextView view_tv_signature = (TextView) findView(R.id.view_tv_signature);

        view_tv_nickname.setText(UserState.getInstance().getName());
        // The user ID is prefixed with "ID:", so a uid of 1024 is shown as "ID:1024".
        view_tv_id.setText(String.format("ID:%s", UserState.getInstance().getUid()));
        view_tv_signature.setText("啥也没留下");

        ImageLoader.getInstance().loadOriginal(view_user_icon, UserState.getInstance().getAvatar());
    }

    @Override
    public void initView() {
        View status_bar = findView(R.id.status_bar);
        // Spacer height is the status bar height plus 16 dp in pixels; for example, a 72 px status
        // bar and a dpToPx(16f) of 48 px give a 120 px spacer.
        status_bar.getLayoutParams().height = CommonUtils.getStatusBarHeight(getContext()) + CommonUtils.dpToPx(16f);

        // One listener serves both rows and picks its action by view id; a click from any other id
        // falls through the switch and does nothing.
        View.OnClickListener listener = v -> {
            switch (v.getId()) {
                case R.id.tab_version:
                    Toast.makeText(getContext(), "已是最新版本", Toast.LENGTH_SHORT).show();
                    break;
                case R.id.tab_cache:
                    Toast.makeText(getContext(), "已清除", Toast.LENGTH_SHORT).show();
                    break;
            }
        };

        SettingItem tab_version = (SettingItem) findView(R.id.tab_version);
        tab_version.setOnClickListener(listener);
        findView(R.id.tab_cache).setOnClickListener(listener);
        // The version row's trailing text is the app's version name from CommonUtils.
        tab_version.setItemMoreTitle(CommonUtils.getVersionName());

        ImageView view_user_icon = (ImageView) findView(R.id.view_user_icon);
        // View.setOutlineProvider only exists from API 21 (Lollipop), so older devices skip the
        // rounded avatar outline.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            view_user_icon.setOutlineProvider(new RoundOutlineProvider(CommonUtils.dpToPx(5f)));
        }
    }

    @Override
    public void onResumeLoad() {
        super.onResumeLoad();
        // The ad is sized to the full screen width and loaded once per fragment instance.
        if (expressAdView == null) {
            expressAdView = (ExpressAdView) findView(R.id.express);
            expressAdView.loadAd(CommonUtils.getScreenWidth());
        }
    }
}
