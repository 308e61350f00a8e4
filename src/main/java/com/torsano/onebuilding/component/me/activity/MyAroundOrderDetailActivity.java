/*
 * Shows one shop order fetched from the server by the id passed in the launching intent, and
 * offers the actions that fit its state: pay, cancel, confirm receipt, rate items, call customer
 * service or copy the waybill number. onCreate reads user and store data and the intent extras,
 * then starts loadOrderDetail. Its subscriber hands the response to showOrderDetail, which fills
 * the views and sets orderType, shippingStatus and servicePhone. onClick later reads those three
 * fields to decide what the two bottom buttons do. Cancel and confirm-receipt post a request and,
 * on success, finish with a result code and the order id for the caller.
 */
package com.torsano.onebuilding.component.me.activity;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.talleno.cbase.http.BaseResponse;
import com.talleno.cbase.ui.ActionBarActivity;
import com.torsano.util.CommonUtils;
import com.torsano.onebuilding.App;
import com.torsano.onebuilding.R;
import com.torsano.onebuilding.api.OrderApi;
import com.torsano.onebuilding.api2.AppModule;
import com.torsano.onebuilding.base.AuthErrorSubscriber;
import com.torsano.onebuilding.base.CommunityActivity;
import com.torsano.onebuilding.common.DateUtils;
import com.torsano.onebuilding.common.ErrorSubscriber;
import com.torsano.onebuilding.common.widgets.CustomListView;
import com.torsano.onebuilding.common.widgets.MoneyTextView;
import com.torsano.onebuilding.common.widgets.TimeView;
import com.torsano.onebuilding.component.me.adapter.OrderListAdapter;
import com.torsano.onebuilding.models.OrderBean;
import com.torsano.onebuilding.models.ShopOrderDetailResponse;
import com.torsano.onebuilding.models.User;
import com.torsano.onebuilding.models.request.OrderRequest;
import com.torsano.onebuilding.models.request.ShopOrderDetailRequest;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import java.util.List;

/**
 * orderType is read as 1 for awaiting payment, 2 for paid and awaiting or in delivery, and 3 for
 * finished or closed, following the branches in showOrderDetail and onClick.
 */
public class MyAroundOrderDetailActivity extends CommunityActivity implements View.OnClickListener {

    //评价页面请求码
    private static final int REQUEST_EDIT_CODE = 778;
    @BindView(R.id.tv_title_orderDetail)
    TextView mTvTitle;
    @BindView(R.id.tv_subTitle_orderDetail)
    TextView mTvSubTitleOrderDetail;
    @BindView(R.id.iv_state_orderDetail)
    ImageView mIvStateOrderDetail;
    @BindView(R.id.entry)
    Button mEntry;
    @BindView(R.id.cancel)
    Button mCancel;
    @BindView(R.id.payName)
    TextView mPayName;
    @BindView(R.id.payTelphone)
    TextView mPayTelphone;
    @BindView(R.id.payAddress)
    TextView mPayAddress;
    @BindView(R.id.tv_shopName_orderDetail)
    TextView mTvShopNameOrderDetail;
    @BindView(R.id.order_listview)
    CustomListView mOrderListview;
    @BindView(R.id.deliveryPrice_orderDetail)
    MoneyTextView mDeliveryPrice;
    @BindView(R.id.discountPrice_orderDetail)
    MoneyTextView mDiscountPrice;
    @BindView(R.id.goods_price)
    MoneyTextView mGoodsPrice;
    @BindView(R.id.goods_num)
    TextView mGoodsNum;
    @BindView(R.id.realprice)
    MoneyTextView mRealprice;
    @BindView(R.id.PayNo)
    TextView mPayNo;
    @BindView(R.id.PayTime)
    TextView mPayTime;
    @BindView(R.id.tv_messageInfo_orderDetail)
    TextView mTvMessageInfoOrderDetail;
    @BindView(R.id.payTitle)
    TextView mPayTitle;
    @BindView(R.id.PayMoneyTime)
    TextView mPayMoneyTime;
    @BindView(R.id.ll_bottomLayout_orderDetail)
    LinearLayout mLlBottomLayout;
    @BindView(R.id.rl_realPriceLayout_orderDetail)
    RelativeLayout mRlRealPrice;
    @BindView(R.id.payPrice)
    MoneyTextView mPayPrice;
    @BindView(R.id.payFreight)
    TextView mPayFreight;
    @BindView(R.id.line_payTime)
    View mLine;
    @BindView(R.id.ll_payTimeLayout_orderDetail)
    LinearLayout mLlPayTimeLayout;
    @BindView(R.id.deliveryTime)
    TextView mDeliveryTime;
    @BindView(R.id.ll_deliveryTimeLayout_orderDetail)
    LinearLayout mLlDeliveryTimeLayoutOrderDetail;
    @BindView(R.id.line_deliveryTime)
    View mLineDeliveryTime;
    @BindView(R.id.line_deliveryCompany)
    View mLineDeliveryCompany;
    @BindView(R.id.deliveryCompany)
    TextView mDeliveryCompany;
    @BindView(R.id.ll_deliveryCompanyLayout_orderDetail)
    LinearLayout mLlDeliveryCompanyLayoutOrderDetail;
    @BindView(R.id.deliveryNumber)
    TextView mDeliveryNumber;
    @BindView(R.id.line_deliveryNumber)
    View mLineDeliveryNumber;
    @BindView(R.id.ll_deliveryNumberLayout_orderDetail)
    RelativeLayout mLlDeliveryNumberLayoutOrderDetail;
    @BindView(R.id.tv_distributionInfo_orderDetail)
    MoneyTextView mTvDistributionInfoOrderDetail;
    @BindView(R.id.tv_couponInfo_orderDetail)
    MoneyTextView mTvCouponInfoOrderDetail;
    @BindView(R.id.rl_couponLayout_orderDetail)
    RelativeLayout mRlCouponLayout;
    @BindView(R.id.tv_copyNumber_orderDetail)
    TextView mTvCopy;
    @BindView(R.id.timeView_orderDetail)
    TimeView mTimeViewOrderDetail;
    @BindView(R.id.tv_home_pay)
    TextView mTvHomePay;
    private String userId;
    private String storeId;
    private String userTel;
    /**
     * Set from the response in showOrderDetail and null until the detail loads; while it is empty,
     * the entry button shows the no-service-number toast instead of the call dialog.
     */
    private String servicePhone;
    /**
     * Copied from the response; the value "2" turns the cancel button into confirm receipt, both
     * in its label and in onClick.
     */
    private String shippingStatus;

    private String orderId;
    /**
     * Starts from the intent extra and is replaced by the response status when that status is
     * non-empty, so clicks follow the loaded state.
     */
    private int orderType;
    private OrderListAdapter orderAdapter;
    /**
     * Kept as a field so the button listeners built inside showReturnGoodsDialog can dismiss it;
     * each call to that method creates a new dialog.
     */
    private Dialog returnGoodsDialog;
    /**
     * Filled by the App component's inject call in onCreate; every network call here goes through
     * it.
     */
    OrderApi orderService;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setBarStyle(ActionBarActivity.BarStyle.DEFAULT);
        // Injection must come before loadOrderDetail, which reads orderService.
        App.getAppComponent().inject(this);

        userId = User.getIns(this).getUserId();
        storeId = AppModule.provideDataStore(this).getUnitId();
        userTel = User.getIns(this).getTel();
        // orderId is later parsed with Integer.parseInt to build each request, so a missing or
        // non-numeric extra throws NumberFormatException there.
        orderId = getIntent().getStringExtra("orderId");
        // The default of 2 applies only when the extra is absent, and the loaded status overrides
        // it.
        orderType = getIntent().getIntExtra("orderType", 2);

        mEntry.setOnClickListener(this);
        mCancel.setOnClickListener(this);
        mTvCopy.setOnClickListener(this);

        // The request runs asynchronously, so the views are filled only after onCreate has
        // returned.
        loadOrderDetail(orderId);
        ButterKnife.bind(this);
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_order_detail;
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only result code 2 from the rating screen is acted on; RESULT_OK and any other code go
        // straight to the superclass. On 2 this screen hides its cancel button and finishes with
        // result 332 for its own caller.
        if (requestCode == REQUEST_EDIT_CODE && resultCode != RESULT_OK) {
            if (resultCode == 2) {
                mCancel.setVisibility(View.GONE);
                setResult(332);
                finish();
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_copyNumber_orderDetail:
                //复制运单号
                if (!TextUtils.isEmpty(mDeliveryNumber.getText())) {
                    ClipboardManager cm = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                    // 将文本内容放到系统剪贴板里。
                    cm.setPrimaryClip(ClipData.newPlainText(null, mDeliveryNumber.getText()));
                    showToastResource3(R.string.hiplayOrderDetail_copyNumber_succeed);
                }
                break;

            case R.id.cancel:

                // The cancel button has three roles, chosen from the same state that set its label
                // in showOrderDetail: orderType 3 rates items, orderType 2 with shippingStatus "2"
                // confirms receipt, and any other case asks to cancel. For example, orderType 2
                // with shippingStatus "1" falls through to the cancel branch, which also needs a
                // non-empty orderId.
                if (orderType == 3) {
                    //评价
                    openEvaluateList();

                } else if (orderType == 2 && "2".equals(shippingStatus)) {
                    //确认收货
                    showReturnGoodsDialog();
                } else {
                    //取消订单
                    if (!TextUtils.isEmpty(orderId)) {
                        showCancelDialog();
                    }
                }
                break;
            case R.id.entry:

                // orderType 1 is the awaiting-payment state, whose entry button is labelled pay;
                // every other state uses this button to reach customer service.
                if (orderType == 1) {
                    //付款
                    onEntryPlaceholder();
                } else {
                    //联系客服
                    if (!TextUtils.isEmpty(servicePhone)) {
                        // applyBarStyle shows the dialog that can dial servicePhone.
                        applyBarStyle();
                    } else {
                        CommonUtils.showToast(this, R.string.me_order_no_service_num);
                    }
                }
                break;

        }
    }


    private void loadOrderDetail(String orderId) {
        // Builds the request from the data store's getXid value and the numeric order id, runs it
        // on the io scheduler and delivers the result on the main thread so the callbacks can
        // update views. A null response, a server error response and a transport error all show
        // the same no-data toast and close the screen.
        orderService.getOrderDetail(CommonUtils.toRequestBody(new ShopOrderDetailRequest(AppModule.provideDataStore(this).getXid(), Integer.parseInt(orderId)))).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new AuthErrorSubscriber<BaseResponse<ShopOrderDetailResponse>>(this) {
            @Override
            public void onSuccess(BaseResponse<ShopOrderDetailResponse> response) {
                if (response != null) {
                    showOrderDetail(response.getData());
                } else {
                    showToastResource(R.string.me_order_no_data);
                    finish();
                }

            }

            @Override
            public void onError(BaseResponse<ShopOrderDetailResponse> response) {
                showToastResource(R.string.me_order_no_data);
                finish();
            }
        }, new ErrorSubscriber(this) {
            @Override
            public void showError(Throwable e) {
                showToastResource(R.string.me_order_no_data);
                finish();
            }
        });
    }


    private void showOrderDetail(ShopOrderDetailResponse response) {
        // A null payload reaches the else branch at the end, which also shows the no-data toast
        // and finishes.
        if (response != null) {
            shippingStatus = response.getShippingStatus();
            // A shipping time of 0 is treated as not shipped, so the delivery time row and its
            // divider are hidden.
            if (response.getShippingTime() != 0) {
                mLlDeliveryTimeLayoutOrderDetail.setVisibility(View.VISIBLE);
                mDeliveryTime.setText(DateUtils.formatMillisWithPattern(response.getShippingTime(), "yyyy-MM-dd HH:mm:ss"));
                mLineDeliveryTime.setVisibility(View.VISIBLE);
            } else {
                mLlDeliveryTimeLayoutOrderDetail.setVisibility(View.GONE);
                mLineDeliveryTime.setVisibility(View.GONE);
            }

            if (!TextUtils.isEmpty(response.getExpressCompany())) {
                mLlDeliveryCompanyLayoutOrderDetail.setVisibility(View.VISIBLE);
                mLineDeliveryCompany.setVisibility(View.VISIBLE);
                mDeliveryCompany.setText(response.getExpressCompany());
            } else {
                mLlDeliveryCompanyLayoutOrderDetail.setVisibility(View.GONE);
                mLineDeliveryCompany.setVisibility(View.GONE);
            }

            if (!TextUtils.isEmpty(response.getWaybillNum())) {
                mLlDeliveryNumberLayoutOrderDetail.setVisibility(View.VISIBLE);
                mLineDeliveryNumber.setVisibility(View.GONE);
                mDeliveryNumber.setText(response.getWaybillNum());
            } else {
                mLlDeliveryNumberLayoutOrderDetail.setVisibility(View.GONE);
                mLineDeliveryNumber.setVisibility(View.GONE);
            }

            mTvShopNameOrderDetail.setText(response.getMerchantName());//商家名
            mTvMessageInfoOrderDetail.setText(response.getRemark());//买家留言
            // The coupon line is the type and form joined by two spaces; its row is hidden further
            // down when the form is empty.
            mTvCouponInfoOrderDetail.setText(response.getCouponsType() + "  " + response.getCouponsForm());//优惠券显示
            mTvCouponInfoOrderDetail.setTextSizes(16, 12);
            mTvCouponInfoOrderDetail.formatMoneyText();
            // Each amount is turned into a string with + "" before formatMoney, so formatMoney
            // receives the number's default string form.
            mPayPrice.setText(getResources().getString(R.string.me_order_history_total_price, CommonUtils.formatMoney(response.getOrderAmount() + "")));//总价
            mPayPrice.formatMoneyText();
            mPayFreight.setText(getResources().getString(R.string.me_order_history_freight, CommonUtils.formatMoney(response.getDeliveryCost() + "")));//运费
            // The response is expected to carry a receiver address, which is read three times
            // here.
            mPayName.setText(response.getReceiverAddress().getReceiveName());//收货人姓名
            mPayTelphone.setText(response.getReceiverAddress().getPhone());//收货人手机号
            mPayAddress.setText(getResources().getString(R.string.me_order_history_receive_address, response.getReceiverAddress().getAddress()));//收货人地址
            mGoodsNum.setText(getResources().getString(R.string.me_order_history_product_num, response.getOrderNum()));//商品数量
            mRealprice.setText("¥" + CommonUtils.formatMoney(response.getRealPayAmount() + ""));//实际付款
            mRealprice.formatMoneyText();
            // Both branches write the same total and delivery texts; only a non-zero discount
            // writes mDiscountPrice, so with a discount of 0 that view keeps the text it already
            // had.
            if (response.getDiscountAmount() == 0) {
                mGoodsPrice.setText("总额: ¥ " + CommonUtils.formatMoney(response.getOrderAmount() + "") + "元");//总价
                mDeliveryPrice.setText("配送费: ¥ " + CommonUtils.formatMoney(response.getDeliveryCost() + ""));//配送费
            } else {
                mGoodsPrice.setText("总额: ¥ " + CommonUtils.formatMoney(response.getOrderAmount() + "") + "元");//总价
                mDeliveryPrice.setText("配送费: ¥ " + CommonUtils.formatMoney(response.getDeliveryCost() + ""));//配送费
                mDiscountPrice.setText("折扣: ¥ " + CommonUtils.formatMoney(response.getDiscountAmount() + ""));//折扣
            }
            if (TextUtils.isEmpty(response.getCouponsForm())) {
                mRlCouponLayout.setVisibility(View.GONE);
            } else {
                mRlCouponLayout.setVisibility(View.VISIBLE);
            }
            mPayNo.setText(response.getOrderNo());
            mPayTime.setText(DateUtils.formatMillis(response.getOrderTime()));

            // homePay "1" picks the settle_pay_cash text and "0" the settle_pay_online text for
            // both the pay-mode label and the distribution line; any other value, including null,
            // leaves both views as they were.
            if (!TextUtils.isEmpty(response.getHomePay()) && "1".equals(response.getHomePay())) {
                mTvHomePay.setText(getResources().getString(R.string.settle_pay_cash));
                mTvDistributionInfoOrderDetail.setText(getResources().getString(R.string.settle_pay_cash) + "  商家配送  配送费 ¥" + CommonUtils.formatMoney(response.getDeliveryCost() + ""));
            } else if ("0".equals(response.getHomePay())) {
                mTvHomePay.setText(getResources().getString(R.string.settle_pay_online));
                mTvDistributionInfoOrderDetail.setText(getResources().getString(R.string.settle_pay_online) + "  商家配送  配送费 ¥" + CommonUtils.formatMoney(response.getDeliveryCost() + ""));
            }

            mTvDistributionInfoOrderDetail.setTextSizes(16, 12);
            mTvDistributionInfoOrderDetail.formatMoneyText();

            // Stored for the entry button, which onClick reads later.
            servicePhone = response.getServicePhone();
            showOrderItems(response.getorderItemList());//订单明细 in product list

            mOrderListview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                }
            });

            // The server status replaces the intent's orderType, so the switch below and later
            // clicks use the loaded state; a non-numeric status makes parseInt throw.
            if (!TextUtils.isEmpty(response.getStatus())) {
                orderType = Integer.parseInt(response.getStatus());
            }

            long timeNow = response.getTimeNow();

            // A state other than 1, 2 or 3 matches no case and leaves the status title, icon and
            // buttons as the layout defines them.
            switch (orderType) {
                case 1:

                    mRlRealPrice.setVisibility(View.VISIBLE);

                    mLlPayTimeLayout.setVisibility(View.GONE);
                    mLine.setVisibility(View.GONE);

                    // When the countdown ends, this listener switches the screen to the closed
                    // look in place: both buttons and the bottom bar are hidden, and the title,
                    // subtitle and icon show the closed state.
                    mTimeViewOrderDetail.setTimeOverListener(new TimeView.OnTimeOverListener() {
                        @Override
                        public void onTimeOver() {
                            mCancel.setVisibility(View.GONE);
                            mEntry.setVisibility(View.GONE);
                            mLlBottomLayout.setVisibility(View.GONE);
                            mPayTitle.setText(R.string.me_order_trade_closed);

                            mTvTitle.setText(R.string.me_order_trade_closed);
                            mTvSubTitleOrderDetail.setText(R.string.me_order_close);//订单关闭
                            mIvStateOrderDetail.setImageResource(R.mipmap.ic_order_close);//订单关闭
                        }
                    });
                    mTimeViewOrderDetail.setVisibility(View.VISIBLE);
                    // The deadline is the order time plus 24 * 60 * 60 * 1000 = 86,400,000 ms, one
                    // day; an order placed at 1,000,000 ms gets a deadline of 87,400,000 ms. The
                    // order time is a string here, so Long.parseLong throws if it is not numeric.
                    // The server's timeNow is passed along with the deadline.
                    mTimeViewOrderDetail.setCountDown(Long.parseLong(response.getOrderTime()) + 24 * 60 * 60 * 1000, 1, timeNow);//下单24小时后未支付自动关闭

                    mPayTitle.setText(R.string.me_profile_obligation);
                    mTvTitle.setText(getResources().getString(R.string.yimao_waitiing_pay));//待支付
                    mTvSubTitleOrderDetail.setText(getResources().getString(R.string.shop_auto_close_order));//由于您长时间未支付，订单将被自动关闭
                    mIvStateOrderDetail.setImageResource(R.mipmap.ic_order_to_pay);
                    mEntry.setVisibility(View.VISIBLE);
                    mCancel.setVisibility(View.VISIBLE);
                    mEntry.setText(getResources().getString(R.string.crowd_order_pay_text));//付款
                    mCancel.setText(getResources().getString(R.string.crowd_order_cancel));//取消订单

                    break;

                case 2:
                    mRlRealPrice.setVisibility(View.VISIBLE);

                    mLlPayTimeLayout.setVisibility(View.VISIBLE);
                    mLine.setVisibility(View.VISIBLE);

                    mPayTitle.setText(R.string.me_profile_ging);
                    mEntry.setVisibility(View.VISIBLE);
                    mEntry.setText(getString(R.string.shop_product_contact));//联系客服

                    // shippingStatus "2" labels the cancel button confirm receipt, which matches
                    // the confirm branch in onClick.
                    if ("2".equals(shippingStatus)) {
                        //status==2 已发货
                        mCancel.setVisibility(View.VISIBLE);
                        mCancel.setText(getResources().getString(R.string.crowd_order_sure));//确认收货
                        mTvTitle.setText(getResources().getString(R.string.me_profile_forthegoods_all));
                        mIvStateOrderDetail.setImageResource(R.mipmap.ic_order_delivery);//待收货
                    } else {
                        //待发货
                        mTvTitle.setText(getResources().getString(R.string.me_profile_waitforshipment_all));
                        mIvStateOrderDetail.setImageResource(R.mipmap.ic_order_to_delivery);
                        // Before shipping, cancel is offered only when orderStatus is "0" and
                        // homePay is "1"; in every other case the cancel button is hidden.
                        if ("0".equals(response.getOrderStatus()) && "1".equals(response.getHomePay())) {
                            //货到付款
                            mCancel.setVisibility(View.VISIBLE);
                            mCancel.setText(getResources().getString(R.string.crowd_order_cancel));//取消订单
                        } else {
                            mCancel.setVisibility(View.GONE);
                        }
                    }

                    break;

                case 3:
                    mRlRealPrice.setVisibility(View.VISIBLE);

                    mLlPayTimeLayout.setVisibility(View.VISIBLE);
                    mLine.setVisibility(View.VISIBLE);

                    // orderStatus "7" is shown as a successful trade, "2" as closed with the
                    // cancellation subtitle, and any other value as closed with the closed-by-shop
                    // subtitle.
                    if ("7".equals(response.getOrderStatus())) {
                        mCancel.setVisibility(View.GONE);
                        // The button is hidden first and shown again if any item has commentFlag
                        // "0", so an order whose items are all rated shows no rate button.
                        for (OrderBean bean : response.getorderItemList()) {
                            if ("0".equals(bean.getCommentFlag())) {
                                mCancel.setVisibility(View.VISIBLE);
                                mCancel.setText(getResources().getString(R.string.crowd_comment_order));//评价
                            }
                        }

                        mEntry.setVisibility(View.VISIBLE);
                        mEntry.setText(getResources().getString(R.string.shop_product_contact));//联系客服
                        mPayTitle.setText(R.string.me_order_trade_successed);

                        mTvTitle.setText(R.string.me_order_trade_successed);
                        mIvStateOrderDetail.setImageResource(R.mipmap.ic_order_success);//交易成功
                    } else if ("2".equals(response.getOrderStatus())) {
                        mCancel.setVisibility(View.GONE);
                        mEntry.setVisibility(View.GONE);
                        mLlBottomLayout.setVisibility(View.GONE);
                        mPayTitle.setText(R.string.me_order_trade_closed);
                        mRlRealPrice.setVisibility(View.GONE);
                        mTvTitle.setText(R.string.me_order_trade_closed);
                        mTvSubTitleOrderDetail.setText(R.string.me_order_trade_cancel);//你的订单已被关闭
                        mIvStateOrderDetail.setImageResource(R.mipmap.ic_order_close);//订单关闭
                    } else {
                        mCancel.setVisibility(View.GONE);
                        mEntry.setVisibility(View.GONE);
                        mLlBottomLayout.setVisibility(View.GONE);
                        mPayTitle.setText(R.string.me_order_trade_closed);
                        mRlRealPrice.setVisibility(View.GONE);
                        mTvTitle.setText(R.string.me_order_trade_closed); //订单关闭
                        mTvSubTitleOrderDetail.setText(R.string.me_order_trade_close_by_shop);//你的订单已被商户关闭
                        mIvStateOrderDetail.setImageResource(R.mipmap.ic_order_close);
                    }
                    break;
            }

            // This runs after the switch and overrides its pay-time visibility: the pay-time row
            // and divider are shown only when payTime is non-zero, whatever the state.
            if (response.getPayTime() != 0) {
                mPayMoneyTime.setText(DateUtils.formatMillisWithPattern(response.getPayTime(), "yyyy-MM-dd HH:mm:ss"));//支付时间
                mLlPayTimeLayout.setVisibility(View.VISIBLE);
                mLine.setVisibility(View.VISIBLE);
            } else {
                mLlPayTimeLayout.setVisibility(View.GONE);
                mLine.setVisibility(View.GONE);
            }
        } else {
            CommonUtils.showToast(this, R.string.me_order_no_data);
            finish();
        }

    }

    private void showOrderItems(List<OrderBean> beans) {
        // A new adapter replaces the previous one each time the detail is shown.
        orderAdapter = new OrderListAdapter(this, beans, 0);
        mOrderListview.setAdapter(orderAdapter);
    }

    private void applyBarStyle() {
        new AlertDialog.Builder(this)
                .setTitle(getResources().getString(R.string.shop_connect_service))
                .setMessage(getResources().getString(R.string
                        .shop_phone_service) + servicePhone)
                .setPositiveButton("呼叫", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel://" + servicePhone));
                        startActivity(intent);
                    }
                })
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .show();
    }

    private void onEntryPlaceholder() {
    }

    /*
      *弹出评价页面
     */
    private void openEvaluateList() {
        // Started for a result under REQUEST_EDIT_CODE so onActivityResult can close this screen
        // when the rating screen returns code 2; type is passed as the string "1".
        Intent intent = new Intent();
        intent.setClass(this, EvaluateListActivity.class);
        intent.putExtra("orderId", orderId);
        intent.putExtra("type", "1");
        startActivityForResult(intent, REQUEST_EDIT_CODE);
    }

    private void showCancelDialog() {
        // The cancel request is sent only after the user confirms in this dialog.
        new AlertDialog.Builder(this).setTitle(getResources().getString(R.string.me_dialog_title))
                .setMessage(getResources().getString(R.string.me_ordermsg_cancel_order)).setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                cancelOrder(orderId);
            }
        }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        }).show();
    }

    /*
    *弹出确认收货提示框
     */

    private void showReturnGoodsDialog() {
        // Inflated with a null parent, so the item layout's root layout parameters are not
        // applied.
        View contentView = LayoutInflater.from(this).inflate(R.layout.my_order_returngoods_pop_item, null);
        returnGoodsDialog = new Dialog(this, R.style.CommonDialog);

        returnGoodsDialog.setContentView(contentView);
        // Not cancelable, so the back key and taps outside do not close it; only its two buttons
        // dismiss it.
        returnGoodsDialog.setCancelable(false);
        returnGoodsDialog.show();

        //获取对应的元素
        TextView tilte = (TextView) contentView.findViewById(R.id.pop_title);
        TextView content = (TextView) contentView.findViewById(R.id.pop_content);
        tilte.setText(getResources().getString(R.string.me_recive_recive));
        content.setText(getResources().getString(R.string.me_msg_order_receive));

        //取消
        Button cancel = (Button) contentView.findViewById(R.id.dialog_cancle);
        //确认收货
        Button ensure = (Button) contentView.findViewById(R.id.dialog_entry);

        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                returnGoodsDialog.dismiss();
            }
        });

        ensure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is closed before the request starts, and the result arrives later
                // through the subscriber.
                returnGoodsDialog.dismiss();
                confirmReceipt(orderId);
            }
        });
    }


    private void confirmReceipt(final String orderId) {

        // Uses the same pair of getXid value and numeric order id as the detail request.
        OrderRequest orderRequest = new OrderRequest(AppModule.provideDataStore(this).getXid(), Integer.parseInt(orderId));
        orderService.confirmReceipt(CommonUtils.toRequestBody(orderRequest)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new AuthErrorSubscriber<BaseResponse>(this) {

            @Override
            public void onSuccess(BaseResponse response) {
                showToastResource(R.string.me_order_confirm_receive_success);

                Intent intent = new Intent();
                intent.putExtra("orderId", orderId);
                // On success the caller gets result 330 with the order id and oper 3 stored as a
                // short, so reading it back needs getShortExtra.
                intent.putExtra("oper", (short) 3);
                setResult(330, intent);
                finish();
            }

            @Override
            public void onError(BaseResponse response) {
                // The superclass handling runs first, then the server's description is toasted;
                // the screen stays open.
                super.onError(response);
                showToast(response.getDesc());
            }
        }, new ErrorSubscriber(this));


    }


    private void cancelOrder(final String orderId) {
        // Works like confirmReceipt but calls cancelOrder, and on success reports result 331 with
        // oper 2 as a short.
        OrderRequest orderRequest = new OrderRequest(AppModule.provideDataStore(this).getXid(), Integer.parseInt(orderId));
        orderService.cancelOrder(CommonUtils.toRequestBody(orderRequest)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new AuthErrorSubscriber<BaseResponse>(this) {
            @Override
            public void onSuccess(BaseResponse response) {
                showToastResource(R.string.me_order_cancel_order_success);

                Intent intent = new Intent();
                intent.putExtra("orderId", orderId);
                intent.putExtra("oper", (short) 2);
                setResult(331, intent);
                finish();
            }

            @Override
            public void onError(BaseResponse response) {
                // As in confirmReceipt, the server's description is shown and the screen stays
                // open after a failed cancel.
                super.onError(response);
                showToast(response.getDesc());
            }

        }, new ErrorSubscriber(this));
    }
}
