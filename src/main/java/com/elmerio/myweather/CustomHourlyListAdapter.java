/*
 * Turns four parallel lists of strings (time, temperature, condition and an icon code) into list
 * rows, one row per entry of the icon list. Each getView call inflates a fresh row, copies the
 * three text values at that position into its views, then matches the icon code against a fixed
 * set of day ("d") and night ("n") codes to choose both the row's icon image and its background
 * drawable. The inflater is a static field shared by every instance, and each constructor call
 * replaces it.
 */
package com.elmerio.myweather;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;

public class CustomHourlyListAdapter extends BaseAdapter {
    /**
     * The four lists are indexed in parallel, so entry i of each list describes the same hour; the
     * constructor replaces these empty initial lists.
     */
    ArrayList<String> dateTime = new ArrayList<>();
    ArrayList<String> temperature = new ArrayList<>();
    ArrayList<String> condition = new ArrayList<>();
    ArrayList<String> icon = new ArrayList<>();
    Context context;
    /**
     * Static, so it belongs to the class rather than to one adapter; the most recently built
     * adapter's context supplies it for all instances.
     */
    private static LayoutInflater inflater=null;

     /**
      * The parameter order (time, context, icon, condition, temperature) differs from the field
      * order, so callers must pass the lists in exactly this sequence; the lists are stored by
      * reference.
      */
     public CustomHourlyListAdapter(ArrayList<String> dt, Context context,ArrayList<String> ic, ArrayList<String> con, ArrayList<String> temp) {
         dateTime = dt;
         this.context= context;
         icon = ic;
         condition = con;
         temperature = temp;
         inflater = (LayoutInflater)this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

     }

    @Override
    public int getCount() {
        // The row count comes from the icon list alone, so the time, temperature and condition
        // lists must each be at least this long or get(position) in getView throws
        // IndexOutOfBoundsException.
        return icon.size();
    }

    @Override
    public Object getItem(int i) {
        // Returns the position itself, boxed as an Integer, rather than any of the row's data.
        return i;
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        // A new Holder is made on every call and is not attached to the row, so it only groups the
        // looked-up views for this call.
        Holder holder = new Holder();
        View rowView;
        // The passed-in view is not reused; with a null parent the row's root layout parameters
        // are not resolved against a parent.
        rowView = inflater.inflate(R.layout.custom_hourly_list, null);
        holder.dt = rowView.findViewById(R.id.hour_time);
        holder.temp = rowView.findViewById(R.id.hour_temp);
        holder.cond = rowView.findViewById(R.id.hour_condition);
        holder.ic = rowView.findViewById(R.id.hour_icon);
        holder.background = rowView.findViewById(R.id.hour_layout);

        holder.dt.setText(dateTime.get(position));
        holder.temp.setText(temperature.get(position));
        holder.cond.setText(condition.get(position));
        // Codes are compared with equals on the list entry, so a null entry throws
        // NullPointerException; a code that matches no branch leaves the icon and background as
        // the layout defines them. Example: "10n" skips every day branch and the earlier night
        // ones, then sets the night_rainy background and the ic_rain icon.
        if (icon.get(position).equals("01d")) {
            holder.ic.setImageResource(R.drawable.ic_day_clear);
            holder.background.setBackgroundResource(R.drawable.day_clear);
        }
        else if (icon.get(position).equals("02d")) {
            holder.background.setBackgroundResource(R.drawable.day_clouds);
            holder.ic.setImageResource(R.drawable.ic_day_few_clouds);
        }
        else if (icon.get(position).equals("03d")) {
            holder.background.setBackgroundResource(R.drawable.day_clouds);
            holder.ic.setImageResource(R.drawable.ic_scattered_cloud);
        }
        else if (icon.get(position).equals("04d")) {
            holder.background.setBackgroundResource(R.drawable.day_clouds);
            holder.ic.setImageResource(R.drawable.ic_broken_cloud);
        }
        else if (icon.get(position).equals("09d")) {
            holder.background.setBackgroundResource(R.drawable.day_rainy);
            holder.ic.setImageResource(R.drawable.ic_day_shower_rain);
        }
        else if (icon.get(position).equals("10d")) {
            holder.background.setBackgroundResource(R.drawable.day_rainy);
            holder.ic.setImageResource(R.drawable.ic_rain);
        }
        else if (icon.get(position).equals("11d")) {
            holder.background.setBackgroundResource(R.drawable.day_thunderstorm);
            holder.ic.setImageResource(R.drawable.ic_thunder);
        }
        else if (icon.get(position).equals("13d")) {
            holder.background.setBackgroundResource(R.drawable.day_snow);
            holder.ic.setImageResource(R.drawable.ic_snow);
        }
        else if (icon.get(position).equals("50d")) {
            holder.background.setBackgroundResource(R.drawable.day_mist);
            holder.ic.setImageResource(R.drawable.ic_day_mist);
        }
        else if (icon.get(position).equals("01n")) {
            holder.background.setBackgroundResource(R.drawable.night_clear);
            holder.ic.setImageResource(R.drawable.ic_night_clear);
        }
        else if (icon.get(position).equals("02n")) {
            holder.background.setBackgroundResource(R.drawable.night_cloudy);
            holder.ic.setImageResource(R.drawable.ic_night_few_cloud);
        }
        else if (icon.get(position).equals("03n")) {
            holder.background.setBackgroundResource(R.drawable.night_cloudy);
            holder.ic.setImageResource(R.drawable.ic_scattered_cloud);
        }
        else if (icon.get(position).equals("04n")) {
            holder.background.setBackgroundResource(R.drawable.night_cloudy);
            holder.ic.setImageResource(R.drawable.ic_broken_cloud);
        }
        else if (icon.get(position).equals("09n")) {
            holder.background.setBackgroundResource(R.drawable.night_rainy);
            holder.ic.setImageResource(R.drawable.ic_night_shower_rain);
        }
        else if (icon.get(position).equals("10n")) {
            holder.background.setBackgroundResource(R.drawable.night_rainy);
            holder.ic.setImageResource(R.drawable.ic_rain);
        }
        else if (icon.get(position).equals("11n")) {
            holder.background.setBackgroundResource(R.drawable.night_thunderstorm);
            holder.ic.setImageResource(R.drawable.ic_thunder);
        }
        else if (icon.get(position).equals("13n")) {
            holder.background.setBackgroundResource(R.drawable.night_snow);
            holder.ic.setImageResource(R.drawable.ic_snow);
        }
        else if (icon.get(position).equals("50n")) {
            holder.background.setBackgroundResource(R.drawable.night_mist);
            holder.ic.setImageResource(R.drawable.ic_night_mist);
        }
        return rowView;
    }

    /**
     * Groups the five views looked up in getView.
     */
    class Holder {
        TextView dt;
        TextView temp;
        TextView cond;
        ImageView ic;
        LinearLayout background;
    }
}
