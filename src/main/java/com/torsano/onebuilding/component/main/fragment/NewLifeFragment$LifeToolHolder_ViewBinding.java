/*
 * Binds the three views of a NewLifeFragment LifeToolHolder from a source view and clears them
 * again. The constructor looks up each id under source and stores the result in the holder. unbind
 * nulls those fields and may be called only once per binding.
 */
package com.torsano.onebuilding.component.main.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torsano.onebuilding.R;

public class NewLifeFragment$LifeToolHolder_ViewBinding implements Unbinder {
  private NewLifeFragment.LifeToolHolder target;

  @UiThread
  public NewLifeFragment$LifeToolHolder_ViewBinding(NewLifeFragment.LifeToolHolder target,
      View source) {
    this.target = target;

    // Each required lookup throws if the id is missing, or if the view has a different type,
    // naming the field in the message.
    target.mTvLifeSearch = Utils.findRequiredViewAsType(source, R.id.tv_life_search, "field 'mTvLifeSearch'", TextView.class);
    target.mRlHomeLocation = Utils.findRequiredViewAsType(source, R.id.rl_home_location, "field 'mRlHomeLocation'", RelativeLayout.class);
    // The divider is bound as a plain View, so no type check is made.
    target.mVDivider = Utils.findRequiredView(source, R.id.v_divider, "field 'mVDivider'");
  }

  @Override
  @CallSuper
  public void unbind() {
    NewLifeFragment.LifeToolHolder target = this.target;
    // A second unbind throws because target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvLifeSearch = null;
    target.mRlHomeLocation = null;
    target.mVDivider = null;
  }
}
