/*
 * Binds ScanUrlActivity's three view fields from a source view and wires the reload button to
 * reloadUrl. unbind undoes both and may run only once.
 */
package com.torsano.onebuilding.component.main.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torsano.onebuilding.R;

public class ScanUrlActivity_ViewBinding implements Unbinder {
    private ScanUrlActivity target;

    private View reloadView;

    @UiThread
    public ScanUrlActivity_ViewBinding(final ScanUrlActivity target, View source) {
        this.target = target;
        target.mWvPager = Utils.findRequiredViewAsType(source, R.id.wv_pager, "field 'mWvPager'", WebView.class);
        View view;
        // One lookup serves both the field and the click listener. The view is kept so unbind can
        // detach the listener.
        view = Utils.findRequiredView(source, R.id.btn_reLoad, "field 'mBtnReLoad' and method 'reloadUrl'");
        target.mBtnReLoad = Utils.castView(view, R.id.btn_reLoad, "field 'mBtnReLoad'", ImageView.class);
        this.reloadView = view;
        // The debouncing listener ignores repeat taps that arrive before the first one's frame
        // completes, so a quick double tap reloads once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.reloadUrl();
            }
        });
        target.mRlError = Utils.findRequiredViewAsType(source, R.id.rl_error, "field 'mRlError'", RelativeLayout.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        ScanUrlActivity target = this.target;
        // A second unbind throws, because target is nulled at the end of the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mWvPager = null;
        target.mBtnReLoad = null;
        target.mRlError = null;

        // Removing the listener drops the anonymous class's hold on the target activity.
        reloadView.setOnClickListener(null);
        this.reloadView = null;

        this.target = null;
    }
}
