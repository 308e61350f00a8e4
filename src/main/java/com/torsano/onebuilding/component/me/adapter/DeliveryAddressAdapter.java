/*
 * Shows a user's delivery addresses in a list, one UserAddress per row, drawn from ArrayAdapter's
 * backing list. Edit and delete taps are not handled here. Each posts a Message to the supplied
 * Handler with the row position in its data Bundle, using what 1 for edit and what 0 for delete.
 * The handler's owner must map that position back to an address in the same list.
 */
package com.torsano.onebuilding.component.me.adapter;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.torsano.onebuilding.R;
import com.torsano.onebuilding.models.UserAddress;

import java.util.List;

public class DeliveryAddressAdapter extends ArrayAdapter<UserAddress> {
    private Handler handler;

    public DeliveryAddressAdapter(Context context, Handler handler, List<UserAddress> items) {
        // The resource ID passed to ArrayAdapter is unused, since getView always inflates
        // item_delivery_address itself.
        super(context, -1, items);
        this.handler = handler;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // The holder is stored as the view's tag, so recycled rows reuse their bound views.
        if (convertView == null) {
            convertView = LayoutInflater.from(getContext()).inflate(R.layout.item_delivery_address, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        UserAddress item = getItem(position);
        holder.mTvName.setText(item.getReceiveName());
        holder.mTvPhone.setText(item.getMobile());
        // Unit and room are joined with no separator: "A" and "101" give "A101".
        holder.mTvLocation.setText(String.format("%s%s", item.getAddressUnit(), item.getAddressRoom()));
        // isDefault is compared as the string "1". Any other value, null included, hides the
        // default marker.
        holder.mCheck.setVisibility("1".equals(item.getIsDefault()) ? View.VISIBLE : View.INVISIBLE);

        // Listeners are replaced on each bind so a recycled row reports its current position, not
        // the one it first showed.
        holder.mEditor.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                // Only the position is sent, not the address, so the list must not change between
                // the tap and the handler's work.
                bundle.putInt("position", position);
                Message message = new Message();
                message.setData(bundle);
                message.what = 1;
                handler.sendMessage(message);
            }
        });

        holder.mDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putInt("position", position);
                Message message = new Message();
                message.setData(bundle);
                // what 0 means delete and what 1 means edit; the handler tells them apart only by
                // this code.
                message.what = 0;
                handler.sendMessage(message);
            }
        });

        holder.mCheck.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });

        return convertView;
    }

    static class ViewHolder {
        @BindView(R.id.tvName)
        TextView mTvName;
        @BindView(R.id.tvPhone)
        TextView mTvPhone;
        @BindView(R.id.tvLocation)
        TextView mTvLocation;
        @BindView(R.id.front)
        RelativeLayout mFront;
        @BindView(R.id.def_address)
        TextView mCheck;
        @BindView(R.id.address_editor)
        TextView mEditor;
        @BindView(R.id.address_delete)
        TextView mDelete;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
