/*
 * Wires the views of one payment row into a PaymentAdapter.ViewHolder and later detaches them. The
 * constructor looks up seven views by id inside the row's root view and stores each in the
 * matching holder field. unbind nulls those same fields and may run only once per binding, after
 * which the holder no longer references the row's views.
 */
package com.torsano.onebuilding.component.me.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torsano.onebuilding.R;
import com.torsano.onebuilding.common.widgets.MoneyTextView;

public class PaymentAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder being filled. unbind sets this to null, which is how a second unbind is detected.
   */
  private PaymentAdapter.ViewHolder target;

  @UiThread
  public PaymentAdapter$ViewHolder_ViewBinding(PaymentAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each lookup throws if its id is missing from the inflated layout, so the row layout must
    // contain all seven ids. The typed lookups also cast the found view to the declared widget
    // class.
    target.mDividerLineTop = Utils.findRequiredView(source, R.id.dividerLineTop, "field 'mDividerLineTop'");
    target.mIvSection = Utils.findRequiredViewAsType(source, R.id.ivSection, "field 'mIvSection'", TextView.class);
    target.mPayTitle = Utils.findRequiredViewAsType(source, R.id.payTitle, "field 'mPayTitle'", TextView.class);
    target.mPayDate = Utils.findRequiredViewAsType(source, R.id.payDate, "field 'mPayDate'", TextView.class);
    target.mOrderNo = Utils.findRequiredViewAsType(source, R.id.orderNo, "field 'mOrderNo'", TextView.class);
    target.mPayPrice = Utils.findRequiredViewAsType(source, R.id.payPrice, "field 'mPayPrice'", MoneyTextView.class);
    target.mDividerLineBottome = Utils.findRequiredView(source, R.id.dividerLineBottome, "field 'mDividerLineBottome'");
  }

  @Override
  @CallSuper public void unbind() {
    PaymentAdapter.ViewHolder target = this.target;
    // target is cleared before the fields are nulled, so a repeated call fails here instead of
    // touching the holder again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mDividerLineTop = null;
    target.mIvSection = null;
    target.mPayTitle = null;
    target.mPayDate = null;
    target.mOrderNo = null;
    target.mPayPrice = null;
    target.mDividerLineBottome = null;
  }
}
