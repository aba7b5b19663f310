/*
 * Runs MainActivity once under Robolectric and turns its screen into console text. It prints the
 * title, then either the failure toast or the tab names, the Current texts, a PNG of the window
 * and every hourly and daily row. It uses AppTest's saveCities and launchMain, so the city goes
 * through the same prefs and fetch as in the app.
 */
package com.elmerio.myweather;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.io.FileOutputStream;

/**
 * The README's start: the app under Robolectric for the city given as -Dcity (London by default),
 * against the weather stand-in. It prints what the screen shows and saves target/screenshot.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartApp extends AppTest {

    @Test
    public void start() throws Exception {
        saveCities(System.getProperty("city", "London"));
        MainActivity activity = launchMain();
        StringBuilder screen = new StringBuilder("\n==== MyWeather: " + activity.getSupportActionBar().getTitle() + " ====\n");
        if (ShadowToast.getLatestToast() != null) {
            screen.append("Toast: ").append(ShadowToast.getTextOfLatestToast()).append('\n');
        } else {
            TabLayout tabs = activity.findViewById(R.id.tabs);
            for (int i = 0; i < tabs.getTabCount(); i++) {
                screen.append(i == 0 ? "Tabs: " : " | ").append(tabs.getTabAt(i).getText());
            }
            screen.append("\n-- Current --\n");
            texts(activity.findViewById(R.id.backgroung), screen);
            View screenshotView = activity.getWindow().getDecorView();
            // At the configured w360dp-h640dp and xhdpi, twice the baseline density, the decor
            // view is 720 by 1280 pixels, so the bitmap is that size.
            Bitmap bitmap = Bitmap.createBitmap(screenshotView.getWidth(), screenshotView.getHeight(), Bitmap.Config.ARGB_8888);
            // Only GraphicsMode NATIVE draws real pixels here. The shot is taken before the pager
            // moves, so it shows the Current tab.
            screenshotView.draw(new Canvas(bitmap));
            // FileOutputStream fails if the target folder does not exist.
            try (FileOutputStream out = new FileOutputStream("target/screenshot.png")) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            screen.append("-- Hourly --\n");
            rows((ListView) activity.findViewById(R.id.hourly_list), screen);
            // The Daily page exists only after moving to it and idling, since the pager builds
            // just the pages beside the current one.
            activity.viewPager.setCurrentItem(2);
            shadowOf(Looper.getMainLooper()).idle();
            screen.append("-- Daily --\n");
            rows((ListView) activity.findViewById(R.id.daily_list), screen);
            screen.append("Screenshot of the Current tab: target/screenshot.png\n");
        }
        System.out.println(screen);
    }

    static void rows(ListView list, StringBuilder screen) {
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            texts(list.getAdapter().getView(i, null, list), screen);
        }
    }

    /** Appends the texts of a view's TextViews on one line. */
    static void texts(View view, StringBuilder screen) {
        // Only direct children are read, so TextViews nested in inner layouts are left out.
        ViewGroup group = (ViewGroup) view;
        for (int i = 0; i < group.getChildCount(); i++) {
            if (group.getChildAt(i) instanceof TextView) {
                screen.append(((TextView) group.getChildAt(i)).getText()).append("   ");
            }
        }
        screen.append('\n');
    }
}
