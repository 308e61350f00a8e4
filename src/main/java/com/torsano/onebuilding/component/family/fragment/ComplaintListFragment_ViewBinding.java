/*
 * Connects ComplaintListFragment's mPrLv field to the PullRefreshListView with id
 * prLv_complaint_list in a given view, and fails if that view is missing or of another type.
 * unbind nulls the field and throws if it is called a second time.
 */
package com.torsano.onebuilding.component.family.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talleno.cbase.ui.pullrefresh.PullRefreshListView;
import com.torsano.onebuilding.R;

public class ComplaintListFragment_ViewBinding implements Unbinder {
    private ComplaintListFragment target;

    @UiThread
    public ComplaintListFragment_ViewBinding(ComplaintListFragment target,
            View source) {
        this.target = target;

        target.mPrLv = Utils.findRequiredViewAsType(source, R.id.prLv_complaint_list, "field 'mPrLv'", PullRefreshListView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ComplaintListFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mPrLv = null;
    }
}
