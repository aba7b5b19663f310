/*
 * Shows the hourly forecast: when the view is created it reads four JSON array strings (date,
 * temperature, condition, icon) from Hourly_prefs, parses each with Gson into a list of strings,
 * and hands them to CustomHourlyListAdapter. The data is read only here, so values saved later
 * appear only after the view is rebuilt.
 */
package com.elmerio.myweather;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;

public class Hourly_Fragment extends Fragment {
    Context context;
    ListView lv;
    Hourly_prefs hourly_prefs;
    Current_prefs current_prefs;
    ArrayList<String> hourly_temperature, hourly_date, hourly_condition, hourly_icon;
    String temp, date, cond, icon;
    Gson gson = new Gson();
    /**
     * The TypeToken carries the generic type ArrayList<String> so Gson can build a typed list.
     */
    Type type = new TypeToken<ArrayList<String>>(){}.getType();

    LinearLayout myAdd;
    My_Prefs my_prefs;
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.hourly_fragment,container,false);
        current_prefs = new Current_prefs(getActivity());
        hourly_prefs = new Hourly_prefs(getActivity());
        my_prefs = new My_Prefs(getActivity());
        date = hourly_prefs.getDate();
        temp = hourly_prefs.getTemp();
        cond = hourly_prefs.getCond();
        icon = hourly_prefs.getIcon();
        // Unsaved keys default to "[]", which parses to an empty list and gives an empty list
        // view.
        hourly_date = gson.fromJson(date, type);
        hourly_temperature = gson.fromJson(temp, type);
        hourly_condition = gson.fromJson(cond, type);
        hourly_icon = gson.fromJson(icon, type);
        context = getActivity();
        lv = v.findViewById(R.id.hourly_list);
        myAdd = v.findViewById(R.id.myadd);
        // The argument order (date, context, icon, condition, temperature) follows the adapter
        // constructor; its row count comes from the icon list.
        lv.setAdapter(new CustomHourlyListAdapter(hourly_date, context, hourly_icon, hourly_condition, hourly_temperature));
        return v;
    }
}
