/*
 * Paged list container on top of MultiStateView that tracks which page was loaded last and which
 * state view to show. resetPaging rewinds to the start and asks the LoadMoreListener for the first
 * page. The owner then passes each page's data to onDataLoaded, which decides empty versus
 * has-more, advances the page index and picks the empty or content state, calling onLoadResult for
 * content. Subclasses supply the content builder and the error and result hooks.
 */
package com.torsano.onebuilding.common.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.AbsListView;

import com.talleno.cwidget.widget.MultiStateView;

import java.util.List;

/**
 * 带有加载更多的基础视图
 *
 */
public abstract class BaseLoadMoreView<T extends MultiStateView.StateViewBuilder> extends MultiStateView {
    /**
     * 是否为空
     */
    protected boolean isEmpty = false;
    /**
     * 是否还有更多
     */
    protected boolean hasMore = true;
    private T contentBuilder = null;
    /**
     * Stored as one less than the first page number, so a pageIndex equal to it means no page has
     * been loaded yet.
     */
    private int startIndex = -1;
    /**
     * Initialised from startIndex only once; a later setStartPageIndex reaches pageIndex only at
     * the next resetPaging.
     */
    private int pageIndex = startIndex;
    private int pageSize = 10;//默认10行

    public BaseLoadMoreView(Context context) {
        super(context);
        init(context, null);
    }

    public BaseLoadMoreView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    // 视图状态：0 内容，1 错误，2 空，3 加载中
    private void init(Context context, AttributeSet attrs) {
        contentBuilder = createContentBuilder();
        setStateViewBuilder(0, contentBuilder);
        setViewState(0);
    }

    /**
     * 设置分页控件起始页
     *
     * @param index 起始页
     */
    public void setStartPageIndex(int index) {
        // Example: setStartPageIndex(1) stores 0; resetPaging then sets pageIndex to 0 and
        // requests page 1.
        this.startIndex = index - 1;
    }

    public int getStartPageIndex() {
        return this.startIndex + 1;
    }

    /**
     * 数据加载完成回调
     *
     * @param datas 加载的数据
     * @return 是否有数据
     */
    public boolean onDataLoaded(List datas) {
        // A null or empty result counts as an empty list only on the first request; on a later
        // page it just ends paging.
        if (datas == null || datas.size() == 0) {
            if (pageIndex == startIndex) {
                isEmpty = true;
            }   else {
                isEmpty = false;
            }
            hasMore = false;
        }   else{
            isEmpty = false;
            // A full page means more may follow. Example: pageSize 10 and 7 items gives hasMore
            // false; 10 items gives true and pageIndex moves from 0 to 1.
            hasMore = datas.size() == pageSize;
            pageIndex++;
        }
        showLoadState(isEmpty);
        return isEmpty ? false: true;
    }

    /**
     * 获得列表视图加载内容
     *
     * @return 列表视图
     */
    public T getContentBuilder() {
        return contentBuilder;
    }

    /**
     * 当前是否起始页
     *
     * @return true 是首页
     */
    public boolean isAtStartPage() {
        // True after a reset until the first non-empty page arrives, since only onDataLoaded and
        // setPageIndex move pageIndex.
        return pageIndex == startIndex;
    }

    public abstract T createContentBuilder();

    public abstract void setErrorView(int emcode, String message);

    public abstract void onLoadResult(boolean isEmpty, boolean hasMore);

    /**
     * 开始刷新
     */
    public void refresh() {
        resetPaging();
    }

    /**
     * 设置加载更多的结果
     *
     * @param empty 是否显示空布局
     * @param hasMore 是否有更多
     */
    public void setLoadResult(boolean empty, boolean hasMore) {
        this.hasMore = hasMore;
        showLoadState(empty);
    }

    private void showLoadState(boolean empty) {
        // Without an empty state view the empty case still goes to content and onLoadResult.
        if (empty && hasStateView(2)) {
            setViewState(2);
        }   else {
            setViewState(0);
            onLoadResult(empty, hasMore);
        }
    }

    public void showError(String emcode){
        showErrorState(-1, emcode);
    }

    /**
     * 显示错误状态
     *
     * @param code 错误码
     * @param emcode 错误信息
     */
    public void showErrorState(int code, String emcode) {
        // The full-screen error state replaces the content only when nothing has been loaded yet;
        // after that the content stays and setErrorView reports the error.
        if (hasStateView(1) && pageIndex == startIndex) {
            setViewState(1);
        }   else {
            setViewState(0);
            setErrorView(code, emcode);
        }
    }

    private boolean firstLoad = true;

    /**
     * 重置并且加载分页
     */
    public void resetPaging() {
        pageIndex = startIndex;
        // The loading state is shown only on the very first reset; later refreshes keep the
        // current view.
        if (firstLoad && hasStateView(3)) {
            firstLoad = false;
            setViewState(3);
        }
        // 开始刷新数据
        if (loadMoreListener != null) {
            // Asks for pageIndex + 1, which is the first page number, with the current page size.
            loadMoreListener.onLoadMore(pageIndex + 1, pageSize);
        }
    }

    /**
     * 获得页索引
     *
     * @return 页索引
     */
    public int getPageIndex() {
        return pageIndex;
    }

    /**
     * 设置页索引
     *
     * @param pageIndex 页索引
     */
    public void setPageIndex(int pageIndex) {
        this.pageIndex = pageIndex;
    }

    /**
     * 获得页大小
     *
     * @return 页大小
     */
    public int getPageSize() {
        return pageSize;
    }

    /**
     * 设置页大小
     *
     * @param pageSize 页大小
     */
    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    LoadMoreListener loadMoreListener;

    /**
     * 添加分页滚动事件
     *
     * @param loadMoreListener 加载更多监听器
     */
    public void setLoadMoreListener(LoadMoreListener loadMoreListener) {
        this.loadMoreListener = loadMoreListener;
    }

    /**
     * 滚动加载更多监听器
     *
     */
    public static abstract class LoadMoreListener {
        /**
         * 列表滚动事件回调
         *
         * @param view  列表
         * @param scrollState 滚动状态
         */
        public void onScrollStateChanged(AbsListView view, int scrollState) {

        }

        /**
         * 列表滚动事件回调
         *
         * @param view               列表
         * @param firstVisibleItem   第一个可显示的项索引
         * @param visibleItemCount   显示项数目
         * @param totalItemCount     总项数目
         */
        public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

        }

        /**
         * 抽象的加载更多回调
         *
         * @param pageIndex 页索引
         * @param pageSize  页大小
         */
        public abstract void onLoadMore(int pageIndex, int pageSize);
    }
}
