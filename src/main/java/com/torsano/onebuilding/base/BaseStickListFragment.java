/*
 * Base lazy-loading fragment around a LoadMoreRecyclerView, working either in ordinary paged mode
 * or in a sticky mode chosen by setStickyConfig. onViewCreated2 configures the recycler, state
 * views and scroll tracking. onViewAttached then refreshes while isRefreshing is still set, and
 * load-more events are routed to the subclass's loadData. Subclasses hand results back through
 * updateList, which either appends pages or, in sticky mode, replaces the list, disables paging
 * and adds a clickable footer. stateHelper always tracks whichever view is currently scrollable,
 * for pull-to-refresh checks made by a parent.
 */
package com.torsano.onebuilding.base;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import com.talleno.cbase.ui.pullrefresh.ErrorViewBuilder;
import com.talleno.cbase.ui.pullrefresh.HeaderFooterAdapter;
import com.talleno.cwidget.view.helper.ViewHelper;
import com.talleno.cwidget.widget.MultiStateView;
import com.torsano.onebuilding.R;
import com.torsano.onebuilding.common.widgets.BaseLoadMoreView;
import com.torsano.onebuilding.common.widgets.LoadMoreRecyclerView;
import com.torsano.onebuilding.common.widgets.SpaceItemDecoration;

import in.srain.cube.views.loadmore.LoadMoreDefaultFooterView;

import java.util.List;

/**
 * @描述 Recycler 列表基类视图
 */
public abstract class BaseStickListFragment extends BaseLazyFragment implements ViewHelperHolder {

    private ViewHelper stateHelper;
    private boolean isRefreshing = false;
    /**
     * A value of -1 means sticky mode is off; any index of 0 or more turns it on.
     */
    private int stickyIndex = -1;
    private View.OnClickListener footerClickListener = null;
    /**
     * Ensures the sticky footer is added at most once per view; reset in onViewCreated2.
     */
    private boolean footerAdded;
    private int hintResId = 0;

    public BaseStickListFragment() {
        stateHelper = new ViewHelper();
    }

    /**
     * Returns this so it can be chained. It has to be called before onViewCreated2 for the
     * load-more hint and top cursor settings to follow it. Example: setStickyConfig(5, 0, l)
     * enables sticky mode, makes each load-more request loadData(1, 5), and leaves the footer hint
     * unset because 0 is not above 0.
     */
    public BaseStickListFragment setStickyConfig(int stickyIndex, int hintResId, View.OnClickListener footerClickListener) {
        this.stickyIndex = stickyIndex;
        this.footerClickListener = footerClickListener;
        this.hintResId = hintResId;
        return this;
    }

    public boolean isStickyEnabled() {
        return stickyIndex >= 0;
    }

    @BindView(R.id.lmv_container)
    public LoadMoreRecyclerView mLmvContainer;

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        lazyLoad();
    }

    @Override
    public void onViewCreated2() {
        // Set so that the first onViewAttached after setup triggers a refresh.
        isRefreshing = true;
        footerAdded = false;
        mLmvContainer.setStartPageIndex(1);
        if (isStickyEnabled()) {
            mLmvContainer.setShowLoadMoreHint(false);
        }
        RecyclerView rcvContainer = mLmvContainer.getRecyclerView();
        rcvContainer.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false));
        stateHelper.setScrollableView(rcvContainer);
        // Here this refreshes the freshly bound container before the subclass installs its adapter
        // in setupRecycler.
        releaseResources();
        setupRecycler();
        if (footerClickListener != null) {
            mLmvContainer.setShowTopCursor(false);
        }
        // State 3 gets a spacing builder and state 1 an error view whose click refreshes the list.
        showState(3, new SpaceItemDecoration(R.dimen.space50));
        showState(1, ErrorViewBuilder.create(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mLmvContainer.refresh();
            }
        }).setOffsetRes(R.dimen.space50));
        mLmvContainer.setOnStateChangedListener(new MultiStateView.OnStateChangedListener() {
            @Override
            public void onStateChanged(int viewState, MultiStateView.StateViewBuilder stateView) {
                // For state 0 the recycler is the view tracked for scrolling; for any other state
                // it is that state's own view.
                if (viewState == 0) {
                    stateHelper.setScrollableView(mLmvContainer.getRecyclerView());
                } else {
                    stateHelper.setScrollableView(stateView.getView());
                }
            }
        });
    }

    public void showState(int viewState, MultiStateView.StateViewBuilder builder) {
        mLmvContainer.setStateViewBuilder(viewState, builder);
    }

    @Override
    public void onViewAttached() {
        if (isRefreshing) {
            mLmvContainer.refresh();
        }
    }

    protected void bindAdapter(RecyclerView.Adapter adapter) {
        mLmvContainer.setAdapter(adapter);
        mLmvContainer.setLoadMoreListener(new BaseLoadMoreView.LoadMoreListener() {
            @Override
            public void onLoadMore(int startPageIndex, int page) {
                if (isStickyEnabled()) {
                    // In sticky mode the paging values from the widget are ignored, and every
                    // request asks for start 1 with stickyIndex as the page.
                    loadData(1, stickyIndex);
                } else {
                    loadData(startPageIndex, page);
                }
            }
        });
    }


    /**
     * 更新列表信息
     *
     * @param list 原列表信息
     * @param data 数据列表信息
     */
    public void updateList(List list, List data) {
        isRefreshing = false;
        // Sticky mode with non-empty data replaces the list wholesale and swaps paging for the
        // footer. Empty data falls through to the paged branch. That branch clears the list only
        // on the first page and appends only when the container judges the data present.
        if (isStickyEnabled() && !data.isEmpty()) {
            list.clear();
            list.addAll(data);
            setLoadMoreEnabled(false);
            addLoadMoreFooter();
        } else {
            if (mLmvContainer.isFirstPage()) {
                list.clear();
            }
            if (mLmvContainer.hasData(data)) {
                list.addAll(data);
            }
        }
        mLmvContainer.notifyDataSetChanged();
    }

    public void setRefreshing(boolean refreshing) {
        isRefreshing = refreshing;
    }

    public void setLoadMoreEnabled(boolean enabled) {
        mLmvContainer.setLoadMoreState(enabled, false);
    }

    public void finishRefresh() {
        isRefreshing = false;
        // Ends the container's loading state with an empty message and stops the next attach from
        // refreshing.
        mLmvContainer.finishLoad("");
    }

    public RecyclerView getRecyclerView() {
        return mLmvContainer.getRecyclerView();
    }

    public void setPageSize(int pageSize) {
        mLmvContainer.setPageSize(pageSize);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_loadmore_recycler;
    }

    @Override
    public ViewHelper getViewHelper() {
        return stateHelper;
    }

    public abstract void loadData(int startIndex, int page);

    public abstract void setupRecycler();

    public void addLoadMoreFooter() {
        // Needs a footer listener, and the recycler's adapter must be a HeaderFooterAdapter or the
        // cast throws.
        if (!footerAdded && footerClickListener != null) {
            footerAdded = true;
            HeaderFooterAdapter adapter = (HeaderFooterAdapter) mLmvContainer.getRecyclerView().getAdapter();
            LoadMoreDefaultFooterView footerView = (LoadMoreDefaultFooterView) LayoutInflater.from(getActivity()).inflate(R.layout.view_loadmore, null);
            adapter.addFooterView(footerView);
            footerView.setShowLoadMoreHint(true);
            // A hint id of 0 or below keeps the footer's default hint text.
            if (hintResId > 0) {
                footerView.setLoadMoreHint(getString(hintResId));
            }
            footerView.b(null);
            footerView.setOnClickListener(footerClickListener);
            footerView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public View createLoadingView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // An empty transparent view takes the place of a loading indicator.
        View view = new View(getContext());
        view.setBackgroundResource(R.color.transparent);
        return view;
    }

    @Override
    public void releaseResources() {
        // Null while no view is bound. Besides setup, this is also reached when a parent such as
        // BaseStickyPagersFragment releases resources on pull-to-refresh, so it doubles as a
        // refresh.
        if (mLmvContainer != null) {
            mLmvContainer.refresh();
        }
    }
}
