/*
 * Connects DoorVisitorPassFragment's four view fields to views found by id in a given view, and
 * sends clicks on the search entry to onViewClicked. unbind clears the fields and the click
 * listener, and it throws if the bindings were already cleared.
 */
package com.torsano.onebuilding.component.family.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talleno.cbase.ui.pullrefresh.PullRefreshListView;
import com.torsano.onebuilding.R;

public class DoorVisitorPassFragment_ViewBinding implements Unbinder {
    private DoorVisitorPassFragment target;

    /**
     * Kept so that unbind can detach the click listener it installs.
     */
    private View visitorSearchView;

    @UiThread
    public DoorVisitorPassFragment_ViewBinding(final DoorVisitorPassFragment target,
            View source) {
        this.target = target;

        target.mPrlvList = Utils.findRequiredViewAsType(source, R.id.prlvListVisitor, "field 'mPrlvList'", PullRefreshListView.class);
        target.mTvWarn = Utils.findRequiredViewAsType(source, R.id.tvWarn, "field 'mTvWarn'", TextView.class);
        View view;
        // Looked up once as a plain View so the same view both fills llVisitorSearch and receives
        // the click listener.
        view = Utils.findRequiredView(source, R.id.ll_visitor_search, "field 'llVisitorSearch' and method 'onViewClicked'");
        target.llVisitorSearch = Utils.castView(view, R.id.ll_visitor_search, "field 'llVisitorSearch'", LinearLayout.class);
        visitorSearchView = view;
        // The debouncing listener ignores a click that follows another too closely, so a burst of
        // taps does not open the search screen repeatedly.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked();
            }
        });
        target.viewVisitor = Utils.findRequiredView(source, R.id.view_visitor, "field 'viewVisitor'");
    }

    @Override
    @CallSuper
    public void unbind() {
        DoorVisitorPassFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mPrlvList = null;
        target.mTvWarn = null;
        target.llVisitorSearch = null;
        target.viewVisitor = null;

        // Detaching the listener stops later clicks from reaching a fragment whose fields are now
        // null.
        visitorSearchView.setOnClickListener(null);
        visitorSearchView = null;
    }
}
