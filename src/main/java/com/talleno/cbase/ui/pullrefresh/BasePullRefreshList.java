/*
 * Adds paging on top of BasePullRefresh: a content view built by the subclass (state 0) and a
 * tap-to-retry error view (state 1), with page numbers tracked here and passed to a
 * PullRefreshListener. A pull or an error-view tap resets paging and asks the listener for the
 * first page. The caller then reports back through onDataLoaded or one of the error methods. Those
 * pick between content, empty and error screens and call refreshComplete. Subclasses supply the
 * content builder and show load-more and footer-error states through displayLoadMore and
 * displayError.
 */
package com.talleno.cbase.ui.pullrefresh;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AbsListView;

import com.talleno.cbase.R;
import com.talleno.cwidget.ultra_ptr.PtrFrameLayout;
import com.talleno.cwidget.widget.MultiStateView;

import java.util.List;

public abstract class BasePullRefreshList<T extends MultiStateView.StateViewBuilder> extends BasePullRefresh {

    private T contentBuilder = null;

    /**
     * Held one below the first page number, so the default -1 means paging starts at page 0;
     * pageIndex equal to this value means no page has been loaded yet.
     */
    private int startPageIndex = -1;
    private int pageIndex = this.startPageIndex;
    private int pageSize = 10;

    protected PullRefreshListener refreshListener;

    protected boolean emptyResult = false;
    protected boolean hasMore = true;

    private boolean withLoadmore = true;

    public BasePullRefreshList(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs);
    }

    /**
     * Reads withLoadmore from XML before createContentBuilder runs, so subclasses can rely on
     * isWithLoadmore() while building; without attributes it stays true.
     */
    private void initView(Context context, AttributeSet attrs) {
        if (attrs != null) {
            TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.BasePullRefreshList);
            withLoadmore = ta.getBoolean(R.styleable.BasePullRefreshList_withLoadmore, true);
            ta.recycle();
        }
        contentBuilder = createContentBuilder(withLoadmore);
        // 0: 内容状态, 1: 错误状态
        stateView.setStateViewBuilder(0, contentBuilder);
        setStateBuilder(1, ErrorViewBuilder.create(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // Retry starts over from the first page without showing the pull header; with
                // setStartPageIndex(1) this asks for page 1.
                pageIndex = startPageIndex;
                if (refreshListener != null) {
                    refreshListener.onLoadPage(pageIndex + 1, pageSize);
                }
            }
        }).setSpaceRes(R.dimen.space50));
        stateView.setViewState(0);
    }

    public abstract T createContentBuilder(boolean withLoadmore);

    /**
     * 设置起始页是几(0/1)
     */
    public void setStartPageIndex(int startPageIndex) {
        // Example: setStartPageIndex(1) stores 0, so the first request is for page 0 + 1 = 1;
        // pageIndex itself only moves to the new start at the next reset.
        this.startPageIndex = startPageIndex - 1;
    }

    /**
     * 获取起始页是几(0/1)
     */
    public int getStartPageIndex() {
        return startPageIndex + 1;
    }

    /**
     * 数据结果处理
     */
    public boolean onDataLoaded(List data) {
        // An empty list counts as an empty result only when no page has loaded yet; on later pages
        // it just ends paging. Any non-empty page advances pageIndex. A full page (10 of pageSize
        // 10) keeps hasMore true, and a short one (7 of 10) ends paging.
        if (data == null || data.size() == 0) {
            if (pageIndex == startPageIndex) { //第一页没加载到数据
                emptyResult = true;
            } else {
                emptyResult = false;
            }
            hasMore = false;
        } else {
            emptyResult = false;
            hasMore = data.size() == pageSize;
            pageIndex++;
        }
        updateEmptyState(emptyResult);
        refreshComplete();
        // False tells the caller that the first page came back empty.
        return !emptyResult;
    }

    /**
     * 重置第一次的索引
     */
    public void resetPageIndex() {
        pageIndex = startPageIndex;
    }

    /**
     * 获取页面内容构建器
     */
    public T getContentBuilder() {
        return contentBuilder;
    }

    /**
     * 是否是第一页索引
     */
    public boolean isFirstPage() {
        return pageIndex == startPageIndex;
    }

    /**
     * 是否包含加载更多
     */
    public boolean isWithLoadmore() {
        return withLoadmore;
    }

    /**
     * 是否空结果
     */
    public boolean isEmptyResult() {
        return emptyResult;
    }

    /**
     * 是是否还有更多数据
     */
    public boolean isHasMore() {
        return hasMore;
    }

    /**
     * Order of precedence: empty screen, then full error screen, then the footer state, which is
     * only touched while content is shown and load-more is enabled.
     */
    public void updateViewState(boolean emtpy, boolean hasMore, boolean error, String errorMsg) {
        //数据为空并且存在空状态页面
        if (emtpy && stateView.hasStateView(2)) {
            stateView.setViewState(2);
        } else if (error && stateView.hasStateView(1)) {
            //错误状态并且存在错误状态页面
            stateView.setViewState(1);
        } else {
            if (withLoadmore && stateView.getViewState() == 0) {
                if (error) {
                    displayError(-1, errorMsg);
                } else {
                    displayLoadMore(emtpy, hasMore);
                }
            }
        }
    }

    /**
     * 更新空结果状态
     */
    private void updateEmptyState(boolean emptyNotFirstPage) {
        // Without an empty view (state 2), an empty first page stays on the content screen with a
        // no-content footer.
        if (emptyNotFirstPage && stateView.hasStateView(2)) {
            stateView.setViewState(2);
        } else {
            stateView.setViewState(0);
            displayLoadMore(emptyNotFirstPage, hasMore);
        }
    }

    public void showError(Throwable e) {
        showErrorMessage(e.getMessage());
    }

    public void showErrorMessage(String msg) {
        showErrorState(-1, msg);
    }

    /**
     * 错误信息处理
     */
    public void showErrorState(int errorCode, String errorMessage) {
        // Once a page has loaded, the error goes to the footer so the loaded items stay visible;
        // only a first-page failure with an error view registered switches to state 1.
        if (!stateView.hasStateView(1) || pageIndex != startPageIndex) {
            stateView.setViewState(0);
            displayError(errorCode, errorMessage);
        } else {
            stateView.setViewState(1);
        }
        refreshComplete();
    }

    public void showNetworkError() {
        // Unlike showErrorState, this switches to state 1 without checking hasStateView or the
        // current page.
        stateView.setViewState(1);
        refreshComplete();
    }

    public abstract void displayLoadMore(boolean noContent, boolean hasMore);

    public abstract void displayError(int errorCode, String errorMessage);

    //** 加载更多Handler *//
    public abstract static class PullRefreshListener {
        /**
         * 加载页面数据
         */
        public abstract void onLoadPage(int pageIndex, int pageSize);

        public void onScrollStateChanged(AbsListView view, int scrollState) {
        }

        public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        }

        /**
         * Checked by the subclasses' checkCanDoRefresh; returning false blocks pull-to-refresh.
         */
        public boolean canLoadMore() {
            return true;
        }
    }

    @Override
    public void onRefreshBegin(PtrFrameLayout frame) {
        // Each pull restarts paging, so the listener always gets the first page number here.
        resetPageIndex();
        if (refreshListener != null) {
            refreshListener.onLoadPage(pageIndex + 1, pageSize);
        }
    }

    public int getPageIndex() {
        return pageIndex;
    }

    public void setPageIndex(int pageIndex) {
        this.pageIndex = pageIndex;
    }

    public int getPageSize() {
        return pageSize;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public void setPullRefreshListener(PullRefreshListener handler) {
        this.refreshListener = handler;
    }

    public PullRefreshListener getPullRefreshListener() {
        return refreshListener;
    }
}
