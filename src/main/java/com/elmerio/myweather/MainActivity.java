/*
 * Runs the main weather screen. onCreate either sends a first run to Add_City or builds the
 * toolbar, drawer and tabs, then calls updateWeatherData. That method fetches three JSON answers
 * on a background thread and posts them to the UI thread. There renderWeather writes every value
 * into the three prefs classes and only then gives the ViewPager its adapter. So the pager has no
 * adapter after a failed fetch or a missing key. Menu items leave this screen by starting the next
 * one and finishing.
 */
package com.elmerio.myweather;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.ListView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.lang.reflect.Type;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

/**
 * The launcher. On the first run, with no current city, it starts an empty city list and opens
 * Add_City. Otherwise it fetches the current city's weather, stores it in Current_prefs,
 * Hourly_prefs and Daily_prefs, and shows it in the Current, Hourly and Daily tabs. The drawer
 * lists the saved cities.
 */
public class MainActivity extends AppCompatActivity {
    private Toolbar toolbar;
    DrawerLayout drawerLayout;
    ListView drawerList;
    TabLayout tabLayout;
    ViewPager viewPager;
    Current_prefs currentPrefs;
    Hourly_prefs hourly_prefs;
    Daily_prefs daily_prefs;
    My_Prefs my_prefs;
    /**
     * Gson cannot see the element type of a generic ArrayList at run time, so this TypeToken
     * carries ArrayList<String> to fromJson when the city list is read.
     */
    Gson gson = new Gson();
    Type type = new TypeToken<ArrayList<String>>(){}.getType();
    /**
     * The activity is constructed on the main thread, so this Handler, created with no looper
     * argument, posts to the main looper. updateWeatherData relies on that to touch views from its
     * fetch thread.
     */
    Handler handler = new Handler();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        my_prefs = new My_Prefs(this);
        currentPrefs = new Current_prefs(this);
        hourly_prefs = new Hourly_prefs(this);
        daily_prefs = new Daily_prefs(this);
        String city = currentPrefs.getCity();
        // Current_prefs holds no city until one is chosen, so null marks a first run.
        if (city == null) {
            // First run: Add_City appends the first city to an empty list.
            my_prefs.setCitylist(gson.toJson(new ArrayList<String>()));
            startActivity(new Intent(this, Add_City.class));
            // Finishing keeps this empty screen off the back stack. The return stops onCreate
            // before it inflates the layout and fetches for a null city.
            finish();
            return;
        }
        setContentView(R.layout.activity_main);
        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle(city);
        drawerLayout = findViewById(R.id.drawer_layout);
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(this, drawerLayout, toolbar,
                R.string.drawer_open, R.string.drawer_close);
        drawerLayout.addDrawerListener(toggle);
        // syncState draws the toggle icon to match the drawer's starting open or closed state.
        toggle.syncState();
        drawerList = findViewById(R.id.drawer_list);
        ArrayList<String> city_list = gson.fromJson(my_prefs.getCitylist(), type);
        drawerList.setAdapter(new CustomDrawerListAdapter(city_list, this));
        tabLayout = findViewById(R.id.tabs);
        viewPager = findViewById(R.id.viewpager);
        // The tabs get no adapter here; renderWeather adds it once the fetch has finished.
        updateWeatherData(city);
    }

    /**
     * Fetches off the main thread, then stores and shows the weather on the UI thread through the
     * handler, as Add_City does.
     */
    private void updateWeatherData(final String city) {
        // The three blocking calls run one after another on this thread. RemoteFetch gives null
        // for any failure, so the UI side tests each result instead of catching an exception here.
        new Thread() {
            public void run() {
                final JSONObject current = RemoteFetch.getJSON(getApplicationContext(), "weather", city);
                final JSONObject hourly = RemoteFetch.getJSON(getApplicationContext(), "forecast", city);
                final JSONObject daily = RemoteFetch.getJSON(getApplicationContext(), "forecast/daily", city);
                handler.post(new Runnable() {
                    public void run() {
                        // One missing answer drops all three: the toast shows, renderWeather never
                        // runs and the tabs stay empty.
                        if (current == null || hourly == null || daily == null) {
                            Toast.makeText(getApplicationContext(), getString(R.string.place_not_found),
                                    Toast.LENGTH_LONG).show();
                        } else {
                            renderWeather(current, hourly, daily);
                        }
                    }
                });
            }
        }.start();
    }

    public void renderWeather(JSONObject current, JSONObject hourly, JSONObject daily) {
        try {
            JSONObject main = current.getJSONObject("main");
            // Only the first entry of the weather array supplies the condition and icon.
            JSONObject weather = current.getJSONArray("weather").getJSONObject(0);
            currentPrefs.setTemperature(degrees(main.getDouble("temp")));
            currentPrefs.setHumidity("Humidity: " + main.getInt("humidity") + "%");
            currentPrefs.setPressure("Pressure: " + main.getInt("pressure") + " hPa");
            currentPrefs.setLastupdated("Last updated: " + time("d MMM HH:mm", current.getLong("dt")));
            // Locale.US keeps the upper-casing the same in every device language, so "light rain"
            // always becomes "LIGHT RAIN".
            currentPrefs.setCondition(weather.getString("description").toUpperCase(Locale.US));
            currentPrefs.setClouds("Clouds: " + current.getJSONObject("clouds").getInt("all") + "%");
            currentPrefs.setSunrise("Sunrise: " + time("HH:mm", current.getJSONObject("sys").getLong("sunrise")));
            currentPrefs.setSunset("Sunset: " + time("HH:mm", current.getJSONObject("sys").getLong("sunset")));
            currentPrefs.setIconcode(weather.getString("icon"));

            // Hourly and daily fields are stored as parallel JSON string arrays.
            ArrayList<String> date = new ArrayList<>(), temp = new ArrayList<>(),
                    cond = new ArrayList<>(), icon = new ArrayList<>();
            JSONArray list = hourly.getJSONArray("list");
            // Each entry adds one element to all four lists, so index i of date, temp, cond and
            // icon describes the same forecast time.
            for (int i = 0; i < list.length(); i++) {
                JSONObject entry = list.getJSONObject(i);
                weather = entry.getJSONArray("weather").getJSONObject(0);
                date.add(time("EEE HH:mm", entry.getLong("dt")));
                temp.add(degrees(entry.getJSONObject("main").getDouble("temp")));
                cond.add(weather.getString("description"));
                icon.add(weather.getString("icon"));
            }
            hourly_prefs.setDate(gson.toJson(date));
            hourly_prefs.setTemp(gson.toJson(temp));
            hourly_prefs.setCond(gson.toJson(cond));
            hourly_prefs.setIcon(gson.toJson(icon));

            // toJson has already turned the hourly lists into strings, so date, cond and icon can
            // be emptied and refilled for the daily forecast. temp is not used again.
            date.clear();
            cond.clear();
            icon.clear();
            ArrayList<String> max = new ArrayList<>(), min = new ArrayList<>();
            list = daily.getJSONArray("list");
            for (int i = 0; i < list.length(); i++) {
                JSONObject entry = list.getJSONObject(i);
                weather = entry.getJSONArray("weather").getJSONObject(0);
                date.add(time("EEE d MMM", entry.getLong("dt")));
                // Daily entries keep their temperatures in a temp object with max and min, while
                // hourly entries use main.temp.
                max.add(degrees(entry.getJSONObject("temp").getDouble("max")));
                min.add(degrees(entry.getJSONObject("temp").getDouble("min")));
                cond.add(weather.getString("description"));
                icon.add(weather.getString("icon"));
            }
            daily_prefs.setDate(gson.toJson(date));
            daily_prefs.setMaxtemp(gson.toJson(max));
            daily_prefs.setMintemp(gson.toJson(min));
            daily_prefs.setCond(gson.toJson(cond));
            daily_prefs.setIcon(gson.toJson(icon));
        } catch (JSONException e) {
            e.printStackTrace();
            Toast.makeText(getApplicationContext(), getString(R.string.place_not_found), Toast.LENGTH_LONG).show();
            return;
        }
        final String[] titles = {"Current", "Hourly", "Daily"};
        // The pager is set only after every value above is stored, so its fragments are created
        // after the prefs are written.
        viewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                // Position 0 is Current, 1 is Hourly, and any other position, in practice 2, is
                // Daily, matching titles.
                if (position == 0) {
                    return new Current_fragment();
                }
                return position == 1 ? new Hourly_Fragment() : new Daily_Fragment();
            }

            @Override
            public int getCount() {
                return titles.length;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return titles[position];
            }
        });
        tabLayout.setupWithViewPager(viewPager);
    }

    /**
     * Math.round rounds half up, so 6.6 gives "7°C", 7.49 gives "7°C" and -2.5 gives "-2°C".
     */
    private String degrees(double celsius) {
        return Math.round(celsius) + "°C";
    }

    /** Formats a time given in seconds since the epoch, in this device's time zone. */
    private String time(String pattern, long seconds) {
        // Date takes milliseconds, hence the factor 1000: time("HH:mm", 3600) gives "01:00" in
        // UTC. Locale.US keeps day and month names such as "Tue" and "Dec" in English.
        return new SimpleDateFormat(pattern, Locale.US).format(new Date(seconds * 1000));
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.main, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Add_City and ManageCities start a new MainActivity when they are left.
        switch (item.getItemId()) {
            case R.id.add_city:
                // Finishing leaves only the MainActivity that the other screen starts on its way
                // out, not this one as well.
                startActivity(new Intent(this, Add_City.class));
                finish();
                return true;
            case R.id.manage_cities:
                startActivity(new Intent(this, ManageCities.class));
                finish();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }
}
