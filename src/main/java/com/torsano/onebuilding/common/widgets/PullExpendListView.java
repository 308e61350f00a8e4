/*
 * Wraps an ExpandableListView in the pull-to-refresh base list. createContentBuilder supplies an
 * ExpendListContentBuilder, and its onViewCreated finds the list and the return-to-top button in
 * the inflated layout, plus the load-more container when isWithLoadmore() is true. Later calls
 * such as setAdapter, displayLoadMore and checkCanDoRefresh reach those views by casting
 * getContentBuilder() back to that builder type, so they only work once the builder's view exists.
 * Page requests go from the container's load-more handler to the refresh listener with the next
 * page index. The top-button flag is copied into each builder when it is created, so setTopVisible
 * only affects builders made afterwards.
 */
package com.torsano.onebuilding.common.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ImageView;

import com.talleno.cbase.ui.pullrefresh.BasePullRefreshList;
import com.talleno.cwidget.ultra_ptr.PtrDefaultHandler;
import com.talleno.cwidget.ultra_ptr.PtrFrameLayout;
import com.talleno.cwidget.widget.MultiStateView;
import com.torsano.onebuilding.R;

import in.srain.cube.views.loadmore.LoadMoreContainer;
import in.srain.cube.views.loadmore.LoadMoreHandler;

public class PullExpendListView extends BasePullRefreshList {

    public PullExpendListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public MultiStateView.StateViewBuilder createContentBuilder(boolean isEmpty) {
        // The isEmpty flag is handed on, but updateEmptyState ignores it, so empty and non-empty
        // states get the same kind of builder.
        return updateEmptyState(isEmpty);
    }

    @Override
    public void displayLoadMore(boolean show, boolean loadMoreEnabled) {
        // loadMoreContainer is assigned only when load-more was on at view creation; without it
        // this call does nothing.
        if(((ExpendListContentBuilder)getContentBuilder()).loadMoreContainer != null) {
            ((ExpendListContentBuilder)getContentBuilder()).loadMoreContainer.loadMoreFinish(show, loadMoreEnabled);
        }
    }

    @Override
    public void displayError(int errorCode, String errorMsg) {
        // Same guard as displayLoadMore: errors are only shown through the load-more container, so
        // nothing is displayed when load-more is off.
        if(((ExpendListContentBuilder)getContentBuilder()).loadMoreContainer != null) {
            ((ExpendListContentBuilder)getContentBuilder()).loadMoreContainer.loadMoreError(errorCode, errorMsg);
        }
    }

    @Override
    public boolean checkCanDoRefresh(PtrFrameLayout frame, View listView, View headerView) {
        // The pull check is made against the builder's expandable list, not the listView argument.
        // A refresh starts only if the list can be pulled down and the listener's canLoadMore()
        // agrees. With no listener, only the list position decides.
        boolean canDoRefresh = PtrDefaultHandler.checkContentCanBePulledDown(frame, ((ExpendListContentBuilder)getContentBuilder()).expendList, headerView);
        boolean isAllow = getPullRefreshListener() == null ? true : getPullRefreshListener().canLoadMore();
        return canDoRefresh && isAllow;
    }

    /**
     * Read only by updateEmptyState, which copies it into a new builder; the builder already on
     * screen keeps its own copy.
     */
    private boolean topVisible = true;
    public void setTopVisible(boolean visible) {
        topVisible = visible;
    }

    /**
     * Each call makes a new builder whose load-more mode is fixed by isWithLoadmore() at this
     * moment.
     */
    public ExpendListContentBuilder updateEmptyState(boolean isEmpty) {
        ExpendListContentBuilder contentBuilder = new ExpendListContentBuilder(isWithLoadmore());
        contentBuilder.setTopVisible2(topVisible);
        return contentBuilder;
    }

    @SuppressWarnings("ConstantConditions")
    public ExpandableListView getExpendList() {
        // Returns null unless the state view reports state 0, so callers must null-check the
        // result before using it.
        return stateView.getViewState() == 0 ? ((ExpendListContentBuilder)getContentBuilder()).expendList : null;
    }

    /**
     * Not null-guarded: the builder's onViewCreated must have run, or expendList is still null.
     */
    public void setAdapter(ExpandableListAdapter adapter) {
        ((ExpendListContentBuilder)getContentBuilder()).expendList.setAdapter(adapter);
    }

    /**
     * Dereferences loadMoreContainer directly, so it may only be called when load-more is enabled.
     */
    public void setFooterVisibility(boolean visible) {
        if(visible) {
            ((ExpendListContentBuilder)getContentBuilder()).loadMoreContainer.getFooterView().setVisibility(View.VISIBLE);
        } else {
            ((ExpendListContentBuilder)getContentBuilder()).loadMoreContainer.getFooterView().setVisibility(View.GONE);
        }
    }
    /**
     * Inner (non-static) class, so it can read the outer view's isWithLoadmore(), refreshListener,
     * getPageIndex() and getPageSize().
     */
    public class ExpendListContentBuilder extends MultiStateView.StateViewBuilder {
        protected View rootView;
        protected ExpandableListView expendList;
        protected boolean loadMoreEnabled;
        public LoadExpendListContainer loadMoreContainer;
        public ImageView returnTopView;
        /**
         * The builder's own copy of the outer flag, read on every scroll event in the
         * non-load-more branch.
         */
        private boolean topVisible = true;

        public ExpendListContentBuilder(boolean loadMoreEnabled) {

            // Stored, but onViewCreated checks isWithLoadmore() instead.
            this.loadMoreEnabled = loadMoreEnabled;
        }
        @Override
        public int getLayoutId() {
            // The same layout is used in both modes. It must contain comm_expend_list and
            // iv_return_top, and also lmContainer when load-more is on, because the lookups below
            // are not null-checked.
            return R.layout.view_comm_expend_list;
        }
        public void setTopVisible2(boolean visible) {
            topVisible = visible;
        }
        @Override
        public void onViewCreated(View rootView) {
            //set the root view
            this.rootView = rootView;
            //find the children view in the root view
            expendList = (ExpandableListView) rootView.findViewById(R.id.comm_expend_list);
            returnTopView = (ImageView) rootView.findViewById(R.id.iv_return_top);
            returnTopView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Jumps straight to the first row without animation.
                    expendList.setSelection(0);
                }
            });

            // With load-more, the container receives the top button and a handler that forwards
            // paging and scroll events. Without it, a plain scroll listener on the list drives the
            // top button directly.
            if(isWithLoadmore()) {
                loadMoreContainer = (LoadExpendListContainer) rootView.findViewById(R.id.lmContainer);
                loadMoreContainer.setIvTop(returnTopView);
                loadMoreContainer.a();
                loadMoreContainer.loadMoreFinish(false, true);
                loadMoreContainer.b();
                loadMoreContainer.setLoadMoreHandler(new LoadMoreHandler() {
                    @Override
                    public void onLoadMore(LoadMoreContainer container) {
                        if(refreshListener!=null) {
                            // Asks for the page after the current one; with page index 2 and page
                            // size 20, the listener gets onLoadPage(3, 20).
                            refreshListener.onLoadPage(getPageIndex() + 1, getPageSize());
                        }
                    }

                    @Override
                    public void a(AbsListView view, int scrollState) {
                        if(refreshListener!=null) {
                            refreshListener.onScrollStateChanged(view, scrollState);
                        }
                    }

                    @Override
                    public void a(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                        if(refreshListener!=null) {
                            refreshListener.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
                        }
                    }
                });
                loadMoreContainer.loadMoreFinish(false, true);
            } else {
                expendList.setOnScrollListener(new AbsListView.OnScrollListener() {
                    @Override
                    public void onScrollStateChanged(AbsListView view, int scrollState) {

                    }

                    @Override
                    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                        // The button appears whenever the first visible position is not 0.
                        // Scrolled so that firstVisibleItem is 5, it shows; back at 0, it hides.
                        // When topVisible is false it always stays hidden.
                        if (topVisible) {
                            int i = firstVisibleItem;
                            if (i != 0) {
                                returnTopView.setVisibility(View.VISIBLE);
                            } else {
                                returnTopView.setVisibility(View.GONE);
                            }
                        } else {
                            returnTopView.setVisibility(View.GONE);
                        }
                    }
                });
            }
        }

    }

}
