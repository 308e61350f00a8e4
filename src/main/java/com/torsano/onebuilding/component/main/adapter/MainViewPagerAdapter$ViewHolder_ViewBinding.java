/*
 * Connects a MainViewPagerAdapter.ViewHolder to the icon and the title of one bottom-bar cell. The
 * constructor looks both views up by id and stores them in the holder. unbind sets them back to
 * null. A second unbind finds no target and throws, so each binding is released only once.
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

public class MainViewPagerAdapter$ViewHolder_ViewBinding implements Unbinder {
  private MainViewPagerAdapter.ViewHolder target;

  @UiThread
  public MainViewPagerAdapter$ViewHolder_ViewBinding(MainViewPagerAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.mIvIcon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'mIvIcon'", ImageView.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MainViewPagerAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvIcon = null;
    target.mTvTitle = null;
  }
}
