/*
 * Lists saved city names for the navigation drawer, one freshly inflated custom_drawer_list row
 * per name. Each row's TextView gets its own click listener that captures the position i, which is
 * why the parameter is final.
 */
package com.elmerio.myweather;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;

public class CustomDrawerListAdapter extends BaseAdapter{
    ArrayList<String> city = new ArrayList<>();
    LayoutInflater inflater = null;
    Context context;
    public CustomDrawerListAdapter(ArrayList<String> city, Context context) {
        this.city =city;
        this.context =context;
        inflater =(LayoutInflater)this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        return city.size();
    }

    @Override
    public Object getItem(int i) {
        return i;
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(final int i, View view, ViewGroup viewGroup) {
        View rowview;
        // The recycled view argument is ignored, so a new row and a new listener are made on every
        // call.
        rowview = inflater.inflate(R.layout.custom_drawer_list,null);
        Holder holder = new Holder();
        holder.city = rowview.findViewById(R.id.drawer_city);
        holder.city.setText(city.get(i));
        // Tapping a name makes that city current and starts a new MainActivity, which shows its
        // weather; the TextView consumes the tap, so it does not reach the ListView's item click.
        holder.city.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                new Current_prefs(context).setCity(city.get(i));
                context.startActivity(new Intent(context, MainActivity.class));
                ((Activity) context).finish();
            }
        });
        return rowview;
    }

    public class Holder{
        TextView city ;
    }
}
