/*
 * Binds the cancel button, OK button and EditText of ReplyPopWindow by id from the inflated view,
 * and clears those fields again on unbind. findRequiredViewAsType fails with an exception if a
 * view is missing or has the wrong type.
 */
package com.torsano.onebuilding.common.widgets;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torsano.onebuilding.R;

public class ReplyPopWindow_ViewBinding implements Unbinder {
  private ReplyPopWindow target;

  @UiThread
  public ReplyPopWindow_ViewBinding(ReplyPopWindow target, View source) {
    this.target = target;

    target.mTvCancelWriteWindow = Utils.findRequiredViewAsType(source, R.id.tv_cancel_writeWindow, "field 'mTvCancelWriteWindow'", TextView.class);
    target.mTvOkWriteWindow = Utils.findRequiredViewAsType(source, R.id.tv_ok_writeWindow, "field 'mTvOkWriteWindow'", TextView.class);
    target.mContent = Utils.findRequiredViewAsType(source, R.id.et_writeWindow, "field 'mContent'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ReplyPopWindow target = this.target;
    // A second unbind throws, because the first one nulls target on the next line.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvCancelWriteWindow = null;
    target.mTvOkWriteWindow = null;
    target.mContent = null;
  }
}
