/*
 * Connects FeedbackActivity's view fields and click handler to the inflated layout, and
 * disconnects them again. The constructor looks up each id under source, casting where a concrete
 * type is needed, and puts debouncing click listeners on four controls that all forward to
 * target.onClick. It keeps the target and those four views so unbind can clear exactly those
 * fields and listeners. unbind may run only once.
 */
package com.torsano.onebuilding.component.me.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talleno.cwidget.widget.PullLoadListView.PullLoadLayout;
import com.talleno.cwidget.widget.PullLoadListView.PullLoadListView;
import com.torsano.onebuilding.R;

public class FeedbackActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; null marks the bindings as cleared.
   */
  private FeedbackActivity target;

  /**
   * These clicked views are kept only so unbind can remove the listeners set on them.
   */
  private View viewTvCancel;

  private View viewTvConfirm;

  private View viewIvFeedReturn;

  private View viewIvFeedCall;

  @UiThread
  public FeedbackActivity_ViewBinding(final FeedbackActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws when the id is missing under source, using the field
    // description given here in its message, and casts the view to the stated class.
    target.mEtFeedbackContent = Utils.findRequiredViewAsType(source, R.id.et_feedback_content, "field 'mEtFeedbackContent'", EditText.class);
    target.mRlFeedbackKey = Utils.findRequiredViewAsType(source, R.id.rl_feedback_key, "field 'mRlFeedbackKey'", RelativeLayout.class);
    target.mPllFeedback = Utils.findRequiredViewAsType(source, R.id.pll_feedback, "field 'mPllFeedback'", PullLoadLayout.class);
    target.mPlvFeedback = Utils.findRequiredViewAsType(source, R.id.plv_feedback, "field 'mPlvFeedback'", PullLoadListView.class);
    target.mEmptyView = Utils.findRequiredView(source, R.id.empty_feedback, "field 'mEmptyView'");
    target.mIvEmpty = Utils.findRequiredViewAsType(source, R.id.iv_empty_icon, "field 'mIvEmpty'", ImageView.class);
    target.mtvEmpty = Utils.findRequiredViewAsType(source, R.id.tv_empty_hint, "field 'mtvEmpty'", TextView.class);
    target.mRlError = Utils.findRequiredViewAsType(source, R.id.rl_error, "field 'mRlError'", RelativeLayout.class);
    target.mBgFeedBlack = Utils.findRequiredView(source, R.id.bg_feed_black, "field 'mBgFeedBlack'");
    view = Utils.findRequiredView(source, R.id.tv_cancel, "method 'onClick'");
    viewTvCancel = view;
    // DebouncingOnClickListener passes clicks on to doClick but drops rapid repeat clicks, so a
    // quick double tap on a control reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_confirm, "method 'onClick'");
    viewTvConfirm = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_feed_return, "method 'onClick'");
    viewIvFeedReturn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_feed_call, "method 'onClick'");
    viewIvFeedCall = view;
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
    FeedbackActivity target = this.target;
    // A second unbind throws here instead of acting on fields that are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields, so any later unbind sees the cleared state.
    this.target = null;

    target.mEtFeedbackContent = null;
    target.mRlFeedbackKey = null;
    target.mPllFeedback = null;
    target.mPlvFeedback = null;
    target.mEmptyView = null;
    target.mIvEmpty = null;
    target.mtvEmpty = null;
    target.mRlError = null;
    target.mBgFeedBlack = null;

    // The click listeners are removed so these views no longer hold listeners that reference the
    // activity.
    viewTvCancel.setOnClickListener(null);
    viewTvCancel = null;
    viewTvConfirm.setOnClickListener(null);
    viewTvConfirm = null;
    viewIvFeedReturn.setOnClickListener(null);
    viewIvFeedReturn = null;
    viewIvFeedCall.setOnClickListener(null);
    viewIvFeedCall = null;
  }
}
