/*
 * Stores the search field, result list and empty hint in the activity, and gives the cancel view a
 * debounced listener; unbind reverses both once.
 */
package com.torsano.onebuilding.component.family.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torsano.onebuilding.R;

/**
 * Binds the search field, result list and empty hint, and routes the cancel tap to onCancelClick.
 */
public class DoorVisitorPassSearcheActivity_ViewBinding implements Unbinder {
  private DoorVisitorPassSearcheActivity target;

  /**
   * Held only so unbind can remove its listener; the activity has no field for this view.
   */
  private View cancelView;

  @UiThread
  public DoorVisitorPassSearcheActivity_ViewBinding(final DoorVisitorPassSearcheActivity target, View source) {
    this.target = target;

    target.mEtSearch = Utils.findRequiredViewAsType(source, R.id.et_visitor_search, "field 'mEtSearch'", EditText.class);
    target.mLvResult = Utils.findRequiredViewAsType(source, R.id.lv_visitor_search, "field 'mLvResult'", ListView.class);
    target.mTvEmpty = Utils.findRequiredViewAsType(source, R.id.tv_visitor_search_empty, "field 'mTvEmpty'", TextView.class);
    cancelView = Utils.findRequiredView(source, R.id.tv_visitor_search_cancel, "method 'onCancelClick'");
    cancelView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Calls onCancelClick without the view argument, since that method takes none.
        target.onCancelClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    DoorVisitorPassSearcheActivity target = this.target;
    // Unbinding twice throws here, before anything is cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEtSearch = null;
    target.mLvResult = null;
    target.mTvEmpty = null;
    // The listener is removed before the reference is dropped so the view no longer reaches the
    // activity.
    cancelView.setOnClickListener(null);
    cancelView = null;
  }
}
