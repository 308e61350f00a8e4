/*
 * Wires the single name TextView of a SelectOpenDoorAdapter row holder and releases it again. The
 * constructor looks the view up by id and throws if it is absent or not a TextView; unbind clears
 * the holder's field and throws on a second call, because the target is then null.
 */
package com.torsano.onebuilding.component.opendoor.view.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torsano.onebuilding.R;

public class SelectOpenDoorAdapter$ViewHolder_ViewBinding implements Unbinder {
  private SelectOpenDoorAdapter.ViewHolder target;

  @UiThread
  public SelectOpenDoorAdapter$ViewHolder_ViewBinding(SelectOpenDoorAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_visitor_pass_name, "field 'mTvName'", TextView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    SelectOpenDoorAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvName = null;
  }
}
