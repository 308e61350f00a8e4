/*
 * Finds the eight annotated views of EvaluateDetailActivity by id in the source view and stores
 * them in its fields. Each lookup throws if its view is missing or has another type. No click
 * listeners are attached here, so unbind only nulls the fields, and it throws if called a second
 * time.
 */
package com.torsano.onebuilding.component.me.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torsano.onebuilding.R;

public class EvaluateDetailActivity_ViewBinding implements Unbinder {
  private EvaluateDetailActivity target;

  @UiThread
  public EvaluateDetailActivity_ViewBinding(EvaluateDetailActivity target, View source) {
    this.target = target;

    target.mIvGoodsIcon = Utils.findRequiredViewAsType(source, R.id.ivGoodsIcon, "field 'mIvGoodsIcon'", ImageView.class);
    target.mIvGoodsPrice = Utils.findRequiredViewAsType(source, R.id.tvGoodsPrice, "field 'mIvGoodsPrice'", TextView.class);
    target.mIvGoodsName = Utils.findRequiredViewAsType(source, R.id.tvGoodsName, "field 'mIvGoodsName'", TextView.class);
    target.mEtEvaluateMsg = Utils.findRequiredViewAsType(source, R.id.etEvaluateMsg, "field 'mEtEvaluateMsg'", EditText.class);
    target.mGvEvaluateImages = Utils.findRequiredViewAsType(source, R.id.gvEvaluateImages, "field 'mGvEvaluateImages'", GridView.class);
    target.mRbGood = Utils.findRequiredViewAsType(source, R.id.rbGood, "field 'mRbGood'", RadioButton.class);
    target.mRbNormal = Utils.findRequiredViewAsType(source, R.id.rbNormal, "field 'mRbNormal'", RadioButton.class);
    target.mRbBad = Utils.findRequiredViewAsType(source, R.id.rbBad, "field 'mRbBad'", RadioButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EvaluateDetailActivity target = this.target;
    // target is null only after an earlier unbind, so a repeat call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first is what lets the null check catch a second call.
    this.target = null;

    target.mIvGoodsIcon = null;
    target.mIvGoodsPrice = null;
    target.mIvGoodsName = null;
    target.mEtEvaluateMsg = null;
    target.mGvEvaluateImages = null;
    target.mRbGood = null;
    target.mRbNormal = null;
    target.mRbBad = null;
  }
}
