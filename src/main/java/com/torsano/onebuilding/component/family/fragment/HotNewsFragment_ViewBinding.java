/*
 * Connects HotNewsFragment's mPrLv field to the PullRefreshListView with id prLv_hot_news_list in
 * a given view, and fails if it is missing or of another type. unbind nulls the field and throws
 * IllegalStateException on a second call.
 */
package com.torsano.onebuilding.component.family.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talleno.cbase.ui.pullrefresh.PullRefreshListView;
import com.torsano.onebuilding.R;

public class HotNewsFragment_ViewBinding implements Unbinder {
    private HotNewsFragment target;

    @UiThread
    public HotNewsFragment_ViewBinding(HotNewsFragment target, View source) {
        this.target = target;

        target.mPrLv = Utils.findRequiredViewAsType(source, R.id.prLv_hot_news_list, "field 'mPrLv'", PullRefreshListView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        HotNewsFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mPrLv = null;
    }
}
