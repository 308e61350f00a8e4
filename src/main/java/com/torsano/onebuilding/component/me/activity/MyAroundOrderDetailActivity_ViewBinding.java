/*
 * Binds the views of MyAroundOrderDetailActivity's layout to the activity's fields, and later
 * clears them. The constructor looks up each id under the given source view and assigns the result
 * to the matching field of target. unbind sets every one of those fields back to null and drops
 * the reference to the activity. The two are meant to be called in that order, once each, because
 * a second unbind throws. Both are marked to run on the UI thread.
 */
package com.torsano.onebuilding.component.me.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torsano.onebuilding.R;
import com.torsano.onebuilding.common.widgets.CustomListView;
import com.torsano.onebuilding.common.widgets.MoneyTextView;
import com.torsano.onebuilding.common.widgets.TimeView;

/**
 * Implements Unbinder so the activity can hold this object and release all its bound views through
 * one call, without knowing the field list.
 */
public class MyAroundOrderDetailActivity_ViewBinding implements Unbinder {
  /**
   * Non-null between construction and the first unbind; unbind treats null here as the sign that
   * the bindings were already cleared.
   */
  private MyAroundOrderDetailActivity target;

  /**
   * Each lookup goes through Butterknife's Utils. findRequiredViewAsType finds the view by id
   * under source, casts it to the given class, and throws if the id is absent or the view has
   * another type. The quoted string names the field in that error message. One missing id
   * therefore aborts the whole binding and leaves the earlier fields already set.
   */
  @UiThread
  public MyAroundOrderDetailActivity_ViewBinding(MyAroundOrderDetailActivity target, View source) {
    // Stored first so that unbind can later reach the same activity and clear its fields.
    this.target = target;

    target.mPayTitle = Utils.findRequiredViewAsType(source, R.id.payTitle, "field 'mPayTitle'", TextView.class);
    target.mPayPrice = Utils.findRequiredViewAsType(source, R.id.payPrice, "field 'mPayPrice'", MoneyTextView.class);
    target.mPayFreight = Utils.findRequiredViewAsType(source, R.id.payFreight, "field 'mPayFreight'", TextView.class);
    target.mPayName = Utils.findRequiredViewAsType(source, R.id.payName, "field 'mPayName'", TextView.class);
    target.mPayTelphone = Utils.findRequiredViewAsType(source, R.id.payTelphone, "field 'mPayTelphone'", TextView.class);
    target.mPayAddress = Utils.findRequiredViewAsType(source, R.id.payAddress, "field 'mPayAddress'", TextView.class);
    // The view at order_listview must be a CustomListView or a subclass of it, or the type check
    // in the lookup fails.
    target.mOrderListview = Utils.findRequiredViewAsType(source, R.id.order_listview, "field 'mOrderListview'", CustomListView.class);
    target.mRealprice = Utils.findRequiredViewAsType(source, R.id.realprice, "field 'mRealprice'", MoneyTextView.class);
    target.mGoodsNum = Utils.findRequiredViewAsType(source, R.id.goods_num, "field 'mGoodsNum'", TextView.class);
    target.mGoodsPrice = Utils.findRequiredViewAsType(source, R.id.goods_price, "field 'mGoodsPrice'", MoneyTextView.class);
    target.mPayNo = Utils.findRequiredViewAsType(source, R.id.PayNo, "field 'mPayNo'", TextView.class);
    target.mPayTime = Utils.findRequiredViewAsType(source, R.id.PayTime, "field 'mPayTime'", TextView.class);
    target.mTvHomePay = Utils.findRequiredViewAsType(source, R.id.tv_home_pay, "field 'mTvHomePay'", TextView.class);
    target.mEntry = Utils.findRequiredViewAsType(source, R.id.entry, "field 'mEntry'", Button.class);
    target.mCancel = Utils.findRequiredViewAsType(source, R.id.cancel, "field 'mCancel'", Button.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title_orderDetail, "field 'mTvTitle'", TextView.class);
    target.mTimeViewOrderDetail = Utils.findRequiredViewAsType(source, R.id.timeView_orderDetail, "field 'mTimeViewOrderDetail'", TimeView.class);
    target.mTvSubTitleOrderDetail = Utils.findRequiredViewAsType(source, R.id.tv_subTitle_orderDetail, "field 'mTvSubTitleOrderDetail'", TextView.class);
    target.mIvStateOrderDetail = Utils.findRequiredViewAsType(source, R.id.iv_state_orderDetail, "field 'mIvStateOrderDetail'", ImageView.class);
    target.mTvCouponInfoOrderDetail = Utils.findRequiredViewAsType(source, R.id.tv_couponInfo_orderDetail, "field 'mTvCouponInfoOrderDetail'", MoneyTextView.class);
    target.mTvDistributionInfoOrderDetail = Utils.findRequiredViewAsType(source, R.id.tv_distributionInfo_orderDetail, "field 'mTvDistributionInfoOrderDetail'", MoneyTextView.class);
    target.mTvMessageInfoOrderDetail = Utils.findRequiredViewAsType(source, R.id.tv_messageInfo_orderDetail, "field 'mTvMessageInfoOrderDetail'", TextView.class);
    target.mTvShopNameOrderDetail = Utils.findRequiredViewAsType(source, R.id.tv_shopName_orderDetail, "field 'mTvShopNameOrderDetail'", TextView.class);
    target.mPayMoneyTime = Utils.findRequiredViewAsType(source, R.id.PayMoneyTime, "field 'mPayMoneyTime'", TextView.class);
    target.mLlPayTimeLayout = Utils.findRequiredViewAsType(source, R.id.ll_payTimeLayout_orderDetail, "field 'mLlPayTimeLayout'", LinearLayout.class);
    target.mRlCouponLayout = Utils.findRequiredViewAsType(source, R.id.rl_couponLayout_orderDetail, "field 'mRlCouponLayout'", RelativeLayout.class);
    target.mRlRealPrice = Utils.findRequiredViewAsType(source, R.id.rl_realPriceLayout_orderDetail, "field 'mRlRealPrice'", RelativeLayout.class);
    target.mLlBottomLayout = Utils.findRequiredViewAsType(source, R.id.ll_bottomLayout_orderDetail, "field 'mLlBottomLayout'", LinearLayout.class);
    // The divider lines here and below use findRequiredView without a class, so any View kind is
    // accepted and the field receives a plain View.
    target.mLine = Utils.findRequiredView(source, R.id.line_payTime, "field 'mLine'");
    target.mDeliveryTime = Utils.findRequiredViewAsType(source, R.id.deliveryTime, "field 'mDeliveryTime'", TextView.class);
    target.mLlDeliveryTimeLayoutOrderDetail = Utils.findRequiredViewAsType(source, R.id.ll_deliveryTimeLayout_orderDetail, "field 'mLlDeliveryTimeLayoutOrderDetail'", LinearLayout.class);
    target.mDeliveryCompany = Utils.findRequiredViewAsType(source, R.id.deliveryCompany, "field 'mDeliveryCompany'", TextView.class);
    target.mLlDeliveryCompanyLayoutOrderDetail = Utils.findRequiredViewAsType(source, R.id.ll_deliveryCompanyLayout_orderDetail, "field 'mLlDeliveryCompanyLayoutOrderDetail'", LinearLayout.class);
    target.mDeliveryNumber = Utils.findRequiredViewAsType(source, R.id.deliveryNumber, "field 'mDeliveryNumber'", TextView.class);
    // Bound as a RelativeLayout, unlike the neighbouring delivery rows, so the layout's view at
    // this id must be of that class whatever the field name suggests.
    target.mLlDeliveryNumberLayoutOrderDetail = Utils.findRequiredViewAsType(source, R.id.ll_deliveryNumberLayout_orderDetail, "field 'mLlDeliveryNumberLayoutOrderDetail'", RelativeLayout.class);
    target.mTvCopy = Utils.findRequiredViewAsType(source, R.id.tv_copyNumber_orderDetail, "field 'mTvCopy'", TextView.class);
    target.mLineDeliveryTime = Utils.findRequiredView(source, R.id.line_deliveryTime, "field 'mLineDeliveryTime'");
    target.mLineDeliveryCompany = Utils.findRequiredView(source, R.id.line_deliveryCompany, "field 'mLineDeliveryCompany'");
    target.mLineDeliveryNumber = Utils.findRequiredView(source, R.id.line_deliveryNumber, "field 'mLineDeliveryNumber'");
    target.mDiscountPrice = Utils.findRequiredViewAsType(source, R.id.discountPrice_orderDetail, "field 'mDiscountPrice'", MoneyTextView.class);
    target.mDeliveryPrice = Utils.findRequiredViewAsType(source, R.id.deliveryPrice_orderDetail, "field 'mDeliveryPrice'", MoneyTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Read into a local so the field can be nulled before the views are released, while the rest
    // of the method keeps working on the same reference.
    MyAroundOrderDetailActivity target = this.target;
    // Guards against double unbinding: after the first call target is null, so a second call fails
    // loudly instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropping the activity reference lets the activity be garbage collected even if this binding
    // object outlives it.
    this.target = null;

    // Nulls every field the constructor set, in the same order, so the activity keeps no reference
    // to the view tree; any later use of these fields in the activity would throw
    // NullPointerException.
    target.mPayTitle = null;
    target.mPayPrice = null;
    target.mPayFreight = null;
    target.mPayName = null;
    target.mPayTelphone = null;
    target.mPayAddress = null;
    target.mOrderListview = null;
    target.mRealprice = null;
    target.mGoodsNum = null;
    target.mGoodsPrice = null;
    target.mPayNo = null;
    target.mPayTime = null;
    target.mTvHomePay = null;
    target.mEntry = null;
    target.mCancel = null;
    target.mTvTitle = null;
    target.mTimeViewOrderDetail = null;
    target.mTvSubTitleOrderDetail = null;
    target.mIvStateOrderDetail = null;
    target.mTvCouponInfoOrderDetail = null;
    target.mTvDistributionInfoOrderDetail = null;
    target.mTvMessageInfoOrderDetail = null;
    target.mTvShopNameOrderDetail = null;
    target.mPayMoneyTime = null;
    target.mLlPayTimeLayout = null;
    target.mRlCouponLayout = null;
    target.mRlRealPrice = null;
    target.mLlBottomLayout = null;
    target.mLine = null;
    target.mDeliveryTime = null;
    target.mLlDeliveryTimeLayoutOrderDetail = null;
    target.mDeliveryCompany = null;
    target.mLlDeliveryCompanyLayoutOrderDetail = null;
    target.mDeliveryNumber = null;
    target.mLlDeliveryNumberLayoutOrderDetail = null;
    target.mTvCopy = null;
    target.mLineDeliveryTime = null;
    target.mLineDeliveryCompany = null;
    target.mLineDeliveryNumber = null;
    target.mDiscountPrice = null;
    target.mDeliveryPrice = null;
  }
}
