package com.torsano.onebuilding.component.common.adapter;

import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * Text items of a WheelView: one row of itemHeight pixels per string, the current index shown in
 * the highlight colour, each text followed by the label. Subclasses that hold other data override
 * getItemsCount and getItemText.
 */
public class StringWheelAdapter {

    private Context context;
    private List<String> items;
    private int itemHeight;
    private String label = "";
    /**
     * -1 matches no index, so every row stays grey until setCurrentIndex is called.
     */
    private int currentIndex = -1;
    private List<DataSetObserver> observers = new ArrayList<>();

    public StringWheelAdapter(Context context, int itemHeight) {
        this(context, new ArrayList<String>(), itemHeight);
    }

    public StringWheelAdapter(Context context, List<String> items, int itemHeight) {
        this.context = context;
        // The list is kept by reference, not copied; later changes to it show once
        // notifyDataChanged runs.
        this.items = items;
        this.itemHeight = itemHeight;
    }

    public int getItemsCount() {
        return items.size();
    }

    public CharSequence getItemText(int index) {
        return items.get(index);
    }

    public int getItemHeight() {
        return itemHeight;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public void setCurrentIndex(int currentIndex) {
        this.currentIndex = currentIndex;
    }

    /**
     * The row of the item at index, made anew or reusing convertView.
     */
    public View getItem(int index, View convertView, ViewGroup parent) {
        // Any TextView passed in is reused; any other kind of view is replaced with a new one.
        TextView view = convertView instanceof TextView ? (TextView) convertView : new TextView(context);
        // Every row is exactly itemHeight pixels high and as wide as the parent.
        view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, itemHeight));
        view.setGravity(Gravity.CENTER);
        // The label follows each item; for example, item "12" with label "F" shows "12F".
        view.setText(getItemText(index) + label);
        view.setTextColor(index == currentIndex ? Color.BLACK : Color.GRAY);
        return view;
    }

    public void registerDataSetObserver(DataSetObserver observer) {
        observers.add(observer);
    }

    public void unregisterDataSetObserver(DataSetObserver observer) {
        observers.remove(observer);
    }

    public void notifyDataChanged() {
        // Observers are called in registration order, and one registered twice is called twice. An
        // observer that unregisters inside onChanged makes this loop throw
        // ConcurrentModificationException.
        for (DataSetObserver observer : observers) {
            observer.onChanged();
        }
    }
}
