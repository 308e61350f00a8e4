/*
 * Binds the police auth view's widgets from an inflated layout and clears them again. The
 * constructor looks up each required view by id and assigns it into the target's fields; unbind
 * nulls those fields and drops the target, so a binder can be unbound once.
 */
package com.torsano.onebuilding.component.auth.authtype;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torsano.onebuilding.R;
import com.torsano.onebuilding.component.me.item.UserMsgItem;

public class PoliceAuthTypeView_ViewBinding implements Unbinder {
  private PoliceAuthTypeView target;

  @UiThread
  public PoliceAuthTypeView_ViewBinding(PoliceAuthTypeView target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view is not the given class, and
    // the quoted field name appears in that error.
    target.mUsiAuthInfo = Utils.findRequiredViewAsType(source, R.id.usi_auth_info, "field 'mUsiAuthInfo'", UserMsgItem.class);
    target.mTvDeteState = Utils.findRequiredViewAsType(source, R.id.tv_dete_state, "field 'mTvDeteState'", TextView.class);
    target.mTvUnDete = Utils.findRequiredViewAsType(source, R.id.tv_un_dete, "field 'mTvUnDete'", TextView.class);
    target.mRlFacePhoto = Utils.findRequiredViewAsType(source, R.id.rl_face_photo, "field 'mRlFacePhoto'", RelativeLayout.class);
    target.mEtAuthName = Utils.findRequiredViewAsType(source, R.id.et_auth_name, "field 'mEtAuthName'", EditText.class);
    // The divider fields are plain View, so no type check is needed.
    target.mDivAuthName = Utils.findRequiredView(source, R.id.div_auth_name, "field 'mDivAuthName'");
    target.mEtAuthId = Utils.findRequiredViewAsType(source, R.id.et_auth_id, "field 'mEtAuthId'", EditText.class);
    target.mDivAuthId = Utils.findRequiredView(source, R.id.div_auth_id, "field 'mDivAuthId'");
    target.mLlAuthName = Utils.findRequiredViewAsType(source, R.id.ll_auth_name, "field 'mLlAuthName'", LinearLayout.class);
    target.mLlAuthId = Utils.findRequiredViewAsType(source, R.id.ll_auth_id, "field 'mLlAuthId'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PoliceAuthTypeView target = this.target;
    // Because target is nulled just below, a second unbind call hits this check and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mUsiAuthInfo = null;
    target.mTvDeteState = null;
    target.mTvUnDete = null;
    target.mRlFacePhoto = null;
    target.mEtAuthName = null;
    target.mDivAuthName = null;
    target.mEtAuthId = null;
    target.mDivAuthId = null;
    target.mLlAuthName = null;
    target.mLlAuthId = null;
  }
}
