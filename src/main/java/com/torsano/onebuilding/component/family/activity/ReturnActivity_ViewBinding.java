/*
 * Connects ReturnActivity's views after its layout is inflated and detaches them again in unbind,
 * which may run only once per binding.
 */
package com.torsano.onebuilding.component.family.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torsano.onebuilding.R;

/**
 * Binds the reason field and the submit button, whose tap goes to onSubmitClick.
 */
public class ReturnActivity_ViewBinding implements Unbinder {
  private ReturnActivity target;

  @UiThread
  public ReturnActivity_ViewBinding(final ReturnActivity target, View source) {
    this.target = target;

    // Each lookup throws if the view is missing or of another type, so a layout without these ids
    // fails at binding time rather than on first use.
    target.mEtReason = Utils.findRequiredViewAsType(source, R.id.et_return_reason, "field 'mEtReason'", EditText.class);
    target.mBtnSubmit = Utils.findRequiredViewAsType(source, R.id.btn_return_submit, "field 'mBtnSubmit'", Button.class);
    // The debouncing listener drops taps that follow one another before the main thread resets it,
    // which adds a second guard on the submit button.
    target.mBtnSubmit.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onSubmitClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ReturnActivity target = this.target;
    // A second unbind throws, since the first one already cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEtReason = null;
    // The listener is removed before the field is cleared, so the button no longer holds the
    // activity through its click handler.
    target.mBtnSubmit.setOnClickListener(null);
    target.mBtnSubmit = null;
  }
}
