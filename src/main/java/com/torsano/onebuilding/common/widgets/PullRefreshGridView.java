/*
 * Grid counterpart of the pull-to-refresh expandable list. createContentBuilder supplies a
 * GridContentBuilder, which inflates one of two layouts depending on isWithLoadmore() and finds
 * the grid, the return-to-top button and, with load-more, the container. It then fixes the grid at
 * two columns with space1 spacing. Public methods reach these views by casting getContentBuilder()
 * back to GridContentBuilder, so the builder's view must exist before they are used. Load-more
 * requests the next page from the refresh listener; otherwise a scroll listener shows the top
 * button once the first visible cell is not 0.
 */
package com.torsano.onebuilding.common.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.talleno.cbase.ui.pullrefresh.BasePullRefreshList;
import com.talleno.cwidget.ultra_ptr.PtrDefaultHandler;
import com.talleno.cwidget.ultra_ptr.PtrFrameLayout;
import com.talleno.cwidget.widget.MultiStateView;
import com.torsano.onebuilding.R;

import in.srain.cube.views.GridViewWithHeaderAndFooter;
import in.srain.cube.views.loadmore.LoadMoreContainer;
import in.srain.cube.views.loadmore.LoadMoreGridViewContainer;
import in.srain.cube.views.loadmore.LoadMoreHandler;

public class PullRefreshGridView extends BasePullRefreshList {

    public PullRefreshGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public MultiStateView.StateViewBuilder createContentBuilder(boolean isEmpty) {
        // isEmpty has no effect; the same builder kind is used whatever the state.
        return updateEmptyState(isEmpty);
    }

    @Override
    public void displayLoadMore(boolean show, boolean loadMoreEnabled) {
        // Only the load-more layout assigns loadMoreContainer, so with the base layout this call
        // does nothing.
        if(((GridContentBuilder)getContentBuilder()).loadMoreContainer != null) {
            ((GridContentBuilder)getContentBuilder()).loadMoreContainer.loadMoreFinish(show, loadMoreEnabled);
        }
    }

    @Override
    public void displayError(int errorCode, String errorMsg) {
        // Errors are shown only through the load-more container; without it they are dropped here.
        if(((GridContentBuilder)getContentBuilder()).loadMoreContainer != null) {
            ((GridContentBuilder)getContentBuilder()).loadMoreContainer.loadMoreError(errorCode, errorMsg);
        }
    }

    @Override
    public boolean checkCanDoRefresh(PtrFrameLayout frame, View listView, View headerView) {
        // Pullability is tested on the builder's grid, not the listView argument. Both the grid
        // position and the listener's canLoadMore() must allow the refresh; with no listener,
        // position alone decides.
        boolean canDoRefresh = PtrDefaultHandler.checkContentCanBePulledDown(frame, ((GridContentBuilder)getContentBuilder()).gridView, headerView);
        boolean isAllow = getPullRefreshListener() == null ? true : getPullRefreshListener().canLoadMore();
        return canDoRefresh && isAllow;
    }

    /**
     * Copied into each builder by updateEmptyState, so changing it does not affect the builder
     * already on screen.
     */
    private boolean topVisible = true;
    public void setTopVisible(boolean visible) {
        topVisible = visible;
    }

    public GridContentBuilder updateEmptyState(boolean isEmpty) {
        // A new builder per call; its layout choice and load-more wiring follow isWithLoadmore()
        // at this moment.
        GridContentBuilder contentBuilder = new GridContentBuilder(isWithLoadmore());
        contentBuilder.setTopVisible3(topVisible);
        return contentBuilder;
    }

    @SuppressWarnings("ConstantConditions")
    public GridView getGridView() {
        // Null whenever the state view is not in state 0; callers must check the result.
        return stateView.getViewState() == 0 ? ((GridContentBuilder)getContentBuilder()).gridView : null;
    }

    /**
     * Requires the builder's view to have been created, since gridView is used without a null
     * check.
     */
    public void setAdapter(BaseAdapter adapter) {
        ((GridContentBuilder)getContentBuilder()).gridView.setAdapter(adapter);
    }

    /**
     * Usable only in load-more mode; otherwise loadMoreContainer is null and this call fails.
     */
    public void setFooterVisibility(boolean visible) {
        if(visible) {
            ((GridContentBuilder)getContentBuilder()).loadMoreContainer.getFooterView().setVisibility(View.VISIBLE);
        } else {
            ((GridContentBuilder)getContentBuilder()).loadMoreContainer.getFooterView().setVisibility(View.GONE);
        }
    }

    public class GridContentBuilder extends MultiStateView.StateViewBuilder {
        protected View rootView;
        protected GridView gridView;
        protected boolean loadMoreEnabled;
        public LoadMoreGridViewContainer loadMoreContainer;
        public ImageView returnTopView;
        /**
         * Builder-local copy of the outer flag, read in the scroll listener of the base layout.
         */
        private boolean topVisible = true;

        public GridContentBuilder(boolean loadMoreEnabled) {

            this.loadMoreEnabled = loadMoreEnabled;
        }
        @Override
        public int getLayoutId() {
            // Both layouts must contain lv_list and iv_return_top; only the load-more layout is
            // expected to hold lmContainer.
            return isWithLoadmore()?R.layout.view_grideview_loadmore:R.layout.view_grideview_base;
        }
        public void setTopVisible3(boolean visible) {
            topVisible = visible;
        }

        public void setupGridView() {
            // Two columns, with the same space1 pixel gap vertically and horizontally.
            gridView.setNumColumns(2);
            gridView.setVerticalSpacing(getResources().getDimensionPixelOffset(R.dimen.space1));
            gridView.setHorizontalSpacing(getResources().getDimensionPixelOffset(R.dimen.space1));
            // Replaces the layout params from XML with match-parent on both axes.
            LinearLayout.LayoutParams gridViewParam = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
            gridView.setLayoutParams(gridViewParam);
            gridView.setVerticalScrollBarEnabled(false);
        }
        @Override
        public void onViewCreated(View rootView) {
            //set the root view
            this.rootView = rootView;
            //find the children view in the root view
            gridView = (GridViewWithHeaderAndFooter) rootView.findViewById(R.id.lv_list);
            // Not null-checked, so both layouts must provide iv_return_top.
            returnTopView = (ImageView) rootView.findViewById(R.id.iv_return_top);
            returnTopView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    gridView.setSelection(0);
                }
            });
            // Mirrors the expandable list: with load-more, the container gets the top button and a
            // handler forwarding paging and scroll events. Without it, a scroll listener on the
            // grid toggles the button.
            if(isWithLoadmore()) {
                loadMoreContainer = (LoadMoreGridViewContainer) rootView.findViewById(R.id.lmContainer);
                loadMoreContainer.setIvTop(returnTopView);
                loadMoreContainer.a();
                loadMoreContainer.loadMoreFinish(false, true);
                loadMoreContainer.b();
                loadMoreContainer.setLoadMoreHandler(new LoadMoreHandler() {
                    @Override
                    public void onLoadMore(LoadMoreContainer container) {
                        if(refreshListener!=null) {
                            // Requests the following page, e.g. page index 0 and size 10 give
                            // onLoadPage(1, 10).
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
                gridView.setOnScrollListener(new AbsListView.OnScrollListener() {
                    @Override
                    public void onScrollStateChanged(AbsListView view, int scrollState) {

                    }

                    @Override
                    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                        // Shown for any first visible position other than 0, hidden at 0, and
                        // always hidden when topVisible is false.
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
            // Runs last in both branches and relies on gridView having been found above.
            setupGridView();
        }

    }
}
