/*
 * Shows a paged list of payment history records in a pull-to-refresh list. The list view asks for
 * pages through onLoadPage, and loadPayments sends a WalletApi request on the io scheduler with
 * the user's id and xid. Responses are handled on the main thread. Each PaymentHistory becomes a
 * PaymentAdapter.PaymentItem with amount, parsed pay time and order name. The items, page index
 * and paging flags live on the fragment, so a rebuilt view can restore its state.
 */
package com.torsano.onebuilding.component.me.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import butterknife.BindView;

import com.talleno.cbase.http.BaseResponse;
import com.talleno.cbase.ui.BaseFragment;
import com.talleno.cbase.ui.pullrefresh.BasePullRefreshList;
import com.talleno.cbase.ui.pullrefresh.PullRefreshListView;
import com.torsano.onebuilding.App;
import com.torsano.onebuilding.R;
import com.torsano.onebuilding.api.WalletApi;
import com.torsano.onebuilding.base.AuthErrorSubscriber;
import com.torsano.onebuilding.common.ErrorSubscriber;
import com.torsano.onebuilding.common.widgets.EmptyViewConfig2;
import com.torsano.onebuilding.component.me.adapter.PaymentAdapter;
import com.torsano.onebuilding.models.PaymentHistory;
import com.torsano.onebuilding.models.User;
import com.torsano.onebuilding.models.request.PaymentHistoryRequest;
import com.torsano.util.CommonUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import rx.schedulers.Schedulers;
import rx.android.schedulers.AndroidSchedulers;

public class PaymentFragment extends BaseFragment {
    @BindView(R.id.prlv_select_list)
    PullRefreshListView mPrlvList;

    WalletApi paymentApi;

    private PaymentAdapter adapter;
    ListView listView;
    private List<PaymentAdapter.PaymentItem> payments = new ArrayList<>();

    /**
     * These three values are written after each successful page and fed back to the list in
     * onViewCreated; pageIndex starts at -1 before anything is loaded.
     */
    private boolean hasNextPage = true;
    private boolean loadingMore = false;
    private int pageIndex = -1;

    /**
     * Read from the arguments; 0 means no business filter, see loadPayments.
     */
    private int businessId;


    /**
     * Stores businessId in the arguments bundle, which onViewCreated reads back, so callers must
     * use this factory rather than the bare constructor.
     */
    public static PaymentFragment newInstance(int businessId) {
        Bundle bundle = new Bundle();
        bundle.putInt("businessId", businessId);
        PaymentFragment myPaymentFragment = new PaymentFragment();
        myPaymentFragment.setArguments(bundle);
        return myPaymentFragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_refresh_list_without_padding;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Injection must happen before any load, because loadPayments dereferences paymentApi and
        // autoRefresh below can start a load.
        App.getAppComponent().inject(this);
        businessId = getArguments().getInt("businessId");

        listView = mPrlvList.getListView();
        // The start page index is 0 while the saved page index and adapter are applied and is set
        // to 1 afterwards; the final value is 1.
        mPrlvList.setStartPageIndex(0);
        mPrlvList.setStateBuilder(2, new EmptyViewConfig2(R.string.me_payment_no_data, R.mipmap.no_payment_icon));
        mPrlvList.setPageIndex(pageIndex);
        adapter = new PaymentAdapter(getActivity(), payments);
        mPrlvList.setAdapter(adapter);
        mPrlvList.setStartPageIndex(1);

        mPrlvList.setPullRefreshListener(new BasePullRefreshList.PullRefreshListener() {
            @Override
            public void onLoadPage(int pageNO, int pageSize) {
                loadPayments(pageNO, pageSize);
            }
        });

        // Restores the list's loading and has-more state from the fields, which outlive a
        // destroyed view as long as the fragment instance stays.
        mPrlvList.updateViewState(loadingMore, hasNextPage, false, null);

        // A rebuilt view that already holds payments keeps them and skips the automatic first
        // load.
        if (payments.isEmpty() && !loadingMore) {
            mPrlvList.autoRefresh();
        }
    }

    /**
     * Builds a PaymentHistoryRequest from the logged-in user and the requested page, converts it
     * with CommonUtils.toRequestParams, and subscribes with separate handlers for server error
     * responses and thrown errors.
     */
    void loadPayments(final int pageIndex, int pageSize) {
       User user =  User.getIns(getActivity());
        PaymentHistoryRequest request=new PaymentHistoryRequest();
        // businessId 0 is sent as null rather than "0"; for example, 15 is sent as "15".
        request.businessId=businessId==0?null:String.valueOf(businessId);
        request.userId=user.getUserId();
        request.xid=user.getXid();
        request.pageSize=pageSize;
        request.pageNumber=pageIndex;
        paymentApi.queryPaymentHistory(CommonUtils.toRequestParams(request)).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new AuthErrorSubscriber<BaseResponse<List<PaymentHistory>>>(this) {
            @Override
            public void onSuccess(BaseResponse<List<PaymentHistory>> data) {
                // Loading the first page, as a pull refresh does, discards earlier items so
                // results replace rather than append.
                if (mPrlvList.isFirstPage()) {
                    payments.clear();
                }
                // Items are added and the adapter notified only when onDataLoaded accepts the
                // page.
                if (mPrlvList.onDataLoaded(data.getData())) {
                    List<PaymentHistory> paymentHistories= data.getData();
                    if (paymentHistories!=null&&paymentHistories.size()>0) {
                        // One formatter is built per response and reused for every row; times must
                        // match the fixed pattern exactly.
                        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);
                        for (int i=0;i<paymentHistories.size();i++){
                            PaymentHistory payment=paymentHistories.get(i);
                            PaymentAdapter.PaymentItem paymentItem=new PaymentAdapter.PaymentItem();
                            paymentItem.price=payment.amount;
                            try {
                                paymentItem.date = simpleDateFormat.parse(payment.payTime);
                            }catch (Exception e){
                                // an unparsable time leaves the date unset
                            }
                            paymentItem.title=payment.orderName;
                            payments.add(paymentItem);

                        }
                    }
                    adapter.notifyDataSetChanged();
                }
                // Qualified because the pageIndex parameter shadows the field; records the page
                // just loaded.
                PaymentFragment.this.pageIndex = pageIndex;
                loadingMore = mPrlvList.isEmptyResult();
                hasNextPage = mPrlvList.isHasMore();
            }

            @Override
            public void onError(BaseResponse<List<PaymentHistory>> errRsp) {
                // mPrlvList can be null here because the view binding's unbind clears it, so the
                // server's description is shown only while the view exists.
                super.onError(errRsp);
                if (mPrlvList != null) {
                    mPrlvList.showErrorMessage(errRsp.getDesc());
                }
            }
        }, new ErrorSubscriber(this) {
            @Override
            public void showError(Throwable e) {
                mPrlvList.showError(e);
            }
        });
    }
}
