/*
 * Holds the local user's identity and reward counters, persisted through KeyValueStore so they
 * survive restarts. The singleton is built on first use. Field initializers read the stored
 * values, then the constructor fills any empty uid, name or avatar with a random pick from the
 * StringBase config lists and saves it. currentCount is cached in memory, while coin, totalCount
 * and todayCount are read from the store on each call. refreshTodayCount must run before
 * canPlayToday each day, since the daily counter is reset nowhere else.
 */
package app.common;

import android.text.TextUtils;
import android.util.Pair;

import app.observable.ObservableKeys;

import com.android.local.data.StringBase;

public class UserState {
    private static volatile UserState instance = null;

    private int unlockTarget = 5;//默认解锁目标
    private int defaultLimit = 5;
    private String uid = KeyValueStore.getInstance().getString("uid");
    private String name = KeyValueStore.getInstance().getString("name");
    private String avatar = KeyValueStore.getInstance().getString("avatar");
    /**
     * These reads run when the singleton is created, so KeyValueStore.initialize must already have
     * run.
     */
    private int currentCount = KeyValueStore.getInstance().getInt("current");

    public UserState() {
        StringBase stringConfig = CommonUtils.getStringConfig();
        if (TextUtils.isEmpty(uid)) {
            // Indices come from randomInt(0, 9), so each config list needs at least ten entries or
            // get throws.
            setUid(stringConfig.getUserid().get(CommonUtils.randomInt(0, 9)));
        }
        if (TextUtils.isEmpty(name)) {
            setName(stringConfig.getNickname().get(CommonUtils.randomInt(0, 9)));
        }
        if (TextUtils.isEmpty(avatar)) {
            setAvatar(stringConfig.getAvatar().get(CommonUtils.randomInt(0, 9)));
        }
    }

    public static UserState getInstance() {
        // Every call takes the class lock, including those after creation.
        synchronized (UserState.class) {
            if (instance == null) {
                instance = new UserState();
            }
            return instance;
        }
    }

    public int getDailyLimit() {
        return 20;
    }

    public String getAvatar() {
        return avatar;
    }

    public int getCoin(){
        return KeyValueStore.getInstance().getIntOrDefault("coin",0);
    }

    public String getName(){
        return name;
    }

    public int getTotalCount(){
        return KeyValueStore.getInstance().getIntOrDefault("totalCount",0);
    }

    public String getUid() {
        return uid;
    }

    public int getUnlockTarget() {
        return unlockTarget;
    }

    public int getCurrentCount() {
        return currentCount;
    }

    public boolean isTargetReached() {
        // With the default target of 5, a count of 5 or more counts as reached.
        return getCurrentCount() >= getUnlockTarget();
    }

    public boolean hasUnlocked() {
        return getCurrentCount() > 0;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
        KeyValueStore.getInstance().putString("avatar", this.avatar);
    }

    public void setName(String name) {
        this.name = name;
        KeyValueStore.getInstance().putString("name", this.name);
    }

    public void setUid(String uid) {
        this.uid = uid;
        KeyValueStore.getInstance().putString("uid", this.uid);
    }

    public void recordUnlock() {
        int current = getCurrentCount();
        ++current;
        currentCount = current;
        KeyValueStore.getInstance().putInt("current", current);
    }

    public void recordRewardPlay() {
        int total = KeyValueStore.getInstance().getIntOrDefault("totalCount",0);
        ++total;
        KeyValueStore.getInstance().putInt("totalCount", total);
    }

    public int incrementTodayCount() {
        int counts = KeyValueStore.getInstance().getIntOrDefault("todayCount",0);
        ++counts;
        KeyValueStore.getInstance().putInt("todayCount", counts);
        return counts;
    }

    public Pair<Integer,Integer> earnRewardPlay(){
        recordRewardPlay();
        // totalCount is bumped first; the pair holds the new daily count and the coins just
        // awarded.
        return new Pair<Integer,Integer>(incrementTodayCount(),earnRandomCoins());
    }

    public boolean canPlayToday() {
        int count = KeyValueStore.getInstance().getIntOrDefault("todayCount",0);
        return count < getDailyLimit();
    }

    public int refreshTodayCount() {
        String today = CommonUtils.getToday();
        boolean isNewDay = false;
        String localToday = KeyValueStore.getInstance().getString("today");
        // A missing or different stored date starts a new day: the counter resets to 0 and today's
        // date is saved, so a second call on the same day returns the stored count.
        if (TextUtils.isEmpty(localToday) || !TextUtils.equals(localToday, today)) {
            isNewDay = true;
        }
        if (isNewDay) {
            KeyValueStore.getInstance().putInt("todayCount",0);
            KeyValueStore.getInstance().putString("today", today);
            return 0;
        }
        return KeyValueStore.getInstance().getIntOrDefault("todayCount",0);
    }

    public int addCoin(int coin) {
        coin += KeyValueStore.getInstance().getIntOrDefault("coin",0);
        KeyValueStore.getInstance().putInt("coin",coin);
        return coin;
    }

    public int spendCoin(int coin) {
        // The balance never goes below 0, yet the requested amount is returned: spending 50 with
        // 30 stored saves 0 and returns 50.
        int balance = KeyValueStore.getInstance().getIntOrDefault("coin",0) - coin;
        if(balance < 0){
            balance = 0;
        }
        KeyValueStore.getInstance().putInt("coin",balance);
        return coin;
    }

    public int earnRandomCoins() {
        int coin = CommonUtils.randomInt(10, 500);
        addCoin(coin);
        // The change is announced after the coins are stored.
        AdEnvironment.getInstance().notifyChanged(ObservableKeys.EVENT_KEY);
        return coin;
    }
}
