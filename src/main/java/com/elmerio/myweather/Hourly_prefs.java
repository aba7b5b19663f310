/*
 * Saves and loads the hourly forecast as four JSON array strings (temperature, date, condition,
 * icon) in the private SharedPreferences file "hourly". Getters return "[]" when a key is missing,
 * so parsing gives an empty list; each setter stores one key and commits synchronously through a
 * single shared editor.
 */
package com.elmerio.myweather;

import android.content.Context;
import android.content.SharedPreferences;

public class Hourly_prefs {
    private final String
        DBNAME = "hourly",
        TEMP = "temp",
        DATE = "date",
        COND = "cond",
        ICON = "icon";

    private Context context;
    SharedPreferences prefs;
    SharedPreferences.Editor editor;

    String temp, date, cond, icon;

    public Hourly_prefs(Context context) {
        this.context = context;
        prefs = context.getSharedPreferences(
                DBNAME, Context.MODE_PRIVATE);
        // The editor is made once and reused by all setters.
        editor = prefs.edit();
    }

    public String getTemp() {
        return prefs.getString(TEMP,"[]");
    }

    public void setTemp(String temp) {
        editor.putString(TEMP,temp);
        // commit writes before returning, so a following getter sees the new value.
        editor.commit();
    }

    public String getDate() {
        return prefs.getString(DATE,"[]");
    }

    public void setDate(String date) {
        editor.putString(DATE, date);
        editor.commit();
    }

    public String getCond() {
        return prefs.getString(COND,"[]");
    }

    public void setCond(String cond) {
        editor.putString(COND,cond);
        editor.commit();
    }
    public String getIcon() {
        // Like the other fields, a missing icon defaults to an empty array, so no row is shown.
        return prefs.getString(ICON,"[]");
    }

    public void setIcon(String icon) {
        editor.putString(ICON,icon);
        editor.commit();
    }

}
