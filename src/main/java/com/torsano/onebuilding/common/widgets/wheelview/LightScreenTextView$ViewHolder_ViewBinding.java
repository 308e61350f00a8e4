/*
 * Binds the four views of a LightScreenTextView.ViewHolder from a source view and clears them
 * again, following the Butter Knife Unbinder contract used by ButterKnife.bind.
 */
package com.torsano.onebuilding.common.widgets.wheelview;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torsano.onebuilding.R;

public class LightScreenTextView$ViewHolder_ViewBinding implements Unbinder {
  private LightScreenTextView.ViewHolder target;

  @UiThread
  public LightScreenTextView$ViewHolder_ViewBinding(LightScreenTextView.ViewHolder target,
      View source) {
    this.target = target;

    // The required lookup fails when an id is missing or the view has another type, and the quoted
    // field name labels that error.
    target.mTvStep = Utils.findRequiredViewAsType(source, R.id.tv_step, "field 'mTvStep'", TextView.class);
    target.mTvTip = Utils.findRequiredViewAsType(source, R.id.tv_tip, "field 'mTvTip'", TextView.class);
    target.mRightRow = Utils.findRequiredViewAsType(source, R.id.right_row, "field 'mRightRow'", ImageView.class);
    target.mTvGet = Utils.findRequiredViewAsType(source, R.id.tv_get, "field 'mTvGet'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LightScreenTextView.ViewHolder target = this.target;
    // A second unbind fails here, because the first one nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the holder's references to the bound views.
    target.mTvStep = null;
    target.mTvTip = null;
    target.mRightRow = null;
    target.mTvGet = null;
  }
}
