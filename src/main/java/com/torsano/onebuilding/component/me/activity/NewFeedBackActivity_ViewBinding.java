/*
 * Binds seven view fields of NewFeedBackActivity from its layout and routes submit-button clicks
 * to onViewClicked. unbind nulls those fields and detaches the listener. A second unbind throws
 * IllegalStateException.
 */
package com.torsano.onebuilding.component.me.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torsano.onebuilding.R;

public class NewFeedBackActivity_ViewBinding implements Unbinder {
  private NewFeedBackActivity target;

  /**
   * The submit button is the only clickable binding, so it is the only view kept for listener
   * removal.
   */
  private View submitButtonView;

  @UiThread
  public NewFeedBackActivity_ViewBinding(final NewFeedBackActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if its id is missing or its type differs, so the layout must
    // contain all seven ids.
    target.mRvBacktype = Utils.findRequiredViewAsType(source, R.id.rv_feedback_type, "field 'mRvBacktype'", RecyclerView.class);
    target.svContainer = Utils.findRequiredViewAsType(source, R.id.sv_container, "field 'svContainer'", ScrollView.class);
    target.loginRootLayout = Utils.findRequiredViewAsType(source, R.id.login_root_layout, "field 'loginRootLayout'", LinearLayout.class);
    target.edFeedbackTel = Utils.findRequiredViewAsType(source, R.id.ed_feedback_tel, "field 'edFeedbackTel'", EditText.class);
    target.edFeedbackContent = Utils.findRequiredViewAsType(source, R.id.ed_feedback_content, "field 'edFeedbackContent'", EditText.class);
    view = Utils.findRequiredView(source, R.id.bt_feedback_submit, "field 'btFeedbackSubmit' and method 'onViewClicked'");
    target.btFeedbackSubmit = Utils.castView(view, R.id.bt_feedback_submit, "field 'btFeedbackSubmit'", Button.class);
    submitButtonView = view;
    // Debounced, so a rapid double tap starts submitFeedback's validation and request once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
    target.tvFeedbackLength = Utils.findRequiredViewAsType(source, R.id.tv_feedback_length, "field 'tvFeedbackLength'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NewFeedBackActivity target = this.target;
    // Fails on a repeated unbind instead of silently returning.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRvBacktype = null;
    target.svContainer = null;
    target.loginRootLayout = null;
    target.edFeedbackTel = null;
    target.edFeedbackContent = null;
    target.btFeedbackSubmit = null;
    target.tvFeedbackLength = null;

    // Removed through the saved reference because btFeedbackSubmit has already been nulled above.
    submitButtonView.setOnClickListener(null);
    submitButtonView = null;
  }
}
