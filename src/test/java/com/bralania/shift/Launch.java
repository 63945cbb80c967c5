/*
 * Runs the app's launch as a test and prints what it shows. It idles the main looper after setup
 * and after an optional tab switch, then waits in real time for image loads. It then lays the
 * decor view out at the configured pixel size, collects the texts that are on screen and renders
 * the view into a PNG.
 */
package com.bralania.shift;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.bralania.shift.ui.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;
import java.time.Duration;

/**
 * The README's start command: Android's start of the app in Robolectric (App, then the launcher),
 * then the visible texts of the screen, and a screenshot in target/screenshot.png.
 * -Dtab=N shows the N-th tab.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h780dp-xxhdpi")
public class Launch {

    @Test
    public void start() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        // Integer.getInteger reads the system property, defaulting to 0; only positive values
        // switch pages, since page 0 is already shown.
        int tab = Integer.getInteger("tab", 0);
        if (tab > 0) {
            ((ViewPager) activity.findViewById(R.id.view_pager)).setCurrentItem(tab, false);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        }
        // images load on the loader's own threads, in real time
        for (int i = 0; i < 30; i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        View decor = activity.getWindow().getDecorView();
        // 360dp and 780dp at xxhdpi (3x) are 1080 and 2340 pixels, so these exact specs match the
        // configured screen.
        decor.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2340, View.MeasureSpec.EXACTLY));
        decor.layout(0, 0, 1080, 2340);
        StringBuilder texts = new StringBuilder();
        collectTexts(decor, texts);
        System.out.println("Screen texts:\n" + texts);
        Bitmap bitmap = Bitmap.createBitmap(1080, 2340, Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        // The path is relative to the working directory, and the target directory must already
        // exist, or FileOutputStream throws FileNotFoundException.
        try (FileOutputStream out = new FileOutputStream("target/screenshot.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screenshot: target/screenshot.png");
    }

    /**
     * Skips views that are not shown, have zero width, or lie outside the 0 to 1080 pixel window,
     * so off-screen ViewPager pages and all their children are left out; for example, a page
     * starting at x = 1080 is dropped.
     */
    private static void collectTexts(View view, StringBuilder texts) {
        int[] location = new int[2];
        view.getLocationInWindow(location);
        if (!view.isShown() || view.getWidth() == 0 || location[0] >= 1080 || location[0] + view.getWidth() <= 0) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.append("  ").append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectTexts(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}
