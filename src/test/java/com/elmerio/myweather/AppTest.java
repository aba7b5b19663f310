/*
 * Base class for the Robolectric classes. Before each test it fixes the time zone and starts
 * WeatherStandIn. Its helpers seed the saved cities and pump the main looper while RemoteFetch
 * runs on its own thread.
 */
package com.elmerio.myweather;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import com.google.gson.Gson;

import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.net.URI;
import java.util.Arrays;
import java.util.TimeZone;
import java.util.concurrent.Callable;

import standin.WeatherStandIn;

/** Starts the weather stand-in at the app's own setting and runs the app's background fetches. */
public abstract class AppTest {
    Context context;

    @Before
    public void startStandIn() throws Exception {
        context = RuntimeEnvironment.getApplication();
        // UTC keeps the strings from MainActivity's SimpleDateFormat, such as "Sunrise: 07:50",
        // the same on every machine.
        TimeZone.setDefault(TimeZone.getTimeZone("UTC"));
        // WeatherStandIn listens on the port of the app's own weather_api address, so RemoteFetch
        // reaches it unchanged.
        WeatherStandIn.start(URI.create(context.getString(R.string.weather_api)).getPort());
    }

    /** Saves the city list, the first one current, as Add_City saves them. */
    void saveCities(String... cities) {
        new My_Prefs(context).setCitylist(new Gson().toJson(Arrays.asList(cities)));
        new Current_prefs(context).setCity(cities[0]);
    }

    /** Runs the main looper until the condition holds, while a fetch goes on in the background. */
    static void waitFor(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            // Posted work, such as MainActivity's handler runnables, runs only when the main
            // looper is idled, so each pass idles before checking.
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.call()) {
                return;
            }
            assertTrue("timed out", System.currentTimeMillis() < end);
            Thread.sleep(20);
        }
    }

    /** Starts the main screen and waits until it shows the weather or a toast. */
    static MainActivity launchMain() throws Exception {
        final MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        waitFor(() -> activity.viewPager.getAdapter() != null || ShadowToast.getLatestToast() != null);
        // One more idle lets the pager create and lay out its first fragments after the adapter
        // appears.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }
}
