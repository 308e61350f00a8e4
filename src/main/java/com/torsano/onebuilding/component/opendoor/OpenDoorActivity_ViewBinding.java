/*
 * ButterKnife binding for OpenDoorActivity: the constructor finds the container, QR image and
 * close button by id and fails if any is missing. It also routes close-button taps to
 * onCloseBtnClick through a debouncing listener that drops rapid repeat taps. unbind clears these
 * fields and the listener.
 */
package com.torsano.onebuilding.component.opendoor;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torsano.onebuilding.R;

public class OpenDoorActivity_ViewBinding implements Unbinder {
  private OpenDoorActivity activity;

  private View closeButton;

  @UiThread
  public OpenDoorActivity_ViewBinding(OpenDoorActivity target, View view) {
    this.activity = target;
    target.mCstrOpenDoorContainer = Utils.findRequiredView(view, R.id.cstr_open_door_container, "field 'mCstrOpenDoorContainer'");
    target.mIvQrCode = Utils.findRequiredViewAsType(view, R.id.iv_open_door_qr_code, "field 'mIvQrCode'", ImageView.class);
    closeButton = Utils.findRequiredView(view, R.id.iv_open_door_close, "method 'onCloseBtnClick'");
    closeButton.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCloseBtnClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    OpenDoorActivity target = activity;
    // activity is set to null just below, so a second unbind call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    activity = null;

    target.mCstrOpenDoorContainer = null;
    target.mIvQrCode = null;

    // Removing the listener drops its captured reference to the activity.
    closeButton.setOnClickListener(null);
    closeButton = null;
  }
}
