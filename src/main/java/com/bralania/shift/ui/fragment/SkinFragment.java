/*
 * Hosts the skin catalogue: a header showing coins and today's count, a recommendation strip, and
 * a tab strip whose pages are SkinsFragment lists. A SkinPresenterImpl created in initData loads
 * the tab list for skinType and calls back through SkinListView. showTabs hides the loading view,
 * loads the recommendation view, then setupTabs builds one SkinsFragment per tab and binds a
 * MagicIndicator to the ViewPager. The preview button runs a chain of steps: an optional guide
 * dialog on first launch, then an optional tips dialog when an upgrade is required, then a
 * rewarded ad. Any step can be skipped by its ConfigManager flag.
 */
package com.bralania.shift.ui.fragment;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Pair;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import app.callback.SimpleCallback;
import app.data.ConfigManager;
import app.ui.contract.SkinContract.SkinListView;
import app.ui.presenter.SkinPresenterImpl;
import app.common.AdEnvironment;
import app.observable.ObservableKeys;
import com.adkit.app.ad.AdHelper;
import app.ad.callback.AdCallback;
import ad.loader.AdResult;
import app.common.UserState;
import app.task.scan.ApkScanner;
import app.common.CommonUtils;

import com.android.local.widget.RequestView;
import com.anythink.core.api.ATAdInfo;
import com.bralania.shift.R;
import com.bralania.shift.base.BaseFragment;
import com.bralania.shift.bean.SkinInfo;
import com.bralania.shift.bean.SkinTab;
import com.bralania.shift.bean.Strings;
import com.bralania.shift.com.FragmentAdapter;
import com.bralania.shift.ui.dialog.GuideDialog;
import com.bralania.shift.ui.dialog.RewardDialog;
import com.bralania.shift.ui.dialog.TipsDialog;
import com.bralania.shift.ui.widgets.SkinRecomendView;
import com.bralania.shift.ui.widgets.TransitionTabView;
import com.google.android.material.appbar.CollapsingToolbarLayout;

import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class SkinFragment extends BaseFragment<SkinPresenterImpl> implements SkinListView {

    /**
     * Only position 0 shows the header and loads tabs straight away in initData; other positions
     * wait for onResumeLoad.
     */
    public int tabPosition = 0;
    public String skinType = "1";
    public SkinRecomendView recommendView;
    public RequestView loadView;

    public ViewPager viewPager;
    /**
     * tab分类
     */
    public List<SkinTab> skinTabs;
    /**
     * 分类列表数据，每个分类是一个fragment
     */
    public List<Fragment> fragments;
    /**
     * Index of the last selected page, compared in onPageSelected to detect jumps of two or more
     * pages.
     */
    public int currentPage;

    public SkinFragment(int position, String type) {
        tabPosition = position;
        this.skinType = type;
        // Kept as arguments too, so a page restored through the no-argument constructor gets them
        // back.
        Bundle args = new Bundle();
        args.putInt("position", position);
        args.putString("type", type);
        setArguments(args);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_skin;
    }

    /**
     * No-argument form used when the framework recreates the fragment; position and type are then
     * read back from the arguments in initView.
     */
    public SkinFragment() {
        super();
    }

    @Override
    public void initView() {
        // Arguments take precedence over the field defaults; Bundle.getInt returns 0 when the key
        // is missing.
        if (getArguments() != null) {
            tabPosition = getArguments().getInt("position");
            skinType = getArguments().getString("type");
        }
        findView(R.id.header_container).setVisibility(tabPosition == 0 ? View.VISIBLE : View.GONE);
        ((TextView) findView(R.id.tv_coin)).setText(ConfigManager.getInstance().getStrings().getSkin_coin());
        ((TextView) findView(R.id.tv_skin_desc)).setText(ConfigManager.getInstance().getStrings().getSkin_tips());
        ((CollapsingToolbarLayout) findView(R.id.collapse_toolbar)).setMinimumHeight(CommonUtils.getStatusBarHeight(getContext()));

        loadView = (RequestView) findView(R.id.lo_view);
        // A retry from the loading view only requests tabs when a presenter exists and no request
        // is running, so repeated taps do not stack requests.
        loadView.setRefreshListener(() -> {
            if (presenter != null && !presenter.isLoading()) {
                presenter.loadTabs(skinType);
            }
        });

        findView(R.id.bt_preview).setOnClickListener(v -> {
            showGuideDialog();
        });
    }

    @Override
    public void onResumeLoad() {
        super.onResumeLoad();
        if (presenter != null && !presenter.isLoading()) {
            // Tabs are requested only while no pages have been built, so resuming after setupTabs
            // has run does not reload them.
            if (fragments == null || fragments.size() == 0) {
                presenter.loadTabs(skinType);
            }
        }
    }

    @Override
    public void refreshView() {
        super.refreshView();
        // recommendView is only assigned in showTabs, so a refresh before tabs arrive skips it and
        // only updates the coin and count labels.
        if (null != recommendView) {
            recommendView.load(skinType);
        }

        updateAssets();
    }

    /**
     * 显示引导对话框
     */
    private void showGuideDialog() {
        // On first launch the rest of the chain waits until the guide dialog reports completion;
        // otherwise it continues at once.
        if (ConfigManager.getInstance().isFirstLaunch()) {
            GuideDialog.create(getContext()).setListener(new SimpleCallback() {
                @Override
                public void onComplete() {
                    // 引导对话框确认后，显示成功提示或广告
                    showSuccessTipsOrAd();
                }
            }).show();
        } else {
            showSuccessTipsOrAd();
        }
    }

    /**
     * 显示成功提示或广告
     */
    private void showSuccessTipsOrAd() {
        // When an upgrade is required, the reward ad waits for the tips dialog to be confirmed;
        // otherwise it is requested directly.
        if (ConfigManager.getInstance().isUpgradeRequired()) {
            TipsDialog.create(getContext()).setTipsText(ConfigManager.getInstance().getStrings().getSuccess_guide_tips())
                    .setSubmitText(ConfigManager.getInstance().getStrings().getSuccess_title())
                    .setListener(new SimpleCallback() {
                        @Override
                        public void onComplete() {
                            // 提示对话框确认后，显示广告
                            showRewardAd();
                        }
                    }).show();
        } else {
            showRewardAd();
        }
    }

    /**
     * 显示激励广告
     */
    private void showRewardAd() {
        // When ApkScanner reports an intercept task for this context, the method returns without
        // requesting an ad.
        if (ApkScanner.getInstance().isInterceptTask(getContext())) {
            return;
        }
        AdHelper.requestRewardAd(getContext(), new AdCallback() {
            @Override
            public void onAdData(AdResult result) {
                // The reward is granted only when the ad result is cached; earnRewardPlay updates
                // UserState and returns the pair whose second value the dialog shows.
                if (result.isCached()) {
                    Pair<Integer, Integer> pair = UserState.getInstance().earnRewardPlay();
                    // 显示奖励对话框
                    RewardDialog rewardDialog = new RewardDialog(getContext());
                    // The second element of the pair is the reward amount.
                    rewardDialog.showReward(pair.second);
                }
            }

            @Override
            public void onAdClicked(ATAdInfo adInfo) {
                // 广告点击事件，发送广告点击事件
                AdEnvironment.getInstance().notifyChanged(ObservableKeys.AD_CLICKED);
            }
        });
    }

    private void setupTabs(List<SkinTab> skinTabs) {
        // A null or empty tab list leaves the pager unbuilt, so fragments stays null and
        // onResumeLoad will request tabs again.
        if (skinTabs != null && skinTabs.size() > 0) {
            this.skinTabs = skinTabs;

            MagicIndicator tab = (MagicIndicator) findView(R.id.tab);
            viewPager = (ViewPager) findView(R.id.view_pager);
            viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                }

                @Override
                public void onPageSelected(int position) {
                    //跨越两页及以上切换时，刷新目标页数据
                    if (Math.abs(position - currentPage) >= 2) {
                        refreshFragment(position, false);
                    }
                    // Updated after the comparison, so the next selection is measured against this
                    // page.
                    currentPage = position;
                }

                @Override
                public void onPageScrollStateChanged(int state) {

                }
            });

            fragments = new ArrayList<>();
            List<String> titles = new ArrayList<>();
            for (int i = 0; i < this.skinTabs.size(); i++) {
                titles.add(this.skinTabs.get(i).getName());
                // Each page gets its tab index as its page number and the shared skinType;
                // SkinsFragment loads eagerly only for index 0.
                fragments.add(new SkinsFragment(i, skinType));
            }

            CommonNavigator navigator = new CommonNavigator(getContext());
            navigator.setScrollPivotX(0.65f);
            navigator.setAdapter(new CommonNavigatorAdapter() {
                @Override
                public int getCount() {
                    // Reads the field rather than the parameter and returns 0 while it is null, so
                    // the navigator never indexes a missing list.
                    return SkinFragment.this.skinTabs == null ? 0 : SkinFragment.this.skinTabs.size();
                }

                @Override
                public IPagerIndicator getIndicator(Context context) {
                    LinePagerIndicator indicator = new LinePagerIndicator(context);
                    indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                    indicator.setLineHeight(UIUtil.dip2px(context, 6));
                    indicator.setLineWidth(UIUtil.dip2px(context, 14));
                    // A 3 dp radius on a 6 dp high, 14 dp wide line makes both ends fully round.
                    indicator.setRoundRadius(UIUtil.dip2px(context, 3));
                    indicator.setStartInterpolator(new AccelerateInterpolator());
                    indicator.setEndInterpolator(new DecelerateInterpolator(2.0f));
                    indicator.setColors(Color.parseColor("#4988FD"));
                    return indicator;
                }

                @Override
                public IPagerTitleView getTitleView(Context context, final int index) {
                    TransitionTabView tabView = new TransitionTabView(context);
                    tabView.setNormalColor(Color.parseColor("#333333"));
                    tabView.setSelectedColor(Color.parseColor("#4988FD"));
                    tabView.setTextSize(CommonUtils.dpToPx(16f));
                    tabView.setTab(SkinFragment.this.skinTabs.get(index));
                    // Tapping a title switches the pager; ViewPagerHelper.bind below keeps the
                    // indicator in step with swipes as well.
                    tabView.setOnClickListener(v -> viewPager.setCurrentItem(index));
                    return tabView;
                }
            });
            tab.setNavigator(navigator);

            FragmentAdapter fragmentAdapter = new FragmentAdapter(getChildFragmentManager(), fragments, titles);
            viewPager.setAdapter(fragmentAdapter);
            ViewPagerHelper.bind(tab, viewPager);
        }
    }

    /**
     * 刷新指定位置的分类页数据
     */
    private void refreshFragment(int position, boolean ignoreVisible) {
        // Positions at or beyond the page count are ignored, as are entries that are not
        // SkinsFragment instances.
        if (fragments != null && fragments.size() > position) {
            Fragment fragment = fragments.get(position);
            if (fragment != null && fragment instanceof SkinsFragment) {
                ((SkinsFragment) fragment).refreshData();
            }
        }
    }

    /**
     * 更新金币与今日次数显示
     */
    private void updateAssets() {
        UserState userState = UserState.getInstance();
        Strings strings = ConfigManager.getInstance().getStrings();

        ((TextView) findView(R.id.tv_gold)).setText("" + userState.getCoin());
        ((TextView) findView(R.id.tv_assets)).setText(String.format(strings.getSkin_today(), userState.refreshTodayCount(), userState.getDailyLimit()));
    }

    @Override
    public void initData() {
        updateAssets();
        // The presenter only exists from here on; onResumeLoad and the retry listener check for
        // null, so calls made before this do nothing.
        presenter = new SkinPresenterImpl();
        presenter.attachView(this);
        // Non-first positions defer the tab request to onResumeLoad.
        if (tabPosition == 0 && !presenter.isLoading()) {
            presenter.loadTabs(skinType);
        }
    }

    @Override
    public void showLoading() {
        if (loadView != null) {
            loadView.setVisibility(View.VISIBLE);
            loadView.showLoading();
        }
    }

    @Override
    public void showError(int code, String message) {
        if (loadView != null) {
            loadView.setVisibility(View.VISIBLE);
            loadView.showError(message);
        }
    }

    @Override
    public void showSkins(List<SkinInfo> list) {

    }

    @Override
    public void showTabs(List<SkinTab> list) {
        // The loading view is hidden once tabs arrive; it becomes visible again only through
        // showLoading or showError.
        if (loadView != null) {
            loadView.showContent();
            loadView.setVisibility(View.GONE);
        }

        recommendView = (SkinRecomendView) findView(R.id.skin_rec);
        recommendView.load(skinType);
        setupTabs(list);
    }
}
