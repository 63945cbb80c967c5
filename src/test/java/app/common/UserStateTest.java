/*
 * Checks UserState's daily count, coin balance, play counters and profile, all kept in the
 * KeyValueStore singleton. The store is wiped before each test. Keys written straight into it
 * (today, todayCount) are seen by UserState, and a new instance reads earlier values back.
 */
package app.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.util.Pair;

import com.android.local.data.StringBase;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class UserStateTest {

    private final KeyValueStore store = KeyValueStore.getInstance();

    @Before
    public void clearStore() {
        store.clearAll();
    }

    @Test
    public void newDayResetsTodayCountAndSameDayKeepsIt() {
        // A stored day in the past makes refreshTodayCount return 0 and store today's date; two
        // increments then give 2.
        store.putString("today", "2000-01-01").putInt("todayCount", 7);
        UserState userState = new UserState();
        assertEquals(0, userState.refreshTodayCount());
        assertEquals(CommonUtils.getToday(), store.getString("today"));
        userState.incrementTodayCount();
        userState.incrementTodayCount();
        assertEquals(2, userState.refreshTodayCount());
    }

    @Test
    public void dailyLimitStopsPlays() {
        UserState userState = new UserState();
        // todayCount is written after the UserState is built yet still counts: at 19 a play is
        // allowed, at 20 it is not.
        store.putInt("todayCount", 19);
        assertTrue(userState.canPlayToday());
        userState.incrementTodayCount();
        assertFalse(userState.canPlayToday());
    }

    @Test
    public void coinsAddAndSpendButNeverGoBelowZero() {
        UserState userState = new UserState();
        // 30 plus 15 is 45; spending 40 leaves 5, and a second 40 is clamped to 0 instead of
        // reaching -35.
        assertEquals(30, userState.addCoin(30));
        assertEquals(45, userState.addCoin(15));
        userState.spendCoin(40);
        assertEquals(5, userState.getCoin());
        userState.spendCoin(40);
        assertEquals(0, userState.getCoin());
    }

    @Test
    public void rewardPlayCountsTodayAndAddsTheCoinsItReports() {
        UserState userState = new UserState();
        userState.addCoin(100);
        // One reward play returns the new today count, 1, and a coin amount between 10 and 500
        // that is also added to the balance of 100.
        Pair<Integer, Integer> reward = userState.earnRewardPlay();
        assertEquals(1, (int) reward.first);
        assertTrue(reward.second >= 10 && reward.second <= 500);
        assertEquals(100 + reward.second, userState.getCoin());
        assertEquals(1, userState.getTotalCount());
    }

    @Test
    public void playsAndUnlocksAreCountedAndKept() {
        UserState userState = new UserState();
        userState.recordRewardPlay();
        userState.recordRewardPlay();
        for (int i = 0; i < 5; i++) {
            assertFalse(userState.isTargetReached());
            userState.recordUnlock();
        }
        assertTrue(userState.isTargetReached());
        // A fresh instance reads the counts back from the store: 2 plays and 5 unlocks, the unlock
        // count at which the target was reached.
        UserState again = new UserState();
        assertEquals(2, again.getTotalCount());
        assertEquals(5, again.getCurrentCount());
    }

    @Test
    public void profileIsPickedFromStringBaseOnceAndKept() {
        UserState first = new UserState();
        StringBase strings = CommonUtils.getStringConfig();
        assertTrue(strings.getNickname().contains(first.getName()));
        assertTrue(strings.getUserid().contains(first.getUid()));
        assertTrue(strings.getAvatar().contains(first.getAvatar()));
        // The second instance gets the same name, uid and avatar, so the profile is picked once
        // and kept.
        UserState second = new UserState();
        assertEquals(first.getName(), second.getName());
        assertEquals(first.getUid(), second.getUid());
        assertEquals(first.getAvatar(), second.getAvatar());
    }
}
