package com.torsano.onebuilding.common.widgets.dynamiclayout;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * A LayoutAdapter over a list whose items the user can reorder: each item gets an id when the
 * list is handed in, and swap moves items and ids together in that list.
 */
public abstract class ReorderableAdapter<T> extends LayoutAdapter {

    private final List<T> data;
    private final List<Long> ids = new ArrayList<>();

    public ReorderableAdapter(List<T> data) {
        // A null list becomes an empty list of its own. A given list is used as it is. Items added
        // to it later get no id, so getItemId throws for their positions.
        this.data = data != null ? data : new ArrayList<T>();
        for (int i = 0; i < this.data.size(); i++) {
            // Ids start equal to the positions: 0, 1, 2 and so on.
            ids.add((long) i);
        }
    }

    public T getItem(int position) {
        return data.get(position);
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public long getItemId(int position) {
        return ids.get(position);
    }

    @Override
    public int getPositionForId(long itemId) {
        return ids.indexOf(itemId);
    }

    @Override
    public void swap(int position1, int position2) {
        Collections.swap(data, position1, position2);
        // Swapping both lists keeps each id with its item. After swap(0, 2), getItemId(2) is 0.
        Collections.swap(ids, position1, position2);
    }
}
