/*
 * Checks ToutiaoInitManager's start-up. A missing app id fails. Concurrent callers are each
 * answered once by a single start, and a later caller is answered at once. An adapter that handles
 * mediation takes the call instead. Answers go into a thread-safe list because they may arrive off
 * the test thread. The last test checks which plugin version directories get an installed flag.
 */
package app.ecpm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Looper;

import com.anythink.core.api.MediationInitCallback;
import com.anythink.network.toutiao.TTATInitManager;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class ToutiaoInitManagerTest {
    private final Context context = RuntimeEnvironment.getApplication();
    private final List<String> answers = new CopyOnWriteArrayList<>();

    /**
     * mediationCSJ is static, so it is reset after each test to keep one test's adapter setting
     * out of the next.
     */
    @After
    public void noAdapter() {
        TTATInitManager.mediationCSJ = false;
    }

    private MediationInitCallback callback(CountDownLatch latch) {
        return new MediationInitCallback() {
            @Override
            public void onSuccess() {
                answers.add("ok");
                latch.countDown();
            }

            @Override
            public void onFail(String errorMsg) {
                answers.add(errorMsg);
                latch.countDown();
            }
        };
    }

    @Test
    public void startsOnceAnsweringQueuedCallersAndAllowsARetryAfterAFailure() throws Exception {
        ToutiaoInitManager manager = new ToutiaoInitManager();
        CountDownLatch failed = new CountDownLatch(1);
        manager.initSDK(context, new HashMap<>(), callback(failed));
        // The failure is read only after the main looper has run.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Collections.singletonList("4000 | app id is empty"), answers);

        answers.clear();
        CountDownLatch started = new CountDownLatch(2);
        Map<String, Object> extras = Collections.singletonMap("app_id", "5001");
        manager.initSDK(context, extras, callback(started));
        // Two callers and a null one; the latch waits for both answers, and the short sleep leaves
        // time for any extra answer before the count of two is checked.
        manager.initSDK(context, extras, callback(started));
        manager.initSDK(context, extras, null);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(started.await(5, TimeUnit.SECONDS));
        Thread.sleep(100);
        assertEquals(2, answers.size());
        assertTrue(manager.sdkStarted);

        CountDownLatch ready = new CountDownLatch(1);
        // Once the SDK has started, a new caller is answered during the call itself, so the latch
        // is already at zero.
        manager.initSDK(context, extras, callback(ready));
        assertEquals(0, ready.getCount());
        assertEquals("6.3.1.4", manager.getNetworkVersion());
    }

    @Test
    public void adapterThatHandlesMediationGetsTheCall() {
        TTATInitManager.mediationCSJ = true;
        ToutiaoInitManager manager = new ToutiaoInitManager();
        Map<String, Object> extras = Collections.singletonMap("app_id", "5002");
        CountDownLatch answered = new CountDownLatch(1);
        // The extras map reaches the adapter as the same object, and the callback is answered
        // synchronously.
        manager.initSDK(context, extras, callback(answered));
        assertSame(extras, TTATInitManager.forwarded);
        assertEquals(0, answered.getCount());
    }

    @Test
    public void pluginRefreshFlagsOnlyTheCurrentSdkVersion() {
        File pangle = new File(context.getFilesDir(), "pangle_p/com.byted.pangle");
        new File(pangle, "version-6314").mkdirs();
        new File(pangle, "version-6200").mkdirs();
        new File(pangle, "other").mkdirs();
        // pluginRefreshed is cleared before each call so both calls start from the same state.
        GromorePriceUtil.pluginRefreshed = false;
        // With forbid_gm_refresh present in the map, no flag is written.
        GromorePriceUtil.refreshPanglePlugin(context, Collections.singletonMap("forbid_gm_refresh", false));
        SharedPreferences flags = context.getSharedPreferences("pangle_meta_data_sp", 0);
        assertTrue(flags.getAll().isEmpty());

        GromorePriceUtil.pluginRefreshed = false;
        GromorePriceUtil.refreshPanglePlugin(context, null);
        assertEquals(true, flags.getAll().get("INSTALLED_com.byted.pangle-6314"));
        assertEquals(false, flags.getAll().get("INSTALLED_com.byted.pangle-6200"));
        assertEquals(2, flags.getAll().size());
    }
}
