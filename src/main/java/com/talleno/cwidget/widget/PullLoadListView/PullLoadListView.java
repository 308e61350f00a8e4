/*
 * A ListView that lets PullLoadLayout start a pull only when it is empty, or when it is scrolled
 * to the very top with the first row's top edge not above the list's top.
 */
package com.talleno.cwidget.widget.PullLoadListView;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

public class PullLoadListView extends ListView implements PullLoadLayout.PullableChild {

    public PullLoadListView(Context context) {
        super(context);
    }

    public PullLoadListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PullLoadListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean canPull() {
        return getCount() == 0 || (getFirstVisiblePosition() == 0 && getChildAt(0).getTop() >= 0);
    }
}
