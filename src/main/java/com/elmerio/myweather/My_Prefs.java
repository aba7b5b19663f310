/*
 * Wraps the private SharedPreferences file "maindb" that holds app-wide settings: the saved city
 * list as a JSON string, first-time and policy-read flags, ad unit ids, and promoted-app image,
 * description, link and campaign values. Each setter opens a new editor, puts one value and
 * commits synchronously. Each getter returns a fixed default when its key was never saved: null
 * for the city list, false for the flags, and a preset string for most other keys.
 */
package com.elmerio.myweather;

import android.content.Context;
import android.content.SharedPreferences;

public class My_Prefs {
    private final String
            DBNAME = "maindb",
            CITY = "city",
            FIRSTTIME = "first_time",
            ADDMOB = "addmob",
            ADDBUDDIES = "addbuddies",
            ADDBANNER = "addbanner",
            PROMOTEDAPPIMAGE = "promotedappimage",
            PROMOTEDAPPURL = "promotedappurl",
            SHOWBACKADS = "showbackads",
            BACKCAMPAIGNAPPID = "backCampaignAppId";

    /**
     * These two keys are public, unlike the others, so other code can refer to them directly.
     */
    public final String
            POLICY_READ = "policy_read",
            PROMOTEDAPPDESC = "promotedappdesc";

    String city;
    Boolean first_time, policyRead;

    private Context context;

    SharedPreferences prefs;
    SharedPreferences.Editor editor;

    /**
     * No editor is made here; each setter makes its own and assigns it to the editor field.
     */
    public My_Prefs(Context context) {
        this.context = context;
        prefs = context.getSharedPreferences(
                DBNAME, Context.MODE_PRIVATE);
    }

    public String getCitylist() {
        // Returns null until a city list has been saved, so callers parsing it must expect no
        // list.
        return prefs.getString(CITY,null);
    }

    public void setCitylist(String city) {
       editor = prefs.edit();
        editor.putString(CITY, city);
        editor.commit();
    }

    /**
     * Boxed Boolean; returns false when the flag was never stored.
     */
    public Boolean isFirst_time() {

        return prefs.getBoolean(FIRSTTIME,false);
    }

    public void setFirst_time(Boolean first_time) {
        editor = prefs.edit();
        editor.putBoolean(FIRSTTIME, first_time);
        editor.commit();
    }

    public boolean isPolicyRead() {
        // Defaults to false until setPolicyRead stores a value.
        return prefs.getBoolean(POLICY_READ,false);
    }

    public void setPolicyRead(boolean policyRead) {
        editor = prefs.edit();
        editor.putBoolean(POLICY_READ, policyRead);
        editor.commit();
    }

    public String getAddmob() {
        // The interstitial unit id used by ManageCities; the preset string is returned until
        // another id is saved.
        return prefs.getString(ADDMOB,"ca-app-pub-0000000000000000/0000000000");
    }

    public void setAddmob(String addmob) {
        editor = prefs.edit();
        editor.putString(ADDMOB, addmob);
        editor.commit();
    }

    public String getAddbuddies() {
        // Empty string when nothing has been stored.
        return prefs.getString(ADDBUDDIES,"");
    }

    public void setAddbuddies(String addbuddies) {
        editor = prefs.edit();
        editor.putString(ADDBUDDIES, addbuddies);
        editor.commit();
    }

    public String getAddbanner() {
        // The banner unit id used by ManageCities; a preset string is returned when none is
        // stored.
        return prefs.getString(ADDBANNER,"ca-app-pub-0000000000000000/1111111111");
    }

    public void setAddbanner(String addbanner) {
        editor = prefs.edit();
        editor.putString(ADDBANNER, addbanner);
        editor.commit();
    }

    /**
     * Stored as a string, not a boolean; empty when unset.
     */
    public String getShowbackads() {
        return prefs.getString(SHOWBACKADS,"");
    }

    public void setShowbackads(String showbackads) {
        editor = prefs.edit();
        editor.putString(SHOWBACKADS, showbackads);
        editor.commit();
    }

    public String getPromotedappimage() {
        // The default image address is used until a value is saved.
        return prefs.getString(PROMOTEDAPPIMAGE,"http://promo.example/images/bannercallrecorder.png");
    }

    public void setPromotedappimage(String promotedappimage) {
        editor = prefs.edit();
        editor.putString(PROMOTEDAPPIMAGE, promotedappimage);
        editor.commit();
    }

    /**
     * Read with the public PROMOTEDAPPDESC key, with a preset description as fallback.
     */
    public String getPromotedappdesc() {
        return prefs.getString(PROMOTEDAPPDESC,"For recording your calls,Download the app Now!");
    }

    public void setPromotedappdesc(String promotedappdesc) {
        editor = prefs.edit();
        editor.putString(PROMOTEDAPPDESC, promotedappdesc);
        editor.commit();
    }

    public String getPromotedappurl() {
        // Returns a preset store link until another one is saved.
        return prefs.getString(PROMOTEDAPPURL,"https://play.google.com/store/apps/details?id=com.example.callrecorder&hl=en");

    }

    public void setPromotedappurl(String promotedappurl) {
        editor = prefs.edit();
        editor.putString(PROMOTEDAPPURL, promotedappurl);
        editor.commit();
    }

    public String getBackCampaignAppId() {
        // Stored as a string; defaults to "1".
        return prefs.getString(BACKCAMPAIGNAPPID,"1");
    }

    public void setBackCampaignAppId(String backCampaignAppId) {
        editor = prefs.edit();
        editor.putString(BACKCAMPAIGNAPPID,backCampaignAppId);
        editor.commit();
    }
}
