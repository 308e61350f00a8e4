/*
 * Attaches each of HealthDetailActivity's twenty view fields to the view with the matching id in
 * the given root, and sets every one back to null on unbind.
 */
package com.torsano.onebuilding.component.family.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torsano.onebuilding.R;
import com.torsano.onebuilding.common.widgets.CustomListView;

public class HealthDetailActivity_ViewBinding implements Unbinder {
  /**
   * Kept only so unbind can reach the activity; it becomes null after the first unbind.
   */
  private HealthDetailActivity target;

  /**
   * Must run on the UI thread, after the activity's layout holds all these ids.
   */
  @UiThread
  public HealthDetailActivity_ViewBinding(HealthDetailActivity target, View source) {
    this.target = target;

    // Utils.findRequiredViewAsType throws, naming the field in its message, when the id is missing
    // or the view has another type, so a layout without any of these ids fails here and not later.
    target.mContentEditText = Utils.findRequiredViewAsType(source, R.id.et_health_reply, "field 'mContentEditText'", EditText.class);
    target.mSubmit = Utils.findRequiredViewAsType(source, R.id.bt_health_reply, "field 'mSubmit'", Button.class);
    target.mLlHealthDetailBottom = Utils.findRequiredViewAsType(source, R.id.ll_health_detail_bottom, "field 'mLlHealthDetailBottom'", LinearLayout.class);
    target.mNewsTitleText = Utils.findRequiredViewAsType(source, R.id.tv_health_title, "field 'mNewsTitleText'", TextView.class);
    target.mCreateTime = Utils.findRequiredViewAsType(source, R.id.tv_health_time, "field 'mCreateTime'", TextView.class);
    target.mContent = Utils.findRequiredViewAsType(source, R.id.tv_health_contents, "field 'mContent'", TextView.class);
    target.mIvHealthImg = Utils.findRequiredViewAsType(source, R.id.iv_health_img, "field 'mIvHealthImg'", ImageView.class);
    target.mLlHealthTitle = Utils.findRequiredViewAsType(source, R.id.ll_health_title, "field 'mLlHealthTitle'", LinearLayout.class);
    target.mTvFooeText = Utils.findRequiredViewAsType(source, R.id.tv_fooe_text, "field 'mTvFooeText'", TextView.class);
    // The first product slot uses the ids iv_health_product, tv_product_name and tv_product_price,
    // while the second slot uses names ending in 2.
    target.productImage1 = Utils.findRequiredViewAsType(source, R.id.iv_health_product, "field 'productImage1'", ImageView.class);
    target.productName1 = Utils.findRequiredViewAsType(source, R.id.tv_product_name, "field 'productName1'", TextView.class);
    target.productPrice1 = Utils.findRequiredViewAsType(source, R.id.tv_product_price, "field 'productPrice1'", TextView.class);
    // These two container ids are the ones HealthDetailActivity.onClick switches on, so renaming
    // one in the layout requires changing both places.
    target.productRl1 = Utils.findRequiredViewAsType(source, R.id.ll_product1_rl, "field 'productRl1'", RelativeLayout.class);
    target.productImage2 = Utils.findRequiredViewAsType(source, R.id.iv_product_image2, "field 'productImage2'", ImageView.class);
    target.productName2 = Utils.findRequiredViewAsType(source, R.id.tv_product_name2, "field 'productName2'", TextView.class);
    target.productPrice2 = Utils.findRequiredViewAsType(source, R.id.tv_product_price2, "field 'productPrice2'", TextView.class);
    target.productRl2 = Utils.findRequiredViewAsType(source, R.id.rl_product2_rl, "field 'productRl2'", RelativeLayout.class);
    target.mLlProductLy = Utils.findRequiredViewAsType(source, R.id.ll_product_ly, "field 'mLlProductLy'", LinearLayout.class);
    target.mTvCommentText = Utils.findRequiredViewAsType(source, R.id.tv_comment_text, "field 'mTvCommentText'", TextView.class);
    // The comment list is bound as CustomListView, the type whose setAdapter HealthDetailActivity
    // calls.
    target.commentListView = Utils.findRequiredViewAsType(source, R.id.clv_comment_list, "field 'commentListView'", CustomListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HealthDetailActivity target = this.target;
    // Calling unbind twice throws rather than silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field drops the activity's references to the views; any use of these fields
    // after unbind will hit null.
    target.mContentEditText = null;
    target.mSubmit = null;
    target.mLlHealthDetailBottom = null;
    target.mNewsTitleText = null;
    target.mCreateTime = null;
    target.mContent = null;
    target.mIvHealthImg = null;
    target.mLlHealthTitle = null;
    target.mTvFooeText = null;
    target.productImage1 = null;
    target.productName1 = null;
    target.productPrice1 = null;
    target.productRl1 = null;
    target.productImage2 = null;
    target.productName2 = null;
    target.productPrice2 = null;
    target.productRl2 = null;
    target.mLlProductLy = null;
    target.mTvCommentText = null;
    target.commentListView = null;
  }
}
