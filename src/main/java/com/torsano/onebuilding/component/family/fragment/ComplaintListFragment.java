/*
 * Shows the user's complaints as a pull-to-refresh list that loads page by page from the community
 * API and opens a detail screen when an item is tapped. setupViews connects the adapter to the
 * shared complaints list, registers the page loader and starts a refresh. Each request runs on an
 * IO thread, and its result is merged into that same list on the main thread. The first page
 * replaces the list and later pages append to it.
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
import com.torsano.onebuilding.common.widgets.EmptyViewConfig2;
import com.torsano.onebuilding.component.family.activity.ComplaintInfoActivity;
import com.torsano.onebuilding.component.family.adapter.ComplaintListAdapter;
import com.torsano.onebuilding.data.AppPrefs;
import com.torsano.onebuilding.models.ComplaintListResponse;
import com.torsano.onebuilding.models.request.ComplaintListRequest;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;
import rx.schedulers.Schedulers;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

/**
 * Displays complaint list
 *
 */
public class ComplaintListFragment extends BaseFragment
{
    /**
     * Filled by the view binding and set back to null on unbind, which is why the callbacks below
     * check it before use.
     */
    @BindView(R.id.prLv_complaint_list)
    PullRefreshListView mPrLv;

    ListView listView;
    
    @Inject
    AppPrefs userInfoManager;

    @Inject
    CommunityApi complaintService;

    ComplaintListAdapter adapter;

    /**
     * Shared with the adapter and changed in place, never replaced, so notifyDataSetChanged is
     * enough to redraw.
     */
    List<ComplaintListResponse> complaints = new ArrayList<ComplaintListResponse>();

    @Override
    protected int getLayoutId()
    {
        return R.layout.fragment_complaint_list;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Must run after the super call, because setupViews dereferences mPrLv at once.
        setupViews();
        return view;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser)
    {
        super.setUserVisibleHint(isVisibleToUser);
        // The hint can arrive before the views are bound or after unbind, so a refresh starts only
        // while the list view exists.
        if (isVisibleToUser && mPrLv != null)
            mPrLv.autoRefresh();
    }
    /**
     * View initial
     */
    public void setupViews()
    {
        // Injection comes first because the refresh started below calls loadComplaints, which
        // reads userInfoManager and complaintService.
        App.getAppComponent().inject(this);

        adapter = new ComplaintListAdapter(complaints, getActivity(), null);
        getListView().setAdapter(adapter);

        mPrLv.setPullRefreshListener(new BasePullRefreshList.PullRefreshListener()
        {
            @Override
            public void onLoadPage(int pageIndex, int pageSize)
            {
                loadComplaints(pageIndex, pageSize);
            }
        });

        // Registers the no-complaint text and image for the list's state code 2.
        mPrLv.setStateBuilder(2,
                new EmptyViewConfig2(R.string.family_no_complaint, R.mipmap.iv_family_nocomplaint));


        mPrLv.autoRefresh();

        getListView().setOnItemClickListener(new AdapterView.OnItemClickListener()
        {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id)
            {
                // The click position indexes complaints directly, so the adapter must show items
                // in the same order as that list.
                openComplaintInfo(complaints.get(position).getId());
            }
        });

    }

    private ListView getListView(){
        listView = mPrLv.getListView();
        return listView;
    }

    public PullRefreshListView getPullRefreshListView(){
        return mPrLv;
    }

    /**
     *打开投诉详情
     * @param complaintId
     */
    void openComplaintInfo(int complaintId)
    {
        Intent intent = new Intent(getActivity(), ComplaintInfoActivity.class);
        Bundle bundle = new Bundle();
        // The int id is boxed and stored as a Serializable under the key "data", which the detail
        // screen must read back.
        bundle.putSerializable("data", complaintId);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    /**
     * 加载投诉
     */
    public void loadComplaints(int pageIndex, int pageSize)
    {
        ComplaintListRequest request = new ComplaintListRequest();
        request.setAreaid(userInfoManager.getUnitId());
        // The page number sent is one more than the list's pageIndex: index 0 goes out as page 1,
        // index 2 as page 3.
        request.setPageNo(pageIndex+1);
        request.setPageSize(pageSize);
        request.setXid(userInfoManager.getXid());

        complaintService.getComplaintList(request)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new AuthErrorSubscriber<BaseResponse<List<ComplaintListResponse>>>(this)
                {
                    @Override
                    public void onSuccess(BaseResponse<List<ComplaintListResponse>>response)
                    {

                        if (null == getPullRefreshListView())
                        {
                            return;
                        }
                        if (getPullRefreshListView().isFirstPage())
                        {
                            complaints.clear();
                        }
                        // Items are added only when onDataLoaded accepts the batch. The adapter is
                        // notified either way, so a cleared first page with no accepted data shows
                        // an empty list.
                        if (getPullRefreshListView().onDataLoaded(response.getData()))
                        {
                            complaints.addAll(response.getData());
                        }

                        adapter.notifyDataSetChanged();

                    }

                    @Override
                    public void onError(BaseResponse<List<ComplaintListResponse>> response)
                    {
                        super.onError(response);
                        // Shows the server's description in the error state with code 0.
                        getPullRefreshListView().showErrorState(0, response.getDesc());
                    }

                },  new Action1<Throwable>()
                {
                    @Override
                    public void call(Throwable e)
                    {
                        // A thrown error shows the network-error state, skipped when the view has
                        // already been unbound.
                        showError(e);
                    }

                    private void showError(Throwable e)
                    {
                        if (mPrLv == null)
                        {
                            return;
                        }
                        mPrLv.showNetworkError();

                    }

                });


    }


    /**
     * Lets a host start the same automatic refresh from outside. It does nothing once the view is
     * unbound.
     */
    public void refreshList()
    {
        if(getPullRefreshListView() != null)
        {
            getPullRefreshListView().autoRefresh();
        }
    }
}
