/*
 * Binds the activity's call-setting RecyclerView from its layout and clears that field on unbind.
 * A missing or mistyped view throws at bind time.
 */
package com.torsano.onebuilding.component.me.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torsano.onebuilding.R;

public class TalkbackSettingActivity_ViewBinding implements Unbinder {
  private TalkbackSettingActivity target;

  @UiThread
  public TalkbackSettingActivity_ViewBinding(TalkbackSettingActivity target, View source) {
    this.target = target;

    target.mRvCallSetting = Utils.findRequiredViewAsType(source, R.id.rv_call_setting, "field 'mRvCallSetting'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TalkbackSettingActivity target = this.target;
    // Throws on a second unbind, since the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRvCallSetting = null;
  }
}
