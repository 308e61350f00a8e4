/*
 * Attaches the six views of a local-sale row to the fields of a LocalSaleAdapter.LocalSaleHolder
 * by id, and releases them on unbind. The constructor runs first. unbind clears the holder
 * reference and every field set here, and throws on a second call.
 */
package com.torsano.onebuilding.component.life.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torsano.onebuilding.R;
import com.torsano.onebuilding.common.widgets.MoneyTextView;

public class LocalSaleAdapter$LocalSaleHolder_ViewBinding implements Unbinder {
  private LocalSaleAdapter.LocalSaleHolder target;

  @UiThread
  public LocalSaleAdapter$LocalSaleHolder_ViewBinding(LocalSaleAdapter.LocalSaleHolder target,
      View view) {
    this.target = target;

    // An id missing from the row view, or a view of another class, stops binding with an error
    // that names the quoted field.
    target.mItemLocalsaleTitle = Utils.findRequiredViewAsType(view, R.id.item_localsale_title, "field 'mItemLocalsaleTitle'", TextView.class);
    // Bound as MoneyTextView, so the layout must declare that class at this id.
    target.mLocalsalePriceNow = Utils.findRequiredViewAsType(view, R.id.localsale_price_now, "field 'mLocalsalePriceNow'", MoneyTextView.class);
    target.mLocalsalePriceBefore = Utils.findRequiredViewAsType(view, R.id.localsale_price_before, "field 'mLocalsalePriceBefore'", TextView.class);
    target.mLocalsaleHaveviewCount = Utils.findRequiredViewAsType(view, R.id.localsale_haveview_count, "field 'mLocalsaleHaveviewCount'", TextView.class);
    target.mLocalsalePic = Utils.findRequiredViewAsType(view, R.id.localsale_pic, "field 'mLocalsalePic'", ImageView.class);
    target.mLayoutActivitylistRoot = Utils.findRequiredViewAsType(view, R.id.layout_activitylist_root, "field 'mLayoutActivitylistRoot'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LocalSaleAdapter.LocalSaleHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the reference first is what lets the null check catch a repeated unbind.
    this.target = null;

    target.mItemLocalsaleTitle = null;
    target.mLocalsalePriceNow = null;
    target.mLocalsalePriceBefore = null;
    target.mLocalsaleHaveviewCount = null;
    target.mLocalsalePic = null;
    target.mLayoutActivitylistRoot = null;
  }
}
