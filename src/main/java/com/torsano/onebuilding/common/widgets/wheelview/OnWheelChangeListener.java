package com.torsano.onebuilding.common.widgets.wheelview;

/**
 * Wheel changing listener
 */
public interface OnWheelChangeListener {

    /**
     * Callback method to be invoked when current item changed
     *
     * @param wheel     the wheel view whose state has changed
     * @param oldIndex the old value of index item
     * @param newIndex the new value of index item
     */
    void onChanged(WheelView wheel, int oldIndex, int newIndex);

}
