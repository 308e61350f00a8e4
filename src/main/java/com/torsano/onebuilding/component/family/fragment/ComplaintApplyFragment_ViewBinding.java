/*
 * Binds ComplaintApplyFragment's views by id and sends clicks on the submit button, the house name
 * and the type row to its single onClick method, which switches on the view id. Each clickable
 * view is kept in a field so that unbind can detach its listener. unbind also nulls every bound
 * field and may run only once per binding.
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

public class ComplaintApplyFragment_ViewBinding implements Unbinder {
  private ComplaintApplyFragment target;

  private View viewType;

  private View viewSubmit;

  private View viewChooseHouse;

  @UiThread
  public ComplaintApplyFragment_ViewBinding(final ComplaintApplyFragment target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the layout lacks the id or the view has a different type, so
    // the layout must contain every one of these views.
    target.mType = Utils.findRequiredViewAsType(source, R.id.iv_type, "field 'mType'", ImageView.class);
    target.mType1 = Utils.findRequiredViewAsType(source, R.id.tv_type1, "field 'mType1'", TextView.class);
    target.mSubjectTitle = Utils.findRequiredViewAsType(source, R.id.et_subject_title, "field 'mSubjectTitle'", EditText.class);
    target.mSubjectContent = Utils.findRequiredViewAsType(source, R.id.et_subject_content, "field 'mSubjectContent'", EditText.class);
    target.mWhere = Utils.findRequiredViewAsType(source, R.id.et_where, "field 'mWhere'", EditText.class);
    target.mGridView = Utils.findRequiredViewAsType(source, R.id.gv_pick_images, "field 'mGridView'", PickImageGridView.class);
    target.mUploadContainer = Utils.findRequiredViewAsType(source, R.id.upload_container, "field 'mUploadContainer'", LinearLayout.class);
    // A view that is both a field and a click target is looked up once and then cast, so the field
    // and the listener share the same view object.
    view = Utils.findRequiredView(source, R.id.bt_submit, "field 'mSubmit' and method 'onClick'");
    target.mSubmit = Utils.castView(view, R.id.bt_submit, "field 'mSubmit'", Button.class);
    viewSubmit = view;
    // DebouncingOnClickListener ignores clicks that arrive in quick succession before passing the
    // view to onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mSvContainer = Utils.findRequiredViewAsType(source, R.id.sv_container, "field 'mSvContainer'", ScrollView.class);
    view = Utils.findRequiredView(source, R.id.tv_houseName_chooseHouse, "field 'mSelectHouse' and method 'onClick'");
    target.mSelectHouse = Utils.castView(view, R.id.tv_houseName_chooseHouse, "field 'mSelectHouse'", TextView.class);
    viewChooseHouse = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mSelectMyHouse = Utils.findRequiredViewAsType(source, R.id.rl_choose_house, "field 'mSelectMyHouse'", RelativeLayout.class);
    target.mArrowChooseHouse = Utils.findRequiredViewAsType(source, R.id.iv_arrow_chooseHouse, "field 'mArrowChooseHouse'", ImageView.class);
    target.mTvHouseHint = Utils.findRequiredViewAsType(source, R.id.tv_houseHint, "field 'mTvHouseHint'", TextView.class);
    // The type row has a click handler but no field, so it is looked up without a cast.
    view = Utils.findRequiredView(source, R.id.rl_type, "method 'onClick'");
    viewType = view;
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
    ComplaintApplyFragment target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mType = null;
    target.mType1 = null;
    target.mSubjectTitle = null;
    target.mSubjectContent = null;
    target.mWhere = null;
    target.mGridView = null;
    target.mUploadContainer = null;
    target.mSubmit = null;
    target.mSvContainer = null;
    target.mSelectHouse = null;
    target.mSelectMyHouse = null;
    target.mArrowChooseHouse = null;
    target.mTvHouseHint = null;

    // Listeners are detached so these views no longer reach the fragment through the anonymous
    // listeners after unbind.
    viewSubmit.setOnClickListener(null);
    viewSubmit = null;
    viewChooseHouse.setOnClickListener(null);
    viewChooseHouse = null;
    viewType.setOnClickListener(null);
    viewType = null;
  }
}
