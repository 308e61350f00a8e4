/*
 * Looks up the five views of a visitor-car row and stores them in a VisitorCarAdapter.ViewHolder,
 * then releases them on unbind. Each lookup throws when its id is missing or has the wrong view
 * type. unbind clears the target reference and then nulls each field.
 */
package com.torsano.onebuilding.component.family.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torsano.onebuilding.R;

public class VisitorCarAdapter$ViewHolder_ViewBinding implements Unbinder {
  private VisitorCarAdapter.ViewHolder target;

  @UiThread
  public VisitorCarAdapter$ViewHolder_ViewBinding(VisitorCarAdapter.ViewHolder target, View source) {
    // Keeping the holder lets unbind null exactly the fields this constructor filled.
    this.target = target;

    target.mIvCarState = Utils.findRequiredViewAsType(source, R.id.iv_car_state_carState, "field 'mIvCarState'", ImageView.class);
    target.mTvLocation = Utils.findRequiredViewAsType(source, R.id.tv_houseName_audit_carState, "field 'mTvLocation'", TextView.class);
    target.mTvPlatesNumber = Utils.findRequiredViewAsType(source, R.id.tv_plate_carState, "field 'mTvPlatesNumber'", TextView.class);
    target.mTvVisitTime = Utils.findRequiredViewAsType(source, R.id.tv_visitTime_audit_carState, "field 'mTvVisitTime'", TextView.class);
    target.mTvPayForClient = Utils.findRequiredViewAsType(source, R.id.tv_payForClient_carState, "field 'mTvPayForClient'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VisitorCarAdapter.ViewHolder target = this.target;
    // Because the first unbind set target to null, a repeated call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvCarState = null;
    target.mTvLocation = null;
    target.mTvPlatesNumber = null;
    target.mTvVisitTime = null;
    target.mTvPayForClient = null;
  }
}
