/*
 * Binds the fragment's view fields from the inflated layout and sends clicks on the reload button
 * to reloadUrl through a debouncing listener. unbind sets those fields to null and removes the
 * listener, and it can run only once per binding.
 */
package com.torsano.onebuilding.component.main.fragment;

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

public class InterAdvertFragment_ViewBinding implements Unbinder {
  private InterAdvertFragment target;

  /**
   * Kept so that unbind can remove the click listener after the target has been released.
   */
  private View reloadButton;

  @UiThread
  public InterAdvertFragment_ViewBinding(final InterAdvertFragment target, View source) {
    this.target = target;

    View view;
    target.mWvContent = Utils.findRequiredViewAsType(source, R.id.wv_content, "field 'mWvContent'", WebView.class);
    view = Utils.findRequiredView(source, R.id.btn_reLoad, "field 'mBtnReLoad' and method 'reloadUrl'");
    target.mBtnReLoad = Utils.castView(view, R.id.btn_reLoad, "field 'mBtnReLoad'", ImageView.class);
    reloadButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.reloadUrl();
      }
    });
    target.mRlError = Utils.findRequiredViewAsType(source, R.id.rl_error, "field 'mRlError'", RelativeLayout.class);
    target.mNsvScrollContainer = Utils.findRequiredView(source, R.id.nsv_scroll_container, "field 'mNsvScrollContainer'");
  }

  @Override
  @CallSuper
  public void unbind() {
    InterAdvertFragment target = this.target;
    // A second unbind throws, because target was set to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mWvContent = null;
    target.mBtnReLoad = null;
    target.mRlError = null;
    target.mNsvScrollContainer = null;

    reloadButton.setOnClickListener(null);
    reloadButton = null;
  }
}
