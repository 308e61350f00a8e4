/*
 * Lists AreaChooseActivity.AreaItem entries as single text rows and reports a tap on a row's name
 * to the Handler given at construction. Each row's TextView is cached in a LivePlaceViewHolder
 * stored as the view tag, so recycled rows skip the lookup.
 */
package com.torsano.onebuilding.component.location.a;

import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.torsano.onebuilding.R;
import com.torsano.onebuilding.component.location.activity.AreaChooseActivity;

import java.util.List;

public class LivePlaceAdapter extends ArrayAdapter<AreaChooseActivity.AreaItem> {

    private final LayoutInflater inflater;
    private Handler handler;

    public LivePlaceAdapter(Context context, List<AreaChooseActivity.AreaItem> objects, Handler handler) {
        super(context, -1, objects);
        // The inflater is created once from the constructor's context and reused for every new
        // row.
        this.inflater = LayoutInflater.from(context);
        this.handler = handler;
    }


    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        LivePlaceViewHolder viewHolder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_liveplace, parent, false);
            viewHolder = new LivePlaceViewHolder();
            viewHolder.nameView = (TextView) convertView.findViewById(R.id.ivName);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (LivePlaceViewHolder) convertView.getTag();
        }
        final AreaChooseActivity.AreaItem community = getItem(position);

        viewHolder.nameView.setText(community.name);
        viewHolder.nameView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The message has what 999 and obj the tapped item. obtainMessage(int, Object)
                // leaves arg1 and arg2 at 0, so the receiver gets no position.
                handler.sendMessage(handler.obtainMessage(999, community));
            }
        });
        return convertView;
    }

    class LivePlaceViewHolder {

        TextView nameView;
    }
}
