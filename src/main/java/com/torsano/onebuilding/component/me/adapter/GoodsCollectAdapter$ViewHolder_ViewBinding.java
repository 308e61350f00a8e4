/*
 * Wires a GoodsCollectAdapter.ViewHolder to the views of one collected-goods row and later
 * releases them, acting as ButterKnife's Unbinder. The constructor fills every holder field from
 * the row's view tree. unbind clears those same fields and may succeed only once per instance.
 */
package com.torsano.onebuilding.component.me.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torsano.onebuilding.R;
import com.torsano.onebuilding.common.widgets.MoneyTextView;

public class GoodsCollectAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder being populated; it stays set until unbind, whose null check depends on it being
   * cleared there.
   */
  private GoodsCollectAdapter.ViewHolder target;

  @UiThread
  public GoodsCollectAdapter$ViewHolder_ViewBinding(GoodsCollectAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup finds the id inside source and casts it to the given class. If the id is absent
    // or the view has another type, ButterKnife throws with the quoted field description. A row
    // layout lacking any of these ten ids therefore fails as soon as the holder is built.
    target.mGoodsImage = Utils.findRequiredViewAsType(source, R.id.goodsImage, "field 'mGoodsImage'", ImageView.class);
    target.mShadowContainer = Utils.findRequiredViewAsType(source, R.id.shadowContainer, "field 'mShadowContainer'", LinearLayout.class);
    target.mImageContainer = Utils.findRequiredViewAsType(source, R.id.imageContainer, "field 'mImageContainer'", FrameLayout.class);
    target.mGoodsName = Utils.findRequiredViewAsType(source, R.id.goodsName, "field 'mGoodsName'", TextView.class);
    target.mPrice = Utils.findRequiredViewAsType(source, R.id.price, "field 'mPrice'", MoneyTextView.class);
    target.mOldPrivce = Utils.findRequiredViewAsType(source, R.id.oldPrivce, "field 'mOldPrivce'", TextView.class);
    target.mPurchaseCount = Utils.findRequiredViewAsType(source, R.id.purchaseCount, "field 'mPurchaseCount'", TextView.class);
    target.mMenu = Utils.findRequiredViewAsType(source, R.id.menu, "field 'mMenu'", ImageView.class);
    target.mSwipe = Utils.findRequiredViewAsType(source, R.id.swipe, "field 'mSwipe'", RelativeLayout.class);
    target.mIvType = Utils.findRequiredViewAsType(source, R.id.iv_product_type, "field 'mIvType'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GoodsCollectAdapter.ViewHolder target = this.target;
    // A second unbind finds target already null and throws, so each binding is released at most
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the holder's references to the row's views.
    target.mGoodsImage = null;
    target.mShadowContainer = null;
    target.mImageContainer = null;
    target.mGoodsName = null;
    target.mPrice = null;
    target.mOldPrivce = null;
    target.mPurchaseCount = null;
    target.mMenu = null;
    target.mSwipe = null;
    target.mIvType = null;
  }
}
