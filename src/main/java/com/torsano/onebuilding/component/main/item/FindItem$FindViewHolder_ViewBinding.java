/*
 * Binds the five views of FindItem.FindViewHolder: the clickable container, the image container
 * whose height FindItem sets, the image, the title and the advert label. Each lookup names its
 * field in the error thrown for a missing or mistyped view. unbind nulls all five fields and
 * rejects a second call.
 */
package com.torsano.onebuilding.component.main.item;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torsano.onebuilding.R;

public class FindItem$FindViewHolder_ViewBinding implements Unbinder {
  private FindItem.FindViewHolder target;

  @UiThread
  public FindItem$FindViewHolder_ViewBinding(FindItem.FindViewHolder target, View source) {
    this.target = target;

    target.itemFindContainer = Utils.findRequiredViewAsType(source, R.id.item_find_container, "field 'itemFindContainer'", RelativeLayout.class);
    target.itemContainerImg = Utils.findRequiredViewAsType(source, R.id.item_container_img, "field 'itemContainerImg'", RelativeLayout.class);
    target.itemFindTitle = Utils.findRequiredViewAsType(source, R.id.item_find_title, "field 'itemFindTitle'", TextView.class);
    target.itemFindIsAvert = Utils.findRequiredViewAsType(source, R.id.item_find_isAvert, "field 'itemFindIsAvert'", TextView.class);
    target.itemFindImage = Utils.findRequiredViewAsType(source, R.id.item_find_image, "field 'itemFindImage'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FindItem.FindViewHolder target = this.target;
    // target is cleared before the fields, so a repeated unbind throws rather than touching the
    // holder a second time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.itemFindContainer = null;
    target.itemContainerImg = null;
    target.itemFindTitle = null;
    target.itemFindIsAvert = null;
    target.itemFindImage = null;
  }
}
