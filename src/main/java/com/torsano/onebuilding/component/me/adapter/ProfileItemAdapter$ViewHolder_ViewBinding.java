/*
 * Attaches the icon and name views of one profile grid cell to a ProfileItemAdapter.ViewHolder,
 * and unbind detaches them again. Neither step touches the holder's badge field.
 */
package com.torsano.onebuilding.component.me.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torsano.onebuilding.R;

public class ProfileItemAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ProfileItemAdapter.ViewHolder target;

  @UiThread
  public ProfileItemAdapter$ViewHolder_ViewBinding(ProfileItemAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Throws if the inflated cell lacks either id. The found views are cast to ImageView and
    // TextView.
    target.mIvIcon = Utils.findRequiredViewAsType(source, R.id.iv_ico, "field 'mIvIcon'", ImageView.class);
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ProfileItemAdapter.ViewHolder target = this.target;
    // A second unbind on the same binding throws here because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvIcon = null;
    target.mTvName = null;
  }
}
