/*
 * Lists House entries one per row, showing an address built by HouseNames.buildHouseName and a
 * pending label for some statuses. getView inflates item_auth_house only when no recycled view is
 * given, and stores a ViewHolder as the view's tag. A recycled row therefore reuses the views
 * already looked up.
 */
package com.torsano.onebuilding.component.auth.adapter;

import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.talleno.greendao.House;
import com.torsano.onebuilding.R;
import com.torsano.onebuilding.common.tools.HouseNames;

import java.util.List;

public class AuthHousesListAdapter extends ArrayAdapter<House> {

    Context context = null;
    public AuthHousesListAdapter(List<House> list, Context context, Handler handler) {
        super(context, -1, list);
        this.context=context;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_auth_house, parent, false);
            holder=new ViewHolder(convertView);
            convertView.setTag(holder);
        }else{
            holder= (ViewHolder) convertView.getTag();
        }

        House entity = getItem(position);
        holder.mTvHouseAddress.setText(HouseNames.buildHouseName(context,entity));

        // Statuses 1 and 3 show the pending_audit text. Any other status, for example 2, hides the
        // label, which also resets a row recycled from a pending house.
        int status = entity.getStatus();
        if(status==1||status==3){
            holder.mTvHouseStatus.setVisibility(View.VISIBLE);
            holder.mTvHouseStatus.setText(R.string.pending_audit);
        }else{
            holder.mTvHouseStatus.setVisibility(View.GONE);
        }
        // Only the last position gets a transparent divider: with 4 houses, rows 0 to 2 draw
        // divider_light.
        if (position == getCount() - 1) {
            holder.vLine.setBackgroundResource(R.color.transparent);
        } else {
            holder.vLine.setBackgroundResource(R.color.divider_light);
        }
        return convertView;
    }

    static class ViewHolder {
        @BindView(R.id.tv_house_address)
        TextView mTvHouseAddress;

        @BindView(R.id.tv_house_status)
        TextView mTvHouseStatus;

        @BindView(R.id.v_line)
        View vLine;

        @BindView(R.id.rl_content)
        View mRlContent;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
