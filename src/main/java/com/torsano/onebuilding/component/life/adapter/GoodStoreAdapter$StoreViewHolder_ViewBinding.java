/*
 * Looks up the five views of a store row by id and stores them on a
 * GoodStoreAdapter.StoreViewHolder, then clears them again on unbind. Binding must come first, and
 * unbind may run only once.
 */
package com.torsano.onebuilding.component.life.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torsano.onebuilding.R;

public class GoodStoreAdapter$StoreViewHolder_ViewBinding implements Unbinder {
  private GoodStoreAdapter.StoreViewHolder target;

  @UiThread
  public GoodStoreAdapter$StoreViewHolder_ViewBinding(GoodStoreAdapter.StoreViewHolder target,
      View view) {
    this.target = target;

    // Fails immediately when the row view has no view with this id, or when that view is of
    // another class. The quoted text names the field in that error.
    target.mItemGoodstoreIv = Utils.findRequiredViewAsType(view, R.id.item_goodstore_iv, "field 'mItemGoodstoreIv'", ImageView.class);
    target.mItemGoodstoreLocation = Utils.findRequiredViewAsType(view, R.id.item_goodstore_location, "field 'mItemGoodstoreLocation'", TextView.class);
    target.mItemGoodstoreName = Utils.findRequiredViewAsType(view, R.id.item_goodstore_name, "field 'mItemGoodstoreName'", TextView.class);
    target.mItemGoodstoreInfo = Utils.findRequiredViewAsType(view, R.id.item_goodstore_info, "field 'mItemGoodstoreInfo'", TextView.class);
    target.mItemGoodstoreContent = Utils.findRequiredViewAsType(view, R.id.item_goodstore_content, "field 'mItemGoodstoreContent'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GoodStoreAdapter.StoreViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is dropped before the fields are cleared, so any later unbind throws instead
    // of running twice.
    this.target = null;

    target.mItemGoodstoreIv = null;
    target.mItemGoodstoreLocation = null;
    target.mItemGoodstoreName = null;
    target.mItemGoodstoreInfo = null;
    target.mItemGoodstoreContent = null;
  }
}
