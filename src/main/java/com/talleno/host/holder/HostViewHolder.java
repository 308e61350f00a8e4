/*
 * Holds the name text and check mark views of one host row, so the adapter can restyle them on
 * each bind without looking them up again.
 */
package com.talleno.host.holder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.talleno.config.R;

public class HostViewHolder extends RecyclerView.ViewHolder {

    TextView nameView;

    ImageView checkedView;

    public HostViewHolder(View itemView) {
        super(itemView);
        // Either view is null if the inflated row lacks that id.
        nameView = (TextView) itemView.findViewById(R.id.tv_select_host_name);
        checkedView = (ImageView) itemView.findViewById(R.id.iv_select_host_checked);
    }

    public TextView getNameView() {
        return nameView;
    }

    public ImageView getCheckedView() {
        return checkedView;
    }
}
