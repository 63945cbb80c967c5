/*
 * Launches the app. It attaches a ConfigPresenterImpl and loads the config, then asks
 * ChannelManager to build one fragment per entry of footer_nav_config. showTabs places those
 * fragments in a ViewPager and draws a matching row of tab titles with MagicIndicator, bound so
 * that swipes and taps stay in step. The loading, error and load-failure callbacks do nothing, so
 * a failed config load leaves the screen without tabs.
 */
package com.bralania.shift.ui.activity;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import app.callback.ResultCallback;
import app.data.ConfigManager;
import app.ui.contract.ConfigContract;
import app.ui.presenter.ConfigPresenterImpl;
import app.ui.widget.TabTextView;
import app.util.ChannelManager;

import com.bralania.shift.R;
import com.bralania.shift.bean.Tabs;
import com.bralania.shift.com.FragmentAdapter;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;

import java.util.ArrayList;
import java.util.List;

/**
 * Launcher: loads the config, then shows the pages that its footer_nav_config names as tabs.
 */
public class MainActivity extends AppCompatActivity implements ConfigContract.ConfigView {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // The presenter is held only as a local; the activity acts as its view and keeps no
        // reference to it.
        ConfigPresenterImpl presenter = new ConfigPresenterImpl();
        presenter.attachView(this);
        presenter.loadConfig(new ResultCallback() {
            @Override
            public void onSuccess(Object data) {
                // Reads the footer nav list from ConfigManager rather than from the data argument,
                // and showTabs runs when the tabs are built.
                ChannelManager.getInstance().buildTabs(
                        ConfigManager.getInstance().getAppConfig().getFooter_nav_config(), MainActivity.this::showTabs);
            }

            @Override
            public void onError(int code, String msg) {
            }
        });
    }

    private void showTabs(List<Fragment> fragments, final List<Tabs> tabs) {
        // Returns without building a pager when the builder gave no fragments or the activity is
        // already closing.
        if (fragments == null || isFinishing()) {
            return;
        }
        // Titles follow the order of tabs, so tabs and fragments line up by index; for example,
        // tabs named A, B and C give page 0 the title A and page 2 the title C.
        List<String> titles = new ArrayList<>();
        for (Tabs tab : tabs) {
            titles.add(tab.getText());
        }
        final ViewPager viewPager = findViewById(R.id.view_pager);
        // The offscreen limit equals the page count, so once created, every page stays alive and
        // switching tabs does not rebuild any of them.
        viewPager.setOffscreenPageLimit(fragments.size());
        viewPager.setAdapter(new FragmentAdapter(getSupportFragmentManager(), fragments, titles));

        CommonNavigator navigator = new CommonNavigator(this);
        // Adjust mode spreads the titles evenly across the width instead of letting them scroll.
        navigator.setAdjustMode(true);
        navigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return titles.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                TabTextView titleView = new TabTextView(context);
                titleView.setText(titles.get(index));
                titleView.setNormalColor(Color.parseColor("#999999"));
                titleView.setSelectedColor(Color.parseColor("#4988FD"));
                // Tapping a title selects that index in the pager, and the bound indicator then
                // follows the change.
                titleView.setOnClickListener(v -> viewPager.setCurrentItem(index));
                return titleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                // No indicator is drawn under the selected tab; only the title colours mark it,
                // grey #999999 for normal and blue #4988FD for selected.
                return null;
            }
        });
        MagicIndicator indicator = findViewById(R.id.nav_tab);
        indicator.setNavigator(navigator);
        // Binding forwards the pager's scroll and selection events to the indicator, so the title
        // colours follow swipes.
        ViewPagerHelper.bind(indicator, viewPager);
    }

    @Override
    public void showLoading() {
    }

    @Override
    public void showError(int code, String msg) {
    }
}
