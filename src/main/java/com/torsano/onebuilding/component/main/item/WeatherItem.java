/*
 * BaseItem for the weather row. countItems gives one row when a WeaData is present and none while
 * it is null. onCreateViewHolder inflates item_weather, and onBindItem writes the city, the
 * temperature through a format string, and the weather text into the holder.
 */
package com.torsano.onebuilding.component.main.item;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.torsano.onebuilding.R;
import com.torsano.onebuilding.common.widgets.lifecycle.BaseItem;
import com.torsano.onebuilding.common.widgets.lifecycle.ItemViewHolder;
import com.torsano.onebuilding.models.Weather;

/**
 * The weather row of the family page: city, temperature and weather of the current unit's city;
 * no row until the weather has loaded.
 */
public class WeatherItem extends BaseItem<Weather.WeaData, WeatherItem.ViewHolder> {

    @Override
    protected ItemViewHolder onCreateViewHolder(ViewGroup parent) {
        View itemView = LayoutInflater.from(activity).inflate(R.layout.item_weather, parent, false);
        return new ViewHolder(itemView);
    }

    @Override
    protected void onBindItem(ViewHolder viewHolder, Weather.WeaData data, int position) {
        // data is non-null here, since countItems reports no row for null.
        viewHolder.city.setText(data.getCity());
        // The temperature goes through family_weather_temperature rather than being shown raw.
        viewHolder.temperature.setText(activity.getString(R.string.family_weather_temperature, data.getTemperature()));
        viewHolder.info.setText(data.getInfo());
    }

    @Override
    protected int countItems(Weather.WeaData data) {
        // Either one row or none; a null value hides the row entirely.
        return data == null ? 0 : 1;
    }

    /**
     * Caches the three text views of the single row.
     */
    static class ViewHolder extends ItemViewHolder {
        TextView city;
        TextView temperature;
        TextView info;

        ViewHolder(View itemView) {
            super(itemView);
            city = (TextView) itemView.findViewById(R.id.tv_weather_city);
            temperature = (TextView) itemView.findViewById(R.id.tv_weather_temperature);
            info = (TextView) itemView.findViewById(R.id.tv_weather_info);
        }
    }
}
