/*
 * Shows the host environments as a list and marks one row as selected. A tap on another row saves
 * that row's value as the stored environment and then reports the tap to the listener.
 * selectedIndex starts from the constructor argument and afterwards changes only through clicks.
 * Each bind compares the row position with it to choose the text colour and whether the check mark
 * shows.
 */
package com.talleno.host.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.talleno.host.holder.HostViewHolder;
import com.talleno.host.model.HostItem;
import com.talleno.host.storage.HostPrefs;
import com.talleno.config.R;

import java.util.List;

public class HostAdapter extends RecyclerView.Adapter {

    /**
     * 数据源
     */
    List<HostItem> items;

    /**
     * 点击监听
     */
    ItemClickListener listener;

    /**
     * 选中的位置
     */
    int selectedIndex = 0;

    /**
     * selected is an index into items; a value outside the list leaves every row unmarked.
     */
    public HostAdapter(List<HostItem> items, ItemClickListener listener, int selected) {
        this.items = items;
        this.listener = listener;
        this.selectedIndex = selected;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    /**
     * 创建ViewHolder
     */
    public HostViewHolder createHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_select_host, parent, false);
        HostViewHolder holder = new HostViewHolder(v);
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        bindHolder((HostViewHolder) holder, position);
    }

    /**
     * 绑定数据和事件
     */
    public void bindHolder(HostViewHolder viewHolder, final int position) {
        final HostItem item = items.get(position);
        viewHolder.getNameView().setText(item.getName());
        if (selectedIndex == position) {
            viewHolder.getNameView().setTextColor(viewHolder.itemView.getResources().getColor(R.color.font_special));
            viewHolder.getCheckedView().setVisibility(View.VISIBLE);
        } else {
            viewHolder.getNameView().setTextColor(viewHolder.itemView.getResources().getColor(R.color.font_negative));
            viewHolder.getCheckedView().setVisibility(View.INVISIBLE);
        }
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A tap on the row that is already selected does nothing, so the preference is not
                // rewritten and the listener is not called.
                if (position != selectedIndex) {
                    // The value is stored before the listener runs, so a listener reading
                    // HostPrefs.getEnvironment already sees the new choice.
                    HostPrefs.saveEnvironment(item.getValue());
                    selectedIndex = position;
                    if (listener != null) {
                        listener.onItemClick(view, item, position);
                    }
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list shows as empty rather than failing.
        return items == null ? 0 : items.size();
    }

    /**
     * 点击事件
     */
    public interface ItemClickListener {

        void onItemClick(View view, HostItem item, int position);
    }


}
