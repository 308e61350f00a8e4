/*
 * Connects the six views of one recharge-award row to a RechargeAwardAdapter.ViewHolder and
 * releases them in unbind. The constructor searches the row's root view by id and casts each match
 * to its declared widget type. unbind clears the binding's own target first, then nulls the same
 * six fields, and may run only once.
 */
package com.torsano.onebuilding.component.me.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torsano.onebuilding.R;

public class RechargeAwardAdapter$ViewHolder_ViewBinding implements Unbinder {
  private RechargeAwardAdapter.ViewHolder target;

  @UiThread
  public RechargeAwardAdapter$ViewHolder_ViewBinding(RechargeAwardAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Any id absent from the row layout makes this throw while the row is being created, before
    // the holder is used.
    target.mTvAwareTitle = Utils.findRequiredViewAsType(source, R.id.tvAwareTitle, "field 'mTvAwareTitle'", TextView.class);
    target.mIvGoodsIcon = Utils.findRequiredViewAsType(source, R.id.ivGoodsIcon, "field 'mIvGoodsIcon'", ImageView.class);
    target.mTvGoodsName = Utils.findRequiredViewAsType(source, R.id.tvGoodsName, "field 'mTvGoodsName'", TextView.class);
    target.mTvSellUnit = Utils.findRequiredViewAsType(source, R.id.tvSellUnit, "field 'mTvSellUnit'", TextView.class);
    target.mTvPrivce = Utils.findRequiredViewAsType(source, R.id.tvPrivce, "field 'mTvPrivce'", TextView.class);
    target.mTvCount = Utils.findRequiredViewAsType(source, R.id.tvCount, "field 'mTvCount'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RechargeAwardAdapter.ViewHolder target = this.target;
    // Guards against a repeated unbind on this binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvAwareTitle = null;
    target.mIvGoodsIcon = null;
    target.mTvGoodsName = null;
    target.mTvSellUnit = null;
    target.mTvPrivce = null;
    target.mTvCount = null;
  }
}
