/*
 * Binds MsgCenterActivity's pager, page indicator, edit bar and select-all box. It routes
 * debounced clicks on the select-all box and the read and delete buttons to one onViewClicked,
 * which tells them apart by view id. unbind clears the four fields and the three listeners, and a
 * second call throws.
 */
package com.torsano.onebuilding.component.me.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torsano.onebuilding.R;
import com.viewpagerindicator.TabPageIndicator;

public class MsgCenterActivity_ViewBinding implements Unbinder {
  private MsgCenterActivity target;

  private View viewCbMsgAll;

  private View viewTvMsgRead;

  private View viewTvMsgDelete;

  @UiThread
  public MsgCenterActivity_ViewBinding(final MsgCenterActivity target, View source) {
    this.target = target;

    View view;
    target.mPageIndicator = Utils.findRequiredViewAsType(source, R.id.pageIndicator, "field 'mPageIndicator'", TabPageIndicator.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'mViewPager'", ViewPager.class);
    target.mLlMsgEdit = Utils.findRequiredViewAsType(source, R.id.ll_msg_edit, "field 'mLlMsgEdit'", LinearLayout.class);
    // The select-all box is both a field and a click target; the cast throws if the view is not a
    // CheckBox.
    view = Utils.findRequiredView(source, R.id.cb_msg_all, "field 'mCbMsgAll' and method 'onViewClicked'");
    target.mCbMsgAll = Utils.castView(view, R.id.cb_msg_all, "field 'mCbMsgAll'", CheckBox.class);
    viewCbMsgAll = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Read and delete have no fields, so their views are kept only so unbind can remove their
    // listeners.
    view = Utils.findRequiredView(source, R.id.tv_msg_read, "method 'onViewClicked'");
    viewTvMsgRead = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_msg_delete, "method 'onViewClicked'");
    viewTvMsgDelete = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MsgCenterActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPageIndicator = null;
    target.mViewPager = null;
    target.mLlMsgEdit = null;
    target.mCbMsgAll = null;

    // Removing each listener stops these views from holding listeners that reference the activity
    // after unbind.
    viewCbMsgAll.setOnClickListener(null);
    viewCbMsgAll = null;

    viewTvMsgRead.setOnClickListener(null);
    viewTvMsgRead = null;

    viewTvMsgDelete.setOnClickListener(null);
    viewTvMsgDelete = null;
  }
}
