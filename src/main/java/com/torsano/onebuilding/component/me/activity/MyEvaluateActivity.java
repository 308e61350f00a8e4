/*
 * Lists the user's orders waiting for an evaluation in a pull-to-refresh list and removes an order
 * once its evaluation is submitted. onCreate injects OrderApi, then applyBarStyle wires the list,
 * adapter and page listener and starts the first load. Each page goes through loadEvaluations,
 * which sends a request built from the stored xid and unit id, and fills the shared evaluations
 * list on the main thread. onActivityResult works on the same list, matching entries by order id.
 */
package com.torsano.onebuilding.component.me.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.widget.ListView;

import butterknife.BindView;

import com.talleno.cbase.http.BaseResponse;
import com.talleno.cbase.ui.ActionBarActivity;
import com.talleno.cbase.ui.pullrefresh.BasePullRefreshList;
import com.talleno.cbase.ui.pullrefresh.PullRefreshListView;
import com.torsano.util.CommonUtils;
import com.torsano.onebuilding.App;
import com.torsano.onebuilding.R;
import com.torsano.onebuilding.api.OrderApi;
import com.torsano.onebuilding.api2.AppModule;
import com.torsano.onebuilding.base.AuthErrorSubscriber;
import com.torsano.onebuilding.base.CommunityActivity;
import com.torsano.onebuilding.common.ErrorSubscriber;
import com.torsano.onebuilding.common.widgets.EmptyViewConfig2;
import com.torsano.onebuilding.component.me.adapter.EvaluateAdapter;
import com.torsano.onebuilding.models.Evaluation;
import com.torsano.onebuilding.models.request.MyEvaluateRequest;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;
import rx.schedulers.Schedulers;
import rx.android.schedulers.AndroidSchedulers;

/**
 * 我的评价
 */
public class MyEvaluateActivity extends CommunityActivity {
    @BindView(R.id.prlvList)
    PullRefreshListView mPrlvList;
    private ListView listView;
    private List<Evaluation> evaluations;
    EvaluateAdapter evaluateAdapter;
    @Inject
    OrderApi evaluateService;
    /**
     * This is a compile-time constant, which is what allows it to be used as a case label in
     * onActivityResult.
     */
    public final int evaluateRequestCode = 101;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        App.getAppComponent().inject(this);
        setBarStyle(ActionBarActivity.BarStyle.DEFAULT);
        applyBarStyle();
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_my_evaluate;
    }

    /**
     * 请求数据
     */
    public void loadEvaluations(final int pageIndex, int pageSize) {
        // The request combines the stored xid and unit id with the page position that the
        // pull-refresh widget supplies.
        MyEvaluateRequest request = new MyEvaluateRequest(AppModule.provideDataStore(this).getXid(),
                AppModule.provideDataStore(this).getUnitId(),
                pageIndex,
                pageSize);

        // The request object is converted to a map before it is passed to the API call.
        evaluateService.getUnEvaluateOrderList(CommonUtils.toMap(request))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new AuthErrorSubscriber<BaseResponse<List<Evaluation>>>(this) {
                    @Override
                    public void onSuccess(BaseResponse<List<Evaluation>> response) {
                        // The first page replaces the current rows, and later pages append to
                        // them.
                        if (mPrlvList.isFirstPage()) {
                            evaluations.clear();
                        }
                        // Rows are added only when the widget accepts the batch, but the adapter
                        // is notified either way so that a cleared first page still shows.
                        if (mPrlvList.onDataLoaded(response.getData())) {
                            evaluations.addAll(response.getData());
                        }
                        evaluateAdapter.notifyDataSetChanged();

                    }

                    @Override
                    public void onError(BaseResponse<List<Evaluation>> response) {
                        super.onError(response);
                        mPrlvList.showErrorMessage(response.getDesc());
                    }
                }, new ErrorSubscriber(this) {
                    @Override
                    public void showError(Throwable e) {
                        // Transport failures show the widget's network error view instead of the
                        // server's description.
                        mPrlvList.showNetworkError();
                    }
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            // Handles the result from the evaluation screen started with this request code;
            // results with other codes are ignored.
            case evaluateRequestCode:
                if (resultCode == Activity.RESULT_OK) {
                    // The returned extra "product" holds the evaluation that was just submitted.
                    Evaluation newEvaluation = (Evaluation) data.getSerializableExtra("product");
                    if (evaluations != null && evaluations.size() > 0) {
                        // Removes only the first entry with a matching order id; the break stops
                        // the loop right after the removal, so the shifted indexes are never read.
                        for (int i = 0; i < evaluations.size(); i++) {
                            if (evaluations.get(i).getOrderId() == newEvaluation.getOrderId()) {
                                evaluations.remove(i);
                                evaluateAdapter.notifyDataSetChanged();
                                break;
                            }
                        }
                    }
                }
                break;
        }
    }

    public void applyBarStyle() {
        listView = mPrlvList.getListView();
        // The background colour is set on the pull-refresh view itself, not on the inner ListView.
        mPrlvList.setBackgroundColor(Color.WHITE);
        evaluations = new ArrayList<>();
        // The adapter and onActivityResult share this list, so removals and reloads both show
        // after notifyDataSetChanged.
        evaluateAdapter = new EvaluateAdapter(this, evaluations);
        listView.setAdapter(evaluateAdapter);
        mPrlvList.setPullRefreshListener(new BasePullRefreshList.PullRefreshListener() {
            @Override
            public void onLoadPage(int pageIndex, int pageSize) {
                loadEvaluations(pageIndex, pageSize);
            }
        });
        // States 1 and 2 show the same empty-evaluation text and picture.
        mPrlvList.setStateBuilder(2, new EmptyViewConfig2(R.string.me_empty_evaluation, R.mipmap.iv_empty_evaluation));
        mPrlvList.setStateBuilder(1, new EmptyViewConfig2(R.string.me_empty_evaluation, R.mipmap.iv_empty_evaluation));
        // Starts loading only after the adapter and page listener are in place.
        mPrlvList.autoRefresh();
    }

}
