/*
 * Adapts a MultiTypeAdapter to the BaseRecyclerAdapter contract by forwarding holder creation,
 * binding, item count and per-position view type unchanged to the wrapped adapter, so all list
 * content lives there.
 */
package com.torsano.onebuilding.component.main.adapter;

import android.view.ViewGroup;

import com.talleno.cwidget.recycler.adapter.BaseRecyclerAdapter;
import com.torsano.onebuilding.common.widgets.lifecycle.ItemViewHolder;
import com.torsano.onebuilding.common.widgets.lifecycle.MultiTypeAdapter;

public class DelegatingRecyclerAdapter extends BaseRecyclerAdapter<ItemViewHolder> {

    /**
     * The wrapped adapter is the only source of items; this class keeps no list of its own.
     */
    private MultiTypeAdapter adapter;

    public DelegatingRecyclerAdapter(MultiTypeAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public ItemViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        return adapter.createViewHolder(parent, viewType);
    }

    @Override
    public void onBindItemViewHolder(ItemViewHolder holder, int position) {
        adapter.bindViewHolder(holder, position);
    }

    @Override
    public int getCount() {
        return adapter.getItemCount();
    }

    @Override
    public int getViewType(int position) {
        return adapter.getItemViewType(position);
    }
}
