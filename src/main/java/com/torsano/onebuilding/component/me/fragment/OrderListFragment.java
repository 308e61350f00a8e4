/*
 * Shows one status tab of orders as a paged list, using the items, adapter and list view kept by
 * BaseOrderFragment. loadData asks the host TabOrderActivity's orderApi for one page, filtered by
 * the status stored in the arguments. It clears items on the first page and appends later pages. A
 * row tap opens the order's detail through the host activity, so TabOrderActivity handles the
 * result and then refreshes this tab. The fragment therefore works only inside TabOrderActivity,
 * after that activity's orderApi is injected.
 */
package com.torsano.onebuilding.component.me.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.talleno.cbase.http.BaseResponse;
import com.torsano.onebuilding.R;
import com.torsano.onebuilding.api2.AppModule;
import com.torsano.onebuilding.base.AuthErrorSubscriber;
import com.torsano.onebuilding.common.ErrorSubscriber;
import com.torsano.onebuilding.component.me.activity.MyAroundOrderDetailActivity;
import com.torsano.onebuilding.component.me.activity.TabOrderActivity;
import com.torsano.onebuilding.models.ShopOrderDetailResponse;
import com.torsano.onebuilding.models.request.MyOrderListRequest;
import com.torsano.util.CommonUtils;

import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * One status tab of TabOrderActivity: the user's orders in that status, paged; a tap opens the
 * order under request code 102.
 */
public class OrderListFragment extends BaseOrderFragment<ShopOrderDetailResponse> {

    /**
     * A null status is stored as it is and sent unchanged; the all-orders tab uses this.
     */
    public static OrderListFragment newInstance(String orderStatus) {
        Bundle args = new Bundle();
        args.putString("orderStatus", orderStatus);
        OrderListFragment fragment = new OrderListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_order_list;
    }

    @Override
    protected BaseAdapter createAdapter(List<ShopOrderDetailResponse> items) {
        // The adapter wraps the base class's items list, so changes made in loadData show after
        // notifyDataSetChanged.
        return new ArrayAdapter<ShopOrderDetailResponse>(getActivity(), R.layout.item_order_list, items) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                if (convertView == null) {
                    convertView = LayoutInflater.from(getContext()).inflate(R.layout.item_order_list, parent, false);
                }
                // Status text: status "1" gives the to-pay text and "2" the under-way text.
                // Otherwise orderStatus "7" gives trade successful and anything else trade closed,
                // so status "3" with orderStatus "5" reads closed.
                ShopOrderDetailResponse order = getItem(position);
                ((TextView) convertView.findViewById(R.id.tv_order_merchant)).setText(order.getMerchantName());
                // The order detail's states: 1 to pay, 2 under way, 3 done (orderStatus 7 a successful trade).
                ((TextView) convertView.findViewById(R.id.tv_order_status)).setText("1".equals(order.getStatus())
                        ? R.string.me_profile_obligation : "2".equals(order.getStatus()) ? R.string.me_profile_ging
                        : "7".equals(order.getOrderStatus()) ? R.string.me_order_trade_successed : R.string.me_order_trade_closed);
                ((TextView) convertView.findViewById(R.id.tv_order_amount)).setText(
                        getString(R.string.me_order_amount, order.getRealPayAmount()));
                return convertView;
            }
        };
    }

    @Override
    protected void loadData(int page, int pageSize) {
        // Both account values come from the data store; page and pageSize come from the list's
        // paging.
        MyOrderListRequest request = new MyOrderListRequest(AppModule.provideDataStore(getActivity()).getXid(),
                AppModule.provideDataStore(getActivity()).getUnitId(), getArguments().getString("orderStatus"),
                page, pageSize);
        ((TabOrderActivity) getActivity()).orderApi.getMyOrderList(CommonUtils.toMap(request))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new AuthErrorSubscriber<BaseResponse<List<ShopOrderDetailResponse>>>(this) {
                    @Override
                    public void onSuccess(BaseResponse<List<ShopOrderDetailResponse>> response) {
                        // Skipped if the view was torn down before the reply came back.
                        if (mPrlvOrderList != null) {
                            // A first page, such as after a pull or autoRefresh, replaces the
                            // list; later pages append to it.
                            if (mPrlvOrderList.isFirstPage()) {
                                items.clear();
                            }
                            // Data is added only when onDataLoaded returns true.
                            if (mPrlvOrderList.onDataLoaded(response.getData())) {
                                items.addAll(response.getData());
                            }
                            adapter.notifyDataSetChanged();
                        }
                    }

                    @Override
                    public void onError(BaseResponse<List<ShopOrderDetailResponse>> response) {
                        super.onError(response);
                        if (mPrlvOrderList != null) {
                            // A failed server reply shows its description in the list's error
                            // state.
                            mPrlvOrderList.showErrorMessage(response.getDesc());
                        }
                    }
                }, new ErrorSubscriber(this) {
                    @Override
                    public void showError(Throwable e) {
                        // Network or parse errors go to the list's own error display.
                        if (mPrlvOrderList != null) {
                            mPrlvOrderList.showError(e);
                        }
                    }
                });
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent(getActivity(), MyAroundOrderDetailActivity.class);
        // The id is sent as text, and position indexes items directly.
        intent.putExtra("orderId", String.valueOf(items.get(position).getOrderId()));
        // The detail page is started from the activity, so code 102 comes back to
        // TabOrderActivity.onActivityResult and not to this fragment.
        getActivity().startActivityForResult(intent, 102);
    }
}
