/*
 * Shows the current unit's repair requests in a pull-to-refresh list and opens RepairInfoActivity
 * for a tapped row. onCreateView calls setupList, which injects the session and API, attaches an
 * adapter over the shared repairs list, and starts an automatic refresh; the pull list then calls
 * loadRepairs page by page. Each response is merged into repairs on the main thread, clearing it
 * first for the first page, and the adapter is told to redraw. Becoming visible to the user
 * triggers another refresh, and refreshList lets other code request one.
 */
package com.torsano.onebuilding.component.family.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.BindView;

import com.talleno.cbase.http.BaseResponse;
import com.talleno.cbase.ui.BaseFragment;
import com.talleno.cbase.ui.pullrefresh.BasePullRefreshList;
import com.talleno.cbase.ui.pullrefresh.PullRefreshListView;
import com.torsano.onebuilding.App;
import com.torsano.onebuilding.R;
import com.torsano.onebuilding.api.CommunityApi;
import com.torsano.onebuilding.base.AuthErrorSubscriber;
import com.torsano.onebuilding.common.ErrorSubscriber;
import com.torsano.onebuilding.common.widgets.EmptyViewConfig2;
import com.torsano.onebuilding.component.family.activity.RepairInfoActivity;
import com.torsano.onebuilding.component.family.adapter.RepairListAdapter;
import com.torsano.onebuilding.data.AppPrefs;
import com.torsano.onebuilding.models.RepairsListResponse;
import com.torsano.onebuilding.models.request.RepairListRequest;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;
import rx.schedulers.Schedulers;
import rx.android.schedulers.AndroidSchedulers;

public class RepairListFragment extends BaseFragment {

    @BindView(R.id.prLv_complaint_list)
    PullRefreshListView mPrLv;
    ListView listView;
    RepairListAdapter adapter;
    /**
     * Backing list shared with the adapter and the click handler; it is changed in place, never
     * replaced, so the adapter keeps seeing the same instance.
     */
    List<RepairsListResponse> repairs = new ArrayList<>();
    @Inject
    AppPrefs session;
    @Inject
    CommunityApi repairApi;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_complaint_list;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        setupList();
        return view;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // The hint can arrive before the view is created and mPrLv is bound, so the null check
        // skips the refresh in that case.
        if(isVisibleToUser && mPrLv != null) {
            mPrLv.autoRefresh();
        }
    }

    public void setupList() {
        // Injection has to come first, because the autoRefresh below leads to loadRepairs, which
        // reads session and repairApi.
        App.getAppComponent().inject(this);

        adapter = new RepairListAdapter(repairs, getActivity(),null);
        findListView().setAdapter(adapter);
        mPrLv.setPullRefreshListener(new BasePullRefreshList.PullRefreshListener() {
            @Override
            public void onLoadPage(int pageIndex, int pageSize) {
                loadRepairs(pageIndex, pageSize);
            }
        });
        // state 2 shows the no-repair message and icon
        mPrLv.setStateBuilder(2, new EmptyViewConfig2(R.string.family_no_repair, R.mipmap.iv_family_norepair));
        // Starts the first page load through the listener registered above, so that listener must
        // already be set.
        mPrLv.autoRefresh();
        findListView().setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The row position is used directly as an index into repairs, so rows and list
                // entries must stay in the same order.
                int infoId = repairs.get(position).getId();
                openRepairInfo(infoId);
            }
        });

    }

    /**
     * Also caches the inner ListView in the listView field on every call.
     */
    private ListView findListView() {
        listView = mPrLv.getListView();
        return listView;
    }

    void openRepairInfo(int infoId) {
        Intent intent = new Intent(getActivity(), RepairInfoActivity.class);
        Bundle bundle = new Bundle();
        // The id is boxed to an Integer and stored under the key data, so the receiving activity
        // reads it as a Serializable extra.
        bundle.putSerializable("data", infoId);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    public PullRefreshListView getPullRefreshList() {
        return mPrLv;
    }

    public void loadRepairs(int pageIndex, int pageSize) {
        RepairListRequest request = new RepairListRequest();
        request.setAreaid(session.getUnitId());
        // The page number is pageIndex plus one, sent as a string: pageIndex 0 with pageSize 10
        // goes out as pageNo "1" and pageSize "10".
        request.setPageNo(pageIndex + 1 + "");
        request.setPageSize(pageSize + "");
        request.setXid(session.getXid());
        // The request runs on the IO scheduler and results are delivered on the main thread, where
        // repairs and the adapter are updated.
        repairApi.getRepairList(request)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new AuthErrorSubscriber<BaseResponse<List<RepairsListResponse>>>(this) {
                    @Override
                    public void onSuccess(BaseResponse<List<RepairsListResponse>> listBaseResponse) {
                        // The view may be gone by the time the response arrives, so a null pull
                        // list skips the whole update.
                        if (getPullRefreshList() != null) {
                            // A first-page result replaces the list contents instead of appending
                            // to them.
                            if (getPullRefreshList().isFirstPage()) {
                                repairs.clear();
                            }
                            // Items are appended only when onDataLoaded returns true for this
                            // page's data; the adapter is notified either way.
                            if (getPullRefreshList().onDataLoaded(listBaseResponse.getData())) {
                                repairs.addAll(listBaseResponse.getData());
                            }
                            adapter.notifyDataSetChanged();
                        }
                    }

                    @Override
                    public void onError(BaseResponse<List<RepairsListResponse>> dataBaseResponse) {
                        super.onError(dataBaseResponse);
                        // Shows the response's description text in the list's error state.
                        getPullRefreshList().showErrorState(0, dataBaseResponse.getDesc());
                    }
                }, new ErrorSubscriber(this){
                    @Override
                    public void showError(Throwable e) {
                        // Throwables from the request itself, as opposed to error responses, go to
                        // the list's own error display.
                        getPullRefreshList().showError(e);
                    }
                });
    }

    public void refreshList() {
        if(getPullRefreshList() != null) {
            getPullRefreshList().autoRefresh();
        }
    }
}
