/*
 * Looks up the two product slots of a TwoRectangleItem row, each with a container, image, intro
 * and price, into a TwoRectangleItem.ThreeRectangleHolder. unbind nulls the same eight fields and
 * drops the holder. The constructor must run first, and unbind may run only once.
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

public class TwoRectangleItem$ThreeRectangleHolder_ViewBinding implements Unbinder {
  /**
   * The holder being filled. A null value here marks the bindings as already cleared.
   */
  private TwoRectangleItem.ThreeRectangleHolder target;

  @UiThread
  public TwoRectangleItem$ThreeRectangleHolder_ViewBinding(TwoRectangleItem.ThreeRectangleHolder target,
      View source) {
    this.target = target;

    // Each lookup throws with the quoted field name if the id is absent or the view type differs
    // from the field's type.
    target.mLeftContainer = Utils.findRequiredViewAsType(source, R.id.left_container, "field 'mLeftContainer'", FrameLayout.class);
    target.mLeftIv = Utils.findRequiredViewAsType(source, R.id.left_iv, "field 'mLeftIv'", ImageView.class);
    target.mLeftIntro = Utils.findRequiredViewAsType(source, R.id.left_intro, "field 'mLeftIntro'", TextView.class);
    target.mLeftPrice = Utils.findRequiredViewAsType(source, R.id.left_price, "field 'mLeftPrice'", MoneyTextView.class);
    target.mRightContainer = Utils.findRequiredViewAsType(source, R.id.right_container, "field 'mRightContainer'", FrameLayout.class);
    target.mRightIv = Utils.findRequiredViewAsType(source, R.id.right_iv, "field 'mRightIv'", ImageView.class);
    target.mRightIntro = Utils.findRequiredViewAsType(source, R.id.right_intro, "field 'mRightIntro'", TextView.class);
    target.mRightPrice = Utils.findRequiredViewAsType(source, R.id.right_price, "field 'mRightPrice'", MoneyTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TwoRectangleItem.ThreeRectangleHolder target = this.target;
    // Repeated unbind is reported as an error rather than ignored.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the row's views be released even while the holder object remains
    // reachable.
    target.mLeftContainer = null;
    target.mLeftIv = null;
    target.mLeftIntro = null;
    target.mLeftPrice = null;
    target.mRightContainer = null;
    target.mRightIv = null;
    target.mRightIntro = null;
    target.mRightPrice = null;
  }
}
