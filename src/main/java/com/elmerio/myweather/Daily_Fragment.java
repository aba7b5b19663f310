/*
 * Shows the daily forecast: when its view is created it reads five JSON array strings from
 * Daily_prefs, parses each into a list of strings with Gson, and gives them to
 * CustomDailyListAdapter for the list. The data is read only in onCreateView, so changes saved
 * later appear only when the view is built again.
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

public class Daily_Fragment extends Fragment {
    ListView lv;
    My_Prefs my_prefs;
    Daily_prefs daily_prefs;
    String max_temp, min_temp, date, cond, icon;
    ArrayList<String> daily_maxTemp, daily_minTemp, daily_date, daily_cond, daily_icon;
    Context context;
    LinearLayout myAdd;

    Gson gson = new Gson();
    /**
     * A TypeToken keeps the generic type ArrayList<String>, which Gson needs because a plain class
     * literal loses its type argument.
     */
    Type type = new TypeToken<ArrayList<String>>(){}.getType();

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v;
        v = inflater.inflate(R.layout.daily_fragment,container,false);

        lv = v.findViewById(R.id.daily_list);
        myAdd = v.findViewById(R.id.myadd);
        context = getActivity();

        daily_prefs = new Daily_prefs(getActivity());
        my_prefs = new My_Prefs(getActivity());

        max_temp = daily_prefs.getMaxtemp();
        min_temp = daily_prefs.getMintemp();
        date = daily_prefs.getDate();
        cond = daily_prefs.getCond();
        icon = daily_prefs.getIcon();

        // Keys that were never saved come back as "[]", which parses into an empty list, so the
        // list shows no rows instead of failing.
        daily_maxTemp = gson.fromJson(max_temp, type);
        daily_minTemp = gson.fromJson(min_temp, type);
        daily_date = gson.fromJson(date, type);
        daily_cond = gson.fromJson(cond, type);
        daily_icon = gson.fromJson(icon, type);
        // The adapter takes date, maximum, minimum, condition and icon lists in that order; they
        // must line up index by index.
        lv.setAdapter(new CustomDailyListAdapter(daily_date, daily_maxTemp, daily_minTemp, daily_cond, daily_icon, context));

        return v;
    }
}
