/*
 * Keeps the selected city and its last fetched current weather in the private SharedPreferences
 * file "current". Each setter opens a new editor, writes one key and commits it at once, and each
 * getter reads one key with a fixed default. Because the data lives in that file, any
 * Current_prefs built from a context sees what another instance saved; Add_City and the drawer
 * adapter pass the chosen city on this way.
 */
package com.elmerio.myweather;

import android.content.Context;
import android.content.SharedPreferences;

public class Current_prefs {
    /**
     * Key names in the preferences file; renaming one leaves values saved under the old name
     * unread.
     */
    private static final String  CITYNAME = "city",LATITUDE = "latitude",LONGITUDE = "longitude",TEMPERATURE = "temperature",
                                CONDITION = "condition",CLOUDS = "clouds",SUNSET = "sunset"
                                ,SUNRISE = "sunrise",MAXTEMP = "maxtemp",MINTEMP = "mintemp",
                                HUMIDITY = "humidity",PRESSURE="pressure",LASTUPDATED = "lastupdated",ICONCODE = "iconcode";
    private final String DBNAME = "current";
    private Context context;
    SharedPreferences prefs;
    SharedPreferences.Editor editor;
    String sunset,sunrise,maxtemp,mintemp,rain,clouds,iconcode;
    float latitude,longitude ;

    public Current_prefs(Context context) {
        this.context = context;
        // MODE_PRIVATE keeps the file readable only by this app.
        prefs = context.getSharedPreferences(DBNAME, Context.MODE_PRIVATE);

    }

    public String getCity(){
        // null means no city has been chosen yet.
        return prefs.getString(CITYNAME,null);
    }
    public void setCity(String city){
        editor= prefs.edit();
        // commit writes to storage before returning, and its boolean result is ignored here.
        editor.putString(CITYNAME,city).commit();
    }
    public float getLatitude(){
        // A default of 0 cannot be told apart from a stored latitude of 0.
        return  prefs.getFloat(LATITUDE,0);
    }
    public void setLatitude(float latitude){
        editor=prefs.edit();
        editor.putFloat(LATITUDE,latitude);
        editor.commit();
    }
    public float getLongitude(){
        return prefs.getFloat(LONGITUDE,0);
    }
    public void setLongitude(float longitude){
        editor =prefs.edit();
        editor.putFloat(LONGITUDE,longitude).commit();
    }
    /**
     * Text values are stored exactly as given; this getter and the next three default to a single
     * space.
     */
    public String  getTemperature(){return prefs.getString(TEMPERATURE," "); }
    public void setTemperature(String temperature){editor = prefs.edit(); editor.putString(TEMPERATURE,temperature).commit();}
    public String getHumidity(){ return prefs.getString(HUMIDITY," "); }
    public void setHumidity(String humidity){ editor =prefs.edit(); editor.putString(HUMIDITY,humidity).commit();}
    public String getPressure(){ return prefs.getString(PRESSURE," ");}
    public void setPressure(String pressure){ editor = prefs.edit(); editor.putString(PRESSURE,pressure).commit();}
    public String getLastupdated(){ return prefs.getString(LASTUPDATED," ");}
    public void setLastupdated(String lastupdated){ editor = prefs.edit(); editor.putString(LASTUPDATED,lastupdated).commit(); }
    public String getCondition(){ return prefs.getString(CONDITION,"SUNNY");}
    public void setCondition(String condition){ editor=prefs.edit(); editor.putString(CONDITION,condition).commit();}
    /**
     * The rain key is a literal here, not one of the constants above.
     */
    public String getRain(){return prefs.getString("rain","");}
    public void setRain(String rain){ editor =prefs.edit(); editor.putString("rain",rain).commit();}
    public String getClouds(){ return prefs.getString(CLOUDS,"");}
    public void setClouds(String clouds){ editor =prefs.edit(); editor.putString(CLOUDS,clouds).commit();}
    public String getSunset(){return prefs.getString(SUNSET,"");}
    public void setSunset(String sunset){ editor =prefs.edit(); editor.putString(SUNSET,sunset).commit();}
    public String getMaxtemp(){ return prefs.getString(MAXTEMP,"");}
    public void setMaxtemp(String maxtemp){ editor=prefs.edit();editor.putString(MAXTEMP,maxtemp).commit();}
    public String getMintemp(){ return prefs.getString(MINTEMP,"");}
    public void setMintemp(String mintemp){ editor =prefs.edit(); editor.putString(MINTEMP,mintemp).commit();}
    public String getSunrise(){return prefs.getString(SUNRISE,"");}
    public void setSunrise(String sunrise){ editor =prefs.edit(); editor.putString(SUNRISE,sunrise).commit();}
    /**
     * Defaults to "01n", which Current_fragment shows as a clear night.
     */
    public String getIconcode(){return prefs.getString(ICONCODE,"01n");}
    public void setIconcode(String iconcode){editor =prefs.edit();editor.putString(ICONCODE,iconcode).commit();}

}
