/*
 * Binds the five text views of one feedback row to a MyFeedbackAdapter.ViewHolder and releases
 * them again, acting as ButterKnife's Unbinder. Construction looks up each view by id in source
 * and fails with the field description if one is absent. unbind nulls the fields and throws if the
 * binding was already cleared.
 */
package com.torsano.onebuilding.component.me.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torsano.onebuilding.R;

public class MyFeedbackAdapter$ViewHolder_ViewBinding implements Unbinder {
  private MyFeedbackAdapter.ViewHolder target;

  @UiThread
  public MyFeedbackAdapter$ViewHolder_ViewBinding(MyFeedbackAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.tvFeedbackType = Utils.findRequiredViewAsType(source, R.id.tv_feedback_type, "field 'tvFeedbackType'", TextView.class);
    target.tvFeedbackState = Utils.findRequiredViewAsType(source, R.id.tv_feedback_state, "field 'tvFeedbackState'", TextView.class);
    target.tvFeedbackTime = Utils.findRequiredViewAsType(source, R.id.tv_feedback_time, "field 'tvFeedbackTime'", TextView.class);
    target.tvFeedbackContent = Utils.findRequiredViewAsType(source, R.id.tv_feedback_content, "field 'tvFeedbackContent'", TextView.class);
    target.tvBadge = Utils.findRequiredViewAsType(source, R.id.tvBadge, "field 'tvBadge'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyFeedbackAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind fail the null check above.
    this.target = null;

    target.tvFeedbackType = null;
    target.tvFeedbackState = null;
    target.tvFeedbackTime = null;
    target.tvFeedbackContent = null;
    target.tvBadge = null;
  }
}
