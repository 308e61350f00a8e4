/*
 * Binds NoPermissionFragment's image and text views from the fragment's root view and clears them.
 * The constructor stores the target and finds both views by id. unbind nulls them and throws if it
 * is called a second time.
 */
package com.torsano.onebuilding.component.main.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torsano.onebuilding.R;

public class NoPermissionFragment_ViewBinding implements Unbinder {
  private NoPermissionFragment target;

  @UiThread
  public NoPermissionFragment_ViewBinding(NoPermissionFragment target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view has the wrong type, naming the field
    // involved.
    target.mIvFlag = Utils.findRequiredViewAsType(source, R.id.iv_flag, "field 'mIvFlag'", ImageView.class);
    target.mTvShowContent = Utils.findRequiredViewAsType(source, R.id.tv_show_content, "field 'mTvShowContent'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NoPermissionFragment target = this.target;
    // target is cleared before the fields, so a repeated call always takes the throwing branch.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvFlag = null;
    target.mTvShowContent = null;
  }
}
