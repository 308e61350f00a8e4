/*
 * Wires ContactUsActivity to its inflated layout. The constructor looks up the contact phone and
 * contact time text views in source and stores them in the activity's fields. It also sends
 * debounced clicks on the phone view to the activity's onViewClicked, and unbind undoes all of it.
 * It runs on the UI thread once the layout exists.
 */
package com.torsano.onebuilding.component.me.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torsano.onebuilding.R;

public class ContactUsActivity_ViewBinding implements Unbinder {
  private ContactUsActivity target;

  private View viewTvContactPhone;

  @UiThread
  public ContactUsActivity_ViewBinding(final ContactUsActivity target, View source) {
    this.target = target;

    View view;
    // The phone view is both a field and a click target, so it is fetched once as a plain View,
    // cast for the field and kept for unbind; a missing id throws here with the quoted
    // description.
    view = Utils.findRequiredView(source, R.id.tv_contact_phone, "field 'mTvContactPhone' and method 'onViewClicked'");
    target.mTvContactPhone = Utils.castView(view, R.id.tv_contact_phone, "field 'mTvContactPhone'", TextView.class);
    viewTvContactPhone = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTvContactTime = Utils.findRequiredViewAsType(source, R.id.tv_contact_time, "field 'mTvContactTime'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ContactUsActivity target = this.target;
    // A second unbind throws, because the first call nulled target just below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvContactPhone = null;
    target.mTvContactTime = null;

    // Removing the listener stops the view from holding the anonymous listener, which references
    // the activity.
    viewTvContactPhone.setOnClickListener(null);
    viewTvContactPhone = null;
  }
}
