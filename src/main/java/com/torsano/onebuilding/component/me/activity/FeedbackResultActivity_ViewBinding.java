/*
 * Looks up FeedbackResultActivity's four view fields under source, failing if an id is missing or
 * has the wrong type, and clears them again on unbind. No click listeners are bound, so unbind
 * only nulls fields, and a second call throws.
 */
package com.torsano.onebuilding.component.me.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torsano.onebuilding.R;

public class FeedbackResultActivity_ViewBinding implements Unbinder {
  private FeedbackResultActivity target;

  @UiThread
  public FeedbackResultActivity_ViewBinding(FeedbackResultActivity target, View source) {
    this.target = target;

    target.ivFeedbackState = Utils.findRequiredViewAsType(source, R.id.iv_feedback_state, "field 'ivFeedbackState'", ImageView.class);
    target.tvFeedbackResult = Utils.findRequiredViewAsType(source, R.id.tv_feedback_result, "field 'tvFeedbackResult'", TextView.class);
    target.tvFeedbackResultTip = Utils.findRequiredViewAsType(source, R.id.tv_feedback_result_tip, "field 'tvFeedbackResultTip'", TextView.class);
    target.activityAboutUs = Utils.findRequiredViewAsType(source, R.id.activity_about_us, "field 'activityAboutUs'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FeedbackResultActivity target = this.target;
    // This guard makes a repeated unbind throw instead of nulling fields on a target that was
    // already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivFeedbackState = null;
    target.tvFeedbackResult = null;
    target.tvFeedbackResultTip = null;
    target.activityAboutUs = null;
  }
}
