/*
 * Wires the row views of one evaluation list item into an EvaluateListActivity.ViewHolder, and
 * releases them again. The constructor looks up each of the eleven views in the source view by id
 * and stores it, cast to the declared type, in the matching holder field. unbind nulls the same
 * fields and the target reference, so each binding can be cleared only once.
 */
package com.torsano.onebuilding.component.me.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torsano.onebuilding.R;
import com.torsano.onebuilding.common.widgets.PickImageGridView;

public class EvaluateListActivity$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder being filled. unbind sets this to null, which is how a second unbind call is detected.
   */
  private EvaluateListActivity.ViewHolder target;

  /**
   * Every lookup is required: findRequiredViewAsType throws when the id is not found under source
   * or the view has another type, and the quoted field name appears in that error message.
   */
  @UiThread
  public EvaluateListActivity$ViewHolder_ViewBinding(EvaluateListActivity.ViewHolder target,
      View source) {
    this.target = target;

    target.mGoodImag = Utils.findRequiredViewAsType(source, R.id.good_imag, "field 'mGoodImag'", ImageView.class);
    target.mGoodName = Utils.findRequiredViewAsType(source, R.id.good_name, "field 'mGoodName'", TextView.class);
    target.mGoodDes = Utils.findRequiredViewAsType(source, R.id.good_des, "field 'mGoodDes'", TextView.class);
    target.mGoodPrice = Utils.findRequiredViewAsType(source, R.id.good_price, "field 'mGoodPrice'", TextView.class);
    target.mGoodNum = Utils.findRequiredViewAsType(source, R.id.good_num, "field 'mGoodNum'", TextView.class);
    target.mGoodEvaluateStar = Utils.findRequiredViewAsType(source, R.id.good_evaluate_star, "field 'mGoodEvaluateStar'", RatingBar.class);
    target.mGoodEvaluateTxt = Utils.findRequiredViewAsType(source, R.id.good_evaluate_txt, "field 'mGoodEvaluateTxt'", EditText.class);
    target.mEvaluateImageItem = Utils.findRequiredViewAsType(source, R.id.evaluate_image_item, "field 'mEvaluateImageItem'", PickImageGridView.class);
    target.mEvaluateSubmit = Utils.findRequiredViewAsType(source, R.id.evaluate_submit, "field 'mEvaluateSubmit'", TextView.class);
    target.mLlEvaluateGrade = Utils.findRequiredViewAsType(source, R.id.ll_evaluate_grade, "field 'mLlEvaluateGrade'", RelativeLayout.class);
    target.mRgEvaluateGrade = Utils.findRequiredViewAsType(source, R.id.rg_evaluate_grade, "field 'mRgEvaluateGrade'", RadioGroup.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EvaluateListActivity.ViewHolder target = this.target;
    // A second call fails here instead of nulling the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is cleared before the fields, so the holder is detached even though its views
    // are reset afterwards.
    this.target = null;

    target.mGoodImag = null;
    target.mGoodName = null;
    target.mGoodDes = null;
    target.mGoodPrice = null;
    target.mGoodNum = null;
    target.mGoodEvaluateStar = null;
    target.mGoodEvaluateTxt = null;
    target.mEvaluateImageItem = null;
    target.mEvaluateSubmit = null;
    target.mLlEvaluateGrade = null;
    target.mRgEvaluateGrade = null;
  }
}
