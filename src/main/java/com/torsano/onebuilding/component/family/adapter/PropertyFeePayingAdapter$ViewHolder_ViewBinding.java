/*
 * Looks up the six views of a fee-payment row and stores them in a
 * PropertyFeePayingAdapter.ViewHolder, then releases them on unbind. The constructor needs the
 * inflated row as its source. Each lookup throws when its id is missing or holds another view
 * type, and the quoted text names the field in that error. unbind clears the target reference
 * before nulling every field, so it works once per binding.
 */
package com.torsano.onebuilding.component.family.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torsano.onebuilding.R;
import com.torsano.onebuilding.common.widgets.MoneyTextView;

public class PropertyFeePayingAdapter$ViewHolder_ViewBinding implements Unbinder {
  private PropertyFeePayingAdapter.ViewHolder target;

  @UiThread
  public PropertyFeePayingAdapter$ViewHolder_ViewBinding(PropertyFeePayingAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.TitieBar = Utils.findRequiredViewAsType(source, R.id.tv_wypay_title, "field 'TitieBar'", TextView.class);
    target.checkbox = Utils.findRequiredViewAsType(source, R.id.cb_wypay, "field 'checkbox'", CheckBox.class);
    target.NoPay = Utils.findRequiredViewAsType(source, R.id.tv_property_nopay, "field 'NoPay'", MoneyTextView.class);
    target.mTimeWy = Utils.findRequiredViewAsType(source, R.id.tv_wypay_time, "field 'mTimeWy'", TextView.class);
    target.mRlWyTitle = Utils.findRequiredViewAsType(source, R.id.rl_wypay_title, "field 'mRlWyTitle'", RelativeLayout.class);
    target.mRlWyInfo = Utils.findRequiredViewAsType(source, R.id.rl_wypay_info, "field 'mRlWyInfo'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PropertyFeePayingAdapter.ViewHolder target = this.target;
    // A second unbind finds target already null and throws instead of silently clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.TitieBar = null;
    target.checkbox = null;
    target.NoPay = null;
    target.mTimeWy = null;
    target.mRlWyTitle = null;
    target.mRlWyInfo = null;
  }
}
