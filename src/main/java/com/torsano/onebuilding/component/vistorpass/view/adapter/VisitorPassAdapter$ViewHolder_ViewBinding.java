/*
 * ButterKnife binder for one visitor pass row. The constructor resolves the address text, share
 * icon, date text, time text and content view of an inflated row into the holder's fields. unbind
 * drops those references again, and it can do so only once.
 */
package com.torsano.onebuilding.component.vistorpass.view.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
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

    target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_visitor_pass_name, "field 'mTvName'", TextView.class);
    target.mIvShare = Utils.findRequiredViewAsType(source, R.id.iv_visitor_pass_share, "field 'mIvShare'", ImageView.class);
    target.mTvDate = Utils.findRequiredViewAsType(source, R.id.tv_visitor_date, "field 'mTvDate'", TextView.class);
    target.mTvTime = Utils.findRequiredViewAsType(source, R.id.tv_visitor_time, "field 'mTvTime'", TextView.class);
    // fl_content is bound as a plain View, so only its presence is checked, not its type.
    target.mFlContent = Utils.findRequiredView(source, R.id.fl_content, "field 'mFlContent'");
  }

  @Override
  @CallSuper
  public void unbind() {
    VisitorPassAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target before clearing the fields means a repeated unbind throws
    // IllegalStateException.
    this.target = null;

    target.mTvName = null;
    target.mIvShare = null;
    target.mTvDate = null;
    target.mTvTime = null;
    target.mFlContent = null;
  }
}
