package com.torsano.onebuilding.common.widgets;

import android.content.Context;
import android.util.AttributeSet;

import in.srain.cube.views.loadmore.LoadMoreListViewContainer;

/**
 * The load-more container of an ExpandableListView (a ListView), its first child.
 */
public class LoadExpendListContainer extends LoadMoreListViewContainer {

    /**
     * Only the XML-inflation constructor exists, so this container is built from layouts.
     */
    public LoadExpendListContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
