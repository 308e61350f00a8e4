/*
 * Pull-to-refresh paging list backed by a ListView, built by ListContentBuilder from one of two
 * layouts depending on load-more. With load-more, the builder wires up a
 * LoadMoreListViewContainer. Its load requests ask the listener for the page after pageIndex, and
 * its scroll events are forwarded to the listener. Footer status calls from the base class go to
 * that container. Without load-more, only the return-to-top button is driven by scroll position.
 * Several accessors cast the content builder and reach into its views, so they need the content
 * view to exist.
 */
package com.talleno.cbase.ui.pullrefresh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;

import com.talleno.cbase.R;
import com.talleno.cwidget.ultra_ptr.PtrFrameLayout;
import com.talleno.cwidget.ultra_ptr.PtrDefaultHandler;
import com.talleno.cwidget.widget.MultiStateView;

import in.srain.cube.views.loadmore.LoadMoreListViewContainer;
import in.srain.cube.views.loadmore.LoadMoreContainer;
import in.srain.cube.views.loadmore.LoadMoreHandler;

public class PullRefreshListView extends BasePullRefreshList {

    /**
     * Read only by newContentBuilder, so changing it later does not affect a builder already made.
     */
    private boolean topVisible = true;

    @Override
    public MultiStateView.StateViewBuilder createContentBuilder(boolean withLoadmore) {
        return newContentBuilder(withLoadmore);
    }

    public PullRefreshListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void displayLoadMore(boolean noContent, boolean hasMore) {
        // Does nothing when the container is null, as with the layout without load-more or before
        // the view is created.
        if (((ListContentBuilder) getContentBuilder()).loadMoreContainer != null) {
            ((ListContentBuilder) getContentBuilder()).loadMoreContainer.loadMoreFinish(noContent, hasMore);
        }
    }

    @Override
    public void displayError(int errorCode, String errorMessage) {
        if (((ListContentBuilder) getContentBuilder()).loadMoreContainer != null) {
            ((ListContentBuilder) getContentBuilder()).loadMoreContainer.loadMoreError(errorCode, errorMessage);
        }
    }

    @Override
    public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
        boolean ableToRefresh = PtrDefaultHandler.checkContentCanBePulledDown(frame, ((ListContentBuilder) getContentBuilder()).listView, header);
        // A pull is allowed only when the list itself is at the top and the listener, if any, does
        // not block it through canLoadMore.
        boolean canLoadMore = getPullRefreshListener() == null ? true : getPullRefreshListener().canLoadMore();
        return ableToRefresh && canLoadMore;
    }

    public void setTopVisible(boolean topVisible) {
        this.topVisible = topVisible;
    }

    public ListContentBuilder newContentBuilder(boolean withLoadmore) {
        // Reads isWithLoadmore() rather than the argument; both hold the same value when called
        // from the base constructor.
        ListContentBuilder builder = new ListContentBuilder(isWithLoadmore());
        builder.setIvTopShow(topVisible);
        return builder;
    }

    public void setShowLoadMoreHint(boolean showLoadMoreHint) {
        ListContentBuilder builder = (ListContentBuilder) getContentBuilder();
        if (builder != null && builder.loadMoreContainer != null) {
            builder.loadMoreContainer.setShowLoadMoreHint(showLoadMoreHint);
        }
    }

    /**
     * Returns null outside state 0.
     */
    public ListView getListView() {
        // 0: 内容状态
        return stateView.getViewState() == 0 ? ((ListContentBuilder) getContentBuilder()).listView : null;
    }

    /**
     * Needs the content view to exist, since listView is only assigned in onViewCreated.
     */
    public void setAdapter(BaseAdapter adapter) {
        ((ListContentBuilder) getContentBuilder()).listView.setAdapter(adapter);
    }

    /**
     * Only works with load-more enabled; the container is null otherwise.
     */
    public void setFooterVisibility(boolean visibility) {
        if (visibility)
            ((ListContentBuilder) getContentBuilder()).loadMoreContainer.getFooterView().setVisibility(VISIBLE);
        else ((ListContentBuilder) getContentBuilder()).loadMoreContainer.getFooterView().setVisibility(GONE);
    }

    /**
     * Inner class, so it reads the outer view's load-more flag, listener and page counters
     * directly.
     */
    public class ListContentBuilder extends MultiStateView.StateViewBuilder {
        protected View contentView;
        protected ListView listView;

        public ImageView ivReturnTop;
        public LoadMoreListViewContainer loadMoreContainer;

        protected boolean loadMoreEnabled;
        private boolean ivTopShow = true;

        public ListContentBuilder(boolean withLoadmore) {
            loadMoreEnabled = withLoadmore;
        }

        @Override
        public int getLayoutId() {
            // The layout choice must match onViewCreated: the load-more layout has to hold
            // lmContainer, and both layouts need lv_list and iv_return_top.
            return isWithLoadmore() ? R.layout.view_listview_loadmore : R.layout.view_listview_base;
        }

        public void setIvTopShow(boolean ivTopShow) {
            this.ivTopShow = ivTopShow;
        }

        @Override
        public void onViewCreated(View contentView) {
            this.contentView = contentView;
            listView = (ListView) contentView.findViewById(R.id.lv_list);
            ivReturnTop = (ImageView) contentView.findViewById(R.id.iv_return_top);
            ivReturnTop.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Jumps straight to the first row without smooth scrolling.
                    listView.setSelection(0);
                }
            });
            if (isWithLoadmore()) {
                loadMoreContainer = (LoadMoreListViewContainer) contentView.findViewById(R.id.lmContainer);
                loadMoreContainer.setIvTop(ivReturnTop);
                // Footer setup runs before the load handler is attached; the loadMoreFinish(false, true) calls
                // mark the list as non-empty with more pages.
                loadMoreContainer.a();
                loadMoreContainer.loadMoreFinish(false, true);
                loadMoreContainer.b();
                // Each load-more request asks for the page after the last loaded one with the
                // current pageSize, e.g. pageIndex 2 asks for page 3.
                loadMoreContainer.setLoadMoreHandler(new LoadMoreHandler() {
                    @Override
                    public void onLoadMore(final LoadMoreContainer frame) {
                        if (refreshListener != null) {
                            refreshListener.onLoadPage(getPageIndex() + 1, getPageSize());
                        }
                    }

                    // Both a overloads only forward scroll events to the listener when one is set.
                    @Override
                    public void a(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                        if (refreshListener != null) {
                            refreshListener.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
                        }
                    }

                    @Override
                    public void a(AbsListView view, int scrollState) {
                        if (refreshListener != null) {
                            refreshListener.onScrollStateChanged(view, scrollState);
                        }
                    }
                });
                loadMoreContainer.loadMoreFinish(false, true);
                // Passes ivTopShow on to the container instead of handling the button's visibility
                // here.
                loadMoreContainer.setIvTopShow(ivTopShow);
            } else {
                //无加载更多时，按滚动位置显示或隐藏回到顶部按钮
                listView.setOnScrollListener(new AbsListView.OnScrollListener() {
                    @Override
                    public void onScrollStateChanged(AbsListView view, int scrollState) {
                    }

                    @Override
                    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                        if (ivTopShow) {
                            // The button appears once the first visible row is not row 0 and hides
                            // again at the top.
                            if (firstVisibleItem != 0)
                                ivReturnTop.setVisibility(VISIBLE);
                            else ivReturnTop.setVisibility(GONE);
                        } else {
                            ivReturnTop.setVisibility(GONE);
                        }
                    }
                });
            }
            // Removes dividers in both modes, so item layouts must provide any spacing.
            listView.setDivider(null);
            listView.setDividerHeight(0);
        }
    }
}
