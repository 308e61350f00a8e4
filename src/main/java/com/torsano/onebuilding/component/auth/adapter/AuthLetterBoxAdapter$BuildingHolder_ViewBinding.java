/*
 * Looks up the building TextView in a BuildingHolder's item view, stores it in mTvBuilding, and
 * releases it on unbind.
 */
package com.torsano.onebuilding.component.auth.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torsano.onebuilding.R;

public class AuthLetterBoxAdapter$BuildingHolder_ViewBinding implements Unbinder {
  private AuthLetterBoxAdapter.BuildingHolder target;

  @UiThread
  public AuthLetterBoxAdapter$BuildingHolder_ViewBinding(AuthLetterBoxAdapter.BuildingHolder target,
      View source) {
    this.target = target;

    // Throws IllegalStateException naming this field if the id is absent or the view is not a
    // TextView.
    target.mTvBuilding = Utils.findRequiredViewAsType(source, R.id.tv_letter_box_building, "field 'mTvBuilding'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AuthLetterBoxAdapter.BuildingHolder target = this.target;
    // A second unbind finds target already null and fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvBuilding = null;
  }
}
