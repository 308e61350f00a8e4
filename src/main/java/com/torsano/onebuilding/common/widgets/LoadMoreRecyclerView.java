/*
 * Builds its content from view_loadmore_recyclerview through the ContentBuilder, whose
 * onViewCreated finds the list, the load-more container and the return-to-top button. setAdapter
 * wraps the caller's adapter and then wires up the container, so no page loads and no
 * return-to-top button work before it is called. When the list reaches its end, the container's
 * handler asks loadMoreListener for the page after getPageIndex. The caller reports the outcome
 * through finishLoad, setLoadMoreState or hasData. onLoadResult and setErrorView pass outcomes on
 * to the container's footer.
 */
package com.torsano.onebuilding.common.widgets;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ImageView;

import com.talleno.cbase.ui.pullrefresh.HeaderFooterAdapter;
import com.talleno.cbase.ui.pullrefresh.LoadMoreRecyclerContainer;
import com.talleno.cwidget.widget.MultiStateView;
import com.torsano.onebuilding.R;

import in.srain.cube.views.loadmore.LoadMoreContainer;
import in.srain.cube.views.loadmore.LoadMoreHandler;

import java.util.List;

/**
 * A RecyclerView that loads the next page when scrolled to its end, with a load-more footer and a
 * return-to-top button, in the states of BaseLoadMoreView (content, error, empty, loading).
 */
public class LoadMoreRecyclerView extends BaseLoadMoreView<LoadMoreRecyclerView.ContentBuilder> {

    private boolean showTopCursor = true;
    private HeaderFooterAdapter wrapperAdapter;

    public LoadMoreRecyclerView(Context context) {
        super(context);
    }

    public LoadMoreRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public ContentBuilder createContentBuilder() {
        return new ContentBuilder();
    }

    public RecyclerView getRecyclerView() {
        // This is null until the content builder's view has been created.
        return getContentBuilder().recyclerView;
    }

    /**
     * The adapter is wrapped so that the load-more footer can follow its rows.
     */
    public void setAdapter(RecyclerView.Adapter adapter) {
        wrapperAdapter = new HeaderFooterAdapter(adapter);
        getRecyclerView().setAdapter(wrapperAdapter);
        // initLoadMore runs after the RecyclerView has its adapter, because the container needs
        // the wrapped adapter in place.
        getContentBuilder().initLoadMore();
    }

    public void notifyDataSetChanged() {
        // Before setAdapter there is no wrapper and the call does nothing; after it, the wrapper
        // that the RecyclerView holds is the one notified.
        if (wrapperAdapter != null) {
            wrapperAdapter.notifyDataSetChanged();
        }
    }

    public boolean isFirstPage() {
        return isAtStartPage();
    }

    /**
     * Takes a loaded page: whether it holds rows to add (see onDataLoaded).
     */
    public boolean hasData(List data) {
        return onDataLoaded(data);
    }

    public void setShowTopCursor(boolean showTopCursor) {
        // The change takes effect at the next scroll, when the button's visibility is worked out
        // again.
        this.showTopCursor = showTopCursor;
    }

    public void setShowLoadMoreHint(boolean showLoadMoreHint) {
        getContentBuilder().loadMoreContainer.setShowLoadMoreHint(showLoadMoreHint);
    }

    public void setLoadMoreState(boolean hasMore, boolean empty) {
        // The arguments are swapped here, because setLoadResult takes emptiness first and more
        // pages second.
        setLoadResult(empty, hasMore);
    }

    /**
     * Ends the running load: with no message as loaded, otherwise as failed with that message.
     */
    public void finishLoad(String message) {
        if (TextUtils.isEmpty(message)) {
            // This reuses the emptiness and more-pages state that the base view already holds.
            setLoadResult(isEmpty, hasMore);
        } else {
            showError(message);
        }
    }

    @Override
    public void setErrorView(int emcode, String message) {
        getContentBuilder().loadMoreContainer.loadMoreError(emcode, message);
    }

    @Override
    public void onLoadResult(boolean isEmpty, boolean hasMore) {
        getContentBuilder().loadMoreContainer.loadMoreFinish(isEmpty, hasMore);
    }

    public class ContentBuilder extends MultiStateView.StateViewBuilder {
        private RecyclerView recyclerView;
        private LoadMoreRecyclerContainer loadMoreContainer;
        private ImageView ivReturnTop;

        @Override
        public int getLayoutId() {
            return R.layout.view_loadmore_recyclerview;
        }

        @Override
        public void onViewCreated(View view) {
            recyclerView = (RecyclerView) view.findViewById(R.id.rv_loadmore_list);
            loadMoreContainer = (LoadMoreRecyclerContainer) view.findViewById(R.id.lc_loadmore_container);
            ivReturnTop = (ImageView) view.findViewById(R.id.iv_return_top);
        }

        /**
         * Needs the adapter set: the container puts its footer into it.
         */
        void initLoadMore() {
            loadMoreContainer.a();
            // Before any page has arrived, the footer starts as not empty with more to load.
            loadMoreContainer.loadMoreFinish(false, true);
            loadMoreContainer.b();
            loadMoreContainer.setLoadMoreHandler(new LoadMoreHandler() {
                @Override
                public void onLoadMore(LoadMoreContainer container) {
                    if (loadMoreListener != null) {
                        // Asks for the page after the current one at the current page size: at
                        // page 1 with size 20, this calls onLoadMore(2, 20).
                        loadMoreListener.onLoadMore(getPageIndex() + 1, getPageSize());
                    }
                }

                @Override
                public void a(AbsListView view, int scrollState) {
                }

                @Override
                public void a(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                }
            });
            ivReturnTop.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    recyclerView.scrollToPosition(0);
                }
            });
            recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(RecyclerView view, int dx, int dy) {
                    View first = view.getLayoutManager().getChildAt(0);
                    // The first child the layout manager holds gives the adapter position at the
                    // top; an empty list counts as position 0.
                    int position = first == null ? 0 : view.getLayoutManager().getPosition(first);
                    // The button shows from position 2 onward: position 2 shows it, positions 0
                    // and 1 hide it, and setShowTopCursor(false) hides it at every position.
                    ivReturnTop.setVisibility(showTopCursor && position > 1 ? VISIBLE : GONE);
                }
            });
        }
    }
}
