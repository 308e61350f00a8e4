/*
 * Connects ProgressFragment's eight annotated view fields to views found under a source view, and
 * clears them again on unbind. The constructor looks up each id and assigns the result to the
 * matching field. findRequiredViewAsType fails with an exception naming the field when a view is
 * missing or of another type.
 */
package com.torsano.onebuilding.component.family.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torsano.onebuilding.R;

public class ProgressFragment_ViewBinding implements Unbinder {
    /**
     * Kept only so that unbind can clear the fields; it is null after unbind.
     */
    private ProgressFragment fragment;

    @UiThread
    public ProgressFragment_ViewBinding(ProgressFragment fragment, View source) {
        this.fragment = fragment;

        fragment.mBeforePic = Utils.findRequiredViewAsType(source, R.id.rl_progress_before, "field 'mBeforePic'", RelativeLayout.class);
        fragment.mAfterPic = Utils.findRequiredViewAsType(source, R.id.rl_progress_after, "field 'mAfterPic'", RelativeLayout.class);
        fragment.mP2 = Utils.findRequiredViewAsType(source, R.id.tv_family_progeress2, "field 'mP2'", TextView.class);
        fragment.mP3 = Utils.findRequiredViewAsType(source, R.id.tv_family_progeress3, "field 'mP3'", TextView.class);
        fragment.mP4 = Utils.findRequiredViewAsType(source, R.id.tv_family_progeress4, "field 'mP4'", TextView.class);
        fragment.mTvProgress2 = Utils.findRequiredViewAsType(source, R.id.tv_progress2, "field 'mTvProgress2'", TextView.class);
        fragment.mTvProgress3 = Utils.findRequiredViewAsType(source, R.id.tv_progress3, "field 'mTvProgress3'", TextView.class);
        fragment.mTvProgress4 = Utils.findRequiredViewAsType(source, R.id.tv_progress4, "field 'mTvProgress4'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ProgressFragment fragment = this.fragment;
        // A second unbind finds the fragment null and throws, so each binding can be unbound only
        // once.
        if (fragment == null) throw new IllegalStateException("Bindings already cleared.");
        this.fragment = null;

        // Clearing the fields drops the fragment's references to the old view hierarchy.
        fragment.mBeforePic = null;
        fragment.mAfterPic = null;
        fragment.mP2 = null;
        fragment.mP3 = null;
        fragment.mP4 = null;
        fragment.mTvProgress2 = null;
        fragment.mTvProgress3 = null;
        fragment.mTvProgress4 = null;
    }
}
