/*
 * Connects AuthAddAccountActivity to its inflated layout. The constructor finds every required
 * view under source, casts it to its field's type and stores it in the activity, and wires three
 * clickable views to the activity's onClick. unbind reverses this: it clears the activity's view
 * fields and detaches those three listeners so the views stop calling back. The constructor must
 * run on the UI thread after the layout exists, and unbind may succeed only once.
 */
package com.torsano.onebuilding.component.auth.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torsano.onebuilding.R;

public class AuthAddAccountActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled in; unbind sets this to null, which is how a second unbind is
   * detected.
   */
  private AuthAddAccountActivity target;

  /**
   * The clickable views are kept here only so that unbind can remove their listeners after it has
   * already nulled the matching activity fields.
   */
  private View validityView;

  private View roleView;

  private View certtypeSelectorView;

  @UiThread
  public AuthAddAccountActivity_ViewBinding(final AuthAddAccountActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if source has no view with that id, and the quoted text names the missing
    // field in the error; the AsType form also checks that the view has the given class.
    target.mTvNameRealname = Utils.findRequiredViewAsType(source, R.id.tv_name_realname, "field 'mTvNameRealname'", TextView.class);
    target.mEtPersonName = Utils.findRequiredViewAsType(source, R.id.et_person_name, "field 'mEtPersonName'", EditText.class);
    target.mVNameDivider = Utils.findRequiredView(source, R.id.v_name_divider, "field 'mVNameDivider'");
    target.mTvCertypeTitle = Utils.findRequiredViewAsType(source, R.id.tv_certype_title, "field 'mTvCertypeTitle'", TextView.class);
    // tv_certtype_selector is fetched as a plain View first, so the same reference can be cast
    // into the field, saved for unbind and given a click listener.
    view = Utils.findRequiredView(source, R.id.tv_certtype_selector, "field 'mTvCerttypeSelector' and method 'onClick'");
    target.mTvCerttypeSelector = Utils.castView(view, R.id.tv_certtype_selector, "field 'mTvCerttypeSelector'", TextView.class);
    certtypeSelectorView = view;
    // DebouncingOnClickListener lets one click through and drops repeats that arrive before it
    // resets, so a double tap does not fire onClick twice; the clicked view is passed on
    // unchanged.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mRlCardType = Utils.findRequiredViewAsType(source, R.id.rl_card_type, "field 'mRlCardType'", RelativeLayout.class);
    target.mVCardtypeDivider = Utils.findRequiredView(source, R.id.v_cardtype_divider, "field 'mVCardtypeDivider'");
    target.mTvCardno = Utils.findRequiredViewAsType(source, R.id.tv_cardno, "field 'mTvCardno'", TextView.class);
    target.mEtCardno = Utils.findRequiredViewAsType(source, R.id.et_cardno, "field 'mEtCardno'", EditText.class);
    target.mRlCardNo = Utils.findRequiredViewAsType(source, R.id.rl_card_no, "field 'mRlCardNo'", RelativeLayout.class);
    target.mRootLayout = Utils.findRequiredViewAsType(source, R.id.RootLayout, "field 'mRootLayout'", LinearLayout.class);
    target.mVCardnoDivider = Utils.findRequiredView(source, R.id.v_cardno_divider, "field 'mVCardnoDivider'");
    target.mTvPhoneTitle = Utils.findRequiredViewAsType(source, R.id.tv_phone_title, "field 'mTvPhoneTitle'", TextView.class);
    target.mEtMobilePhone = Utils.findRequiredViewAsType(source, R.id.et_mobile_phone, "field 'mEtMobilePhone'", EditText.class);
    target.mRlPhonenum = Utils.findRequiredViewAsType(source, R.id.rl_phonenum, "field 'mRlPhonenum'", RelativeLayout.class);
    target.mVPhonenumberDivider = Utils.findRequiredView(source, R.id.v_phonenumber_divider, "field 'mVPhonenumberDivider'");
    target.mTvAuthRole = Utils.findRequiredViewAsType(source, R.id.tv_auth_role, "field 'mTvAuthRole'", TextView.class);
    target.mVRoleDivider = Utils.findRequiredView(source, R.id.v_role_divider, "field 'mVRoleDivider'");
    target.mTvTimeValidity = Utils.findRequiredViewAsType(source, R.id.tv_time_validity, "field 'mTvTimeValidity'", TextView.class);
    // The validity row follows the same pattern, so the whole RelativeLayout receives clicks, not
    // just the text inside it.
    view = Utils.findRequiredView(source, R.id.rl_validity, "field 'mRlValidity' and method 'onClick'");
    target.mRlValidity = Utils.castView(view, R.id.rl_validity, "field 'mRlValidity'", RelativeLayout.class);
    validityView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mVValidityDivider = Utils.findRequiredView(source, R.id.v_validity_divider, "field 'mVValidityDivider'");
    target.mSave = Utils.findRequiredViewAsType(source, R.id.save_confirm, "field 'mSave'", Button.class);
    // The role row is bound last, and the same onClick handles all three clickable views.
    view = Utils.findRequiredView(source, R.id.ll_role, "field 'mLlRole' and method 'onClick'");
    target.mLlRole = Utils.castView(view, R.id.ll_role, "field 'mLlRole'", LinearLayout.class);
    roleView = view;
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
    AuthAddAccountActivity target = this.target;
    // A second call finds target already null and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the activity's fields drops its references to the view tree; any activity code that
    // runs after this sees null.
    target.mTvNameRealname = null;
    target.mEtPersonName = null;
    target.mVNameDivider = null;
    target.mTvCertypeTitle = null;
    target.mTvCerttypeSelector = null;
    target.mRlCardType = null;
    target.mVCardtypeDivider = null;
    target.mTvCardno = null;
    target.mEtCardno = null;
    target.mRlCardNo = null;
    target.mRootLayout = null;
    target.mVCardnoDivider = null;
    target.mTvPhoneTitle = null;
    target.mEtMobilePhone = null;
    target.mRlPhonenum = null;
    target.mVPhonenumberDivider = null;
    target.mTvAuthRole = null;
    target.mVRoleDivider = null;
    target.mTvTimeValidity = null;
    target.mRlValidity = null;
    target.mVValidityDivider = null;
    target.mSave = null;
    target.mLlRole = null;

    // Listeners are removed through the saved views, because the activity fields for them were
    // nulled above; this stops later clicks from reaching the activity.
    certtypeSelectorView.setOnClickListener(null);
    certtypeSelectorView = null;
    validityView.setOnClickListener(null);
    validityView = null;
    roleView.setOnClickListener(null);
    roleView = null;
  }
}
