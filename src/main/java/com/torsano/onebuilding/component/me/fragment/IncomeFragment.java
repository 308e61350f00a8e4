/*
 * Shows the user's income records as a paged pull-refresh list. After the view is created, the
 * fragment injects the API. It then sets paging to start at 1, configures an empty state, sends
 * page loads to loadIncomes, attaches a PaymentAdapter over the incomes list and starts an
 * auto-refresh. Each request carries the user's xid, page and page size. It runs on the IO
 * scheduler and delivers results on the main thread. A successful page is converted into
 * PaymentItems in the shared list, and errors are shown on the list itself.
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
import com.torsano.onebuilding.api.IncomeApi;
import com.torsano.onebuilding.base.AuthErrorSubscriber;
import com.torsano.onebuilding.common.ErrorSubscriber;
import com.torsano.onebuilding.common.widgets.EmptyViewConfig2;
import com.torsano.onebuilding.component.me.adapter.PaymentAdapter;
import com.torsano.onebuilding.models.Income;
import com.torsano.onebuilding.models.User;
import com.torsano.onebuilding.models.request.IncomesRequest;
import com.torsano.util.CommonUtils;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.inject.Inject;
import rx.schedulers.Schedulers;
import rx.android.schedulers.AndroidSchedulers;

public class IncomeFragment extends BaseFragment {
    @BindView(R.id.prlv_select_list)
    PullRefreshListView mPrlvList;
    @Inject
    IncomeApi  apiService;
    ListView listView;
    private PaymentAdapter paymentAdapter;
    /**
     * The adapter wraps this same list, which is changed in place. notifyDataSetChanged makes the
     * changes visible.
     */
    private List<PaymentAdapter.PaymentItem> incomes = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_refresh_list_without_padding;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Injection must happen before autoRefresh below, because the refresh leads to
        // loadIncomes, which uses apiService.
        App.getAppComponent().inject(this);
       listView=mPrlvList.getListView();
        mPrlvList.setStartPageIndex(1);
        // The empty state shows the no-income string and icon.
        mPrlvList.setStateBuilder(2, new EmptyViewConfig2(R.string.me_income_no_data, R.mipmap.no_income_icon));
        mPrlvList.setPullRefreshListener(new BasePullRefreshList.PullRefreshListener() {
            @Override
            public void onLoadPage(int page, int pageSize) {
                loadIncomes(page, pageSize);
            }
        });
        paymentAdapter = new PaymentAdapter(getActivity(),incomes);
        mPrlvList.setAdapter(paymentAdapter);
        mPrlvList.autoRefresh();
    }

    public void loadIncomes(final int page, int pageSize){
        IncomesRequest request=new IncomesRequest(User.getIns(getActivity()).getXid(),page, pageSize);
        apiService.getIncomeDetailList(CommonUtils.toRequestParams(request))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new AuthErrorSubscriber<BaseResponse<List<Income>>>(this) {
                    @Override
                    public void onSuccess(BaseResponse<List<Income>> response) {
                        // A response can arrive after the view binding has been cleared and
                        // mPrlvList set to null, so every callback checks it first.
                        if(mPrlvList!=null){
                            // On the first page the old items are dropped, so a refresh replaces
                            // the list while later pages append. For example, a refresh after
                            // viewing pages 1 and 2 leaves only the new page-1 items.
                            if (mPrlvList.isFirstPage()) {
                                incomes.clear();
                            }
                            // Items are added only when onDataLoaded accepts the data; that
                            // decision belongs to the list class.
                            if (mPrlvList.onDataLoaded(response.getData())) {
                                for(int index=0;index<response.getData().size();index++){
                                    addIncome(response.getData().get(index));
                                }
                                paymentAdapter.notifyDataSetChanged();
                            }
                        }
                    }
                    @Override
                    public void onError(BaseResponse<List<Income>> response) {
                        // The base handling runs first, then the response's description is shown
                        // on the list.
                        super.onError(response);
                        if(mPrlvList!=null){
                            mPrlvList.showErrorMessage(response.getDesc());
                        }
                    }
                }, new ErrorSubscriber(this) {
                    @Override
                    public void showError(Throwable e) {
                        if(mPrlvList!=null) {
                            mPrlvList.showError(e);
                        }
                    }
                });
    }

    private void addIncome(Income income){
        PaymentAdapter.PaymentItem paymentItem = new PaymentAdapter.PaymentItem();
        paymentItem.price = income.giveCash;
        paymentItem.orderNo = income.getOrderNo();
        // If the date conversion throws, the item is still added with its date left unset.
        try {
            paymentItem.date = new Date(income.getActTime());
        } catch (Exception e) {
            e.printStackTrace();
        }
        paymentItem.title = income.getRecordName();
        incomes.add(paymentItem);
    }
}
