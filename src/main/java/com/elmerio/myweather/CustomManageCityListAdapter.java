/*
 * Reuses the add-city row adapter unchanged for the saved-city list. Only the constructor differs:
 * it narrows a List to the ArrayList that the parent constructor takes.
 */
package com.elmerio.myweather;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists the saved cities on the Manage Cities screen, one row each, as the search results are
 * listed. The list is kept by reference, so removing a city and calling notifyDataSetChanged
 * removes its row.
 */
public class CustomManageCityListAdapter extends CustomAddCityListAdapter {
    public CustomManageCityListAdapter(List<String> city, Context context) {
        // The saved list comes from Gson as an ArrayList.
        super((ArrayList<String>) city, context);
    }
}
