/*
 * Saves and loads the daily forecast as five JSON array strings (maximum and minimum temperature,
 * condition, date, icon) in the private SharedPreferences file "daily", one key per field. Every
 * getter falls back to "[]" when its key is absent, so a Gson parse yields an empty list. Each
 * setter puts one value and commits at once, so values are on disk before the setter returns.
 */
package com.elmerio.myweather;

import android.content.Context;
import android.content.SharedPreferences;

public class Daily_prefs {
    private final String
            DBNAME = "daily",
            MAXTEMP = "maxtemp",
            MINTEMP = "mintemp",
            COND = "cond",
            DATE = "date",
            ICON = "icon";

    private Context context;
    SharedPreferences prefs;
    SharedPreferences.Editor editor;

    String maxtemp, mintemp, cond, date, icon;
    public Daily_prefs(Context context) {
        this.context = context;
        prefs = context.getSharedPreferences(
                DBNAME, Context.MODE_PRIVATE);
        // One editor is made here and reused by every setter; each commit writes whatever changes
        // it holds.
        editor = prefs.edit();
    }

    public String getMaxtemp() {
        // "[]" is the empty-array default shared by all getters here.
        return prefs.getString(MAXTEMP,"[]");
    }

    public void setMaxtemp(String maxtemp) {
        editor.putString(MAXTEMP,maxtemp);
        // commit writes synchronously, unlike apply, so a reader right after this call sees the
        // new value.
        editor.commit();
    }

    public String getMintemp() {
        return prefs.getString(MINTEMP,"[]");
    }

    public void setMintemp(String mintemp) {
        editor.putString(MINTEMP,mintemp);
        editor.commit();
    }

    public String getCond() {
        return prefs.getString(COND,"[]");
    }

    public void setCond(String cond) {
        editor.putString(COND,cond);
        editor.commit();
    }

    public String getDate() {
        return prefs.getString(DATE,"[]");
    }

    public void setDate(String date) {
        editor.putString(DATE, date);
        editor.commit();
    }
    public String getIcon() {
        // Like the other fields, a missing icon falls back to an empty array, so no row is shown.
        return prefs.getString(ICON,"[]");
    }

    public void setIcon(String icon) {
        editor.putString(ICON,icon);
        editor.commit();
    }
}
