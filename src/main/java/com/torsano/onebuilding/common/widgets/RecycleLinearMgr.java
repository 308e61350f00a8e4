/*
 * A LinearLayoutManager that sizes the RecyclerView to fit every item instead of only the visible
 * ones. It takes the width from the incoming width spec and sets the height to the sum of all item
 * heights.
 */
package com.torsano.onebuilding.common.widgets;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class RecycleLinearMgr extends LinearLayoutManager {
    public RecycleLinearMgr(Context context) {
        super(context);
    }

    public RecycleLinearMgr(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }
    @Override
    public void onMeasure(RecyclerView.Recycler recycler, RecyclerView.State state, int widthSpec, int heightSpec) {
        // Every adapter position is fetched from the recycler and measured with no extra used
        // space. Three items of 40, 60 and 40 px give a height of 140. heightSpec is ignored. With
        // zero items, both width and height stay 0, because width is only set inside the loop.
        final int itemCount = state.getItemCount();
        View view;
        int width = 0, height = 0;
        for(int i =0;i < itemCount; i++) {
            view = recycler.getViewForPosition(i);
            if (view != null) {
                measureChild(view, 0, 0);
                width = View.MeasureSpec.getSize(widthSpec);
                height += view.getMeasuredHeight();
            }
        }
        setMeasuredDimension(width, height);
    }
}
