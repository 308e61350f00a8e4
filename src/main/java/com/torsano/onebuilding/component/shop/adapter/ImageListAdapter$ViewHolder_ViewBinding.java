/*
 * Wires the ImageView of an ImageListAdapter row holder and releases it again. The constructor
 * finds the view by id and throws if it is absent or not an ImageView; unbind nulls the field and
 * may run only once, because it clears its target reference first.
 */
package com.torsano.onebuilding.component.shop.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torsano.onebuilding.R;

public class ImageListAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ImageListAdapter.ViewHolder target;

  @UiThread
  public ImageListAdapter$ViewHolder_ViewBinding(ImageListAdapter.ViewHolder target, View source) {
    this.target = target;

    target.Image = Utils.findRequiredViewAsType(source, R.id.iv_shop_evaluate, "field 'Image'", ImageView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    ImageListAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.Image = null;
  }
}
