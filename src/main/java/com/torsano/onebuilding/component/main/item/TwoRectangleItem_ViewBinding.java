/*
 * Sends clicks on the left and right containers found in source to TwoRectangleItem.onClick, each
 * through a DebouncingOnClickListener. The two views are kept so unbind can remove those listeners
 * again. unbind may run only once.
 */
package com.torsano.onebuilding.component.main.item;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torsano.onebuilding.R;

public class TwoRectangleItem_ViewBinding implements Unbinder {
  private TwoRectangleItem target;

  private View viewLeftContainer;

  private View viewRightContainer;

  @UiThread
  public TwoRectangleItem_ViewBinding(final TwoRectangleItem target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.left_container, "method 'onClick'");
    viewLeftContainer = view;
    // ButterKnife's debouncing listener drops a click that arrives while an earlier click is still
    // being handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.right_container, "method 'onClick'");
    viewRightContainer = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    // Removing the listeners stops the views from calling into the released item.
    viewLeftContainer.setOnClickListener(null);
    viewLeftContainer = null;
    viewRightContainer.setOnClickListener(null);
    viewRightContainer = null;
  }
}
