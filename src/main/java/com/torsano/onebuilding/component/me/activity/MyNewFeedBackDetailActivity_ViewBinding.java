/*
 * Connects MyNewFeedBackDetailActivity to its layout. The constructor looks up five views into the
 * activity's fields and wires the satisfied and unsatisfied buttons to onViewClicked, and unbind
 * undoes all of this. The two button views are kept here because the activity has no fields for
 * them, and unbind still has to detach their listeners.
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

public class MyNewFeedBackDetailActivity_ViewBinding implements Unbinder {
  private MyNewFeedBackDetailActivity target;

  private View viewTvFeedbackSatisfied;

  private View viewTvFeedbackUnsatisfied;

  @UiThread
  public MyNewFeedBackDetailActivity_ViewBinding(final MyNewFeedBackDetailActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing from the layout or the view has another type. The
    // quoted text names the field in that error message.
    target.mTvFeedbackType = Utils.findRequiredViewAsType(source, R.id.tv_feedback_type, "field 'mTvFeedbackType'", TextView.class);
    target.mTvFeedbackTime = Utils.findRequiredViewAsType(source, R.id.tv_feedback_time, "field 'mTvFeedbackTime'", TextView.class);
    target.mTvFeedbackContent = Utils.findRequiredViewAsType(source, R.id.tv_feedback_content, "field 'mTvFeedbackContent'", TextView.class);
    target.mTvReplyContent = Utils.findRequiredViewAsType(source, R.id.tv_reply_content, "field 'mTvReplyContent'", TextView.class);
    target.mLlFeedbackSatisfy = Utils.findRequiredViewAsType(source, R.id.ll_feedback_satisfy, "field 'mLlFeedbackSatisfy'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_feedback_satisfied, "method 'onViewClicked'");
    viewTvFeedbackSatisfied = view;
    // The debouncing listener drops further clicks until the main thread runs the re-enable it
    // posts, so a quick double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_feedback_unsatisfied, "method 'onViewClicked'");
    viewTvFeedbackUnsatisfied = view;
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
    MyNewFeedBackDetailActivity target = this.target;
    // A second unbind throws, because the first one sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvFeedbackType = null;
    target.mTvFeedbackTime = null;
    target.mTvFeedbackContent = null;
    target.mTvReplyContent = null;
    target.mLlFeedbackSatisfy = null;

    // Removing the listeners drops their hold on the activity, which the anonymous classes reach
    // through target.
    viewTvFeedbackSatisfied.setOnClickListener(null);
    viewTvFeedbackSatisfied = null;

    viewTvFeedbackUnsatisfied.setOnClickListener(null);
    viewTvFeedbackUnsatisfied = null;
  }
}
