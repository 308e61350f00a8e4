/*
 * ButterKnife binder for VisitorPassActivity. The constructor looks up the pull-refresh list and
 * the warning text in the source view and stores them on the activity, and unbind clears both
 * fields.
 */
package com.torsano.onebuilding.component.vistorpass.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talleno.cbase.ui.pullrefresh.PullRefreshListView;
import com.torsano.onebuilding.R;

public class VisitorPassActivity_ViewBinding implements Unbinder {
  private VisitorPassActivity target;

  @UiThread
  public VisitorPassActivity_ViewBinding(VisitorPassActivity target, View source) {
    this.target = target;

    // This is a required lookup: a missing view, or one of another type, fails here with the field
    // name in the message.
    target.mPrlvList = Utils.findRequiredViewAsType(source, R.id.prlvListVisitor, "field 'mPrlvList'", PullRefreshListView.class);
    target.mTvWarn = Utils.findRequiredViewAsType(source, R.id.tvWarn, "field 'mTvWarn'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VisitorPassActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a second unbind throw instead of nulling the fields twice.
    this.target = null;

    target.mPrlvList = null;
    target.mTvWarn = null;
  }
}
