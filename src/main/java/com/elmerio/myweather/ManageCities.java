/*
 * Lets the user manage saved cities: it loads the city list from My_Prefs as JSON, shows it in a
 * swipe list, and a left swipe reveals a single delete button. Deleting removes the chosen city
 * unless it is at position 0, which is kept as the current city; after each delete click the first
 * city is written to Current_prefs and the whole list is saved back as JSON. The activity also
 * puts a banner ad in the myadd container and loads an interstitial that is shown 10 seconds after
 * each resume if it has loaded, with the timer cancelled on pause. Going back starts MainActivity
 * and finishes this screen.
 */
package com.elmerio.myweather;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.TypedValue;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.BounceInterpolator;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.baoyz.swipemenulistview.SwipeMenu;
import com.baoyz.swipemenulistview.SwipeMenuCreator;
import com.baoyz.swipemenulistview.SwipeMenuItem;
import com.baoyz.swipemenulistview.SwipeMenuListView;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class ManageCities extends AppCompatActivity {

    private Toolbar toolbar;
    SwipeMenuListView listView;
    List<String> city;
    Gson gson = new Gson();
    Current_prefs currentPrefs;
    Type type = new TypeToken<ArrayList<String>>(){}.getType();

    My_Prefs my_prefs;
    CustomManageCityListAdapter mAdapter;
    Handler handler = new Handler();
    InterstitialAd mInterstitialAd;
    LinearLayout myAdd;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.manage_cities);

        // Fullscreen flags hide the status bar for this screen.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        toolbar = findViewById(R.id.toolbar);
        my_prefs = new My_Prefs(this);
        myAdd = findViewById(R.id.myadd);
        // setSupportActionBar must run before getSupportActionBar, which otherwise has no action
        // bar to return.
        if (toolbar != null) {
            setSupportActionBar(toolbar);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setTitle("Manage Cities");
        }

        currentPrefs = new Current_prefs(this);
        listView = findViewById(R.id.listView);
        // The stored value is a JSON array of city names; position 0 is treated as the current
        // city by the delete handler below.
        city = gson.fromJson(my_prefs.getCitylist(), type);
        System.out.println("manage city "+city);

        // The adapter is built from the same city list that the delete handler changes before
        // notifyDataSetChanged is called.
        mAdapter = new CustomManageCityListAdapter(city, getApplicationContext());
        listView.setAdapter(mAdapter);

        // create a MenuCreator
        SwipeMenuCreator creator = new SwipeMenuCreator() {

            // Each row's menu gets a single delete item, so its index is always 0 in the click
            // handler.
            @Override
            public void create(SwipeMenu menu) {
                // create "delete" item
                SwipeMenuItem deleteItem = new SwipeMenuItem(
                        getApplicationContext());
                // set item background
                deleteItem.setBackground(new ColorDrawable(Color.rgb(0xF9,
                        0x3F, 0x25)));
                // set item width
                deleteItem.setWidth(dp2px(60));
                // set a icon
                deleteItem.setIcon(R.drawable.delete);
                // add to menu
                menu.addMenuItem(deleteItem);
            }
        };

        // set creator
        listView.setMenuCreator(creator);

        // Only a swipe to the left opens the delete menu.
        listView.setSwipeDirection(SwipeMenuListView.DIRECTION_LEFT);
        listView.setCloseInterpolator(new BounceInterpolator());

        // set MenuItemClickListener
        listView.setOnMenuItemClickListener(new SwipeMenuListView.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(int position, SwipeMenu menu, int index) {
                switch (index) {

                    // Index 0 is the delete item, the only item the creator adds.
                    case 0:
                        // The first city is never removed, so the current city stays the same and
                        // only other cities can be deleted.
                        if (position != 0){
                            city.remove(position );
                        } else {
                            Toast.makeText(getApplicationContext(), "Cannot delete your current city", Toast.LENGTH_SHORT).show();
                        }

                        // Runs whether or not a city was removed, so the list is refreshed and
                        // saved in both cases.
                        mAdapter.notifyDataSetChanged();
                        // Writes the first city back as the current city and then the full list as
                        // a JSON array, keeping both stores in step after a deletion.
                        currentPrefs.setCity(city.get(0));
                        my_prefs.setCitylist(gson.toJson(city));

                        break;
                }
                return false;
            }
        });

        adMobBannerAd();
        adMobFullPageAd();
    }

    /**
     * Converts dp to pixels with the device density; the cast truncates, so 60 dp at density 1.5
     * gives 90 px.
     */
    private int dp2px(int dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
                getResources().getDisplayMetrics());
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Defaults to true so the home (up) button counts as handled; other items go to the
        // superclass.
        boolean result = true;
        switch(item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                break;
            default:
                result = super.onOptionsItemSelected(item);
        }
        return result;
    }
    /**
     * Back opens a new MainActivity and finishes this one instead of returning to the previous
     * screen.
     */
    @Override
    public void onBackPressed(){
        Intent intent = new Intent(getApplicationContext(), MainActivity.class);
        startActivity(intent);
        finish();
    }
    /**
     * The banner's unit id comes from My_Prefs; it is added to the myadd container before loading,
     * and the listener makes it visible once an ad has loaded.
     */
    private void adMobBannerAd(){
        final AdView adView = new AdView(this);
        adView.setAdUnitId(my_prefs.getAddbanner());
        System.out.println("ad id"+my_prefs.getAddbanner());
        adView.setAdSize(AdSize.BANNER);
        myAdd.addView(adView);
        AdListener listener = new AdListener() {
            @Override
            public void onAdLoaded() {
                adView.setVisibility(View.VISIBLE);
                super.onAdLoaded();
            }
        };
        adView.setAdListener(listener);

        AdRequest adRequest = new AdRequest.Builder()
                .build();
        adView.loadAd(adRequest);
    }

    /**
     * Posted with a delay by onResume; showing is done on the UI thread.
     */
    Runnable mShowFullPageAdTask = new Runnable() {
        public void run() {
            // Show the interstitial on the UI thread once it has loaded
            runOnUiThread(new Runnable() {
                public void run() {
                    // Shows the interstitial only if it has finished loading, so a slow load
                    // simply skips it.
                    if (mInterstitialAd.isLoaded()){
                        mInterstitialAd.show();
                    }
                }
            });
        }
    };

    @Override
    public void onPause() {
        super.onPause();
        // Cancel the pending interstitial
        handler.removeCallbacks(mShowFullPageAdTask);
    }

    private void adMobFullPageAd(){

        // The interstitial's unit id comes from My_Prefs; the first ad is requested at once and a
        // new one after each close.
        mInterstitialAd = new InterstitialAd(this);

        mInterstitialAd.setAdUnitId(my_prefs.getAddmob());
        requestNewInterstitial();
        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                // Load the next interstitial.
                requestNewInterstitial();
            }
        });
    }
    private void requestNewInterstitial() {
        AdRequest adRequest = new AdRequest.Builder()
                .build();

        mInterstitialAd.loadAd(adRequest);
    }

    @Override
    protected void onResume() {
        super.onResume();
        //Start the timer
        handler.postDelayed(mShowFullPageAdTask, 10000);
    }
}
