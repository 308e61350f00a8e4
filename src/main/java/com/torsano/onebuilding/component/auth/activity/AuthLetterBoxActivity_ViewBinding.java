/*
 * Butter Knife binding that puts the layout's pull-refresh list into the activity's mPtrView when
 * constructed and sets it back to null in unbind.
 */
package com.torsano.onebuilding.component.auth.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talleno.cbase.ui.pullrefresh.PullRefreshRecyclerView;
import com.torsano.onebuilding.R;

public class AuthLetterBoxActivity_ViewBinding implements Unbinder {
  private AuthLetterBoxActivity target;

  @UiThread
  public AuthLetterBoxActivity_ViewBinding(AuthLetterBoxActivity target, View source) {
    this.target = target;

    target.mPtrView = Utils.findRequiredViewAsType(source, R.id.prrv_letter_boxes, "field 'mPtrView'", PullRefreshRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AuthLetterBoxActivity target = this.target;
    // A second unbind throws, since target is cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPtrView = null;
  }
}
