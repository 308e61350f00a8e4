/*
 * Shows the user's points history in a pull-to-refresh list and writes the user's rank points into
 * a TextView inflated from a separate header layout. onCreate injects the API, then applyBarStyle
 * creates the shared pointEvents list, its adapter and the page listener, and autoRefresh starts
 * the first load. Each page request goes through loadCreditRecords, which fetches on an IO thread
 * and merges results into pointEvents on the main thread. applyBarStyle must run before
 * autoRefresh, because the load callbacks use the list and adapter it creates.
 */
package com.torsano.onebuilding.component.me.activity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;

import com.talleno.cbase.http.BaseResponse;
import com.talleno.cbase.ui.ActionBarActivity;
import com.talleno.cbase.ui.pullrefresh.BasePullRefreshList;
import com.talleno.cbase.ui.pullrefresh.PullRefreshListView;
import com.torsano.onebuilding.App;
import com.torsano.onebuilding.R;
import com.torsano.onebuilding.api.OnebuildingApi;
import com.torsano.onebuilding.api2.AppModule;
import com.torsano.onebuilding.base.AuthErrorSubscriber;
import com.torsano.onebuilding.base.CommunityActivity;
import com.torsano.onebuilding.common.widgets.EmptyViewConfig2;
import com.torsano.onebuilding.component.me.adapter.CreditAdapter;
import com.torsano.onebuilding.models.PointEvent;
import com.torsano.onebuilding.models.User;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;
import rx.schedulers.Schedulers;
import rx.android.schedulers.AndroidSchedulers;

/**
 * 积分记录
 */
public class MyCreditActivity extends CommunityActivity {
    @BindView(R.id.prlvUseEvent)
    PullRefreshListView mPrlvUseEvent;
    @Inject
    OnebuildingApi creditService;
    private ListView listView;
    private List<PointEvent> pointEvents;
    private View headerView;
    private TextView creditValueView;
    CreditAdapter creditAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection has to happen before the first load, since loadCreditRecords calls
        // creditService.
        App.getAppComponent().inject(this);
        setBarStyle(ActionBarActivity.BarStyle.DEFAULT);
        applyBarStyle();
        // States 1 and 2 get the same empty-credit text and picture; the error paths below set
        // state 2, so a failed load shows this same view.
        mPrlvUseEvent.setStateBuilder(2, new EmptyViewConfig2(R.string.me_msg_empty_credit, R.mipmap.iv_emprt_credit));
        mPrlvUseEvent.setStateBuilder(1, new EmptyViewConfig2(R.string.me_msg_empty_credit, R.mipmap.iv_emprt_credit));
        // Runs last so that the page listener and adapter set in applyBarStyle already exist when
        // the first page is requested.
        mPrlvUseEvent.autoRefresh();
    }


    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_my_credit;
    }

    /**
     * 请求数据
     */
    private void loadCreditRecords(int pageIndex, int pageSize) {
        // The page number comes from the pull-refresh widget, which counts from 1 here because of
        // setStartPageIndex(1) in applyBarStyle.
        creditService.getUserPointList(AppModule.provideDataStore(this).getXid(), pageIndex, pageSize)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new AuthErrorSubscriber<BaseResponse<List<PointEvent>>>(this) {
                    @Override
                    public void onSuccess(BaseResponse<List<PointEvent>> response) {
                        // The response can arrive after the screen is closed; returning early
                        // avoids touching views of a destroyed activity.
                        if (isActivityDestroyed()) {
                            return;
                        }
                        // A first-page result replaces the list, while later pages append, so a
                        // refresh does not duplicate old rows.
                        if (mPrlvUseEvent.isFirstPage()) {
                            pointEvents.clear();
                        }
                        // The widget decides whether the batch is accepted, and items are added
                        // only when it returns true.
                        if (mPrlvUseEvent.onDataLoaded(response.getData())) {
                            pointEvents.addAll(response.getData());
                        }
                        // Notifies even when nothing was added, so a first-page clear still
                        // reaches the list.
                        creditAdapter.notifyDataSetChanged();

                    }

                    @Override
                    public void onError(BaseResponse<List<PointEvent>> response) {
                        if (isActivityDestroyed()) {
                            return;
                        }
                        super.onError(response);
                        mPrlvUseEvent.showErrorMessage(response.getDesc());
                        // Switches the list to state 2, the state configured in onCreate with the
                        // empty-credit view.
                        mPrlvUseEvent.setViewState(2);
                    }
                }, (Throwable e) -> {
                    if (isActivityDestroyed()) {
                        return;
                    }
                    e.printStackTrace();
                    mPrlvUseEvent.showError(e);
                    mPrlvUseEvent.setViewState(2);
                });
    }

    /**
     * Sets up the list and its data; onCreate must call it before autoRefresh.
     */
    public void applyBarStyle() {
        listView = mPrlvUseEvent.getListView();
        listView.setBackgroundColor(getResources().getColor(R.color.white));
        headerView = LayoutInflater.from(this).inflate(R.layout.fragment_credit_msg, null);
        creditValueView = (TextView) headerView.findViewById(R.id.tv_credit_value);
        // The adapter keeps this same list instance, so later clear and addAll calls plus
        // notifyDataSetChanged update the screen; replacing the field would break that link.
        pointEvents = new ArrayList<PointEvent>();
        creditAdapter = new CreditAdapter(this, pointEvents);
        listView.setAdapter(creditAdapter);
        // Concatenating with an empty string turns the points value into text, for example 120
        // becomes "120".
        creditValueView.setText("" + User.getIns(this).getRankPoints());
        mPrlvUseEvent.setStartPageIndex(1);
        mPrlvUseEvent.setPullRefreshListener(new BasePullRefreshList.PullRefreshListener() {
            @Override
            public void onLoadPage(int pageIndex, int pageSize) {
                loadCreditRecords(pageIndex, pageSize);
            }
        });
    }
}
