/*
 * Builds one forecast row per position from five parallel string lists: date, high and low
 * temperature, condition and icon code. The row count comes from the temperature list, so the
 * other four lists must hold at least as many entries, or getView throws
 * IndexOutOfBoundsException. Each row is freshly inflated, and its icon is a mipmap chosen from
 * the code.
 */
package com.elmerio.myweather;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;

public class CustomDailyListAdapter extends BaseAdapter {
    ArrayList<String> dateTime =new ArrayList<>();
    ArrayList<String> temperature= new ArrayList<>();
    ArrayList<String> condition = new ArrayList<>();
    ArrayList<String> icon=new ArrayList<>();
    ArrayList<String> min_temp=new ArrayList<>();
    Context context;
    /**
     * Static, so every instance shares one inflater, and each constructor replaces it with one
     * from its own context.
     */
    private static LayoutInflater inflater = null;
    /**
     * Parameters come in the order dateTime, temperature, min_temp, condition, icon, which differs
     * from the field order; callers must pass them in this order.
     */
    public CustomDailyListAdapter(ArrayList<String> dateTime, ArrayList<String> temperature,ArrayList<String> min_temp,
                                  ArrayList<String> condition,ArrayList<String> icon, Context context) {
        this.dateTime =dateTime;
        this.temperature = temperature;
        this.condition =condition ;
        this.icon =icon;
        this.min_temp =min_temp;
        System.out.println("list arraylist "+temperature.size());
        this.context = context;
        inflater =(LayoutInflater)this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        return temperature.size();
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
    public View getView(int i, View view, ViewGroup viewGroup) {
        Holder holder = new Holder();
        View rowView ;
        rowView =inflater.inflate(R.layout.custom_daily_list,null);
        holder.date =rowView.findViewById(R.id.daily_date);
        holder.temp =rowView.findViewById(R.id.daily_temp);
        holder.cond =rowView.findViewById(R.id.daily_cond);
        holder.ic =rowView.findViewById(R.id.daily_icon);
        holder.date.setText(dateTime.get(i));
        // Shows the high and the low joined by a slash, e.g. "25" and "18" give "25/18".
        holder.temp.setText(temperature.get(i)+"/"+min_temp.get(i));
        holder.cond.setText(condition.get(i));
        // Codes ending in d select day images and codes ending in n night images. A code matching
        // no branch leaves the ImageView as the layout defines it, and because every row is newly
        // inflated, no earlier icon carries over.
        if (icon.get(i).equals("01d")){
            holder.ic.setImageResource(R.mipmap.clearsky_day);
        }else if (icon.get(i).equals("02d")){
            holder.ic.setImageResource(R.mipmap.fewclouds_day);
        }else if (icon.get(i).equals("03d")){
            holder.ic.setImageResource(R.mipmap.scateeredclouds_day);
        }else if (icon.get(i).equals("04d")){
            holder.ic.setImageResource(R.mipmap.brokenclouds_day);
        }else if (icon.get(i).equals("09d")){
            holder.ic.setImageResource(R.mipmap.showerrain_day);
        }else if (icon.get(i).equals("10d")){
            // 10d uses the plain rain image, while 10n has its own rain_night.
            holder.ic.setImageResource(R.mipmap.rain);
        }else if (icon.get(i).equals("11d")){
            holder.ic.setImageResource(R.mipmap.thunderstorm_day);
        }else if (icon.get(i).equals("13d")){
            holder.ic.setImageResource(R.mipmap.snow_day);
        }else if (icon.get(i).equals("50d")){
            holder.ic.setImageResource(R.mipmap.mist_day);
        }else if (icon.get(i).equals("01n")){
            holder.ic.setImageResource(R.mipmap.clearsky_night);
        }else if (icon.get(i).equals("02n")){
            holder.ic.setImageResource(R.mipmap.fewclouds_night);
        }else if (icon.get(i).equals("03n")){
            holder.ic.setImageResource(R.mipmap.scateeredclouds_night);
        }else if (icon.get(i).equals("04n")){
            holder.ic.setImageResource(R.mipmap.brokenclouds_night);
        }else if (icon.get(i).equals("09n")){
            // 09n uses shower_rain, whose name has no day or night suffix.
            holder.ic.setImageResource(R.mipmap.shower_rain);
        }else if (icon.get(i).equals("10n")){
            holder.ic.setImageResource(R.mipmap.rain_night);
        }else if (icon.get(i).equals("11n")){
            holder.ic.setImageResource(R.mipmap.thunderstorm_night);
        }else if (icon.get(i).equals("13n")){
            holder.ic.setImageResource(R.mipmap.snow_night);
        }else if (icon.get(i).equals("50n")){
            holder.ic.setImageResource(R.mipmap.mist_night);
        }
        return rowView;
    }
    public class Holder{
        TextView date,temp,min_temp,cond;
        ImageView ic;
    }
}
