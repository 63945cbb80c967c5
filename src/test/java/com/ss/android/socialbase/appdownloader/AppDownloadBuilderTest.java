/*
 * Checks AppDownloadBuilder's defaults right after construction, then that setters chain and that
 * addInterceptor keeps one entry for the same interceptor added twice and drops null.
 */
package com.ss.android.socialbase.appdownloader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.app.Activity;

import com.ss.android.socialbase.downloader.constants.EnqueueType;
import com.ss.android.socialbase.downloader.depend.DownloadInterceptor;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AppDownloadBuilderTest {

    @Test
    public void defaultsStandAndInterceptorsAreAddedOnce() {
        Activity activity = Robolectric.buildActivity(Activity.class).get();
        AppDownloadBuilder builder = new AppDownloadBuilder(activity, "key-1");
        // The builder keeps the activity's application context, not the activity; assertSame
        // demands the very same object.
        assertSame(activity.getApplicationContext(), builder.getContext());
        assertEquals("application/vnd.android.package-archive", builder.mimeType);
        assertEquals(5, builder.maxRetries);
        assertEquals(150, builder.minProgressStep);
        assertEquals(EnqueueType.ENQUEUE_NONE, builder.getEnqueueType());
        // An anonymous subclass with no overrides is enough, since only its identity matters when
        // duplicates are dropped.
        DownloadInterceptor interceptor = new DownloadInterceptor() {};
        builder.setDownloadUrl("https://portal.example/a.apk").setMaxRetries(2).addInterceptor(interceptor)
                .addInterceptor(interceptor).addInterceptor(null);
        // One entry from three adds: the repeat and the null add nothing.
        assertEquals(1, builder.interceptors.size());
        assertEquals(2, builder.maxRetries);
        assertEquals("https://portal.example/a.apk", builder.downloadUrl);
    }
}
