/*
 * Wires the views of one sale-coupon row into the fields of a GoodSaleAdapter.GoodsHolder, and
 * later releases them. The constructor looks up each view by id inside the given row view and
 * stores it on the holder. unbind drops the holder reference and nulls those same fields. The two
 * must run in that order, and unbind works only once per binding.
 */
package com.torsano.onebuilding.component.life.adapter;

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
import com.torsano.onebuilding.common.widgets.TimeView;

public class GoodSaleAdapter$GoodsHolder_ViewBinding implements Unbinder {
  /**
   * Holder whose fields get filled. It becomes null once unbind has run, which is how a repeated
   * unbind is detected.
   */
  private GoodSaleAdapter.GoodsHolder target;

  @UiThread
  public GoodSaleAdapter$GoodsHolder_ViewBinding(GoodSaleAdapter.GoodsHolder target, View view) {
    this.target = target;

    // Each lookup fails at once if the row view has no view with this id, or if the view is not of
    // the given class. The quoted field name goes into that error message.
    target.mItemGoodsaleName = Utils.findRequiredViewAsType(view, R.id.item_goodsale_name, "field 'mItemGoodsaleName'", TextView.class);
    target.mItemGoodsaleLocation = Utils.findRequiredViewAsType(view, R.id.item_goodsale_location, "field 'mItemGoodsaleLocation'", TextView.class);
    target.mItemGoodsaleType1 = Utils.findRequiredViewAsType(view, R.id.item_goodsale_type1, "field 'mItemGoodsaleType1'", TextView.class);
    target.mItemGoodsaleType2 = Utils.findRequiredViewAsType(view, R.id.item_goodsale_type2, "field 'mItemGoodsaleType2'", MoneyTextView.class);
    target.mItemGoodsaleInfo = Utils.findRequiredViewAsType(view, R.id.item_goodsale_info, "field 'mItemGoodsaleInfo'", FrameLayout.class);
    target.mItemGoodsalePrice = Utils.findRequiredViewAsType(view, R.id.item_goodsale_price, "field 'mItemGoodsalePrice'", TextView.class);
    target.mItemGoodsaleAdress = Utils.findRequiredViewAsType(view, R.id.item_goodsale_adress, "field 'mItemGoodsaleAdress'", TextView.class);
    target.mItemGoodsaleTime = Utils.findRequiredViewAsType(view, R.id.item_goodsale_time, "field 'mItemGoodsaleTime'", TextView.class);
    target.mItemGoodsaleIv = Utils.findRequiredViewAsType(view, R.id.item_goodsale_iv, "field 'mItemGoodsaleIv'", ImageView.class);
    target.mTimeViewGoodSale = Utils.findRequiredViewAsType(view, R.id.timeView_item_goodSale, "field 'mTimeViewGoodSale'", TimeView.class);
    target.mTimeHint = Utils.findRequiredViewAsType(view, R.id.tv_timeHint_item_goodSale, "field 'mTimeHint'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GoodSaleAdapter.GoodsHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so that a second call hits the null check above instead of
    // touching the holder again.
    this.target = null;

    // Every field set in the constructor is nulled here, so the holder no longer keeps the row's
    // views after release.
    target.mItemGoodsaleName = null;
    target.mItemGoodsaleLocation = null;
    target.mItemGoodsaleType1 = null;
    target.mItemGoodsaleType2 = null;
    target.mItemGoodsaleInfo = null;
    target.mItemGoodsalePrice = null;
    target.mItemGoodsaleAdress = null;
    target.mItemGoodsaleTime = null;
    target.mItemGoodsaleIv = null;
    target.mTimeViewGoodSale = null;
    target.mTimeHint = null;
  }
}
