/*
 * Binds IdentityApplyActivity's eleven annotated fields to views under the given root and routes
 * clicks on four views to its onViewClicked. The four are bt_info_apply, ll_apply_face,
 * ll_apply_emblem and tv_show_exam. Lookups go through Utils.findRequiredView and
 * findRequiredViewAsType, which throw with the quoted field or method text if a view is missing or
 * of the wrong type. unbind clears the fields, removes the four listeners, and nulls target so a
 * second call throws.
 */
package com.torsano.onebuilding.component.me.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torsano.onebuilding.R;

public class IdentityApplyActivity_ViewBinding implements Unbinder {
  private IdentityApplyActivity target;

  /**
   * This and the next three fields exist only so unbind can remove the click listeners.
   */
  private View infoApplyView;

  private View applyFaceView;

  private View applyEmblemView;

  private View showExamView;

  @UiThread
  public IdentityApplyActivity_ViewBinding(final IdentityApplyActivity target, View source) {
    this.target = target;

    View view;
    target.mEtApplyName = Utils.findRequiredViewAsType(source, R.id.et_apply_name, "field 'mEtApplyName'", EditText.class);
    target.mEtApplyId = Utils.findRequiredViewAsType(source, R.id.et_apply_id, "field 'mEtApplyId'", EditText.class);
    target.mIvApplyFace = Utils.findRequiredViewAsType(source, R.id.iv_apply_face, "field 'mIvApplyFace'", ImageView.class);
    target.mIvApplyEmblem = Utils.findRequiredViewAsType(source, R.id.iv_apply_emblem, "field 'mIvApplyEmblem'", ImageView.class);
    // bt_info_apply is both a field and a click target, so it is found once, cast to TextView, and
    // kept for unbind.
    view = Utils.findRequiredView(source, R.id.bt_info_apply, "field 'mBtInfoApply' and method 'onViewClicked'");
    target.mBtInfoApply = Utils.castView(view, R.id.bt_info_apply, "field 'mBtInfoApply'", TextView.class);
    infoApplyView = view;
    // The debouncing listener drops a second click that arrives before the main thread runs the
    // re-enable posted after the first.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mIvErrorFace = Utils.findRequiredViewAsType(source, R.id.iv_error_face, "field 'mIvErrorFace'", ImageView.class);
    target.mLlErrorFace = Utils.findRequiredViewAsType(source, R.id.ll_error_face, "field 'mLlErrorFace'", LinearLayout.class);
    target.mIvErrorEmblem = Utils.findRequiredViewAsType(source, R.id.iv_error_emblem, "field 'mIvErrorEmblem'", ImageView.class);
    target.mLlErrorEmblem = Utils.findRequiredViewAsType(source, R.id.ll_error_emblem, "field 'mLlErrorEmblem'", LinearLayout.class);
    target.mTvErrorFace = Utils.findRequiredViewAsType(source, R.id.tv_error_face, "field 'mTvErrorFace'", TextView.class);
    target.mTvErrorEmblem = Utils.findRequiredViewAsType(source, R.id.tv_error_emblem, "field 'mTvErrorEmblem'", TextView.class);
    // The two image rows and the example link have no fields; only their clicks are wired.
    view = Utils.findRequiredView(source, R.id.ll_apply_face, "method 'onViewClicked'");
    applyFaceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_apply_emblem, "method 'onViewClicked'");
    applyEmblemView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_show_exam, "method 'onViewClicked'");
    showExamView = view;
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
    IdentityApplyActivity target = this.target;
    // target is null only after an earlier unbind, so a repeated call fails here instead of
    // touching cleared fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEtApplyName = null;
    target.mEtApplyId = null;
    target.mIvApplyFace = null;
    target.mIvApplyEmblem = null;
    target.mBtInfoApply = null;
    target.mIvErrorFace = null;
    target.mLlErrorFace = null;
    target.mIvErrorEmblem = null;
    target.mLlErrorEmblem = null;
    target.mTvErrorFace = null;
    target.mTvErrorEmblem = null;

    // The listeners capture target, so they are removed before the view fields are nulled, leaving
    // the views with no link back to the activity.
    infoApplyView.setOnClickListener(null);
    infoApplyView = null;
    applyFaceView.setOnClickListener(null);
    applyFaceView = null;
    applyEmblemView.setOnClickListener(null);
    applyEmblemView = null;
    showExamView.setOnClickListener(null);
    showExamView = null;
  }
}
