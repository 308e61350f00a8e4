/*
 * Binds the seven form views of CarVisitorPassFragment.ViewHolder to their ids in a given source
 * view at construction, and clears them again on unbind.
 */
package com.torsano.onebuilding.component.family.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torsano.onebuilding.R;
import com.torsano.onebuilding.common.widgets.CarPlateChooseView;

public class CarVisitorPassFragment$ViewHolder_ViewBinding implements Unbinder {
  private CarVisitorPassFragment.ViewHolder target;

  /**
   * Each lookup throws if its id is missing from source or the view has a different type, with the
   * quoted field name used in the error message. The inflated header layout must therefore contain
   * all seven ids with exactly these view types.
   */
  @UiThread
  public CarVisitorPassFragment$ViewHolder_ViewBinding(CarVisitorPassFragment.ViewHolder target,
      View source) {
    this.target = target;

    target.mTvLocation = Utils.findRequiredViewAsType(source, R.id.tv_location, "field 'mTvLocation'", TextView.class);
    target.mTvPlatesHeader = Utils.findRequiredViewAsType(source, R.id.tv_plates_header, "field 'mTvPlatesHeader'", TextView.class);
    target.mTvPlatesNumber = Utils.findRequiredViewAsType(source, R.id.tv_plates_number, "field 'mTvPlatesNumber'", EditText.class);
    target.mTvVisitTime = Utils.findRequiredViewAsType(source, R.id.tv_visit_time, "field 'mTvVisitTime'", TextView.class);
    target.mLlCarContainer = Utils.findRequiredViewAsType(source, R.id.ll_car_container, "field 'mLlCarContainer'", LinearLayout.class);
    target.mPslPlatesChoose = Utils.findRequiredViewAsType(source, R.id.psl_plates_choose, "field 'mPslPlatesChoose'", CarPlateChooseView.class);
    target.mBtnSubmit = Utils.findRequiredViewAsType(source, R.id.btn_submit, "field 'mBtnSubmit'", Button.class);
  }

  /**
   * Clears the stored target before nulling the fields, so a second unbind throws instead of
   * running again; afterwards the holder no longer references any of its views.
   */
  @Override
  @CallSuper
  public void unbind() {
    CarVisitorPassFragment.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvLocation = null;
    target.mTvPlatesHeader = null;
    target.mTvPlatesNumber = null;
    target.mTvVisitTime = null;
    target.mLlCarContainer = null;
    target.mPslPlatesChoose = null;
    target.mBtnSubmit = null;
  }
}
