/*
 * Connects the fragment's annotated view fields to views found in the inflated layout. Clicks on
 * the cancel button, the type group and the select-all row are routed to the fragment's onClick
 * through listeners that ignore rapid repeated taps. Each lookup is required, so a missing id or a
 * wrong view class fails at bind time. unbind may be called only once; it clears the fields and
 * removes the listeners.
 */
package com.torsano.onebuilding.component.me.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talleno.cbase.ui.pullrefresh.PullRefreshListView;
import com.torsano.onebuilding.R;

public class MyCollectionsFragment_ViewBinding implements Unbinder {
  /**
   * unbind sets this to null and uses that to reject a second call.
   */
  private MyCollectionsFragment target;

  /**
   * Holds the cancel button so unbind can remove its listener.
   */
  private View view2131690490;

  /**
   * Holds the type group container so unbind can remove its listener.
   */
  private View view2131690626;

  /**
   * Holds the select-all row so unbind can remove its listener.
   */
  private View view2131690632;

  @UiThread
  public MyCollectionsFragment_ViewBinding(final MyCollectionsFragment target, View source) {
    this.target = target;

    View view;
    target.mPrlvCollect = Utils.findRequiredViewAsType(source, R.id.prlvCollect, "field 'mPrlvCollect'", PullRefreshListView.class);
    view = Utils.findRequiredView(source, R.id.cancelCollect, "field 'mCancelCollect' and method 'onClick'");
    target.mCancelCollect = Utils.castView(view, R.id.cancelCollect, "field 'mCancelCollect'", TextView.class);
    view2131690490 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mBtnContainer = Utils.findRequiredViewAsType(source, R.id.btnContainer, "field 'mBtnContainer'", LinearLayout.class);
    target.mGroupName = Utils.findRequiredViewAsType(source, R.id.groupName, "field 'mGroupName'", TextView.class);
    target.mGroupArrow = Utils.findRequiredViewAsType(source, R.id.groupArrow, "field 'mGroupArrow'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.groupContainer, "field 'mGroupContainer' and method 'onClick'");
    target.mGroupContainer = Utils.castView(view, R.id.groupContainer, "field 'mGroupContainer'", LinearLayout.class);
    view2131690626 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mTypeDivider = Utils.findRequiredView(source, R.id.typeDivider, "field 'mTypeDivider'");
    target.mIvAllSelector = Utils.findRequiredViewAsType(source, R.id.ivAllSelector, "field 'mIvAllSelector'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.llAllSelectorContainer, "field 'mLlAllSelectorContainer' and method 'onClick'");
    target.mLlAllSelectorContainer = Utils.castView(view, R.id.llAllSelectorContainer, "field 'mLlAllSelectorContainer'", LinearLayout.class);
    view2131690632 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MyCollectionsFragment target = this.target;
    // A second unbind throws instead of repeating silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPrlvCollect = null;
    target.mCancelCollect = null;
    target.mBtnContainer = null;
    target.mGroupName = null;
    target.mGroupArrow = null;
    target.mGroupContainer = null;
    target.mTypeDivider = null;
    target.mIvAllSelector = null;
    target.mLlAllSelectorContainer = null;

    // Listeners are removed so the views stop holding the fragment.
    view2131690490.setOnClickListener(null);
    view2131690490 = null;
    view2131690626.setOnClickListener(null);
    view2131690626 = null;
    view2131690632.setOnClickListener(null);
    view2131690632 = null;
  }
}
