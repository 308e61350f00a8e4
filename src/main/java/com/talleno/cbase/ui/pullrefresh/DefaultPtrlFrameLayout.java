/*
 * Gives every layout built through any constructor the same PullRefreshHeader and pull settings:
 * resistance 1.7, a refresh once the pull reaches 1.2 times the header height, close durations of
 * 800, and horizontal drags ignored.
 */
package com.talleno.cbase.ui.pullrefresh;

import android.content.Context;
import android.util.AttributeSet;

import com.talleno.cwidget.ultra_ptr.PtrFrameLayout;
import com.talleno.cwidget.ultra_ptr.header.PullRefreshHeader;

public class DefaultPtrlFrameLayout extends PtrFrameLayout {

    private PullRefreshHeader header;

    public DefaultPtrlFrameLayout(Context context) {
        super(context);
        initHeader();
    }

    public DefaultPtrlFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initHeader();
    }

    public DefaultPtrlFrameLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initHeader();
    }

    public void initHeader() {
        header = new PullRefreshHeader(getContext());
        setResistance(1.7f);
        setRatioOfHeaderHeightToRefresh(1.2f);
        setDurationToClose(800);
        setDurationToCloseHeader(800);
        setHeaderView(header);
        // The header is also registered as a UI handler, so it receives pull-state updates as well
        // as being displayed.
        addPtrUIHandler(header);
        disableWhenHorizontalMove(true);
    }

    /**
     * Needs initHeader to have run; every constructor calls it.
     */
    public void setOnDragLayoutListener(PullRefreshHeader.a_2 onDragLayoutListener) {
        header.setOnScrollListener(onDragLayoutListener);
    }
}
