/*
 * Connects DoorNotifyActivity to its layout: the constructor finds ten views in source by ID,
 * stores each in a field of the activity, and then puts debounced click listeners on three of
 * them. All three listeners call the same target.onClick, so that method has to tell them apart by
 * the view it receives. unbind undoes all of this once: it clears the target, nulls every view
 * field and removes the three listeners. Calling it a second time throws.
 */
package com.torsano.onebuilding.component.family.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.torsano.onebuilding.R;

/**
 * Binds the views of DoorNotifyActivity and routes its clicks, as ButterKnife's generated binding does.
 */
public class DoorNotifyActivity_ViewBinding implements Unbinder {
  /**
   * Set on construction and nulled in unbind; a null value marks the bindings as already cleared.
   */
  private DoorNotifyActivity target;

  /**
   * Kept only so unbind can remove its listener; it is the same view as mIvDoorClose, found a
   * second time.
   */
  private View view_iv_door_close;

  /**
   * Same view as mTvDoorCode, so tapping the code text also reaches onClick.
   */
  private View view_tv_door_code;

  /**
   * Same view as mBtnDoorOpen; it is bound as an ImageView even though its name says button.
   */
  private View view_btn_door_open;

  @UiThread
  public DoorNotifyActivity_ViewBinding(final DoorNotifyActivity target, View source) {
    this.target = target;

    // Each lookup is required; the quoted description names the field in the error raised when the
    // ID is absent from the layout or has another type.
    target.mTvDoorAddress = Utils.findRequiredViewAsType(source, R.id.tv_door_address, "field 'mTvDoorAddress'", TextView.class);
    target.mBtnDoorOpen = Utils.findRequiredViewAsType(source, R.id.btn_door_open, "field 'mBtnDoorOpen'", ImageView.class);
    target.mTvDoorCodeHint = Utils.findRequiredViewAsType(source, R.id.tv_door_code_hint, "field 'mTvDoorCodeHint'", TextView.class);
    target.mTvDoorCode = Utils.findRequiredViewAsType(source, R.id.tv_door_code, "field 'mTvDoorCode'", TextView.class);
    target.mLlDoorCode = Utils.findRequiredViewAsType(source, R.id.ll_door_code, "field 'mLlDoorCode'", LinearLayout.class);
    target.mBtnDoorGetCode = Utils.findRequiredViewAsType(source, R.id.btn_door_get_code, "field 'mBtnDoorGetCode'", Button.class);
    target.mLlDoorGetCode = Utils.findRequiredViewAsType(source, R.id.ll_door_get_code, "field 'mLlDoorGetCode'", LinearLayout.class);
    target.mPbDoorWait = Utils.findRequiredViewAsType(source, R.id.pb_door_wait, "field 'mPbDoorWait'", ProgressBar.class);
    target.mPbDoorWaitData = Utils.findRequiredViewAsType(source, R.id.pb_door_wait_data, "field 'mPbDoorWaitData'", ProgressBar.class);
    target.mIvDoorClose = Utils.findRequiredViewAsType(source, R.id.iv_door_close, "field 'mIvDoorClose'", ImageView.class);
    view_iv_door_close = Utils.findRequiredView(source, R.id.iv_door_close, "method 'onClick'");
    // DebouncingOnClickListener collapses rapid repeated taps, so a double tap on close runs
    // onClick once.
    view_iv_door_close.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view_tv_door_code = Utils.findRequiredView(source, R.id.tv_door_code, "method 'onClick'");
    view_tv_door_code.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view_btn_door_open = Utils.findRequiredView(source, R.id.btn_door_open, "method 'onClick'");
    view_btn_door_open.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    DoorNotifyActivity target = this.target;
    // A second unbind fails here, before any field is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first so the binding no longer holds the activity even while the remaining fields
    // are nulled.
    this.target = null;

    target.mTvDoorAddress = null;
    target.mBtnDoorOpen = null;
    target.mTvDoorCodeHint = null;
    target.mTvDoorCode = null;
    target.mLlDoorCode = null;
    target.mBtnDoorGetCode = null;
    target.mLlDoorGetCode = null;
    target.mPbDoorWait = null;
    target.mPbDoorWaitData = null;
    target.mIvDoorClose = null;
    // Listeners are removed before the references are dropped, so the views stop calling into the
    // unbound activity.
    view_iv_door_close.setOnClickListener(null);
    view_iv_door_close = null;
    view_tv_door_code.setOnClickListener(null);
    view_tv_door_code = null;
    view_btn_door_open.setOnClickListener(null);
    view_btn_door_open = null;
  }
}
