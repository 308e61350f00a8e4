/*
 * Routes RecyclerView's adapter callbacks to abstract methods of its own: holder creation, binding
 * and item count each forward unchanged. View type defaults to 0, so a subclass with a single type
 * needs only three methods.
 */
package com.talleno.cwidget.recycler.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

/**
 * A RecyclerView adapter whose subclasses give the items' count, view types, holders and binding.
 */
public abstract class BaseRecyclerAdapter<VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {

    public abstract VH onCreateItemViewHolder(ViewGroup parent, int viewType);

    public abstract void onBindItemViewHolder(VH holder, int position);

    public abstract int getCount();

    /**
     * Returns 0 for every position unless overridden; the value reaches onCreateItemViewHolder as
     * viewType.
     */
    public int getViewType(int position) {
        return 0;
    }

    @Override
    public VH onCreateViewHolder(ViewGroup parent, int viewType) {
        return onCreateItemViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(VH holder, int position) {
        onBindItemViewHolder(holder, position);
    }

    @Override
    public int getItemCount() {
        return getCount();
    }

    @Override
    public int getItemViewType(int position) {
        return getViewType(position);
    }
}
