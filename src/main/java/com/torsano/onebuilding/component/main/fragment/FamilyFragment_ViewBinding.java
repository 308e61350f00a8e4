/*
 * Binds the fragment's RecyclerView and pull-to-refresh container by ID, failing if either is
 * missing or of another type. unbind nulls both fields once, and a second call throws because the
 * target is already cleared. FamilyFragment.loadWeather checks the null list field to skip results
 * that arrive late.
 */
package com.torsano.onebuilding.component.main.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talleno.cbase.ui.pullrefresh.DefaultPtrlFrameLayout;
import com.torsano.onebuilding.R;

public class FamilyFragment_ViewBinding implements Unbinder {
  private FamilyFragment target;

  @UiThread
  public FamilyFragment_ViewBinding(FamilyFragment target, View source) {
    this.target = target;

    target.mRvFamilyContainer = Utils.findRequiredViewAsType(source, R.id.rv_family_container, "field 'mRvFamilyContainer'", RecyclerView.class);
    target.mDplContainer = Utils.findRequiredViewAsType(source, R.id.dpl_container, "field 'mDplContainer'", DefaultPtrlFrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FamilyFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRvFamilyContainer = null;
    target.mDplContainer = null;
  }
}
