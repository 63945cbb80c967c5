/*
 * Drives the main screen end to end under Robolectric: each test launches MainActivity, clicks a
 * list item, button or row inside one of the pager's pages, then checks the dialog, started
 * intent, toast or header text that the click produced. Coin and profile state lives in shared
 * singletons (ad environment, key-value store, user state), so start() resets the first two before
 * every test, and tests that need coins seed them before launch(). The helpers build on one
 * another: tabs finds the pager, page asks its adapter for a fragment, item digs a row out of that
 * page's first child fragment, and header reads text off page 0.
 */
package com.bralania.shift;

import static com.bralania.shift.AppStartTest.idle;
import static com.bralania.shift.AppStartTest.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import app.common.AdEnvironment;
import app.common.KeyValueStore;
import app.common.UserState;

import com.bralania.shift.ui.activity.AssistDetailsActivity;
import com.bralania.shift.ui.activity.MainActivity;
import com.bralania.shift.ui.activity.WebActivity;
import com.bralania.shift.ui.fragment.SkinFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class RewardFlowTest {
    /**
     * Set only by launch(), so every helper below needs launch() to have run first.
     */
    private MainActivity activity;

    @Before
    public void start() {
        // Observers and stored values are static singletons that outlive a test, so both are wiped
        // before each one to keep coins and counters from one test out of the next.
        AdEnvironment.getInstance().deleteObservers();
        KeyValueStore.getInstance().clearAll();
    }

    private void launch() {
        // setup() takes the activity to the resumed state, and idle() then runs before any view is
        // read, as it does after each click below.
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
    }

    private ViewPager tabs() {
        return activity.findViewById(R.id.view_pager);
    }

    private Fragment page(int index) {
        // instantiateItem on the pager's own adapter returns the fragment for that position; pages
        // other than the first are read only after setCurrentItem and idle() have run.
        return (Fragment) tabs().getAdapter().instantiateItem(tabs(), index);
    }

    private View item(int page, int index) {
        SkinFragment skinPage = (SkinFragment) page(page);
        // Only rows the RecyclerView has laid out exist as children, so index must be a row that
        // fits on screen, or getChildAt returns null.
        RecyclerView list = skinPage.fragments.get(0).getView().findViewById(R.id.recycler_view);
        return list.getChildAt(index).findViewById(R.id.root);
    }

    private String header(int id) {
        return ((TextView) page(0).getView().findViewById(id)).getText().toString();
    }

    @Test
    public void itemBelowItsGoalPlaysTheRewardAdAndShowsTheCoinsWon() {
        launch();
        item(0, 0).performClick();
        idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // The reward text starts with one character before the number, which substring(1) drops: a
        // text of one sign character followed by 25 parses to 25, and that exact amount must have
        // been added to the user's coins.
        int won = Integer.parseInt(((TextView) dialog.findViewById(R.id.reward_coin)).getText().toString().substring(1));
        assertEquals(won, UserState.getInstance().getCoin());
        assertEquals(String.valueOf(won), header(R.id.tv_gold));
        // After a single ad play the daily counter header reads one out of twenty.
        assertEquals("今日次数：1/20", header(R.id.tv_assets));
    }

    @Test
    public void previewButtonRunsTheSameChain() {
        launch();
        page(0).getView().findViewById(R.id.bt_preview).performClick();
        idle();
        assertEquals("恭喜获得", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.reward_title)).getText().toString());
        // The preview button must grant at least 10 coins, and the gold header must echo the exact
        // new total.
        assertTrue(UserState.getInstance().getCoin() >= 10);
        assertEquals(String.valueOf(UserState.getInstance().getCoin()), header(R.id.tv_gold));
    }

    @Test
    public void reachedItemOpensItsPageOrTheCompletionPage() {
        // Coins are seeded before launch() so that items 1 and 2 open a page on click instead of
        // playing an ad.
        KeyValueStore.getInstance().putInt("coin", 5000);
        launch();
        item(0, 1).performClick();
        // getNextStartedActivity removes the intent it returns, so the second click's intent is
        // read fresh rather than the first one again.
        Intent web = shadowOf(activity).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("https://portal.example/skin/s02", web.getStringExtra("url"));
        item(0, 2).performClick();
        assertEquals("https://portal.example/page", shadowOf(activity).getNextStartedActivity().getStringExtra("url"));
    }

    @Test
    public void reachedAssetOpensItsDetails() {
        KeyValueStore.getInstance().putInt("coin", 5000);
        launch();
        // Jumping without animation and then idling lets page 2 create its view before item()
        // reads it.
        tabs().setCurrentItem(2, false);
        idle();
        item(2, 0).performClick();
        Intent details = shadowOf(activity).getNextStartedActivity();
        assertEquals(AssistDetailsActivity.class.getName(), details.getComponent().getClassName());
        assertEquals("双倍经验卡", details.getStringExtra("title"));
        assertEquals("a01", details.getStringExtra("id"));
        // Building the details activity from the captured intent checks that the title extra
        // actually reaches its rendered views.
        AssistDetailsActivity detailsActivity = Robolectric.buildActivity(AssistDetailsActivity.class, details).setup().get();
        assertTrue(texts(detailsActivity.getWindow().getDecorView()).contains("双倍经验卡"));
    }

    @Test
    public void minePageShowsTheKeptProfileRowsAndTheAd() {
        launch();
        tabs().setCurrentItem(3, false);
        idle();
        View mine = page(3).getView();
        assertEquals(UserState.getInstance().getName(), ((TextView) mine.findViewById(R.id.view_tv_nickname)).getText().toString());
        assertEquals("ID:" + UserState.getInstance().getUid(), ((TextView) mine.findViewById(R.id.view_tv_id)).getText().toString());
        // The version row text must appear somewhere in the mine page, and an ad view must be
        // inside the express container.
        assertTrue(texts(mine).contains("2.47.01"));
        assertTrue(texts(mine.findViewById(R.id.express)).contains("AD"));
        mine.findViewById(R.id.tab_version).performClick();
        assertEquals("已是最新版本", ShadowToast.getTextOfLatestToast());
        mine.findViewById(R.id.tab_cache).performClick();
        assertEquals("已清除", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void webPageShowsItsUrlAndBackCloses() {
        WebActivity web = Robolectric.buildActivity(WebActivity.class,
                new Intent().putExtra("url", "https://portal.example/page")).setup().get();
        // getLastLoadedUrl shows that the url extra was passed to the WebView unchanged.
        assertEquals("https://portal.example/page", shadowOf((WebView) web.findViewById(R.id.web_view)).getLastLoadedUrl());
        web.findViewById(R.id.iv_back).performClick();
        // The back arrow finishes the activity rather than navigating back inside the WebView.
        assertTrue(web.isFinishing());
    }
}
