/*
 * Unit tests for the app's custom widgets, each built directly on a bare Robolectric activity
 * instead of inside a real screen: toast windows, the title bar, an animated image, tab titles and
 * a coordinator scrolling behaviour. Time-driven checks advance the paused main looper with
 * idleFor rather than waiting in real time, so countdown ticks land at exact virtual times.
 * Several tests read package-visible fields such as timer, animatorSet and imageView to check
 * internal state that has no view-level sign.
 */
package com.bralania.shift.ui.widgets;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import app.ui.widget.TabTextView;

import com.bralania.shift.R;
import com.bralania.shift.bean.SkinTab;
import com.bralania.shift.ui.widgets.window.ToastAppView;
import com.bralania.shift.ui.widgets.window.ToastTaskView;
import com.bralania.shift.widget.TitleView;
import com.google.android.material.appbar.AppBarLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class ViewsTest {
    /**
     * JUnit makes a new test-class instance per test, so each test gets its own activity, and
     * finishing it in one test cannot leak into another.
     */
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    @Test
    public void appToastBindsHtmlAndFallsBackToTheLauncherIcon() {
        ToastAppView toast = new ToastAppView(activity);
        // The HTML tags are stripped so only the plain text shows, and a null icon still leaves a
        // drawable in the icon view.
        toast.bind("<b>试玩</b>中", null);
        assertEquals("试玩中", ((TextView) toast.findViewById(R.id.window_text)).getText().toString());
        assertNotNull(((ImageView) toast.findViewById(R.id.view_app_icon)).getDrawable());
        toast.setBackGroundColor(Color.RED);
        toast.setTextColor(Color.BLUE);
        toast.setViewHeight(99);
        // setViewHeight writes the height into window_root's layout params, which is what the
        // assertion reads back.
        assertEquals(99, toast.findViewById(R.id.window_root).getLayoutParams().height);
        assertEquals(Color.BLUE, ((TextView) toast.findViewById(R.id.window_text)).getCurrentTextColor());
    }

    @Test
    public void countDownTicksAndFinishesTheHostActivity() {
        ToastTaskView toast = new ToastTaskView(activity);
        activity.setContentView(toast);
        toast.setText("任务进行中");
        // A zero-second countdown must not create a timer at all.
        toast.startCountDown(0);
        assertNull(toast.timer);
        toast.startCountDown(3);
        // 1100 ms covers one one-second tick, so a count of 3 shows 2 and the activity stays open;
        // three more seconds pass zero and finish the host activity.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
        assertEquals("(2秒)", ((TextView) toast.findViewById(R.id.window_delayed)).getText().toString());
        assertFalse(activity.isFinishing());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void detachedToastStopsItsCountDown() {
        ToastTaskView toast = new ToastTaskView(activity);
        activity.setContentView(toast);
        toast.startCountDown(1);
        // Replacing the content view detaches the toast, which must stop its timer, so idling well
        // past the one-second count leaves the activity open.
        activity.setContentView(new View(activity));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertFalse(activity.isFinishing());
    }

    @Test
    public void titleBackReachesItsListener() {
        TitleView titleView = new TitleView(activity);
        titleView.setTitle("详情");
        boolean[] back = new boolean[1];
        // A click before any listener is set must not throw, and only the click after
        // setTitleListener sets the flag.
        titleView.findViewById(R.id.iv_back).performClick();
        titleView.setTitleListener(() -> back[0] = true);
        titleView.findViewById(R.id.iv_back).performClick();
        assertTrue(back[0]);
    }

    @Test
    public void gifImageAnimatesOnlyWhileItShowsAnImage() {
        GifImageView2 gif = new GifImageView2(activity);
        // Before addImageView creates the inner image there is nothing to animate, so setting an
        // image leaves animatorSet null.
        gif.setImageResource(R.drawable.ic_launcher);
        assertNull(gif.animatorSet);
        gif.addImageView(40, 40);
        gif.setImageResource(R.drawable.ic_launcher);
        assertTrue(gif.animatorSet.isRunning());
        // setX is passed to the inner image view while the container itself stays at 0.
        gif.setX(12f);
        assertEquals(12f, gif.imageView.getX(), 0f);
        assertEquals(0f, gif.getX(), 0f);
        // Resource 0 clears the image, and the animation is dropped with it.
        gif.setImageResource(0);
        assertNull(gif.animatorSet);
    }

    @Test
    public void tabTitlesBlendTheirColoursAndTurnBoldWhenSelected() {
        TabTextView tab = new TabTextView(activity);
        tab.setNormalColor(Color.BLACK);
        tab.setSelectedColor(Color.WHITE);
        // onEnter with fraction 0.5 blends black toward white halfway: each channel is 0 + 0.5 ×
        // 255 = 127.5, which comes out as 128.
        tab.onEnter(0, 2, 0.5f, true);
        assertEquals(Color.rgb(128, 128, 128), tab.getCurrentTextColor());
        // onLeave with fraction 1 moves fully back to the normal colour.
        tab.onLeave(0, 2, 1f, true);
        assertEquals(Color.BLACK, tab.getCurrentTextColor());
        tab.onSelected(0, 2);
        assertEquals(Color.WHITE, tab.getCurrentTextColor());
        assertEquals(Typeface.defaultFromStyle(Typeface.BOLD), tab.getTypeface());

        TransitionTabView skinTab = new TransitionTabView(activity);
        skinTab.setNormalColor(Color.BLACK);
        skinTab.setSelectedColor(Color.WHITE);
        SkinTab info = new SkinTab();
        info.setName("热门");
        // An is_hot value of "1" makes the tag visible, which the last assertion checks after
        // selection changes.
        info.setIs_hot("1");
        skinTab.setTab(info);
        TextView title = skinTab.findViewById(R.id.tab_title);
        skinTab.onEnter(0, 2, 1f, true);
        assertEquals(Color.WHITE, title.getCurrentTextColor());
        skinTab.onSelected(0, 2);
        assertEquals(Typeface.defaultFromStyle(Typeface.BOLD), title.getTypeface());
        skinTab.onDeselected(0, 2);
        assertEquals(Typeface.defaultFromStyle(Typeface.NORMAL), title.getTypeface());
        assertEquals(View.VISIBLE, skinTab.findViewById(R.id.tab_tag).getVisibility());
    }

    @Test
    public void scrollingBehaviorPadsTheChildByWhatTheBarCanStillCollapse() {
        CoordinatorLayout parent = new CoordinatorLayout(activity);
        AppBarLayout bar = new AppBarLayout(activity);
        // The bar is 300 px tall and its only child scrolls, so all 300 px can collapse.
        CoordinatorLayout.LayoutParams barParams = new CoordinatorLayout.LayoutParams(100, 300);
        barParams.setBehavior(new AppBarLayout.Behavior());
        parent.addView(bar, barParams);
        AppBarLayout.LayoutParams params = new AppBarLayout.LayoutParams(100, 300);
        params.setScrollFlags(AppBarLayout.LayoutParams.SCROLL_FLAG_SCROLL);
        bar.addView(new View(activity), params);
        bar.measure(View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY));
        // Laying the bar out at top −120 means 120 of its 300 px are already collapsed, leaving
        // 180.
        bar.layout(0, -120, 100, 180);
        View child = new View(activity);
        FixScrollingBehavior behavior = new FixScrollingBehavior();
        CoordinatorLayout.LayoutParams childParams = new CoordinatorLayout.LayoutParams(100, 300);
        childParams.setBehavior(behavior);
        parent.addView(child, childParams);
        // The first call changes the child's bottom padding to those 180 px and returns true; a
        // second call with the same geometry changes nothing and returns false.
        assertTrue(behavior.onDependentViewChanged(parent, child, bar));
        assertEquals(180, child.getPaddingBottom());
        assertFalse(behavior.onDependentViewChanged(parent, child, bar));
    }
}
