/*
 * Binds IdCheckActivity's annotated fields to views found under the given root and sends clicks on
 * five views to its onViewClicked. unbind undoes both. Each id is looked up with
 * Utils.findRequiredView or findRequiredViewAsType. These throw when a view is missing or has the
 * wrong type, and the quoted text passed with each lookup names the field or method in that error.
 * The clickable views are kept in fields so unbind can remove their listeners. Nulling target
 * makes a second unbind throw.
 */
package com.torsano.onebuilding.component.me.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torsano.onebuilding.R;
import com.torsano.onebuilding.common.widgets.MaskedImage;
import com.torsano.onebuilding.component.me.item.UserMsgItem;

public class IdCheckActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from the constructor until unbind. unbind uses it to detect a repeated call.
   */
  private IdCheckActivity target;

  /**
   * This and the four fields below are kept only so unbind can clear each view's click listener.
   */
  private View baseInfoView;

  private View identityInfoView;

  private View goCheckView;

  private View facePhotoView;

  private View checkReturnView;

  @UiThread
  public IdCheckActivity_ViewBinding(final IdCheckActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.usi_base_info, "field 'mUsiBaseInfo' and method 'onViewClicked'");
    // castView checks that the view found is a UserMsgItem before storing it in the activity.
    target.mUsiBaseInfo = Utils.castView(view, R.id.usi_base_info, "field 'mUsiBaseInfo'", UserMsgItem.class);
    baseInfoView = view;
    // DebouncingOnClickListener ignores clicks that arrive before the main thread runs the
    // re-enable it posts after a click. A quick double tap therefore reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.usi_identity_info, "field 'mUsiIdentityInfo' and method 'onViewClicked'");
    target.mUsiIdentityInfo = Utils.castView(view, R.id.usi_identity_info, "field 'mUsiIdentityInfo'", UserMsgItem.class);
    identityInfoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // These views take no clicks, so they are only found, type-checked and stored.
    target.mTvDeteState = Utils.findRequiredViewAsType(source, R.id.tv_dete_state, "field 'mTvDeteState'", TextView.class);
    target.mTvFaceComplete = Utils.findRequiredViewAsType(source, R.id.tv_face_complete, "field 'mTvFaceComplete'", TextView.class);
    target.mMiInfoFace = Utils.findRequiredViewAsType(source, R.id.mi_info_face, "field 'mMiInfoFace'", MaskedImage.class);
    target.mTvInfoName = Utils.findRequiredViewAsType(source, R.id.tv_info_name, "field 'mTvInfoName'", TextView.class);
    target.mTvUserIdentity = Utils.findRequiredViewAsType(source, R.id.tv_user_identity, "field 'mTvUserIdentity'", TextView.class);
    target.mLlIdentityUncheck = Utils.findRequiredViewAsType(source, R.id.ll_identity_uncheck, "field 'mLlIdentityUncheck'", LinearLayout.class);
    target.mIvCheckBg = Utils.findRequiredViewAsType(source, R.id.iv_check_bg, "field 'mIvCheckBg'", ImageView.class);
    target.mRlCheckHeader = Utils.findRequiredViewAsType(source, R.id.rl_check_header, "field 'mRlCheckHeader'", RelativeLayout.class);
    target.mRlCheckSucc = Utils.findRequiredViewAsType(source, R.id.rl_check_succ, "field 'mRlCheckSucc'", RelativeLayout.class);
    // mIvCheckDiv is declared as a plain View, so no cast is needed.
    target.mIvCheckDiv = Utils.findRequiredView(source, R.id.iv_check_div, "field 'mIvCheckDiv'");
    target.mTvUnDete = Utils.findRequiredViewAsType(source, R.id.tv_un_dete, "field 'mTvUnDete'", TextView.class);
    // tv_go_check has no field in the activity; only its click is wired.
    view = Utils.findRequiredView(source, R.id.tv_go_check, "method 'onViewClicked'");
    goCheckView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // rl_face_photo is also routed to onViewClicked with its own id.
    view = Utils.findRequiredView(source, R.id.rl_face_photo, "method 'onViewClicked'");
    facePhotoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_check_return, "method 'onViewClicked'");
    checkReturnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    IdCheckActivity target = this.target;
    // A second call finds target already null and fails fast instead of clearing fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields drops the activity's references to the bound views.
    target.mUsiBaseInfo = null;
    target.mUsiIdentityInfo = null;
    target.mTvDeteState = null;
    target.mTvFaceComplete = null;
    target.mMiInfoFace = null;
    target.mTvInfoName = null;
    target.mTvUserIdentity = null;
    target.mLlIdentityUncheck = null;
    target.mIvCheckBg = null;
    target.mRlCheckHeader = null;
    target.mRlCheckSucc = null;
    target.mIvCheckDiv = null;
    target.mTvUnDete = null;

    // Each listener captures target, so it is removed from its view before the view field is
    // cleared.
    baseInfoView.setOnClickListener(null);
    baseInfoView = null;
    identityInfoView.setOnClickListener(null);
    identityInfoView = null;
    goCheckView.setOnClickListener(null);
    goCheckView = null;
    facePhotoView.setOnClickListener(null);
    facePhotoView = null;
    checkReturnView.setOnClickListener(null);
    checkReturnView = null;
  }
}
