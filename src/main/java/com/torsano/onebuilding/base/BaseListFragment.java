/*
 * Base fragment for a pull-to-refresh list that keeps its adapter and paging state across view
 * re-creation. On every new view, setupListView routes page requests to loadData and sets a page
 * size of 20. It then either creates the adapter through createAdapter and triggers an automatic
 * refresh, or reattaches the existing one. onDestroyView records the list's scroll offset so the
 * next view can restore it.
 */
package com.torsano.onebuilding.base;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;

import butterknife.BindView;

import com.talleno.cbase.ui.BaseFragment;
import com.talleno.cbase.ui.pullrefresh.BasePullRefreshList;
import com.talleno.cbase.ui.pullrefresh.PullRefreshListView;
import com.talleno.cwidget.view.helper.ViewHelper;
import com.torsano.onebuilding.R;

/**
 * @description 列表基类
 */
public abstract class BaseListFragment extends BaseFragment implements AdapterView.OnItemClickListener, ViewHelperHolder {

    @BindView(R.id.prlv_search_result)
    protected PullRefreshListView mPrlvSearchResult;
    public ListView listView;

    private boolean isRefreshing = false;
    private boolean hasMore = false;
    private boolean isLoading = false;
    private BaseAdapter adapter = null;
    /**
     * Scroll offset captured in onDestroyView and applied again when a later view reattaches the
     * retained adapter.
     */
    private int scrollY = 0;
    private ViewHelper helper = new ViewHelper();


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // setupListView is what assigns listView, so it must run first; in the other order the
        // helper would be handed null.
        setupListView();
        helper.setScrollableView(getListView());
    }

    private void setupListView() {
        mPrlvSearchResult.setPullRefreshListener(new BasePullRefreshList.PullRefreshListener() {
            @Override
            public void onLoadPage(int startPageIndex, int page) {
                // The widget supplies both paging values, and they are passed unchanged to the
                // subclass's loadData.
                BaseListFragment.this.loadData(startPageIndex, page);
            }
        });

        if (isRefreshEnabled()) {

        }
        mPrlvSearchResult.setPageSize(20);
        listView = mPrlvSearchResult.getListView();
        listView.setOnItemClickListener(this);
        // The adapter field outlives the view. A null adapter means a first view, which creates
        // the adapter and auto-refreshes. A later view reuses the adapter and pushes the stored
        // hasMore, isLoading and isRefreshing flags back into the widget. Only when the list is
        // not already showing that adapter is it set again and scrollY restored.
        if (adapter == null) {
            adapter = createAdapter();
            listView.setAdapter(adapter);
            mPrlvSearchResult.autoRefresh();
        } else {
            if (listView.getAdapter() != adapter) {
                mPrlvSearchResult.updateViewState(hasMore, isLoading, isRefreshing, null);
                listView.setAdapter(adapter);
                listView.setScrollY(scrollY);
            } else {
                mPrlvSearchResult.updateViewState(hasMore, isLoading, isRefreshing, null);
            }
        }
    }

    public boolean isRefreshEnabled() {
        return true;
    }

    public abstract void loadData(int startIndex, int page);

    public abstract BaseAdapter createAdapter();

    protected ListView getListView() {
        return listView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // scrollY must be read before listView is nulled; the stored value feeds setScrollY on the
        // next setupListView.
        scrollY = listView.getScrollY();
        listView = null;
    }
}
