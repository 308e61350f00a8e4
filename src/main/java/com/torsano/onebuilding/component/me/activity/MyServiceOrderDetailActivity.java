/*
 * Shows one order's details fetched from the server and offers actions that depend on its status.
 * onCreate reads the user, the unit id and the order id and type from the launching Intent, binds
 * the views, then calls loadOrderDetail. Its success callback stores orderDetail and orderStatus,
 * fills the price, address, item list and time views, and decides which of the two bottom buttons
 * show and with what labels. onClick reads those same two fields to route the buttons to dialing
 * the business, receipt confirmation, cancellation or the evaluation screen. Receipt and
 * cancellation post a request and, on success, return RESULT_OK with the order id and an oper code
 * to the caller, then finish.
 */
package com.torsano.onebuilding.component.me.activity;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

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
import com.torsano.onebuilding.component.me.adapter.OrderListAdapter;
import com.torsano.onebuilding.models.OrderBean;
import com.torsano.onebuilding.models.ShopOrderDetailResponse;
import com.torsano.onebuilding.models.User;
import com.torsano.onebuilding.models.request.OrderRequest;
import com.torsano.onebuilding.models.request.ShopOrderDetailRequest;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class MyServiceOrderDetailActivity extends CommunityActivity implements
		View.OnClickListener {

	/**
	 * Replaced in onCreate by the "orderId" extra. Every request parses it with Integer.parseInt,
	 * so it must hold a decimal integer.
	 */
	private String orderId = "";
	private String userId, communityId, userTel;

	private TextView payTitleView, payPriceView, payFreightView, payNameView, payPhoneView, payAddressView;

	private ListView orderListView;
	private TextView goodsNumView, goodsPriceView, payNoView, payTimeView, reservationTimeView, realPriceView, homePayView;
	private LinearLayout buttonContainer;
	private Button entryButton, cancelButton;

	/**
	 * Drives both the button setup and the click routing. It is parsed from the detail's status,
	 * or taken from orderType when that status is empty, and stays 0 until the detail loads.
	 */
	private int orderStatus;
	/**
	 * Null until loadOrderDetail succeeds; onClick and goToEvaluate read it.
	 */
	private ShopOrderDetailResponse orderDetail;

	private OrderListAdapter goodsAdapter;
	private List<OrderBean> orderItems = new ArrayList<OrderBean>();
	/**
	 * Kept in a field so the dialog's own button listeners can dismiss it.
	 */
	private Dialog popupDialog;
	/**
	 * Fallback status from the "orderType" extra, 2 when the extra is absent.
	 */
	private int orderType;

	@Inject OrderApi orderApi;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Fills orderApi, which loadOrderDetail below needs.
		App.getAppComponent().inject(this);
		setBarStyle(ActionBarActivity.BarStyle.DEFAULT);
		userId = User.getIns(this).getUserId();
		communityId = AppModule.provideDataStore(this).getUnitId();
		userTel = User.getIns(this).getTel();
		orderId = getIntent().getStringExtra("orderId");
		orderType = getIntent().getIntExtra("orderType",2);

		// Views must be bound before the request, because its callback writes straight into them.
		initViews();
		loadOrderDetail(orderId, userId);
	}

	@Override
	protected int getContentLayoutId() {
		return R.layout.activity_service_order_detail;
	}

	@Override
	public void onClick(View view) {
		// For entry, status 1 calls applyBarStyle and any other status offers to dial the service
		// phone when one is set. For cancel, status 3 opens evaluation, status 2 with shipping
		// status "2" asks to confirm receipt, and otherwise cancellation is offered if orderId is
		// non-empty.
		switch (view.getId()){
			case R.id.entry:
				if(orderStatus == 1){
					applyBarStyle();
				}else {
					if (TextUtils.isEmpty(orderDetail.getServicePhone())) {
						CommonUtils.showToast(this, R.string.me_order_no_business_phone);
					} else {
						callBusiness(orderDetail.getServicePhone());
					}
				}
				break;
			case R.id.cancel:
				if (orderStatus == 3) {
					goToEvaluate();
				}else if(orderStatus == 2 && "2".equals(orderDetail.getShippingStatus())){
					showReturnGoodsDialog();
				}else if (!TextUtils.isEmpty(orderId)) {
					confirmCancelOrder(orderId);
				}
				break;
		}
	}

	/**
	 * 收货
	 */
	private void showReturnGoodsDialog() {
		// Inflated without a parent and used as the dialog's whole content.
		View view = LayoutInflater.from(this).inflate(
				R.layout.my_order_returngoods_pop_item, null);

		popupDialog = new Dialog(this, R.style.CommonDialog);
		popupDialog.setContentView(view);
		// Not cancelable, so only its two buttons close it.
		popupDialog.setCancelable(false);

		popupDialog.show();
		TextView tvTitle = (TextView) view.findViewById(R.id.pop_title);
		TextView tvCode = (TextView) view.findViewById(R.id.pop_content);

		tvTitle.setText(getResources().getString(R.string.me_recive_recive));
		tvCode.setText(getResources().getString(R.string.me_msg_service_order_receive));
		Button buttonSure = (Button) view.findViewById(R.id.dialog_entry);
		Button buttonCancle = (Button) view.findViewById(R.id.dialog_cancle);
		buttonCancle.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				popupDialog.dismiss();
			}
		});
		buttonSure.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				popupDialog.dismiss();
				// Dismisses first, then posts the receipt request for the field orderId.
				confirmReceive(orderId);
			}
		});
	}

	/**
	 * 收货
	 * @param orderId 订单id
	 */
	private void confirmReceive(final String orderId) {

		// Integer.parseInt throws NumberFormatException if orderId is null or not numeric. The id
		// is sent together with the stored xid.
		OrderRequest params = new OrderRequest(AppModule.provideDataStore(this).getXid(), Integer.parseInt(orderId));

		// The request runs on the io scheduler, and callbacks return on the main thread so they
		// can touch views and finish the activity.
		orderApi.confirmReceipt(CommonUtils.toMap(params))
				.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(new AuthErrorSubscriber<BaseResponse>(this) {
					@Override
					public void onSuccess(BaseResponse data) {

							showToastResource(R.string.me_order_confirm_receive_success);
							Intent intent = new Intent();
							intent.putExtra("orderId", orderId);
							// oper 3 tells the caller this was a receipt, against 2 for a
							// cancellation. The cast stores the extra as a short, so it must be
							// read back with getShortExtra.
							intent.putExtra("oper", (short) 3);
							setResult(RESULT_OK, intent);
							finish();
					}

					@Override
					public void onError(BaseResponse assetResponse) {
						super.onError(assetResponse);
					    // After the base handling, shows the server's description of the failure.
					    showToast(assetResponse.getDesc());
					}


				}, new ErrorSubscriber(this));
	}

	/**
	 * 商户联系方式
	 */
	protected void callBusiness(final String phoneNumber) {

		// Confirms before dialing. ACTION_DIAL only opens the dialer with the number filled in; it
		// does not place the call.
		new AlertDialog.Builder(this)
				.setTitle(R.string.shop_product_contact)
				.setMessage(
						getString(R.string.me_order_dialog_sur_call_business,
								phoneNumber))
				.setPositiveButton(R.string.shop_name_call,
						new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int which) {
								dialog.dismiss();
								// 打开拨号界面
								Intent callIntent = new Intent(Intent.ACTION_DIAL,
										Uri.parse("tel://" + phoneNumber));
								callIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
								startActivity(callIntent);
							}

						}).setNegativeButton(android.R.string.cancel,
						new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int which) {
								dialog.dismiss();
							}
						}).show();
	}


	public void applyBarStyle() {

	}

	/**
	 * Binds every view the detail callback fills. The two buttons share this activity's onClick,
	 * which tells them apart by id.
	 */
	private void initViews() {

		payTitleView = (TextView) findViewById(R.id.payTitle);
		payPriceView = (TextView) findViewById(R.id.payPrice);
		payFreightView = (TextView) findViewById(R.id.payFreight);
		payNameView = (TextView) findViewById(R.id.payName);
		payPhoneView = (TextView) findViewById(R.id.payTelphone);
		payAddressView = (TextView) findViewById(R.id.payAddress);
		orderListView = (ListView) findViewById(R.id.order_listview);
		goodsNumView = (TextView) findViewById(R.id.goods_num);
		goodsPriceView = (TextView) findViewById(R.id.goods_price);
		realPriceView = (TextView) findViewById(R.id.realprice);
		payNoView = (TextView) findViewById(R.id.PayNo);
		payTimeView = (TextView) findViewById(R.id.PayTime);
		homePayView = (TextView) findViewById(R.id.tv_home_pay);
		reservationTimeView = (TextView) findViewById(R.id.reservationtime);
		buttonContainer = (LinearLayout) findViewById(R.id.rlBtnContainer);
		entryButton = (Button) findViewById(R.id.entry);
		cancelButton = (Button) findViewById(R.id.cancel);
		cancelButton.setOnClickListener(this);
		entryButton.setOnClickListener(this);


	}


	/**
	 * 获取订单详情
	 */
	private void loadOrderDetail(String orderId, String userId) {

		// Same parse rule as the other requests: a non-numeric orderId throws before any request
		// is made.
		ShopOrderDetailRequest params = new ShopOrderDetailRequest(AppModule.provideDataStore(this).getXid(), Integer.parseInt(orderId));

		orderApi.getOrderDetail(CommonUtils.toMap(params))
				.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(new AuthErrorSubscriber<BaseResponse<ShopOrderDetailResponse>>(this) {
					@Override
					public void onSuccess(BaseResponse<ShopOrderDetailResponse> assetResponse) {
						orderDetail = assetResponse.getData();
						// An empty status falls back to orderType, so with no status and no extra
						// orderStatus becomes 2. Otherwise the string is parsed and must be
						// numeric.
						if (TextUtils.isEmpty(orderDetail.getStatus())) {
							orderStatus = orderType;
						} else {
							orderStatus = Integer.parseInt(orderDetail.getStatus());
						}

						String price = "" + orderDetail.getOrderAmount();
						// A zero amount concatenates to "0.0" and is passed on as "0"; any other
						// value, such as 12.5, stays as "12.5".
						price = price.equals("0.0") ? "0" : price;
						payPriceView.setText(getResources().getString(
								R.string.me_order_history_total_price,
								CommonUtils.formatMoney(price)));
						realPriceView.setText("¥"
								+ CommonUtils.formatMoney("" + orderDetail.getRealPayAmount()));
						// A zero discount uses the two-argument string (delivery cost, order
						// amount); otherwise the three-argument string adds the discount.
						if (orderDetail.getDiscountAmount() == 0) {
							goodsPriceView.setText(getResources().getString(
									R.string.me_order_history_order_price_other,
									CommonUtils.formatMoney("" + orderDetail.getDeliveryCost()),
									CommonUtils.formatMoney("" + orderDetail.getOrderAmount())));
						} else {
							goodsPriceView
									.setText(getResources()
											.getString(
													R.string.me_order_history_order_price,
													CommonUtils.formatMoney("" + orderDetail.getDeliveryCost()),
													CommonUtils.formatMoney("" + orderDetail.getOrderAmount()),
													CommonUtils.formatMoney("" + orderDetail.getDiscountAmount())));
						}
						payFreightView
								.setText(getResources().getString(
										R.string.me_order_history_freight,
										CommonUtils.formatMoney("" + orderDetail.getDeliveryCost())));
						payNameView.setText(getResources().getString(
								R.string.me_order_history_receive_name,
								orderDetail.getReceiverAddress().getReceiveName()));
						payPhoneView.setText(orderDetail.getReceiverAddress().getPhone());
						payAddressView.setText(getResources().getString(
								R.string.me_order_history_receive_address,
								orderDetail.getReceiverAddress().getAddress()));
						showOrderItems(orderDetail.getorderItemList());
						// Counts entries in the item list, not any per-item quantity.
						String orderNum = "" + orderDetail.getorderItemList().size();
						orderNum = TextUtils.isEmpty(orderNum) ? "1" : orderNum;
						goodsNumView.setText(getResources().getString(
								R.string.me_order_history_product_num, orderNum));
						payNoView.setText(getResources().getString(
								R.string.me_order_history_order_num, orderDetail.getOrderNo()));
						// INVISIBLE rather than GONE, so the empty time still keeps its space in
						// the layout.
						if (TextUtils.isEmpty(orderDetail.getOrderTime())) {

							payTimeView.setVisibility(View.INVISIBLE);
						} else {
							payTimeView
									.setText(getResources().getString(
											R.string.me_order_history_order_time,
											DateUtils.formatTimestamp(orderDetail.getOrderTime())));
						}
						// homePay "1" selects the cash label and "0" the online label. Any other
						// value leaves the layout's text.
						if (!TextUtils.isEmpty(orderDetail.getHomePay())
								&& "1".equals(orderDetail.getHomePay())) {
							homePayView.setText(getResources().getString(
									R.string.settle_pay_cash));
						} else if ("0".equals(orderDetail.getHomePay())) {
							homePayView.setText(getResources().getString(
									R.string.settle_pay_online));
						}

						// Status 1 shows both buttons, labeled cancel and pay. A tap on entry then
						// goes to applyBarStyle, and a tap on cancel goes to confirmCancelOrder.
						if (orderStatus == 1) {
							payTitleView.setText(R.string.me_profile_obligation);
							cancelButton.setVisibility(View.VISIBLE);
							cancelButton.setText(getResources().getString(
									R.string.crowd_order_cancel));
							entryButton.setVisibility(View.VISIBLE);
							entryButton.setText(getResources().getString(
									R.string.crowd_order_pay_text));
						} else if (orderStatus == 2) {
							// Status 2 turns entry into the contact button. Cancel is labeled
							// confirm when shipping status is "2", which matches the receipt
							// branch in onClick. It is labeled cancel when order status is "0" and
							// homePay is "1", and it is hidden otherwise.
							payTitleView.setText(getResources().getString(
									R.string.me_profile_ging));
							entryButton.setVisibility(View.VISIBLE);
							entryButton.setText(getString(R.string.shop_product_contact));
							if("2".equals(orderDetail.getShippingStatus())){
								cancelButton.setVisibility(View.VISIBLE);
								cancelButton.setText(getResources().getString(
										R.string.crowd_order_sure));
							}else if("0".equals(orderDetail.getOrderStatus())
									&& "1".equals(orderDetail.getHomePay())){
								cancelButton.setVisibility(View.VISIBLE);
								cancelButton.setText(getResources().getString(
										R.string.crowd_order_cancel));
							}else {
								cancelButton.setVisibility(View.GONE);
							}
						} else if (orderStatus == 3) {
							// For status 3, order status "7" shows the trade-succeeded title and
							// the grey contact button. Any other order status shows the closed
							// title and hides both buttons. Statuses other than 1, 2 and 3 leave
							// the buttons as the layout sets them.
							if(orderDetail.getOrderStatus().equals("7")){
								entryButton.setBackgroundResource(R.drawable.cancel_btn_coner_bg);
								entryButton.setTextColor(Color.parseColor("#666666"));
								entryButton.setVisibility(View.VISIBLE);
								entryButton.setText(R.string.shop_product_contact);
								payTitleView.setText(R.string.me_order_trade_successed);
								cancelButton.setVisibility(View.GONE);
								// The comment button appears if any one item has flag "0"; further
								// matches only reapply the same settings.
								for(OrderBean item : orderDetail.getorderItemList()){
									if("0".equals(item.getCommentFlag())){
										cancelButton.setVisibility(View.VISIBLE);
										cancelButton.setText(getResources().getString(
												R.string.crowd_comment_order));
										cancelButton.setBackgroundResource(R.drawable.sure_btn_coner_bg);
										cancelButton.setTextColor(Color.parseColor("#ef0404"));
									}
								}
							}else {
								payTitleView.setText(R.string.me_order_trade_closed);
								cancelButton.setVisibility(View.GONE);
								entryButton.setVisibility(View.GONE);
							}
						}
						orderListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
							@Override
							public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

							}
						});
					}

					@Override
					public void onError(BaseResponse<ShopOrderDetailResponse> assetResponse) {
						// Shows the no-data toast, then lets the base subscriber handle the error.
						CommonUtils.showToast(MyServiceOrderDetailActivity.this,
								R.string.me_order_no_data);
						super.onError(assetResponse);
					}
				}, new Action1() {
					public void call(Object e) {
						// Handles thrown errors such as parse failures or network exceptions by
						// printing the stack and logging the message.
						logError((Throwable) e);
					}

					public void logError(Throwable throwable) {
						throwable.printStackTrace();
						Log.i("liuhk",
								"throwable = " + throwable.getMessage());
					}
				});
	}

	private void showOrderItems(List<OrderBean> orderItemList) {

		// Builds a new adapter on each load, bound directly to the response's item list.
		goodsAdapter = new OrderListAdapter(this, orderItemList, 0);
		orderListView.setAdapter(goodsAdapter);
	}


	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {

		// 评价页未返回成功时隐藏该按钮
		if (requestCode == 778) {
			// 778 is the request code goToEvaluate uses, and -1 is Activity.RESULT_OK. Backing out
			// of the evaluation screen returns RESULT_CANCELED, so the comment button is hidden in
			// that case too.
			if (resultCode != -1) {
				cancelButton.setVisibility(View.GONE);
			}
		}
		super.onActivityResult(requestCode, resultCode, data);
	}


	/**
	 * 取消订单
	 *
	 * @param orderId 订单id
	 */
	private void confirmCancelOrder(final String orderId) {

		// Only the positive button reaches cancelOrder; the negative one just closes the dialog.
		new AlertDialog.Builder(this)
				.setTitle(getResources().getString(R.string.me_dialog_title))
				.setMessage(
						getResources().getString(
								R.string.me_ordermsg_cancel_order))
				.setPositiveButton("确定", new DialogInterface.OnClickListener() {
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

	/**
	 * 取消订单
	 *
	 * @param orderId 订单id
	 */
	private void cancelOrder(final String orderId) {

		// Same parse rule: a null or non-numeric orderId throws here.
		OrderRequest params = new OrderRequest(AppModule.provideDataStore(this).getXid(), Integer.parseInt(orderId));


		orderApi.cancelOrder(CommonUtils.toMap(params))
				.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(new AuthErrorSubscriber<BaseResponse>(this) {
					@Override
					public void onSuccess(BaseResponse assetResponse) {

							Intent intent = new Intent();
							intent.putExtra("orderId", orderId);
							// oper 2 marks a cancellation for the caller.
							intent.putExtra("oper", (short) 2);
							setResult(RESULT_OK, intent);
							finish();
							// finish() only schedules the activity's end, so this toast request
							// still runs.
							showToastResource(R.string.me_order_cancel_order_success);
					}

					@Override
					public void onError(BaseResponse assetResponse) {
						super.onError(assetResponse);
						showToastResource(R.string.me_order_cancel_order_failed);
					}


				}, new ErrorSubscriber(this));
	}

	private void goToEvaluate(){
		Intent intent = new Intent();
		intent.setClass(this, EvaluateListActivity.class);
		// Sends the id from the loaded detail, converted to a string, along with type "2". Request
		// code 778 lets onActivityResult recognise the reply.
		intent.putExtra("orderId", orderDetail.getOrderId() + "");
		intent.putExtra("type", "2");
		startActivityForResult(intent, 778);
	}
}
