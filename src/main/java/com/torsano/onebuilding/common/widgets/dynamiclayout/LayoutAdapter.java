package com.torsano.onebuilding.common.widgets.dynamiclayout;

import android.view.View;

/**
 * The items of a DynamicLayout: a grid of getColumnCount() columns where each item spans some
 * columns and is as tall as its width divided by its weight. Items keep their id when they are
 * swapped, so that a dragged item can be followed.
 */
public abstract class LayoutAdapter {

    public abstract int getCount();

    /**
     * The view of an item, built anew or filled into convertView, a view of the same type.
     */
    public abstract View decorateView(View convertView, int position);

    public abstract int getColumnCount();

    public abstract int getColumnSpan(int position);

    /**
     * Height is width divided by weight. For example, a 300 px wide item with weight 2 is 150 px
     * tall.
     */
    public abstract float getWeight(int position);

    /**
     * Only items reported full span can be dragged to another place.
     */
    public abstract boolean isFullSpan(int position);

    /**
     * Views are reused only between positions of equal type.
     */
    public abstract int getItemViewType(int position);

    public abstract long getItemId(int position);

    /**
     * The position of the item with this id, -1 when there is none.
     */
    public abstract int getPositionForId(long itemId);

    /**
     * Must move the ids together with the items, so that getPositionForId still finds a dragged
     * item after the swap.
     */
    public abstract void swap(int position1, int position2);
}
