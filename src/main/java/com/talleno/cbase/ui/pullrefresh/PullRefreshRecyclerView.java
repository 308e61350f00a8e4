/*
 * Pull-to-refresh paging list backed by a RecyclerView. RecyclerContentBuilder inflates either a
 * plain RecyclerView or a load-more layout that nests it in a LoadMoreRecyclerContainer. Load-more
 * is only wired up in setAdapter, which wraps the caller's adapter in a HeaderFooterAdapter and
 * then runs initLoadMore. Its requests ask the listener for the page after pageIndex. Footer
 * updates from the base class go to the container. A scroll listener shows the return-to-top
 * button from the third item on while showTopCursor is set.
 */
package com.talleno.cbase.ui.pullrefresh;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AbsListView;

import com.talleno.cbase.R;
import com.talleno.cwidget.ultra_ptr.PtrFrameLayout;
import com.talleno.cwidget.ultra_ptr.PtrDefaultHandler;
import com.talleno.cwidget.widget.MultiStateView;

import in.srain.cube.views.loadmore.LoadMoreContainer;
import in.srain.cube.views.loadmore.LoadMoreHandler;

public class PullRefreshRecyclerView extends BasePullRefreshList {

    private HeaderFooterAdapter wrapperAdapter;
    /**
     * Read on each scroll, so changes apply immediately.
     */
    private boolean showTopCursor = true;

    @Override
    public MultiStateView.StateViewBuilder createContentBuilder(boolean withLoadmore) {
        return newContentBuilder(withLoadmore);
    }

    public PullRefreshRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RecyclerContentBuilder newContentBuilder(boolean withLoadmore) {
        // The builder picks its layout from isWithLoadmore(), not from the argument.
        return new RecyclerContentBuilder();
    }

    @Override
    public void displayLoadMore(boolean noContent, boolean hasMore) {
        // Does nothing when there is no container, as with the layout without load-more.
        if (((RecyclerContentBuilder) getContentBuilder()).loadMoreContainer != null) {
            ((RecyclerContentBuilder) getContentBuilder()).loadMoreContainer.loadMoreFinish(noContent, hasMore);
        }
    }

    @Override
    public void displayError(int errorCode, String errorMessage) {
        if (((RecyclerContentBuilder) getContentBuilder()).loadMoreContainer != null) {
            ((RecyclerContentBuilder) getContentBuilder()).loadMoreContainer.loadMoreError(errorCode, errorMessage);
        }
    }

    @Override
    public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
        // The pull check looks at the RecyclerView itself, and the listener's canLoadMore can
        // block it.
        boolean ableToRefresh = PtrDefaultHandler.checkContentCanBePulledDown(frame, ((RecyclerContentBuilder) getContentBuilder()).recyclerView, header);
        boolean canLoadMore = getPullRefreshListener() == null ? true : getPullRefreshListener().canLoadMore();
        return ableToRefresh && canLoadMore;
    }

    public void setAdapter(RecyclerView.Adapter adapter) {
        // The wrapper must be set before initLoadMore, since the container casts the adapter to
        // HeaderFooterAdapter when adding or removing footers and when reading its footer count.
        if (isWithLoadmore()) {
            wrapperAdapter = new HeaderFooterAdapter(adapter);
            getRecyclerView().setAdapter(wrapperAdapter);
            ((RecyclerContentBuilder) getContentBuilder()).initLoadMore();
        } else {
            ((RecyclerContentBuilder) getContentBuilder()).recyclerView.setAdapter(adapter);
        }
    }

    /**
     * Null until the content view has been created.
     */
    public RecyclerView getRecyclerView() {
        return ((RecyclerContentBuilder) getContentBuilder()).recyclerView;
    }

    public void setShowTopCursor(boolean showTopCursor) {
        this.showTopCursor = showTopCursor;
    }

    public void setShowLoadMoreHint(boolean showLoadMoreHint) {
        RecyclerContentBuilder builder = (RecyclerContentBuilder) getContentBuilder();
        if (builder != null && builder.loadMoreContainer != null) {
            builder.loadMoreContainer.setShowLoadMoreHint(showLoadMoreHint);
        }
    }

    /**
     * Inner class, so it reads the outer load-more flag, listener, page counters and showTopCursor
     * directly.
     */
    public class RecyclerContentBuilder extends MultiStateView.StateViewBuilder {
        private View rootView;
        private RecyclerView recyclerView;
        private LoadMoreRecyclerContainer loadMoreContainer;
        private View ivReturnTop;

        @Override
        public int getLayoutId() {
            return isWithLoadmore() ? R.layout.view_loadmore_recyclerview : R.layout.view_pullrefresh_recyclerview;
        }

        @Override
        public void onViewCreated(View contentView) {
            this.rootView = contentView;
            // With load-more, the list and container come from fixed ids in the load-more layout.
            // Otherwise the inflated root is the RecyclerView, and ivReturnTop and
            // loadMoreContainer stay null.
            if (isWithLoadmore()) {
                ivReturnTop = contentView.findViewById(R.id.iv_return_top);
                recyclerView = (RecyclerView) contentView.findViewById(R.id.rv_loadmore_list);
                loadMoreContainer = (LoadMoreRecyclerContainer) contentView.findViewById(R.id.lc_loadmore_container);
            } else {
                recyclerView = (RecyclerView) contentView;
            }
        }

        /**
         * Needs the load-more layout, since it uses the container and the return-to-top view;
         * setAdapter only calls it in that mode.
         */
        public void initLoadMore() {
            loadMoreContainer.a();
            loadMoreContainer.loadMoreFinish(false, true);
            loadMoreContainer.b();
            loadMoreContainer.setLoadMoreHandler(new LoadMoreHandler() {
                @Override
                public void onLoadMore(LoadMoreContainer frame) {
                    // Asks for the page after the last loaded one, e.g. pageIndex 0 leads to page
                    // 1.
                    if (refreshListener != null) {
                        refreshListener.onLoadPage(getPageIndex() + 1, getPageSize());
                    }
                }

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
            ivReturnTop.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Jumps to the first item without animation.
                    recyclerView.getLayoutManager().scrollToPosition(0);
                }
            });
            recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    super.onScrolled(recyclerView, dx, dy);
                    RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                    // Position of the first attached child; the button shows when it is above 1,
                    // so a first child at position 2 shows it.
                    int firstItem = layoutManager.getPosition(layoutManager.getChildAt(0));
                    if (showTopCursor) {
                        if (firstItem > 1) {
                            ivReturnTop.setVisibility(View.VISIBLE);
                        }else {
                            ivReturnTop.setVisibility(View.GONE);
                        }
                    }else {
                        ivReturnTop.setVisibility(View.GONE);
                    }
                }
            });
        }
    }
}
