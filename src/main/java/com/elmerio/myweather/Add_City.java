/*
 * Lets the user search for a city by name and add one of the matches to the saved city list. On
 * the keyboard's search action, RemoteFetch.getJSON is called with the typed text on a background
 * thread. The JSON result is posted back through the main-thread handler to renderWeather, which
 * appends one "Name, CC" row per entry to resultList. A tap reads that same list by position and
 * strips the country. Unless the name is already in city_list, it is appended, the list is saved
 * to My_Prefs, the name is made current in Current_prefs, and MainActivity is started.
 */
package com.elmerio.myweather;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.design.widget.NavigationView;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Add_City extends AppCompatActivity implements TextView.OnEditorActionListener,
        AdapterView.OnItemClickListener{
    ListView lv_result;
    NavigationView navigationView;
    private Toolbar toolbar;
    Current_prefs currentPrefs;
    My_Prefs my_prefs;
    ArrayList<String> city_list;
    Context context;
    int check;
    EditText editText;
    Gson gson = new Gson();
    /**
     * Carries the full generic type ArrayList<String> to Gson, which cannot read it from
     * ArrayList.class because generics are erased at runtime.
     */
    Type type = new TypeToken<ArrayList<String>>(){}.getType();
    String city_added,city;
    /**
     * Set by the duplicate scan in onItemClick and put back to false after the duplicate toast, so
     * each tap starts its scan from false.
     */
    boolean ifAvailable = false;
    /**
     * Created with the activity on the main thread, so runnables posted from the fetch thread run
     * on the main thread, where views and toasts may be used.
     */
    Handler handler = new Handler();
    /**
     * Holds the rows currently shown; each adapter set on lv_result is given this same list, and
     * onItemClick indexes it by row position.
     */
    ArrayList<String> resultList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.add_city);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                    WindowManager.LayoutParams.FLAG_FULLSCREEN);
        my_prefs = new My_Prefs(this);
        currentPrefs = new Current_prefs(this);
        context  = getApplicationContext();
        toolbar = findViewById(R.id.toolbar);
        if (toolbar != null) {
            setSupportActionBar(toolbar);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setTitle("Add Cities");
        }
        lv_result = findViewById(R.id.addCityList);
        editText = findViewById(R.id.edittext);
        // Saved city names, parsed from the JSON string in My_Prefs; onItemClick scans and appends
        // to this list, so it must not be null, which is what Gson returns for a null string.
        city_list  = gson.fromJson(my_prefs.getCitylist(),type);
        editText.setOnEditorActionListener(this);
        lv_result.setOnItemClickListener(this);

    }


    @Override
    public void onBackPressed() {
        Intent i = new Intent(this, MainActivity.class);
        startActivity(i);
        finish();
    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean returnValue=true;
        switch (item.getItemId()){
            case android.R.id.home :
                onBackPressed();
                break;
            default:
                returnValue =super.onOptionsItemSelected(item);
        }
        return returnValue;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        if(actionId==EditorInfo.IME_ACTION_SEARCH){
            // Results from the previous search are dropped first, because renderWeather only
            // appends to resultList, and a fresh adapter tells the list that its rows are gone.
            if (resultList != null) { resultList.clear(); lv_result.setAdapter(new CustomAddCityListAdapter(resultList, context)); }
            if (editText.getText() != null) { updateWeatherData(String.valueOf(editText.getText()));}
        }
        // Returning false marks the action as not consumed, so the editor's default handling still
        // runs after the search starts.
        return false;
    }


    private void updateWeatherData(final String city){
        // The fetch runs on its own thread so the main thread does not wait on it; both outcomes
        // go back through handler.post before touching the UI.
        new Thread(){
            public void run(){
                final JSONObject json = RemoteFetch.getJSON(getApplicationContext(), city);
                System.out.println("Jordan json "+json);
                if(json == null){
                    handler.post(new Runnable(){
                        public void run(){
                            Toast.makeText(getApplicationContext(),
                                    getApplicationContext().getString(R.string.place_not_found),
                                    Toast.LENGTH_LONG).show();
                        }
                    });
                } else {
                    handler.post(new Runnable(){
                        public void run(){
                            renderWeather(json);
                        }
                    });
                }
            }
        }.start();
    }

    public void renderWeather(JSONObject json){
        try {
            // getString turns a numeric count into text, so a count of 0 compares equal to "0"; a
            // missing count key throws and ends in the outer catch.
            if(!json.getString("count").equals("0")) {
                try {
                    System.out.println("jordan error " + json.getString("count"));
                    JSONArray cityaray = json.getJSONArray("list");
                    for (int i = 0;i<cityaray.length();i++) {
                        JSONObject jsonObject = cityaray.getJSONObject(i);
                        System.out.println("jordan error " + jsonObject.getString("name"));
                        // Entries with an empty name are not listed, and each such entry shows its
                        // own toast.
                        if (!jsonObject.getString("name").equals("")){
                            // Upper-cases the first letter, keeps the rest of the name as given and
                            // appends the upper-cased country code, e.g. "paris" and "fr" give
                            // "Paris, FR", and "New York" stays "New York".
                            String cityname = jsonObject.getString("name").substring(0,1).toUpperCase()+
                                    jsonObject.getString("name").substring(1) + ", "
                                    + jsonObject.getJSONObject("sys").getString("country").toUpperCase(Locale.US);
                            resultList.add(cityname);
                            System.out.println(" city name "+cityname);
                            lv_result.setAdapter(new CustomAddCityListAdapter(resultList, context));
                        } else {
                            Toast.makeText(getApplicationContext(), getString(R.string.place_not_found), Toast.LENGTH_SHORT).show();
                        }
                    }
                }catch (JSONException e){
                    System.out.println("Jordan city name "+e);
                    e.printStackTrace();
                }
            } else {
                Toast.makeText(getApplicationContext(), getString(R.string.place_not_found), Toast.LENGTH_SHORT).show();
            }
        }catch(JSONException e){
            e.printStackTrace();
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The adapter's getItem returns the position itself as an Integer, so this cast yields the
        // row index into resultList.
        int item =(int)lv_result.getAdapter().getItem(position);
        city_added = resultList.get(item);
        // Keeps the text before the first comma, e.g. "Paris, FR" gives "Paris", so only the bare
        // name is stored.
        city = city_added.split(",")[0];
        // Compares whole names with equals, so case matters, and "Paris, FR" and "Paris, US" both
        // reduce to the same "Paris".
        for (int i = 0;i<city_list.size();i++){
            if(city_list.get(i).equals(city)){
                ifAvailable =true;
            }
        }
        if(ifAvailable){
            Toast.makeText(getApplicationContext(),"City is already added",Toast.LENGTH_SHORT).show();
            ifAvailable = false;
        }else {
            city_list.add(city);
            // The whole list is written back as one JSON string, and the new city is made current
            // before MainActivity is started.
            my_prefs.setCitylist(gson.toJson(city_list));
            currentPrefs.setCity(city);
            Intent i = new Intent(getApplicationContext(),MainActivity.class);
            startActivity(i);
            finish();
        }
    }
}
