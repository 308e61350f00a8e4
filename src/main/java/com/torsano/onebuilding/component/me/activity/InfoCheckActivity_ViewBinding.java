/*
 * Binds InfoCheckActivity's name input and ID label to the layout. Taps on the confirm and retry
 * views go to onViewClicked, which switches on the view id. The two click views are held only so
 * that unbind can clear their listeners. unbind nulls every reference and throws if it is called a
 * second time.
 */
package com.torsano.onebuilding.component.me.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torsano.onebuilding.R;

public class InfoCheckActivity_ViewBinding implements Unbinder {
  private InfoCheckActivity target;

  private View viewTvCheckConfirm;

  private View viewTvCheckRetry;

  @UiThread
  public InfoCheckActivity_ViewBinding(final InfoCheckActivity target, View source) {
    this.target = target;

    View view;
    // The lookup fails with an error naming the field when the layout lacks the id or holds a
    // different view type.
    target.mEtInfoName = Utils.findRequiredViewAsType(source, R.id.et_info_name, "field 'mEtInfoName'", EditText.class);
    target.mTvInfoId = Utils.findRequiredViewAsType(source, R.id.tv_info_id, "field 'mTvInfoId'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_check_confirm, "method 'onViewClicked'");
    viewTvCheckConfirm = view;
    // Repeat clicks that arrive before the main thread runs its next posted task are dropped.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_check_retry, "method 'onViewClicked'");
    viewTvCheckRetry = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    InfoCheckActivity target = this.target;
    // target is null only after an earlier unbind, so a repeat call throws instead of clearing
    // fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEtInfoName = null;
    target.mTvInfoId = null;

    viewTvCheckConfirm.setOnClickListener(null);
    viewTvCheckConfirm = null;
    viewTvCheckRetry.setOnClickListener(null);
    viewTvCheckRetry = null;
  }
}
