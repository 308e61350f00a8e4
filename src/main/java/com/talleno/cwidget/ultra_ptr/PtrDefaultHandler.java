package com.talleno.cwidget.ultra_ptr;

import android.view.View;

/**
 * The usual refresh check: the content can be pulled down once it is scrolled to its top.
 */
public abstract class PtrDefaultHandler implements PtrHandler {

    public static boolean checkContentCanBePulledDown(PtrFrameLayout frame, View content, View header) {
        // Delegates to ultra-ptr's own check; this module's PtrFrameLayout extends ultra-ptr's, so
        // it is accepted as is.
        return in.srain.cube.views.ptr.PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header);
    }

    @Override
    public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
        return checkContentCanBePulledDown(frame, content, header);
    }
}
