/*
 * Connects MyWalletActivity's view fields to the views in its layout and sends clicks on six
 * container rows to its onClick, then takes all of that apart again in unbind. The constructor
 * looks up each id in source and stores the typed view on target. For each clickable container it
 * attaches a debounced listener and also keeps its own reference to that view. The constructor
 * runs once per binding and unbind may run only once after it; a second unbind throws.
 */
package com.torsano.onebuilding.component.me.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torsano.onebuilding.R;

public class MyWalletActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity until unbind; null afterwards marks the bindings as already cleared.
   */
  private MyWalletActivity target;

  /**
   * Kept apart from the target's field because unbind nulls the target's fields first and still
   * needs these views to remove their listeners.
   */
  private View moneyContainerView;

  private View creditContainerView;

  private View couponContainerView;

  private View paymentsContainerView;

  private View helpContainerView;

  private View incomeContainerView;

  @UiThread
  public MyWalletActivity_ViewBinding(final MyWalletActivity target, View source) {
    this.target = target;

    View view;
    // Butter Knife throws if the id is absent or the view is not a TextView; the quoted text names
    // the field in that error.
    target.mTvMoney = Utils.findRequiredViewAsType(source, R.id.tvMoney, "field 'mTvMoney'", TextView.class);
    // One lookup serves both the field and the click binding, so the error text names both.
    view = Utils.findRequiredView(source, R.id.llMoneyContainer, "field 'mLlMoneyContainer' and method 'onClick'");
    target.mLlMoneyContainer = Utils.castView(view, R.id.llMoneyContainer, "field 'mLlMoneyContainer'", LinearLayout.class);
    moneyContainerView = view;
    // The debouncing listener drops a second click that arrives before the main thread has run
    // again, so one tap burst calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // All six containers share target.onClick and pass the clicked view as v, so onClick must
        // tell the rows apart itself.
        target.onClick(v);
      }
    });
    target.mTvCredict = Utils.findRequiredViewAsType(source, R.id.tvCredict, "field 'mTvCredict'", TextView.class);
    view = Utils.findRequiredView(source, R.id.llCreditContainer, "field 'mLlCreditContainer' and method 'onClick'");
    target.mLlCreditContainer = Utils.castView(view, R.id.llCreditContainer, "field 'mLlCreditContainer'", LinearLayout.class);
    creditContainerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mTvCoupon = Utils.findRequiredViewAsType(source, R.id.tvCoupon, "field 'mTvCoupon'", TextView.class);
    view = Utils.findRequiredView(source, R.id.llCouponContainer, "field 'mLlCouponContainer' and method 'onClick'");
    target.mLlCouponContainer = Utils.castView(view, R.id.llCouponContainer, "field 'mLlCouponContainer'", LinearLayout.class);
    couponContainerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The payments, help and income rows bind only their container, with no TextView beside it.
    view = Utils.findRequiredView(source, R.id.llPaymentsContainer, "field 'mLlPaymentsContainer' and method 'onClick'");
    target.mLlPaymentsContainer = Utils.castView(view, R.id.llPaymentsContainer, "field 'mLlPaymentsContainer'", LinearLayout.class);
    paymentsContainerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.llHelpContainer, "field 'mLlHelpContainer' and method 'onClick'");
    target.mLlHelpContainer = Utils.castView(view, R.id.llHelpContainer, "field 'mLlHelpContainer'", LinearLayout.class);
    helpContainerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.llIncomeContainer, "field 'mLlIncomeContainer' and method 'onClick'");
    target.mLlIncomeContainer = Utils.castView(view, R.id.llIncomeContainer, "field 'mLlIncomeContainer'", LinearLayout.class);
    incomeContainerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MyWalletActivity target = this.target;
    // A repeated unbind fails loudly instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvMoney = null;
    target.mLlMoneyContainer = null;
    target.mTvCredict = null;
    target.mLlCreditContainer = null;
    target.mTvCoupon = null;
    target.mLlCouponContainer = null;
    target.mLlPaymentsContainer = null;
    target.mLlHelpContainer = null;
    target.mLlIncomeContainer = null;

    // Listeners are removed through the saved references, because the target's fields were nulled
    // above; this drops the anonymous listeners that hold the activity.
    moneyContainerView.setOnClickListener(null);
    moneyContainerView = null;
    creditContainerView.setOnClickListener(null);
    creditContainerView = null;
    couponContainerView.setOnClickListener(null);
    couponContainerView = null;
    paymentsContainerView.setOnClickListener(null);
    paymentsContainerView = null;
    helpContainerView.setOnClickListener(null);
    helpContainerView = null;
    incomeContainerView.setOnClickListener(null);
    incomeContainerView = null;
  }
}
