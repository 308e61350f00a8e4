/*
 * Connects the click handler of a ServiceFragment's root frame. The constructor finds
 * fl_fragment_service under source and forwards debounced clicks to onPageClick. unbind removes
 * the listener and drops both references.
 */
package com.torsano.onebuilding.component.main.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torsano.onebuilding.R;

public class ServiceFragment_ViewBinding implements Unbinder {
  private ServiceFragment target;

  private View serviceView;

  @UiThread
  public ServiceFragment_ViewBinding(final ServiceFragment target, View source) {
    this.target = target;

    View view;
    // A required lookup: it throws if the frame id is missing from the layout.
    view = Utils.findRequiredView(source, R.id.fl_fragment_service, "method 'onPageClick'");
    serviceView = view;
    // The debouncing listener calls onPageClick only once for rapid repeated taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPageClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // A second unbind throws, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    serviceView.setOnClickListener(null);
    serviceView = null;
  }
}
