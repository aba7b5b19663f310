/*
 * Checks MainActivity against the WeatherStandIn answers for London, Paris, Tokyo and an unknown
 * name. It covers the current values, the chosen icon and background, the hourly and daily rows,
 * the drawer's city switch, the first run and the failure toast. The static helpers read a
 * TextView's text and the resource id a drawable was loaded from; AddCityTest and ManageCitiesTest
 * reuse text.
 */
package com.elmerio.myweather;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import standin.WeatherStandIn;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest extends AppTest {

    static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    static int drawn(ImageView view) {
        // Robolectric records which resource id each drawable was inflated from, so the chosen
        // image can be checked without comparing pixels.
        return shadowOf(view.getDrawable()).getCreatedFromResId();
    }

    static int background(View view) {
        return shadowOf(view.getBackground()).getCreatedFromResId();
    }

    @Test
    public void showsTheCurrentCitysWeatherInThreeTabs() throws Exception {
        saveCities("London");
        MainActivity activity = launchMain();

        assertEquals("London", activity.getSupportActionBar().getTitle());
        TabLayout tabs = activity.findViewById(R.id.tabs);
        assertEquals(3, tabs.getTabCount());
        assertEquals("Hourly", tabs.getTabAt(1).getText());
        // These values come from the London answer after MainActivity's formatting: whole degrees,
        // an upper-cased condition and UTC times.
        assertEquals("7°C", text(activity.getWindow().getDecorView(), R.id.temperature));
        assertEquals("LIGHT RAIN", text(activity.getWindow().getDecorView(), R.id.condition));
        assertEquals("Humidity: 87%", text(activity.getWindow().getDecorView(), R.id.humidty));
        assertEquals("Pressure: 1012 hPa", text(activity.getWindow().getDecorView(), R.id.pressure));
        assertEquals("Clouds: 90%", text(activity.getWindow().getDecorView(), R.id.clouds));
        assertEquals("Sunrise: 07:50", text(activity.getWindow().getDecorView(), R.id.sunrise));
        assertEquals("Sunset: 15:50", text(activity.getWindow().getDecorView(), R.id.sunset));
        assertEquals("Last updated: 15 Dec 12:00", text(activity.getWindow().getDecorView(), R.id.last_updated));
        // The icon and background follow the current icon code: here the day rain pair, in the
        // Tokyo case the night pair.
        assertEquals(R.drawable.ic_rain, drawn((ImageView) activity.findViewById(R.id.current_icon)));
        assertEquals(R.drawable.day_rainy, background(activity.findViewById(R.id.backgroung)));
    }

    @Test
    public void nightIconCodeShowsTheNightImages() throws Exception {
        saveCities("Tokyo");
        MainActivity activity = launchMain();

        assertEquals(R.drawable.ic_night_clear, drawn((ImageView) activity.findViewById(R.id.current_icon)));
        assertEquals(R.drawable.night_clear, background(activity.findViewById(R.id.backgroung)));
    }

    @Test
    public void hourlyTabHasARowPerForecastTime() throws Exception {
        saveCities("London");
        MainActivity activity = launchMain();

        ListView list = activity.findViewById(R.id.hourly_list);
        ListAdapter adapter = list.getAdapter();
        // There is one row per entry of the hourly list in the London answer.
        assertEquals(4, adapter.getCount());
        View row = adapter.getView(0, null, list);
        assertEquals("Tue 15:00", text(row, R.id.hour_time));
        assertEquals("7°C", text(row, R.id.hour_temp));
        assertEquals("light rain", text(row, R.id.hour_condition));
        row = adapter.getView(2, null, list);
        assertEquals("broken clouds", text(row, R.id.hour_condition));
        assertEquals(R.drawable.ic_broken_cloud, drawn((ImageView) row.findViewById(R.id.hour_icon)));
        // Row 2 gets a night background while the current tab shows day images, so each row
        // follows its own icon code.
        assertEquals(R.drawable.night_cloudy, background(row.findViewById(R.id.hour_layout)));
    }

    @Test
    public void dailyTabHasARowPerDayWithMaxAndMin() throws Exception {
        saveCities("London");
        MainActivity activity = launchMain();
        // ViewPager creates only the pages beside the current one, 0 and 1 at start, so the Daily
        // list exists only after moving to page 2 and idling.
        activity.viewPager.setCurrentItem(2);
        shadowOf(Looper.getMainLooper()).idle();

        ListView list = activity.findViewById(R.id.daily_list);
        assertEquals(3, list.getAdapter().getCount());
        View row = list.getAdapter().getView(2, null, list);
        assertEquals("Thu 17 Dec", text(row, R.id.daily_date));
        // The daily row rounds max and min separately and joins them with a slash.
        assertEquals("8°C/3°C", text(row, R.id.daily_temp));
        assertEquals("light snow", text(row, R.id.daily_cond));
        assertEquals(R.mipmap.snow_day, drawn((ImageView) row.findViewById(R.id.daily_icon)));
    }

    @Test
    public void tappingACityInTheDrawerShowsItsWeather() throws Exception {
        saveCities("London", "Paris");
        MainActivity activity = launchMain();

        ListView drawer = activity.findViewById(R.id.drawer_list);
        assertEquals(2, drawer.getAdapter().getCount());
        View row = drawer.getAdapter().getView(1, null, drawer);
        assertEquals("Paris", text(row, R.id.drawer_city));
        // The click must make Paris the current city before this screen finishes, because the new
        // MainActivity built below shows Paris.
        row.performClick();

        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(activity.isFinishing());
        MainActivity paris = launchMain();
        assertEquals("Paris", paris.getSupportActionBar().getTitle());
        assertEquals("11°C", text(paris.getWindow().getDecorView(), R.id.temperature));
    }

    @Test
    public void firstRunSavesAnEmptyListAndOpensAddCity() {
        // Only create runs, because on a first run onCreate finishes before any layout exists.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).create().get();

        assertEquals("[]", new My_Prefs(context).getCitylist());
        assertEquals(Add_City.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void unknownCityOrUnreachableServiceGivesAToast() throws Exception {
        saveCities("Atlantis");
        MainActivity activity = launchMain();
        assertEquals(context.getString(R.string.place_not_found), ShadowToast.getTextOfLatestToast());
        assertNull(activity.viewPager.getAdapter());

        // Without the reset, the old toast would end launchMain's wait at once, before the second
        // fetch had finished.
        ShadowToast.reset();
        // With the server stopped the connection fails, so RemoteFetch returns null even for
        // London, which succeeded above.
        WeatherStandIn.stop();
        saveCities("London");
        activity = launchMain();
        assertEquals(context.getString(R.string.place_not_found), ShadowToast.getTextOfLatestToast());
        assertNull(activity.viewPager.getAdapter());
    }
}
