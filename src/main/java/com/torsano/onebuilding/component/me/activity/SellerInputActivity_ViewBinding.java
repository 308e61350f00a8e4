/*
 * Binds SellerInputActivity's views by id and forwards clicks on seller_change and seller_yes to
 * target.onClick. Each click goes through a debouncing listener. Required lookups fail with a
 * message built from the description strings when a view is missing. unbind clears the activity's
 * fields and detaches both listeners.
 */
package com.torsano.onebuilding.component.me.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torsano.onebuilding.R;

public class SellerInputActivity_ViewBinding implements Unbinder {
  /**
   * The bound activity; unbind sets it to null, and that null marks the binding as cleared.
   */
  private SellerInputActivity target;

  /**
   * Kept only so that unbind can remove this view's click listener.
   */
  private View viewSellerChange;

  private View viewSellerYes;

  @UiThread
  public SellerInputActivity_ViewBinding(final SellerInputActivity target, View source) {
    this.target = target;

    View view;
    target.mSellerEt = Utils.findRequiredViewAsType(source, R.id.seller_et, "field 'mSellerEt'", EditText.class);
    // The description string is used in the error raised when the view is missing.
    view = Utils.findRequiredView(source, R.id.seller_change, "field 'mSellerChange' and method 'onClick'");
    target.mSellerChange = Utils.castView(view, R.id.seller_change, "field 'mSellerChange'", TextView.class);
    viewSellerChange = view;
    // The debouncing listener drops rapid repeat clicks before they reach target.onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.seller_yes, "field 'mSellerYes' and method 'onClick'");
    target.mSellerYes = Utils.castView(view, R.id.seller_yes, "field 'mSellerYes'", TextView.class);
    viewSellerYes = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.mContainer = Utils.findRequiredViewAsType(source, R.id.seller_input_container, "field 'mContainer'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SellerInputActivity target = this.target;
    // A second unbind throws here instead of clearing anything twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSellerEt = null;
    target.mSellerChange = null;
    target.mSellerYes = null;
    target.mContainer = null;

    // Removing the listeners drops the views' references back to the activity.
    viewSellerChange.setOnClickListener(null);
    viewSellerChange = null;
    viewSellerYes.setOnClickListener(null);
    viewSellerYes = null;
  }
}
