package com.talleno.cwidget.ultra_ptr;

import android.view.View;

/**
 * Decides whether a pull may refresh and starts the refresh, for this module's PtrFrameLayout.
 */
public interface PtrHandler {

    /**
     * Returning false keeps the pull from starting a refresh.
     */
    boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header);

    void onRefreshBegin(PtrFrameLayout frame);
}
