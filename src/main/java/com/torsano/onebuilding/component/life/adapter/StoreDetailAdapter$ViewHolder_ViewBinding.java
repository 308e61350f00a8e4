/*
 * Looks up the nine child views of one StoreDetailAdapter row by resource id and stores them in a
 * ViewHolder's fields. unbind() later clears them so the holder stops referencing the views. The
 * binding keeps the holder until unbind runs, and a second unbind is an error.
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
import com.torsano.onebuilding.common.widgets.TimeView;

public class StoreDetailAdapter$ViewHolder_ViewBinding implements Unbinder {
  private StoreDetailAdapter.ViewHolder target;

  @UiThread
  public StoreDetailAdapter$ViewHolder_ViewBinding(StoreDetailAdapter.ViewHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType fails at bind time if the layout lacks the id or the view has another
    // type. The quoted field name is there only to make that error readable.
    target.mItemGoodsaleName = Utils.findRequiredViewAsType(source, R.id.item_goodsale_name, "field 'mItemGoodsaleName'", TextView.class);
    target.mItemGoodsaleType1 = Utils.findRequiredViewAsType(source, R.id.item_goodsale_type1, "field 'mItemGoodsaleType1'", TextView.class);
    target.mItemGoodsaleType2 = Utils.findRequiredViewAsType(source, R.id.item_goodsale_type2, "field 'mItemGoodsaleType2'", TextView.class);
    target.mItemGoodsaleInfo = Utils.findRequiredViewAsType(source, R.id.item_goodsale_info, "field 'mItemGoodsaleInfo'", FrameLayout.class);
    target.mItemGoodsalePrice = Utils.findRequiredViewAsType(source, R.id.item_goodsale_price, "field 'mItemGoodsalePrice'", TextView.class);
    target.mItemGoodsaleTime = Utils.findRequiredViewAsType(source, R.id.item_goodsale_time, "field 'mItemGoodsaleTime'", TextView.class);
    target.mItemGoodsaleIv = Utils.findRequiredViewAsType(source, R.id.item_goodsale_iv, "field 'mItemGoodsaleIv'", ImageView.class);
    // The countdown widget and its hint label are bound like the plain views, so the layout must
    // contain both ids.
    target.mTimeViewGoodSale = Utils.findRequiredViewAsType(source, R.id.timeView_item_goodSale, "field 'mTimeViewGoodSale'", TimeView.class);
    target.mTimeHint = Utils.findRequiredViewAsType(source, R.id.tv_timeHint_item_goodSale, "field 'mTimeHint'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StoreDetailAdapter.ViewHolder target = this.target;
    // Clearing the target first makes a repeated unbind throw here rather than quietly nulling
    // fields a second time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field set in the constructor is nulled here, so a field added there must also be
    // cleared here.
    target.mItemGoodsaleName = null;
    target.mItemGoodsaleType1 = null;
    target.mItemGoodsaleType2 = null;
    target.mItemGoodsaleInfo = null;
    target.mItemGoodsalePrice = null;
    target.mItemGoodsaleTime = null;
    target.mItemGoodsaleIv = null;
    target.mTimeViewGoodSale = null;
    target.mTimeHint = null;
  }
}
