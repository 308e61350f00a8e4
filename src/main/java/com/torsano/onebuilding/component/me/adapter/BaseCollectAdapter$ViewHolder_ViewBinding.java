/*
 * Binds the check flag, check container and child container of a BaseCollectAdapter.ViewHolder
 * from a row view, and unbind later clears those references. The binding holds the holder until
 * unbind, which may run only once.
 */
package com.torsano.onebuilding.component.me.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torsano.onebuilding.R;

public class BaseCollectAdapter$ViewHolder_ViewBinding implements Unbinder {
  private BaseCollectAdapter.ViewHolder target;

  @UiThread
  public BaseCollectAdapter$ViewHolder_ViewBinding(BaseCollectAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has a different type; the quoted string
    // names the field in that error.
    target.mCheckFlag = Utils.findRequiredViewAsType(source, R.id.checkFlag, "field 'mCheckFlag'", ImageView.class);
    target.mCheckContainer = Utils.findRequiredViewAsType(source, R.id.checkContainer, "field 'mCheckContainer'", RelativeLayout.class);
    target.mChildViewContainer = Utils.findRequiredViewAsType(source, R.id.childViewContainer, "field 'mChildViewContainer'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BaseCollectAdapter.ViewHolder target = this.target;
    // A second unbind finds target already null and throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCheckFlag = null;
    target.mCheckContainer = null;
    target.mChildViewContainer = null;
  }
}
