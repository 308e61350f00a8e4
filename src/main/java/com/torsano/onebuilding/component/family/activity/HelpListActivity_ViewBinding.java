/*
 * Wires four clickable views in the activity's layout to the activity's single onItemClick
 * handler, and undoes that wiring on unbind. The constructor looks up each view by id, keeps a
 * reference to it and installs a debouncing listener that forwards the clicked view. unbind clears
 * the same four listeners and references, and it may run only once, because a second call finds
 * target already null and throws.
 */
package com.torsano.onebuilding.component.family.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torsano.onebuilding.R;

public class HelpListActivity_ViewBinding implements Unbinder {
  private HelpListActivity target;

  private View viewCiDoor;

  private View viewCiQuestion;

  private View viewCiVideo;

  private View viewCiHouse;

  @UiThread
  public HelpListActivity_ViewBinding(final HelpListActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails when the id is missing from source, and the description string is
    // used in that failure message.
    view = Utils.findRequiredView(source, R.id.ci_door, "method 'onItemClick'");
    viewCiDoor = view;
    // The debouncing listener ignores further clicks until its re-enable step has been posted to
    // the main thread, so a fast double tap calls onItemClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // All four views forward the view itself, so onItemClick has to tell them apart by its id.
        target.onItemClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ci_question, "method 'onItemClick'");
    viewCiQuestion = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onItemClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ci_video, "method 'onItemClick'");
    viewCiVideo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onItemClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ci_house, "method 'onItemClick'");
    viewCiHouse = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onItemClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    // Each listener is removed before its reference is dropped, so the views stop holding
    // listeners that capture the activity.
    viewCiDoor.setOnClickListener(null);
    viewCiDoor = null;
    viewCiQuestion.setOnClickListener(null);
    viewCiQuestion = null;
    viewCiVideo.setOnClickListener(null);
    viewCiVideo = null;
    viewCiHouse.setOnClickListener(null);
    viewCiHouse = null;
  }
}
