package com.torsano.onebuilding.component.main.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.torsano.onebuilding.R;
import com.torsano.onebuilding.models.BuildingBean;

import java.util.List;

/**
 * 选择楼栋: one row per building showing its name. The caller's list backs the adapter, so
 * notifyDataSetChanged shows what the caller put into it.
 */
public class SelectBuildingAdapter extends ArrayAdapter<BuildingBean> {

    public SelectBuildingAdapter(List<BuildingBean> buildings, Context context) {
        // Passing the row layout and text id lets super.getView inflate and reuse the rows.
        super(context, R.layout.item_select_list, R.id.tv_select_name, buildings);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = super.getView(position, convertView, parent);
        ((TextView) view.findViewById(R.id.tv_select_name)).setText(getItem(position).getBuildName());
        return view;
    }
}
