/*
 * Starts MainActivity under Robolectric and checks what the launcher shows: the bottom tabs and
 * their pages, the skin page's header, categories and lists, the error view with retry, the lists
 * after recreation, and that the presenter delivers results on the main thread only while a view
 * is attached. Every test begins with a freshly set-up activity and two seconds of looper time, so
 * loads posted at start have already run. texts and titles read the view tree as the user would
 * see it.
 */
package com.bralania.shift;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import app.common.AdEnvironment;
import app.ui.presenter.SkinPresenterImpl;
import app.util.ChannelManager;

import com.android.local.widget.RequestView;
import com.bralania.shift.bean.Tabs;
import com.bralania.shift.ui.activity.MainActivity;
import com.bralania.shift.ui.fragment.MineFragment;
import com.bralania.shift.ui.fragment.SkinFragment;
import com.bralania.shift.ui.fragment.SkinsFragment;
import com.bralania.shift.ui.widgets.SkinRecomendView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {
    private ActivityController<MainActivity> controller;
    private MainActivity activity;

    @Before
    public void start() {
        // Removes observers left by earlier tests on the shared AdEnvironment.
        AdEnvironment.getInstance().deleteObservers();
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
        idle();
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
    }

    /**
     * Walks the tree depth-first in child order and collects the text of every shown TextView, so
     * the list order follows the layout.
     */
    static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        if (view instanceof TextView && view.isShown()) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return texts;
    }

    private Fragment page(int index) {
        ViewPager pager = activity.findViewById(R.id.view_pager);
        // Returns the fragment the adapter holds for that page index.
        return (Fragment) pager.getAdapter().instantiateItem(pager, index);
    }

    @Test
    public void launcherShowsTheTabsTheConfigNames() {
        List<String> tabs = texts(activity.findViewById(R.id.nav_tab));
        assertEquals(Arrays.asList("皮肤", "礼包", "道具", "我的"), tabs);
        assertTrue(page(0) instanceof SkinFragment);
        // Tab order follows the config, and the three skin tabs carry skin types "2", "1" and "3"
        // in that order.
        assertEquals("2", ((SkinFragment) page(0)).skinType);
        assertEquals("1", ((SkinFragment) page(1)).skinType);
        assertEquals("3", ((SkinFragment) page(2)).skinType);
        assertTrue(page(3) instanceof MineFragment);
    }

    @Test
    public void buildTabsSkipsUnknownTargetsAndAnswersNullForNoTabs() {
        List<List<?>> got = new ArrayList<>();
        // Target "9" is unknown and skipped, so two fragments come back: MineFragment for "4",
        // then a SkinFragment of type "3" for "1" whose tabPosition is 2, its index in the input
        // list counting the skipped entry.
        ChannelManager.getInstance().buildTabs(Arrays.asList(new Tabs("4", "我的"), new Tabs("9", "x"), new Tabs("1", "道具")),
                (fragments, tabs) -> { got.add(fragments); got.add(tabs); });
        assertEquals(2, got.get(0).size());
        assertTrue(got.get(0).get(0) instanceof MineFragment);
        assertEquals("3", ((SkinFragment) got.get(0).get(1)).skinType);
        assertEquals(2, ((SkinFragment) got.get(0).get(1)).tabPosition);
        // A null tab list calls back with null fragments and null tabs.
        ChannelManager.getInstance().buildTabs(null, (fragments, tabs) -> { got.add(fragments); got.add(tabs); });
        assertNull(got.get(2));
        assertNull(got.get(3));
    }

    @Test
    public void skinPageShowsHeaderCategoriesRecommendAndFirstList() {
        View skinPage = page(0).getView();
        List<String> texts = texts(skinPage);
        assertTrue(texts.contains("我的金币"));
        // On a fresh start the header shows the coin label and a daily count of 0 out of 20.
        assertTrue(texts.contains("今日次数：0/20"));
        assertTrue(texts.containsAll(Arrays.asList("热门皮肤", "全部皮肤")));
        assertTrue(texts.contains("本周推荐 · 星夜剑士"));
        List<String> list = texts(skinPage.findViewById(R.id.view_pager));
        assertTrue(list.containsAll(Arrays.asList("星夜剑士", "烈焰战神", "冰雪公主")));
        assertTrue(list.contains("金币: 0/800"));
        // only the hot category carries the hot tag
        ViewGroup titles = (ViewGroup) ((ViewGroup) ((ViewGroup) ((ViewGroup) ((ViewGroup) skinPage.findViewById(R.id.tab)).getChildAt(0)).getChildAt(0)).getChildAt(0)).getChildAt(0);
        assertEquals(View.VISIBLE, titles.getChildAt(0).findViewById(R.id.tab_tag).getVisibility());
        assertEquals(View.GONE, titles.getChildAt(1).findViewById(R.id.tab_tag).getVisibility());
    }

    @Test
    public void secondCategoryLoadsItsOwnListWhenShown() {
        ViewPager categories = page(0).getView().findViewById(R.id.view_pager);
        // Switches without smooth scrolling; the idle that follows lets the second category load
        // its own list once it is shown.
        categories.setCurrentItem(1, false);
        idle();
        SkinsFragment second = (SkinsFragment) ((SkinFragment) page(0)).fragments.get(1);
        assertEquals(Arrays.asList("森林游侠", "机甲先锋"), titles(second));
    }

    @Test
    public void listShowsErrorWithRetryThatReloads() {
        SkinsFragment first = (SkinsFragment) ((SkinFragment) page(0)).fragments.get(0);
        // Empties the list so the error state is the only content; type 1 shows the given message
        // with a retry button.
        first.adapter.setNewData(new ArrayList<>());
        first.showError(1, "网络异常");
        RequestView requestView = first.loadView;
        assertEquals("网络异常", ((TextView) requestView.findViewById(R.id.request_message)).getText().toString());
        assertEquals(View.VISIBLE, requestView.findViewById(R.id.request_retry).getVisibility());
        requestView.findViewById(R.id.request_retry).performClick();
        // Retry first switches to the loading view, and after idling the reload fills three items.
        assertEquals(View.VISIBLE, requestView.findViewById(R.id.request_loading).getVisibility());
        idle();
        assertEquals(3, first.adapter.getData().size());
        // Type 2 with a null message shows the empty-data text and hides retry.
        first.showError(2, null);
        assertEquals("暂无数据", ((TextView) requestView.findViewById(R.id.request_message)).getText().toString());
        assertEquals(View.GONE, requestView.findViewById(R.id.request_retry).getVisibility());
    }

    @Test
    public void recreatedListsKeepTheirPageAndType() {
        // Destroys and rebuilds the activity; the restored child fragments must keep skin type "2"
        // and the first list's items.
        controller.recreate();
        activity = controller.get();
        idle();
        List<Fragment> lists = page(0).getChildFragmentManager().getFragments();
        assertEquals(2, lists.size());
        for (Fragment list : lists) {
            assertEquals("2", ((SkinsFragment) list).skinType);
        }
        assertEquals(Arrays.asList("星夜剑士", "烈焰战神", "冰雪公主"), titles((SkinsFragment) lists.get(0)));
    }

    @Test
    public void presenterAnswersOnTheMainThreadAndNotAfterDetach() throws InterruptedException {
        SkinRecomendView view = new SkinRecomendView(activity);
        SkinPresenterImpl presenter = new SkinPresenterImpl();
        presenter.attachView(view);
        // Runs loadRecommend on a worker thread and waits for it; its result reaches the view only
        // after the main looper is idled, giving two rows.
        Thread worker = new Thread(presenter::loadRecommend);
        worker.start();
        worker.join();
        SkinRecomendView detached = new SkinRecomendView(activity);
        SkinPresenterImpl closing = new SkinPresenterImpl();
        closing.attachView(detached);
        closing.loadRecommend();
        // Detaching before the looper runs means nothing is delivered to the detached view, which
        // keeps zero rows.
        closing.detachView();
        idle();
        assertEquals(2, ((ViewGroup) view.findViewById(R.id.recycler_view)).getChildCount());
        assertEquals(0, ((ViewGroup) detached.findViewById(R.id.recycler_view)).getChildCount());
    }

    /**
     * Reads the title of each laid-out row; rows without R.id.tv_title are skipped.
     */
    private static List<String> titles(SkinsFragment fragment) {
        RecyclerView list = fragment.getView().findViewById(R.id.recycler_view);
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView title = list.getChildAt(i).findViewById(R.id.tv_title);
            if (title != null) {
                titles.add(title.getText().toString());
            }
        }
        return titles;
    }
}
