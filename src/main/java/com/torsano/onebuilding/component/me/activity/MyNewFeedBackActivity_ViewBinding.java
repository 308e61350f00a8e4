/*
 * Connects MyNewFeedBackActivity's list field to the pull-refresh view with id pr_my_feedback, and
 * sets the field back to null on unbind.
 */
package com.torsano.onebuilding.component.me.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talleno.cbase.ui.pullrefresh.PullRefreshListView;
import com.torsano.onebuilding.R;

public class MyNewFeedBackActivity_ViewBinding implements Unbinder {
  private MyNewFeedBackActivity target;

  @UiThread
  public MyNewFeedBackActivity_ViewBinding(MyNewFeedBackActivity target, View source) {
    this.target = target;

    // Throws an exception that names the field if the layout has no such view, or if the view has
    // a different type.
    target.mMyfeedbackList = Utils.findRequiredViewAsType(source, R.id.pr_my_feedback, "field 'mMyfeedbackList'", PullRefreshListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyNewFeedBackActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mMyfeedbackList = null;
  }
}
