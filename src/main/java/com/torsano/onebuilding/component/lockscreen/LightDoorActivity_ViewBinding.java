/*
 * ButterKnife binding for LightDoorActivity. The constructor finds each annotated view in the
 * source view by id and assigns it to the matching activity field. For the seven clickable views,
 * it also keeps a reference and attaches a debouncing listener that forwards the click to the
 * activity's single onClick method. unbind reverses this: it nulls the activity fields, detaches
 * the listeners and drops the kept references. It may run only once per binding.
 */
package com.torsano.onebuilding.component.lockscreen;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torsano.onebuilding.R;
import com.torsano.onebuilding.common.widgets.wheelview.LightScreenTextView;

public class LightDoorActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled by unbind; a null value marks the binding as already
   * cleared.
   */
  private LightDoorActivity target;

  private View viewLeftBack;

  private View viewRightClose;

  private View viewCenterButton;

  private View viewBottomTitle1;

  private View viewBottomTitle2;

  private View viewTvNotify;

  private View viewTvAuto;

  @UiThread
  public LightDoorActivity_ViewBinding(final LightDoorActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails with an exception naming the field when the id is missing from
    // the layout or the view has a different type. A layout change therefore breaks here at bind
    // time, not later at first use.
    target.mLlContent = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'mLlContent'", ScrollView.class);
    // Clickable views are first found as plain View, and the field is then filled by castView. The
    // same View is used for the listener, so the field and the listener always refer to one
    // object.
    view = Utils.findRequiredView(source, R.id.left_back, "field 'mLeftBack' and method 'onClick'");
    target.mLeftBack = Utils.castView(view, R.id.left_back, "field 'mLeftBack'", ImageView.class);
    viewLeftBack = view;
    // DebouncingOnClickListener drops a second click that arrives before the main thread has moved
    // on. A quick double tap therefore runs onClick once, which keeps toggleService from flipping
    // the flag twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.right_close, "field 'mRightClose' and method 'onClick'");
    target.mRightClose = Utils.castView(view, R.id.right_close, "field 'mRightClose'", TextView.class);
    viewRightClose = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Views that only display state get a field and no listener.
    target.mTvLightDoor = Utils.findRequiredViewAsType(source, R.id.tv_light_door, "field 'mTvLightDoor'", TextView.class);
    target.mLookOut = Utils.findRequiredViewAsType(source, R.id.look_out, "field 'mLookOut'", TextView.class);
    target.mCircleStatus = Utils.findRequiredViewAsType(source, R.id.circle_status, "field 'mCircleStatus'", TextView.class);
    view = Utils.findRequiredView(source, R.id.center_button, "field 'mCenterButton' and method 'onClick'");
    target.mCenterButton = Utils.castView(view, R.id.center_button, "field 'mCenterButton'", RelativeLayout.class);
    viewCenterButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mTopContainer = Utils.findRequiredViewAsType(source, R.id.top_container, "field 'mTopContainer'", RelativeLayout.class);
    target.mTitleTip = Utils.findRequiredViewAsType(source, R.id.title_tip, "field 'mTitleTip'", TextView.class);
    // Both bottom titles forward to the same onClick; the activity treats the two ids alike.
    view = Utils.findRequiredView(source, R.id.bottom_title1, "field 'mBottomTitle1' and method 'onClick'");
    target.mBottomTitle1 = Utils.castView(view, R.id.bottom_title1, "field 'mBottomTitle1'", TextView.class);
    viewBottomTitle1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.bottom_title2, "field 'mBottomTitle2' and method 'onClick'");
    target.mBottomTitle2 = Utils.castView(view, R.id.bottom_title2, "field 'mBottomTitle2'", TextView.class);
    viewBottomTitle2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_notify, "field 'mTvNotify' and method 'onClick'");
    target.mTvNotify = Utils.castView(view, R.id.tv_notify, "field 'mTvNotify'", LightScreenTextView.class);
    viewTvNotify = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_auto, "field 'mTvAuto' and method 'onClick'");
    target.mTvAuto = Utils.castView(view, R.id.tv_auto, "field 'mTvAuto'", LightScreenTextView.class);
    viewTvAuto = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is copied to a local and the field is nulled before anything else, so a second
    // unbind call fails with IllegalStateException instead of running twice.
    LightDoorActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every bound field lets the activity drop its view references after unbinding;
    // calling a view method on it afterwards throws NullPointerException.
    target.mLlContent = null;
    target.mLeftBack = null;
    target.mRightClose = null;
    target.mTvLightDoor = null;
    target.mLookOut = null;
    target.mCircleStatus = null;
    target.mCenterButton = null;
    target.mTopContainer = null;
    target.mTitleTip = null;
    target.mBottomTitle1 = null;
    target.mBottomTitle2 = null;
    target.mTvNotify = null;
    target.mTvAuto = null;

    // Each listener is removed before its reference is dropped, so a click that still arrives
    // cannot reach the unbound activity.
    viewLeftBack.setOnClickListener(null);
    viewLeftBack = null;
    viewRightClose.setOnClickListener(null);
    viewRightClose = null;
    viewCenterButton.setOnClickListener(null);
    viewCenterButton = null;
    viewBottomTitle1.setOnClickListener(null);
    viewBottomTitle1 = null;
    viewBottomTitle2.setOnClickListener(null);
    viewBottomTitle2 = null;
    viewTvNotify.setOnClickListener(null);
    viewTvNotify = null;
    viewTvAuto.setOnClickListener(null);
    viewTvAuto = null;
  }
}
