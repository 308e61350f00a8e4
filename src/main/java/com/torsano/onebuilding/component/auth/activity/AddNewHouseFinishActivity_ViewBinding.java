/*
 * Connects AddNewHouseFinishActivity to its layout. The constructor looks up the finish button,
 * stores it in the activity's field and attaches a click listener; unbind removes both. The target
 * field marks whether binding is active, so unbind can run only once.
 */
package com.torsano.onebuilding.component.auth.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torsano.onebuilding.R;

/**
 * Binds the finish button and routes its tap to onFinishClick.
 */
public class AddNewHouseFinishActivity_ViewBinding implements Unbinder {
  private AddNewHouseFinishActivity target;

  @UiThread
  public AddNewHouseFinishActivity_ViewBinding(final AddNewHouseFinishActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view is not a Button, so a layout
    // mismatch fails at binding time.
    target.mBtnFinish = Utils.findRequiredViewAsType(source, R.id.btn_add_house_finish, "field 'mBtnFinish'", Button.class);
    // DebouncingOnClickListener ignores further taps until the current one has been handled, so a
    // quick double tap calls onFinishClick once.
    target.mBtnFinish.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onFinishClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AddNewHouseFinishActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBtnFinish.setOnClickListener(null);
    target.mBtnFinish = null;
  }
}
