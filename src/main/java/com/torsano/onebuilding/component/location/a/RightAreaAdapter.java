/*
 * Shows a list of AreaChooseActivity.AreaItem names, colouring the selected row's text with
 * font_special and the others with font_primary. selectedPosition starts at -1, meaning no row is
 * selected. A tap stores the row's position and sends a Message with the position and item to the
 * Handler. clearSelection puts the position back to -1 and redraws. Views are recycled through a
 * RightViewHolder kept in each row's tag.
 */
package com.torsano.onebuilding.component.location.a;

import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torsano.onebuilding.R;
import com.torsano.onebuilding.component.location.activity.AreaChooseActivity;

import java.util.List;

/**
 * 右侧listview适配器
 */
public class RightAreaAdapter extends ArrayAdapter<AreaChooseActivity.AreaItem> {

    private List<AreaChooseActivity.AreaItem> items = null;
    private Handler handler = null;
    // 当前选中的ListView的Item位置
    private int selectedPosition = -1;

    public RightAreaAdapter(Context context, List<AreaChooseActivity.AreaItem> values, Handler handler) {
        super(context, -1, values);
        // items keeps the list passed in and is used only to check the row index before setting
        // the label.
        this.items = values;
        this.handler = handler;
    }

    public void clearSelection (){
        selectedPosition = -1;
        // notifyDataSetChanged makes the list call getView again, so every row drops back to
        // font_primary.
        notifyDataSetChanged();
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        RightViewHolder viewHolder;

        if (convertView == null) {
            viewHolder = new RightViewHolder();
            convertView = LayoutInflater.from(getContext()).inflate(
                    R.layout.item_right_item_area_choose, parent, false);
            viewHolder.label = (TextView) convertView.findViewById(R.id.tv_right_item_areaChoose);
            viewHolder.container = (RelativeLayout) convertView.findViewById(R.id.rl_right_item_areaChoose);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (RightViewHolder) convertView.getTag();
        }

        final AreaChooseActivity.AreaItem area = getItem(position);
        if (items != null && items.size() > position) {
            viewHolder.label.setText(area.name);
        }

        if (position == selectedPosition) {
            viewHolder.label.setTextColor(resolveColor(R.color.font_special));
        } else {
            viewHolder.label.setTextColor(resolveColor(R.color.font_primary));
        }

        viewHolder.container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The stored position takes effect in getView on the next redraw. The message has
                // what 998, arg1 the position, arg2 -1 and obj the item.
                selectedPosition = position;
                handler.obtainMessage(998, position, -1, area).sendToTarget();
            }
        });

        return convertView;
    }

    private static class RightViewHolder {
        TextView label;
        RelativeLayout container;
    }

    private int resolveColor(int res) {
        return getContext().getResources().getColor(res);
    }
}
