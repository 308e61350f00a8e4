/*
 * Fills the nine view fields of PropertyFeeAdapter.ViewHolder, two of them MoneyTextView, from a
 * property-fee row and clears them on unbind. ButterKnife.bind in the holder's constructor reaches
 * this class, and its lookups run once per inflated row. PropertyFeeAdapter then only reads the
 * filled fields.
 */
package com.torsano.onebuilding.component.family.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torsano.onebuilding.R;
import com.torsano.onebuilding.common.widgets.MoneyTextView;

public class PropertyFeeAdapter$ViewHolder_ViewBinding implements Unbinder {
  private PropertyFeeAdapter.ViewHolder target;

  @UiThread
  public PropertyFeeAdapter$ViewHolder_ViewBinding(PropertyFeeAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Field names such as TitieBar and Pay match the holder exactly as declared. Renaming one
    // needs the same change here, in unbind below, and in the holder.
    target.month = Utils.findRequiredViewAsType(source, R.id.family_bill_paied_month, "field 'month'", TextView.class);
    target.total = Utils.findRequiredViewAsType(source, R.id.family_bill_pay_total, "field 'total'", TextView.class);
    target.money = Utils.findRequiredViewAsType(source, R.id.family_bill_paied_money, "field 'money'", TextView.class);
    target.TitieBar = Utils.findRequiredViewAsType(source, R.id.tv_bill_title, "field 'TitieBar'", TextView.class);
    // Typed as MoneyTextView so that the adapter can call setTextSizes and formatMoneyText on it.
    // The layout must hold that class under these ids, or binding fails here.
    target.Pay = Utils.findRequiredViewAsType(source, R.id.tv_property_pay, "field 'Pay'", MoneyTextView.class);
    target.NoPay = Utils.findRequiredViewAsType(source, R.id.tv_property_nopay, "field 'NoPay'", MoneyTextView.class);
    target.mTimeWypay = Utils.findRequiredViewAsType(source, R.id.tv_wypay_time, "field 'mTimeWypay'", TextView.class);
    target.mRlWyTitle = Utils.findRequiredViewAsType(source, R.id.rl_wypay_title, "field 'mRlWyTitle'", RelativeLayout.class);
    target.mRlWypayInfo = Utils.findRequiredViewAsType(source, R.id.rl_wypay_info, "field 'mRlWypayInfo'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PropertyFeeAdapter.ViewHolder target = this.target;
    // A second unbind throws rather than clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.month = null;
    target.total = null;
    target.money = null;
    target.TitieBar = null;
    target.Pay = null;
    target.NoPay = null;
    target.mTimeWypay = null;
    target.mRlWyTitle = null;
    target.mRlWypayInfo = null;
  }
}
