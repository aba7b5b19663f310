/*
 * Turns a city name into one HTTP GET against the configured weather service and parses the whole
 * body as a JSONObject. Every failure becomes a null result for the caller to test.
 */
package com.elmerio.myweather;

import android.content.Context;

import org.json.JSONObject;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

/**
 * Fetches JSON from the weather service, whose address is the weather_api string resource. Every
 * call blocks, so it runs off the main thread.
 */
public class RemoteFetch {

    /**
     * Returns the service's search answer for city, or null when the service cannot be reached or
     * answers an error.
     */
    public static JSONObject getJSON(Context context, String city) {
        return getJSON(context, "find", city);
    }

    /**
     * Returns the answer of one of the service's queries ("find", "weather", "forecast" or
     * "forecast/daily") for city, in metric units, or null on any failure.
     */
    public static JSONObject getJSON(Context context, String query, String city) {
        try {
            // With "forecast/daily" and "New York", the address ends in
            // forecast/daily?units=metric&q=New+York, because URLEncoder turns the space into a
            // plus.
            URL url = new URL(context.getString(R.string.weather_api) + query + "?units=metric&q="
                    + URLEncoder.encode(city, "UTF-8"));
            HttpURLConnection connection = (HttpURLConnection) url.openConnection();
            // Any status other than 200 returns null without reading the body.
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                return null;
            }
            BufferedReader reader = new BufferedReader(
                    new InputStreamReader(connection.getInputStream(), "UTF-8"));
            StringBuilder json = new StringBuilder();
            String line;
            while ((line = reader.readLine()) != null) {
                json.append(line).append('\n');
            }
            reader.close();
            return new JSONObject(json.toString());
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
