/*
 * An abstract base for order-list fragments built on a pull-refresh list. The list starts paging
 * at 1, and each page request goes to the subclass's loadData. The adapter comes from the
 * subclass's createAdapter and wraps the shared items list, which loadData is expected to fill.
 * Showing the fragment again triggers a refresh only while needsRefresh is set.
 */
package com.torsano.onebuilding.component.me.fragment;

import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;

import butterknife.BindView;

import com.talleno.cbase.ui.BaseFragment;
import com.talleno.cbase.ui.pullrefresh.BasePullRefreshList;
import com.talleno.cbase.ui.pullrefresh.PullRefreshListView;
import com.torsano.onebuilding.R;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Description : 我的订单fragment
 */
public abstract class BaseOrderFragment<T extends Serializable> extends BaseFragment
        implements AdapterView.OnItemClickListener {

    @BindView(R.id.prlvOrderList)
    public PullRefreshListView mPrlvOrderList;//我的购买列表

    protected BaseAdapter adapter;
    protected List<T> items;
    public boolean needsRefresh;

    protected abstract BaseAdapter createAdapter(List<T> items);

    private ListView listView;
    private View rootView2;
    private OrderOperationFragment.ResultHolder refreshHandler;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // mPrlvOrderList is read right after this call, so the super call must already have bound
        // the view fields.
        rootView2 = super.onCreateView(inflater, container, savedInstanceState);
        mPrlvOrderList.setStartPageIndex(1);
        listView = mPrlvOrderList.getListView();
        initPullRefresh();
        listView.setOnItemClickListener(this);
        setupAdapter();
        return rootView2;
    }

    public void initPullRefresh() {
        mPrlvOrderList.setPullRefreshListener(new BasePullRefreshList.PullRefreshListener() {
            @Override
            public void onLoadPage(int page, int pageSize) {
                Message msg = new Message();
                msg.what = 10;
                // the handler is never assigned in this class
                if (refreshHandler != null) {
                    refreshHandler.sendMessage(msg);
                }
                // No page is loaded once the fragment is detached from its activity.
                if (getActivity() != null) {
                    loadData(page, pageSize);
                }
            }
        });
    }

    private void setupAdapter() {
        // An auto-refresh is started only on the first setup, while items is still null. If the
        // view is created again while items exists, the new adapter wraps the existing data and no
        // refresh runs.
        if (items == null) {
            mPrlvOrderList.autoRefresh();
            items = new ArrayList<>();
        }
        adapter = createAdapter(items);
        listView.setAdapter(adapter);
    }

    protected abstract void loadData(int page, int pageSize);

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // needsRefresh is not cleared here, so every later show refreshes again until other code
        // resets it.
        if (!hidden && needsRefresh) {
            mPrlvOrderList.autoRefresh();
        }
    }
}
