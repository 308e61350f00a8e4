/*
 * Binds CommWebviewActivity's WebView, reload button and error panel to its fields by view id. It
 * routes reload button clicks to reloadUrl and undoes all of this in unbind. Required lookups
 * throw when an id is missing or has the wrong type.
 */
package com.torsano.onebuilding.base;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torsano.onebuilding.R;

public class CommWebviewActivity_ViewBinding implements Unbinder {
  private CommWebviewActivity target;

  private View reloadButtonView;

  @UiThread
  public CommWebviewActivity_ViewBinding(final CommWebviewActivity target, View source) {
    this.target = target;

    View view;
    target.mWvPager = Utils.findRequiredViewAsType(source, R.id.wv_pager, "field 'mWvPager'", WebView.class);
    view = Utils.findRequiredView(source, R.id.btn_reLoad, "field 'mBtnReLoad' and method 'reloadUrl'");
    target.mBtnReLoad = Utils.castView(view, R.id.btn_reLoad, "field 'mBtnReLoad'", ImageView.class);
    // Kept so unbind can detach the click listener after the fields are cleared.
    reloadButtonView = view;
    // DebouncingOnClickListener drops rapid repeat clicks, so one tap triggers reloadUrl only
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.reloadUrl();
      }
    });
    target.mRlError = Utils.findRequiredViewAsType(source, R.id.rl_error, "field 'mRlError'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CommWebviewActivity target = this.target;
    // A second unbind throws, because target is already null after the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mWvPager = null;
    target.mBtnReLoad = null;
    target.mRlError = null;

    // Removing the listener drops the button's reference to the activity held by the anonymous
    // listener.
    reloadButtonView.setOnClickListener(null);
    reloadButtonView = null;
  }
}
