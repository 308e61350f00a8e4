/*
 * Butter Knife binding for AuthSelectAddrActivity: it looks up each required view by id, casts it
 * to the declared type and stores it in the activity's field. The five row layouts for relation,
 * unit, room, role and type also get click listeners that call the activity's single onClick.
 * Those row views are kept in fields here so unbind can detach their listeners after clearing
 * every activity field; calling unbind a second time throws IllegalStateException.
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

public class AuthSelectAddrActivity_ViewBinding implements Unbinder {
  private AuthSelectAddrActivity target;

  /**
   * The five clickable rows are kept only so unbind can remove their click listeners.
   */
  private View viewAuthRelation;

  private View viewAuthUnit;

  private View viewAuthRoom;

  private View viewAuthRole;

  private View viewAuthType;

  @UiThread
  public AuthSelectAddrActivity_ViewBinding(AuthSelectAddrActivity target, View source) {
    this.target = target;

    // One local reused for each clickable row: it is looked up, cast into the field, saved and
    // given a listener.
    View view;
    target.mTvAuthRelation = Utils.findRequiredViewAsType(source, R.id.tv_auth_relation, "field 'mTvAuthRelation'", TextView.class);
    // findRequiredView fails with an exception naming the field and method when the id is missing
    // from the layout.
    view = Utils.findRequiredView(source, R.id.rl_auth_relation, "field 'mRlAuthRelation' and method 'onClick'");
    target.mRlAuthRelation = Utils.castView(view, R.id.rl_auth_relation, "field 'mRlAuthRelation'", RelativeLayout.class);
    viewAuthRelation = view;
    // The debouncing listener filters rapid repeated clicks before doClick runs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // All five rows share this handler, which gets the clicked view so it can tell the rows
        // apart.
        target.onClick(v);
      }
    });
    target.mVRelationDivider = Utils.findRequiredView(source, R.id.v_relation_divider, "field 'mVRelationDivider'");
    target.mTvAuthTypeLable = Utils.findRequiredViewAsType(source, R.id.tvAuthTypeLable, "field 'mTvAuthTypeLable'", TextView.class);
    target.mTvValid = Utils.findRequiredViewAsType(source, R.id.tv_valid, "field 'mTvValid'", TextView.class);
    target.mLlAuthtypeContainer = Utils.findRequiredViewAsType(source, R.id.ll_authtype_container, "field 'mLlAuthtypeContainer'", LinearLayout.class);
    // Bound only as a field; no click listener is attached here.
    target.mSave = Utils.findRequiredViewAsType(source, R.id.save_confirm, "field 'mSave'", Button.class);
    target.mTvAuthUnit = Utils.findRequiredViewAsType(source, R.id.tv_auth_unit, "field 'mTvAuthUnit'", TextView.class);
    target.mTvAuthUnitInfo = Utils.findRequiredViewAsType(source, R.id.tv_auth_unit_info, "field 'mTvAuthUnitInfo'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_auth_unit, "field 'mRlAuthUnit' and method 'onClick'");
    target.mRlAuthUnit = Utils.castView(view, R.id.rl_auth_unit, "field 'mRlAuthUnit'", RelativeLayout.class);
    viewAuthUnit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mTvAuthRoom = Utils.findRequiredViewAsType(source, R.id.tv_auth_room, "field 'mTvAuthRoom'", TextView.class);
    target.mTvAuthRoomInfo = Utils.findRequiredViewAsType(source, R.id.tv_auth_room_info, "field 'mTvAuthRoomInfo'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_auth_room, "field 'mRlAuthRoom' and method 'onClick'");
    target.mRlAuthRoom = Utils.castView(view, R.id.rl_auth_room, "field 'mRlAuthRoom'", RelativeLayout.class);
    viewAuthRoom = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mTvAuthRole = Utils.findRequiredViewAsType(source, R.id.tv_auth_role, "field 'mTvAuthRole'", TextView.class);
    target.mTvAuthRoleInfo = Utils.findRequiredViewAsType(source, R.id.tv_auth_role_info, "field 'mTvAuthRoleInfo'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_auth_role, "field 'mRlAuthRole' and method 'onClick'");
    target.mRlAuthRole = Utils.castView(view, R.id.rl_auth_role, "field 'mRlAuthRole'", RelativeLayout.class);
    viewAuthRole = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mTvAuthType = Utils.findRequiredViewAsType(source, R.id.tv_auth_type, "field 'mTvAuthType'", TextView.class);
    target.mTvAuthTypeInfo = Utils.findRequiredViewAsType(source, R.id.tv_auth_type_info, "field 'mTvAuthTypeInfo'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_auth_type, "field 'mRlAuthType' and method 'onClick'");
    target.mRlAuthType = Utils.castView(view, R.id.rl_auth_type, "field 'mRlAuthType'", RelativeLayout.class);
    viewAuthType = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mVTypeDivider = Utils.findRequiredView(source, R.id.v_type_divider, "field 'mVTypeDivider'");
    target.mEtUserName = Utils.findRequiredViewAsType(source, R.id.et_username, "field 'mEtUserName'", TextView.class);
    target.mEtOccupation = Utils.findRequiredViewAsType(source, R.id.et_occupation, "field 'mEtOccupation'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AuthSelectAddrActivity target = this.target;
    // Guards against a second unbind, since target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Fields are nulled so the activity holds no views after unbind.
    target.mTvAuthRelation = null;
    target.mRlAuthRelation = null;
    target.mVRelationDivider = null;
    target.mTvAuthTypeLable = null;
    target.mTvValid = null;
    target.mLlAuthtypeContainer = null;
    target.mSave = null;
    target.mTvAuthUnit = null;
    target.mTvAuthUnitInfo = null;
    target.mRlAuthUnit = null;
    target.mTvAuthRoom = null;
    target.mTvAuthRoomInfo = null;
    target.mRlAuthRoom = null;
    target.mTvAuthRole = null;
    target.mTvAuthRoleInfo = null;
    target.mRlAuthRole = null;
    target.mTvAuthType = null;
    target.mTvAuthTypeInfo = null;
    target.mRlAuthType = null;
    target.mVTypeDivider = null;
    target.mEtUserName = null;
    target.mEtOccupation = null;

    // Each listener holds the target activity, so it is removed from its view before the saved
    // reference is dropped.
    viewAuthRelation.setOnClickListener(null);
    viewAuthRelation = null;
    viewAuthUnit.setOnClickListener(null);
    viewAuthUnit = null;
    viewAuthRoom.setOnClickListener(null);
    viewAuthRoom = null;
    viewAuthRole.setOnClickListener(null);
    viewAuthRole = null;
    viewAuthType.setOnClickListener(null);
    viewAuthType = null;
  }
}
