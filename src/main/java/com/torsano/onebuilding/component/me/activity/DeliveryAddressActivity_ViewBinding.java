/*
 * Binds DeliveryAddressActivity to its layout: the address ListView goes into mLvAddress, and
 * debounced clicks on the add button go to onViewClicked. unbind clears both, and a second call
 * throws.
 */
package com.torsano.onebuilding.component.me.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torsano.onebuilding.R;

public class DeliveryAddressActivity_ViewBinding implements Unbinder {
  private DeliveryAddressActivity target;

  private View viewTvAddressAdd;

  @UiThread
  public DeliveryAddressActivity_ViewBinding(final DeliveryAddressActivity target, View source) {
    this.target = target;

    View view;
    target.mLvAddress = Utils.findRequiredViewAsType(source, R.id.lv_address, "field 'mLvAddress'", ListView.class);
    // The add button has a click handler but no field, so its view is kept only so unbind can
    // remove the listener.
    view = Utils.findRequiredView(source, R.id.tv_address_add, "method 'onViewClicked'");
    viewTvAddressAdd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    DeliveryAddressActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLvAddress = null;

    viewTvAddressAdd.setOnClickListener(null);
    viewTvAddressAdd = null;
  }
}
