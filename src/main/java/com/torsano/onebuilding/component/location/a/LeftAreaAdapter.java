/*
 * Renders a list of AreaChooseActivity.AreaItem names, one row per item, and marks one row as
 * selected. The selected row gets a white background and a visible mark; other rows get the
 * secondary background. The initial selection comes from the constructor. Tapping a row stores its
 * position and sends a Message to the supplied Handler, whose owner decides what follows. Rows are
 * recycled through a LeftViewHolder kept in each view's tag.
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
 * 左侧listview适配器
 */
public class LeftAreaAdapter extends ArrayAdapter<AreaChooseActivity.AreaItem> {

    private Handler handler = null;
    private int selectedPosition = 0;

    /**
     * SelectedPosition is the row highlighted before any tap. The -1 resource id is not used for
     * rows, because getView inflates item_area_choose itself.
     */
    public LeftAreaAdapter(Context context, List<AreaChooseActivity.AreaItem> values,Handler handler,int SelectedPosition) {
        super(context, -1, values);
        this.handler = handler;
        this.selectedPosition = SelectedPosition;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        LeftViewHolder viewHolder;

        if (convertView == null) {
            viewHolder = new LeftViewHolder();
            convertView = LayoutInflater.from(getContext()).inflate(
                    R.layout.item_area_choose, parent, false);
            viewHolder.container = (RelativeLayout) convertView.findViewById(R.id.ll_item_areaChoose);
            viewHolder.nameView = (TextView) convertView.findViewById(R.id.tv_item_areaChoose);
            viewHolder.chosenMark = (TextView) convertView.findViewById(R.id.view_chosen_item_areaChoose);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (LeftViewHolder) convertView.getTag();
        }

        final AreaChooseActivity.AreaItem area = getItem(position);
        viewHolder.nameView.setText(area.name);

        if (position == selectedPosition) {
            viewHolder.container.setBackgroundColor(resolveColor(R.color.white));
            viewHolder.chosenMark.setVisibility(View.VISIBLE);
        } else {
            viewHolder.container.setBackgroundColor(resolveColor(R.color.background_secondary));
            viewHolder.chosenMark.setVisibility(View.GONE);
        }
        viewHolder.container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the stored position changes here. The highlight is applied in getView, so
                // it shows when the list is next redrawn. The message carries what 998, arg1 the
                // position, arg2 -1 and obj the tapped item.
                selectedPosition = position;
                handler.obtainMessage(998, selectedPosition, -1, area).sendToTarget();
            }
        });

        return convertView;
    }

    static class LeftViewHolder {
        RelativeLayout container;
        TextView nameView;
        TextView chosenMark;
    }

    private int resolveColor(int res) {
        return getContext().getResources().getColor(res);
    }
}
