/*
 * Base for one section of a multi-type list. It holds one data value that can expand into several
 * rows, creates and binds their view holders, and receives lifecycle callbacks from
 * MultiTypeAdapter. New data waits in pendingData until BatchUpdater's posted task copies it into
 * data, so getData lags behind updates. Because countItems can be called with null data,
 * subclasses must handle null.
 */
package com.torsano.onebuilding.common.widgets.lifecycle;

import android.app.Activity;
import android.view.ViewGroup;

/**
 * 每一个item包涵一个data('全量的数据),
 * 一种此类需要绑定特定的ViewHolder,分别在onCreatedViewHolder和onBindItem来创建和绑定
 *
 * @param <DATA>       item的数据
 * @param <VIEWHOLDER> item的视图持有者
 */
public abstract class BaseItem<DATA, VIEWHOLDER extends ItemViewHolder> {
    protected Activity activity;
    private MultiTypeAdapter registry;

    private DATA data;
    private DATA pendingData = null;

    public void attach(Activity activity, MultiTypeAdapter registry) {
        this.activity = activity;
        this.registry = registry;
    }

    /**
     * 此item包涵的item的数量
     */
    protected abstract int countItems(DATA data);

    /**
     * 创建viewholder
     * @return ItemViewHolder
     */
    protected abstract ItemViewHolder onCreateViewHolder(ViewGroup parent);

    /**
     * 绑定viewHolder
     */
    public void bindViewHolder(ItemViewHolder viewHolder, int position) {
        // This is an unchecked cast. The holder must come from this item's own onCreateViewHolder,
        // or a ClassCastException occurs in the subclass.
        onBindItem((VIEWHOLDER) viewHolder, getData(), position);
    }

    /**
     * 绑定viewHolder
     */
    protected abstract void onBindItem(VIEWHOLDER viewHolder, DATA data, int position);


    /**
     * This is package-private, so only the adapter's addItem and updateItemData stage new data.
     */
    void setPendingData(DATA pendingData) {
        this.pendingData = pendingData;
    }

    public DATA getData() {
        return data;
    }

    protected void setData(DATA data) {
        this.data = data;
    }

    public DATA getPendingData() {
        return pendingData;
    }

    public Activity getActivity() {
        return activity;
    }


    /**
     * The hooks below do nothing by default. MultiTypeAdapter's dispatch methods call them on
     * every item.
     */
    public void onAttached() {

    }

    public void onDetached() {

    }

    public void onPaused() {

    }

    public void onResumed() {

    }
}
