/*
 * Looks up IntroFragment's four annotated views by id in the given root view and stores them in
 * its fields. Butter Knife's findRequiredViewAsType throws if a view is missing or has the wrong
 * type. unbind nulls all four fields and releases the fragment.
 */
package com.torsano.onebuilding.component.intro.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torsano.onebuilding.R;

public class IntroFragment_ViewBinding implements Unbinder {
  private IntroFragment target;

  @UiThread
  public IntroFragment_ViewBinding(IntroFragment target, View source) {
    this.target = target;

    target.mIvFlash = Utils.findRequiredViewAsType(source, R.id.iv_flash, "field 'mIvFlash'", ImageView.class);
    target.mIvSkip = Utils.findRequiredViewAsType(source, R.id.iv_skip, "field 'mIvSkip'", ImageView.class);
    target.mTvPowerNotice = Utils.findRequiredViewAsType(source, R.id.tv_power_notice, "field 'mTvPowerNotice'", TextView.class);
    target.mTvCheck = Utils.findRequiredViewAsType(source, R.id.tv_check, "field 'mTvCheck'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    IntroFragment target = this.target;
    // target is cleared on the first unbind, so a second call throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvFlash = null;
    target.mIvSkip = null;
    target.mTvPowerNotice = null;
    target.mTvCheck = null;
  }
}
