/*
 * Connects a LifePagerAdapter.ViewHolder to the views of one inflated page cell. The constructor
 * looks up the icon, the title and the bottom image by id and stores them in the holder. unbind
 * sets those three fields back to null. A binding can be released only once, since a second unbind
 * finds no target and throws.
 */
package com.torsano.onebuilding.component.main.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torsano.onebuilding.R;

public class LifePagerAdapter$ViewHolder_ViewBinding implements Unbinder {
  private LifePagerAdapter.ViewHolder target;

  @UiThread
  public LifePagerAdapter$ViewHolder_ViewBinding(LifePagerAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each lookup throws, naming the field, if the id is missing from the source view or the view
    // there has another type.
    target.mIvIcon = Utils.findRequiredViewAsType(source, R.id.iv_life_icon, "field 'mIvIcon'", ImageView.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_life_title, "field 'mTvTitle'", TextView.class);
    target.mBottom = Utils.findRequiredViewAsType(source, R.id.tv_bottom, "field 'mBottom'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LifePagerAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvIcon = null;
    target.mTvTitle = null;
    target.mBottom = null;
  }
}
