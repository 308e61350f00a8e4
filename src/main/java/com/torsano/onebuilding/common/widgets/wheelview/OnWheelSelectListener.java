package com.torsano.onebuilding.common.widgets.wheelview;

/**
 * Reports only the newly selected index, unlike the change listener, which also gets the old one.
 */
public interface OnWheelSelectListener {

    /**
     * Callback method to be invoked when current item changed
     *
     * @param wheel    the wheel view whose state has changed
     * @param newIndex the new value of index item
     */
    void onSelected(WheelView wheel, int newIndex);
}
