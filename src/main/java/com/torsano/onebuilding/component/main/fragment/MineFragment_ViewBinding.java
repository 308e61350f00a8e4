/*
 * Binds MineFragment's views. The constructor looks up each view by id in the source view, stores
 * it in the fragment's field, and gives six views click listeners that call the fragment's
 * onClick. unbind reverses this by clearing the fields and detaching every listener, and it can
 * run only once per binding.
 */
package com.torsano.onebuilding.component.main.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torsano.onebuilding.R;
import com.torsano.onebuilding.common.widgets.MaskedImage;

public class MineFragment_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null value marks this binding as already released.
   */
  private MineFragment target;

  /**
   * Each of these view fields keeps a clickable view so that unbind can remove its listener later.
   */
  private View view2131690613;

  private View view2131690612;

  private View view2131690624;

  private View view2131690619;

  private View view2131690622;

  private View view2131690611;

  @UiThread
  public MineFragment_ViewBinding(final MineFragment target, View source) {
    this.target = target;

    View view;
    // Lookup fails with the quoted description if the id is absent or the view has the wrong type,
    // so the layout and the field must agree.
    target.mScrollView = Utils.findRequiredViewAsType(source, R.id.fragment_mine, "field 'mScrollView'", ScrollView.class);
    // mine_user_img is both a field and a click target, so it is looked up once, cast, stored and
    // given a listener.
    view = Utils.findRequiredView(source, R.id.mine_user_img, "field 'mMineUserImg' and method 'onClick'");
    target.mMineUserImg = Utils.castView(view, R.id.mine_user_img, "field 'mMineUserImg'", MaskedImage.class);
    view2131690613 = view;
    // DebouncingOnClickListener drops clicks that arrive in quick succession after one is handled,
    // so a fast double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mine_username, "field 'mEtNickname' and method 'onClick'");
    target.mEtNickname = Utils.castView(view, R.id.mine_username, "field 'mEtNickname'", TextView.class);
    view2131690612 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mRLHeader = Utils.findRequiredViewAsType(source, R.id.rl_header, "field 'mRLHeader'", FrameLayout.class);
    target.mTvMyCompany = Utils.findRequiredViewAsType(source, R.id.tv_my_company, "field 'mTvMyCompany'", TextView.class);
    target.mTvMyPhoneNumber = Utils.findRequiredViewAsType(source, R.id.tv_my_phone_number, "field 'mTvMyPhoneNumber'", TextView.class);
    // ll_my_company, ll_setting, ll_contact_us and ll_app_share have no field and are kept only
    // for their listeners.
    view = Utils.findRequiredView(source, R.id.ll_my_company, "method 'onClick'");
    view2131690624 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_setting, "method 'onClick'");
    view2131690619 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_contact_us, "method 'onClick'");
    view2131690622 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_app_share, "method 'onClick'");
    view2131690611 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MineFragment target = this.target;
    // A second unbind throws rather than silently clearing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mScrollView = null;
    target.mMineUserImg = null;
    // Nulling mEtNickname is what makes MineFragment.refreshUi skip rebinding once the views are
    // released.
    target.mEtNickname = null;
    target.mRLHeader = null;
    target.mTvMyCompany = null;
    target.mTvMyPhoneNumber = null;

    // The listeners capture the fragment, so removing them drops the views' references to it.
    view2131690613.setOnClickListener(null);
    view2131690613 = null;
    view2131690612.setOnClickListener(null);
    view2131690612 = null;
    view2131690624.setOnClickListener(null);
    view2131690624 = null;
    view2131690619.setOnClickListener(null);
    view2131690619 = null;
    view2131690622.setOnClickListener(null);
    view2131690622 = null;
    view2131690611.setOnClickListener(null);
    view2131690611 = null;
  }
}
