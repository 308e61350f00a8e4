/*
 * Binds the six views of a VisitorPassAdapter.ViewHolder by id from a row view and clears them
 * again on unbind, under ButterKnife's Unbinder contract. The constructor resolves each id with
 * findRequiredViewAsType, which fails when a view is missing or of another type and names the
 * field in its message. unbind works once: a second call finds the target already null and throws
 * IllegalStateException.
 */
package com.torsano.onebuilding.component.family.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torsano.onebuilding.R;

public class VisitorPassAdapter$ViewHolder_ViewBinding implements Unbinder {
  private VisitorPassAdapter.ViewHolder target;

  @UiThread
  public VisitorPassAdapter$ViewHolder_ViewBinding(VisitorPassAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // The quoted field names serve only the error message of a failed lookup.
    target.mLlVisitorBg = Utils.findRequiredViewAsType(source, R.id.ll_visitor_bg, "field 'mLlVisitorBg'", LinearLayout.class);
    target.mTvVisitorLoca = Utils.findRequiredViewAsType(source, R.id.tv_visitor_loca, "field 'mTvVisitorLoca'", TextView.class);
    target.mIvVisitorShare = Utils.findRequiredViewAsType(source, R.id.iv_visitor_share, "field 'mIvVisitorShare'", ImageView.class);
    target.mTvVisitorPass = Utils.findRequiredViewAsType(source, R.id.tv_visitor_pass, "field 'mTvVisitorPass'", TextView.class);
    target.mTvVisitoDate = Utils.findRequiredViewAsType(source, R.id.tv_visitor_date, "field 'mTvVisitoDate'", TextView.class);
    target.mTvVisitoDiv = Utils.findRequiredViewAsType(source, R.id.tv_visitor_div, "field 'mTvVisitoDiv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VisitorPassAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The stored target is cleared before the fields, so this binding drops its hold on the holder
    // even while the local copy is still used below.
    this.target = null;

    target.mLlVisitorBg = null;
    target.mTvVisitorLoca = null;
    target.mIvVisitorShare = null;
    target.mTvVisitorPass = null;
    target.mTvVisitoDate = null;
    target.mTvVisitoDiv = null;
  }
}
