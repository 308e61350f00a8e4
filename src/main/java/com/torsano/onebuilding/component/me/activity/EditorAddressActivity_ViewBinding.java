/*
 * Ties EditorAddressActivity's annotated fields to views found by id in the given source view, and
 * sends clicks on the save button and on the default-address container to the activity's onClick.
 * Each lookup fails at once if its view is missing or has another type. unbind undoes all of this:
 * it clears the fields and listeners, and it throws if called again.
 */
package com.torsano.onebuilding.component.me.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torsano.onebuilding.R;

public class EditorAddressActivity_ViewBinding implements Unbinder {
  private EditorAddressActivity target;

  /**
   * Kept so that unbind can remove the save button's listener.
   */
  private View viewSaveConfirm;

  /**
   * Kept so that unbind can remove the container's listener.
   */
  private View viewAddressSelectContainer;

  @UiThread
  public EditorAddressActivity_ViewBinding(final EditorAddressActivity target, View source) {
    this.target = target;

    View view;
    target.mAddress = Utils.findRequiredViewAsType(source, R.id.et_address_unit, "field 'mAddress'", TextView.class);
    target.mUnit = Utils.findRequiredViewAsType(source, R.id.et_unit_room, "field 'mUnit'", EditText.class);
    target.mPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'mPhone'", EditText.class);
    target.mName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'mName'", EditText.class);
    // Looked up as a plain view first, because the same view serves as both a field and a click
    // source.
    view = Utils.findRequiredView(source, R.id.save_confirm, "field 'mSave' and method 'onClick'");
    target.mSave = Utils.castView(view, R.id.save_confirm, "field 'mSave'", Button.class);
    viewSaveConfirm = view;
    // The debouncing listener drops a second click that arrives before the first one is handled,
    // so a double tap cannot submit twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mAddressSelect = Utils.findRequiredViewAsType(source, R.id.address_select, "field 'mAddressSelect'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.address_select_container, "field 'mAddressSelectContainer' and method 'onClick'");
    target.mAddressSelectContainer = Utils.castView(view, R.id.address_select_container, "field 'mAddressSelectContainer'", RelativeLayout.class);
    viewAddressSelectContainer = view;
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
    EditorAddressActivity target = this.target;
    // target is null only after an earlier unbind, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mAddress = null;
    target.mUnit = null;
    target.mPhone = null;
    target.mName = null;
    target.mSave = null;
    target.mAddressSelect = null;
    target.mAddressSelectContainer = null;

    // Removing the listeners stops late clicks from reaching an activity whose fields are now
    // null.
    viewSaveConfirm.setOnClickListener(null);
    viewSaveConfirm = null;
    viewAddressSelectContainer.setOnClickListener(null);
    viewAddressSelectContainer = null;
  }
}
