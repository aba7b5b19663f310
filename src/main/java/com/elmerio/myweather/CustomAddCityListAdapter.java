/*
 * Shows each string of the list it is given as one row of the custom_addcity_list layout. It keeps
 * the caller's list object itself, so Add_City's resultList and the rows read the same data.
 */
package com.elmerio.myweather;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;

public class CustomAddCityListAdapter extends BaseAdapter {
    ArrayList<String> result_list = new ArrayList<>();
    Context context ;
    LayoutInflater inflater = null;
    public CustomAddCityListAdapter(ArrayList<String> result_list,Context context) {
        this.result_list =result_list;
        this.context = context;
        System.out.println("Jordan adapter "+result_list);
        inflater =(LayoutInflater)this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        return result_list.size();
    }

    @Override
    public Object getItem(int i) {
        // Returns the position rather than the string; Add_City's onItemClick casts it back to an
        // int to index resultList.
        return i;
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        Holder holder = new Holder();
        View rowView ;
        // A new row is inflated on every call; the recycled view argument is not used.
        rowView =inflater.inflate(R.layout.custom_addcity_list,null);
        holder.city = rowView.findViewById(R.id.city);
        holder.city.setText(result_list.get(i));
        return rowView;
    }
    public class Holder{
        TextView city;
    }
}
