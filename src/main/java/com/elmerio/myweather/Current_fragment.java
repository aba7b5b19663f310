/*
 * Fills the current-weather screen from values already saved in Current_prefs, not from the
 * network. onCreateView inflates the layout and has initials look up every view in it. It then
 * copies the stored strings into the text views and maps the stored icon code to a background
 * drawable and an icon. initials must run before any setText call, because until then every view
 * field is null.
 */
package com.elmerio.myweather;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

public class Current_fragment extends Fragment {
    /**
     * These start null and are assigned by initials from the inflated layout.
     */
    TextView tv_temperature,tv_humidity,tv_pressure,tv_lastUpdated,tv_condition,clouds,sunset,sunrise;
    LinearLayout background;
    ImageView icon;
    Current_prefs currentPrefs;
    My_Prefs my_prefs;
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View v = inflater.inflate(R.layout.current_fragment,container,false);
        currentPrefs = new Current_prefs(getActivity());
        initials(v);
        my_prefs = new My_Prefs(getActivity());
        // Stored strings are shown as saved. With nothing saved, Current_prefs gives a single
        // space for temperature, humidity, pressure and last-updated, "SUNNY" for the condition,
        // and empty text for clouds, sunset and sunrise.
        tv_temperature.setText(currentPrefs.getTemperature());
        tv_humidity.setText(currentPrefs.getHumidity());
        tv_pressure.setText(currentPrefs.getPressure());
        tv_lastUpdated.setText(currentPrefs.getLastupdated());
        tv_condition.setText(currentPrefs.getCondition());
        clouds.setText(currentPrefs.getClouds());
        sunset.setText(currentPrefs.getSunset());
        sunrise.setText(currentPrefs.getSunrise());
        System.out.println("current icon code " + currentPrefs.getIconcode());
        // The code is two digits plus d for day or n for night; every d branch picks a day
        // background and every n branch a night one. With nothing saved, the code defaults to
        // "01n", so night_clear and ic_night_clear are shown. A code matching no branch leaves
        // both background and icon as the layout defines them.
        if (currentPrefs.getIconcode().equals("01d")) {
            background.setBackgroundResource(R.drawable.day_clear);
            icon.setImageResource(R.drawable.ic_day_clear);
        } else if (currentPrefs.getIconcode().equals("02d")) {
            // 02d, 03d and 04d share the day_clouds background and differ only in the icon.
            background.setBackgroundResource(R.drawable.day_clouds);
            icon.setImageResource(R.drawable.ic_day_few_clouds);
        } else if (currentPrefs.getIconcode().equals("03d")) {
            background.setBackgroundResource(R.drawable.day_clouds);
            icon.setImageResource(R.drawable.ic_scattered_cloud);
        } else if (currentPrefs.getIconcode().equals("04d")) {
            background.setBackgroundResource(R.drawable.day_clouds);
            System.out.println("Jordan true ");
            icon.setImageResource(R.drawable.ic_broken_cloud);
        } else if (currentPrefs.getIconcode().equals("09d")) {
            background.setBackgroundResource(R.drawable.day_rainy);
            icon.setImageResource(R.drawable.ic_day_shower_rain);
        } else if (currentPrefs.getIconcode().equals("10d")) {
            // 09d and 10d share day_rainy; only the icon tells shower rain from rain.
            background.setBackgroundResource(R.drawable.day_rainy);
            icon.setImageResource(R.drawable.ic_rain);
        } else if (currentPrefs.getIconcode().equals("11d")) {
            background.setBackgroundResource(R.drawable.day_thunderstorm);
            icon.setImageResource(R.drawable.ic_thunder);
        } else if (currentPrefs.getIconcode().equals("13d")) {
            background.setBackgroundResource(R.drawable.day_snow);
            icon.setImageResource(R.drawable.ic_snow);
        } else if (currentPrefs.getIconcode().equals("50d")) {
            background.setBackgroundResource(R.drawable.day_mist);
            icon.setImageResource(R.drawable.ic_day_mist);
        } else if (currentPrefs.getIconcode().equals("01n")) {
            background.setBackgroundResource(R.drawable.night_clear);
            icon.setImageResource(R.drawable.ic_night_clear);
        } else if (currentPrefs.getIconcode().equals("02n")) {
            // 02n to 04n share night_cloudy, and 03n and 04n reuse the icons of 03d and 04d.
            background.setBackgroundResource(R.drawable.night_cloudy);
            icon.setImageResource(R.drawable.ic_night_few_cloud);
        } else if (currentPrefs.getIconcode().equals("03n")) {
            background.setBackgroundResource(R.drawable.night_cloudy);
            icon.setImageResource(R.drawable.ic_scattered_cloud);
        } else if (currentPrefs.getIconcode().equals("04n")) {
            background.setBackgroundResource(R.drawable.night_cloudy);
            icon.setImageResource(R.drawable.ic_broken_cloud);
        } else if (currentPrefs.getIconcode().equals("09n")) {
            background.setBackgroundResource(R.drawable.night_rainy);
            icon.setImageResource(R.drawable.ic_night_shower_rain);
        } else if (currentPrefs.getIconcode().equals("10n")) {
            // 10n, 11n and 13n reuse the icons of their day codes and differ only in background.
            background.setBackgroundResource(R.drawable.night_rainy);
            icon.setImageResource(R.drawable.ic_rain);
        } else if (currentPrefs.getIconcode().equals("11n")) {
            background.setBackgroundResource(R.drawable.night_thunderstorm);
            icon.setImageResource(R.drawable.ic_thunder);
        } else if (currentPrefs.getIconcode().equals("13n")) {
            background.setBackgroundResource(R.drawable.night_snow);
            icon.setImageResource(R.drawable.ic_snow);
        } else if (currentPrefs.getIconcode().equals("50n")) {
            background.setBackgroundResource(R.drawable.night_mist);
            icon.setImageResource(R.drawable.ic_night_mist);
        }

        return v;
    }
    /**
     * Looks each view up in the fragment's own inflated view v, not in the activity, so it must be
     * given the view returned by inflate in onCreateView.
     */
    public void initials(View v){
        tv_temperature = v.findViewById(R.id.temperature);
        tv_humidity = v.findViewById(R.id.humidty);
        tv_pressure = v.findViewById(R.id.pressure);
        tv_lastUpdated = v.findViewById(R.id.last_updated);
        tv_condition =v.findViewById(R.id.condition);
        clouds = v.findViewById(R.id.clouds);
        sunset = v.findViewById(R.id.sunset);
        sunrise = v.findViewById(R.id.sunrise);
        icon = v.findViewById(R.id.current_icon);
        background = v.findViewById(R.id.backgroung);


    }

}
