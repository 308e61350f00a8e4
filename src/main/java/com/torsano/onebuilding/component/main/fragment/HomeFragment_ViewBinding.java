/*
 * Connects HomeFragment's bound view fields and click methods to the views of an inflated layout,
 * and unbind undoes this. The constructor looks up each id in the source view, fails when a
 * required view is missing or of the wrong type, and attaches click listeners that call the
 * fragment's handler methods. Each clickable view is kept so unbind can remove its listener, and
 * unbind may run once only.
 */
package com.torsano.onebuilding.component.main.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talleno.cwidget.BannerView.AutoScrollViewPager;
import com.talleno.cwidget.widget.MarqueeTextView;
import com.torsano.onebuilding.R;
import com.viewpagerindicator.CirclePageIndicator;

public class HomeFragment_ViewBinding implements Unbinder {
  /**
   * Null after unbind, which marks the bindings as cleared.
   */
  private HomeFragment target;

  /**
   * These view references are held only so unbind can take their listeners off.
   */
  private View locationView;

  private View msgView;

  private View propertyView;

  private View visitorView;

  private View welfareView;

  private View openDoorView;

  @UiThread
  public HomeFragment_ViewBinding(final HomeFragment target, View source) {
    this.target = target;

    View view;
    target.mLLTopBar = Utils.findRequiredViewAsType(source, R.id.ll_top_bar, "field 'mLLTopBar'", LinearLayout.class);
    // The location label is both a field and a click source, so one lookup serves both and
    // castView then checks its type.
    view = Utils.findRequiredView(source, R.id.tv_location, "field 'mTvLocation' and method 'onLocationBtnClick'");
    target.mTvLocation = Utils.castView(view, R.id.tv_location, "field 'mTvLocation'", MarqueeTextView.class);
    locationView = view;
    // Butterknife's debouncing listener drops a click that comes right after another, so a double
    // tap does not open a screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onLocationBtnClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_msg, "field 'mIvMsg' and method 'onMsgBtnClick'");
    target.mIvMsg = Utils.castView(view, R.id.iv_msg, "field 'mIvMsg'", ImageView.class);
    msgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onMsgBtnClick();
      }
    });
    target.mAsvpBanner = Utils.findRequiredViewAsType(source, R.id.asvp_banner, "field 'mAsvpBanner'", AutoScrollViewPager.class);
    target.mCpiBanner = Utils.findRequiredViewAsType(source, R.id.cpi_banner, "field 'mCpiBanner'", CirclePageIndicator.class);
    // These buttons have only a click handler and no field in the fragment.
    view = Utils.findRequiredView(source, R.id.tv_property, "method 'onPropertyBtnClick'");
    propertyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onPropertyBtnClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_visitor, "method 'onVisitorBtnClick'");
    visitorView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onVisitorBtnClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_welfare, "method 'onWelfareBtnClick'");
    welfareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onWelfareBtnClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_open_door, "method 'onOpenDoorBtnClick'");
    openDoorView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onOpenDoorBtnClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeFragment target = this.target;
    // A second call fails because target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The fragment's view fields become null; updateLocation's null check on the label relies on
    // this.
    target.mLLTopBar = null;
    target.mTvLocation = null;
    target.mIvMsg = null;
    target.mAsvpBanner = null;
    target.mCpiBanner = null;

    // Removing each listener stops the old views from calling back into the fragment.
    locationView.setOnClickListener(null);
    locationView = null;
    msgView.setOnClickListener(null);
    msgView = null;
    propertyView.setOnClickListener(null);
    propertyView = null;
    visitorView.setOnClickListener(null);
    visitorView = null;
    welfareView.setOnClickListener(null);
    welfareView = null;
    openDoorView.setOnClickListener(null);
    openDoorView = null;
  }
}
