/*
 * Looks up the device-number TextView in a DeviceNoHolder's item view, stores it in mTvDeviceNo,
 * and releases it on unbind.
 */
package com.torsano.onebuilding.component.auth.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torsano.onebuilding.R;

public class AuthLetterBoxAdapter$DeviceNoHolder_ViewBinding implements Unbinder {
  private AuthLetterBoxAdapter.DeviceNoHolder target;

  @UiThread
  public AuthLetterBoxAdapter$DeviceNoHolder_ViewBinding(AuthLetterBoxAdapter.DeviceNoHolder target,
      View source) {
    this.target = target;

    // Throws IllegalStateException naming this field if the id is absent or the view is not a
    // TextView.
    target.mTvDeviceNo = Utils.findRequiredViewAsType(source, R.id.tv_letter_box_device_no, "field 'mTvDeviceNo'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AuthLetterBoxAdapter.DeviceNoHolder target = this.target;
    // A second unbind finds target already null and fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvDeviceNo = null;
  }
}
