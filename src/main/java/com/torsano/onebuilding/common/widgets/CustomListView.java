/*
 * Makes a ListView as tall as all its rows for use inside a scrolling parent, and lets callers
 * switch off its touch handling.
 */
package com.torsano.onebuilding.common.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ListView;

public class CustomListView extends ListView {
    public CustomListView(Context context) {
        super(context);
    }

    public CustomListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // MAX_VALUE >> 2 fits in the MeasureSpec size bits, so AT_MOST with it makes the list
        // report its full content height.
        super.onMeasure(widthMeasureSpec,
                MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2,
                        MeasureSpec.AT_MOST));
    }

    /**
     * When false, rows never receive touches and the list consumes none, so parent views can
     * handle them.
     */
    private boolean captureTouchEvent = true;

    public void setCaptureTouchEvent(boolean captureTouchEvent) {
        this.captureTouchEvent = captureTouchEvent;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Intercepting every event keeps touches from reaching the rows.
        if (!captureTouchEvent)
            return true;
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Returning false consumes nothing, so the event passes back to the parent.
        if (!captureTouchEvent)
            return false;
        return super.onTouchEvent(ev);
    }
}
