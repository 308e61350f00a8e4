/*
 * Connects RepairApplyFragment's view fields to views found by id in its layout, and sends clicks
 * on four of those views to selectMyHouse, which tells them apart by id. unbind undoes this: it
 * nulls the fields, detaches the listeners and drops the target, and it may only run once per
 * binding.
 */
package com.torsano.onebuilding.component.family.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torsano.onebuilding.R;
import com.torsano.onebuilding.common.widgets.PickImageGridView;

public class RepairApplyFragment_ViewBinding implements Unbinder {
  /**
   * Held until unbind runs, where null marks the bindings as cleared.
   */
  private RepairApplyFragment target;

  /**
   * These four views are kept only so unbind can remove their click listeners.
   */
  private View viewSelectHouse;

  private View viewExpectTime;

  private View viewSelectRepairType;

  private View viewSubmit;

  @UiThread
  public RepairApplyFragment_ViewBinding(final RepairApplyFragment target, View source) {
    this.target = target;

    View view;
    // Views that are both fields and click targets are looked up once, cast and stored, and then
    // given a listener.
    view = Utils.findRequiredView(source, R.id.tv_houseName_chooseHouse, "field 'mSelectHouse' and method 'selectMyHouse'");
    target.mSelectHouse = Utils.castView(view, R.id.tv_houseName_chooseHouse, "field 'mSelectHouse'", TextView.class);
    viewSelectHouse = view;
    // The debouncing listener ignores further clicks until the main thread has finished handling
    // the current one, so a quick double tap on submit produces one call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.selectMyHouse(v);
      }
    });
    target.mSelectMyHouse = Utils.findRequiredViewAsType(source, R.id.rl_choose_house, "field 'mSelectMyHouse'", RelativeLayout.class);
    target.mSubjectTitle = Utils.findRequiredViewAsType(source, R.id.et_subject_title, "field 'mSubjectTitle'", EditText.class);
    target.mSubjectContent = Utils.findRequiredViewAsType(source, R.id.et_subject_content, "field 'mSubjectContent'", EditText.class);
    target.mSelectTime = Utils.findRequiredViewAsType(source, R.id.ib_select_time, "field 'mSelectTime'", ImageView.class);
    target.mTvSelectTime = Utils.findRequiredViewAsType(source, R.id.tv_select_time, "field 'mTvSelectTime'", TextView.class);
    target.mUploadContainer = Utils.findRequiredViewAsType(source, R.id.upload_container, "field 'mUploadContainer'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.bt_submit, "field 'mSubmit' and method 'selectMyHouse'");
    target.mSubmit = Utils.castView(view, R.id.bt_submit, "field 'mSubmit'", Button.class);
    viewSubmit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.selectMyHouse(v);
      }
    });
    target.mGridView = Utils.findRequiredViewAsType(source, R.id.gv_pick_images, "field 'mGridView'", PickImageGridView.class);
    target.mSvContainer = Utils.findRequiredViewAsType(source, R.id.sv_container, "field 'mSvContainer'", ScrollView.class);
    view = Utils.findRequiredView(source, R.id.tv_select_repair_type, "field 'mTvSelectRepairType' and method 'selectMyHouse'");
    target.mTvSelectRepairType = Utils.castView(view, R.id.tv_select_repair_type, "field 'mTvSelectRepairType'", TextView.class);
    viewSelectRepairType = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.selectMyHouse(v);
      }
    });
    target.mArrowChooseHouse = Utils.findRequiredViewAsType(source, R.id.iv_arrow_chooseHouse, "field 'mArrowChooseHouse'", ImageView.class);
    target.mTvHouseHint = Utils.findRequiredViewAsType(source, R.id.tv_houseHint, "field 'mTvHouseHint'", TextView.class);
    // This row is bound only for clicks and has no matching field in the fragment.
    view = Utils.findRequiredView(source, R.id.rl_expect_time, "method 'selectMyHouse'");
    viewExpectTime = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.selectMyHouse(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    RepairApplyFragment target = this.target;
    // A second unbind call fails here, because the target was already set to null by the first
    // call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSelectHouse = null;
    target.mSelectMyHouse = null;
    target.mSubjectTitle = null;
    target.mSubjectContent = null;
    target.mSelectTime = null;
    target.mTvSelectTime = null;
    target.mUploadContainer = null;
    target.mSubmit = null;
    target.mGridView = null;
    target.mSvContainer = null;
    target.mTvSelectRepairType = null;
    target.mArrowChooseHouse = null;
    target.mTvHouseHint = null;

    // Removing the listeners stops these views from keeping the fragment reachable through the
    // click callbacks.
    viewSelectHouse.setOnClickListener(null);
    viewSelectHouse = null;
    viewSubmit.setOnClickListener(null);
    viewSubmit = null;
    viewSelectRepairType.setOnClickListener(null);
    viewSelectRepairType = null;
    viewExpectTime.setOnClickListener(null);
    viewExpectTime = null;
  }
}
