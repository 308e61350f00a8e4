/*
 * Binds the header views of PropertyFeeMainActivity.HeaderViewHolder. The constructor looks up
 * seven required views by id in the source view and stores them in the holder's fields, and unbind
 * nulls them again. The holder reference also marks whether the bindings are still live, so unbind
 * can run only once.
 */
package com.torsano.onebuilding.component.family.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torsano.onebuilding.R;
import com.torsano.onebuilding.common.widgets.MoneyTextView;

public class PropertyFeeMainActivity$HeaderViewHolder_ViewBinding implements Unbinder {
  private PropertyFeeMainActivity.HeaderViewHolder holder;

  @UiThread
  public PropertyFeeMainActivity$HeaderViewHolder_ViewBinding(PropertyFeeMainActivity.HeaderViewHolder target,
      View source) {
    this.holder = target;

    // findRequiredViewAsType fails if the id is missing or the view is not of the given class, and
    // the quoted field name goes into that error message.
    target.Address = Utils.findRequiredViewAsType(source, R.id.tv_property_address, "field 'Address'", TextView.class);
    target.Price = Utils.findRequiredViewAsType(source, R.id.tv_property_price, "field 'Price'", MoneyTextView.class);
    target.mChooseHouse = Utils.findRequiredViewAsType(source, R.id.iv_choose_house, "field 'mChooseHouse'", ImageView.class);
    target.mRlWyLoca = Utils.findRequiredViewAsType(source, R.id.rl_wy_loca, "field 'mRlWyLoca'", RelativeLayout.class);
    target.mLlEmptyWy = Utils.findRequiredViewAsType(source, R.id.ll_empty_wypay, "field 'mLlEmptyWy'", LinearLayout.class);
    target.mRlCash = Utils.findRequiredViewAsType(source, R.id.rl_cash_property, "field 'mRlCash'", RelativeLayout.class);
    target.mRlTransfer = Utils.findRequiredViewAsType(source, R.id.rl_transfer_property, "field 'mRlTransfer'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PropertyFeeMainActivity.HeaderViewHolder target = this.holder;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are, so a second unbind call hits the check above.
    this.holder = null;

    target.Address = null;
    target.Price = null;
    target.mChooseHouse = null;
    target.mRlWyLoca = null;
    target.mLlEmptyWy = null;
    target.mRlCash = null;
    target.mRlTransfer = null;
  }
}
