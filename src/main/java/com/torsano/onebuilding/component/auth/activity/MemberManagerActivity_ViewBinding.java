/*
 * Connects MemberManagerActivity's view fields to the inflated layout and routes clicks to its
 * handlers. The constructor looks up each required view by id, casts it into the matching field
 * and attaches debouncing click listeners. It keeps the clicked views in the three view fields so
 * that unbind can detach those listeners later.
 */
package com.torsano.onebuilding.component.auth.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torsano.onebuilding.R;

public class MemberManagerActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound; unbind sets it to null, and that null is how a second unbind is
   * detected.
   */
  private MemberManagerActivity target;

  /**
   * Clickable views are kept here only so that unbind can clear their listeners.
   */
  private View view2131690100;

  private View view2131690105;

  private View view2131689649;

  @UiThread
  public MemberManagerActivity_ViewBinding(final MemberManagerActivity target, View source) {
    this.target = target;

    View view;
    target.mTvPageHint = Utils.findRequiredViewAsType(source, R.id.tv_page_hine, "field 'mTvPageHint'", TextView.class);
    // The share view both fills mTvShare and triggers onShareBtnClick; the description string only
    // feeds the error raised when the id is absent from the layout.
    view = Utils.findRequiredView(source, R.id.tv_share, "field 'mTvShare' and method 'onShareBtnClick'");
    target.mTvShare = Utils.castView(view, R.id.tv_share, "field 'mTvShare'", TextView.class);
    view2131690100 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onShareBtnClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_user_name, "field 'mTvUserName' and method 'onUserNameItemClick'");
    target.mTvUserName = Utils.castView(view, R.id.tv_user_name, "field 'mTvUserName'", TextView.class);
    view2131690105 = view;
    // The name value and the name label below both forward to onUserNameItemClick and pass the
    // clicked view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onUserNameItemClick(p0);
      }
    });
    target.mTvUserPhone = Utils.findRequiredViewAsType(source, R.id.tv_user_phone, "field 'mTvUserPhone'", TextView.class);
    target.mTvRegisterFlag = Utils.findRequiredViewAsType(source, R.id.tv_user_register_flag, "field 'mTvRegisterFlag'", TextView.class);
    target.mTvUserRole = Utils.findRequiredViewAsType(source, R.id.tv_user_role, "field 'mTvUserRole'", TextView.class);
    target.mTvUnEditHint = Utils.findRequiredViewAsType(source, R.id.tv_un_edit_manager_hint, "field 'mTvUnEditHint'", TextView.class);
    // The label has no field of its own; it is looked up only to attach the shared click handler.
    view = Utils.findRequiredView(source, R.id.tv_user_name_label, "method 'onUserNameItemClick'");
    view2131689649 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onUserNameItemClick(p0);
      }
    });
  }

  /**
   * Callable at most once. It clears the activity's view fields and detaches all three listeners
   * so the views no longer reference the activity.
   */
  @Override
  @CallSuper
  public void unbind() {
    MemberManagerActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvPageHint = null;
    target.mTvShare = null;
    target.mTvUserName = null;
    target.mTvUserPhone = null;
    target.mTvRegisterFlag = null;
    target.mTvUserRole = null;
    target.mTvUnEditHint = null;

    view2131690100.setOnClickListener(null);
    view2131690100 = null;
    view2131690105.setOnClickListener(null);
    view2131690105 = null;
    view2131689649.setOnClickListener(null);
    view2131689649 = null;
  }
}
