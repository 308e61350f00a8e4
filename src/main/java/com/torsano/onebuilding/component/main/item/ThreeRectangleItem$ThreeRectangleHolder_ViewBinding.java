/*
 * Looks up the twelve views of a one-left, two-right product row by resource id and stores them in
 * the fields of a ThreeRectangleItem.ThreeRectangleHolder. unbind later nulls those same fields
 * and drops the holder reference. The two methods must run in that order, and unbind may run only
 * once per binding. Both follow ButterKnife's Unbinder contract.
 */
package com.torsano.onebuilding.component.main.item;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torsano.onebuilding.R;
import com.torsano.onebuilding.common.widgets.MoneyTextView;

public class ThreeRectangleItem$ThreeRectangleHolder_ViewBinding implements Unbinder {
  /**
   * Holder whose fields are filled. unbind sets this to null, which is how a second unbind is
   * detected.
   */
  private ThreeRectangleItem.ThreeRectangleHolder target;

  @UiThread
  public ThreeRectangleItem$ThreeRectangleHolder_ViewBinding(ThreeRectangleItem.ThreeRectangleHolder target,
      View source) {
    this.target = target;

    // Each lookup throws with the quoted field name if source lacks the id or the view has another
    // type. The layout must therefore match these field types exactly.
    target.mLeftFl = Utils.findRequiredViewAsType(source, R.id.left_container, "field 'mLeftFl'", FrameLayout.class);
    target.mLeftIv = Utils.findRequiredViewAsType(source, R.id.left_iv, "field 'mLeftIv'", ImageView.class);
    target.mLeftIntro = Utils.findRequiredViewAsType(source, R.id.left_intro, "field 'mLeftIntro'", TextView.class);
    target.mLeftPrice = Utils.findRequiredViewAsType(source, R.id.left_price, "field 'mLeftPrice'", MoneyTextView.class);
    target.mRightTopFl = Utils.findRequiredViewAsType(source, R.id.right_top_container, "field 'mRightTopFl'", FrameLayout.class);
    target.mRightTopIv = Utils.findRequiredViewAsType(source, R.id.right_top_iv, "field 'mRightTopIv'", ImageView.class);
    target.mRightTopIntro = Utils.findRequiredViewAsType(source, R.id.right_top_intro, "field 'mRightTopIntro'", TextView.class);
    target.mRightTopPrice = Utils.findRequiredViewAsType(source, R.id.right_top_price, "field 'mRightTopPrice'", MoneyTextView.class);
    target.mRightBottomFl = Utils.findRequiredViewAsType(source, R.id.right_bottom_container, "field 'mRightBottomFl'", FrameLayout.class);
    target.mRightBottomIv = Utils.findRequiredViewAsType(source, R.id.right_bottom_iv, "field 'mRightBottomIv'", ImageView.class);
    target.mRightBottomIntro = Utils.findRequiredViewAsType(source, R.id.right_bottom_intro, "field 'mRightBottomIntro'", TextView.class);
    target.mRightBottomPrice = Utils.findRequiredViewAsType(source, R.id.right_bottom_price, "field 'mRightBottomPrice'", MoneyTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ThreeRectangleItem.ThreeRectangleHolder target = this.target;
    // A second unbind fails loudly instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the field loop, which works on the local copy, so this binding keeps no
    // reference to the holder afterward.
    this.target = null;

    // Nulling every field lets the views be released even if the holder object lives on.
    target.mLeftFl = null;
    target.mLeftIv = null;
    target.mLeftIntro = null;
    target.mLeftPrice = null;
    target.mRightTopFl = null;
    target.mRightTopIv = null;
    target.mRightTopIntro = null;
    target.mRightTopPrice = null;
    target.mRightBottomFl = null;
    target.mRightBottomIv = null;
    target.mRightBottomIntro = null;
    target.mRightBottomPrice = null;
  }
}
