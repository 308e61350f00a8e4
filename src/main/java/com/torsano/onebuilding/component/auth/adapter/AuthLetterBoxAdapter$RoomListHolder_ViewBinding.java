/*
 * Looks up a RoomListHolder's room TextView and its clickable container in the item view, stores
 * them in the holder, and releases both on unbind.
 */
package com.torsano.onebuilding.component.auth.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torsano.onebuilding.R;

public class AuthLetterBoxAdapter$RoomListHolder_ViewBinding implements Unbinder {
  private AuthLetterBoxAdapter.RoomListHolder target;

  @UiThread
  public AuthLetterBoxAdapter$RoomListHolder_ViewBinding(AuthLetterBoxAdapter.RoomListHolder target,
      View source) {
    this.target = target;

    target.mTvRoom = Utils.findRequiredViewAsType(source, R.id.tv_letter_box_room, "field 'mTvRoom'", TextView.class);
    // Untyped lookup, since mFlLetterBoxRoom is declared as a plain View; it still throws if the
    // id is missing.
    target.mFlLetterBoxRoom = Utils.findRequiredView(source, R.id.fl_letter_box_room, "field 'mFlLetterBoxRoom'");
  }

  @Override
  @CallSuper
  public void unbind() {
    AuthLetterBoxAdapter.RoomListHolder target = this.target;
    // A repeated unbind fails here because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvRoom = null;
    target.mFlLetterBoxRoom = null;
  }
}
