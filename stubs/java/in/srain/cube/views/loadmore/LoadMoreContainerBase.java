package in.srain.cube.views.loadmore;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.LinearLayout;

/**
 * Stand-in for the app's fork of cube-sdk's in.srain.cube.views.loadmore (not served anywhere;
 * cube-sdk 1.0.44 has an older API, whose loadmore classes the build leaves out so that these
 * replace them). The container: a footer under its list (a() makes the default one, b() puts it there
 * once the list is known), load-more support that b() starts, and the load handler called when the
 * list's end is reached while more may come.
 */
public abstract class LoadMoreContainerBase extends LinearLayout implements LoadMoreContainer {

    private LoadMoreDefaultFooterView footerView;
    private LoadMoreHandler loadMoreHandler;
    private ImageView ivTop;
    private boolean ivTopShow = true;
    private boolean loading;
    private boolean hasMore = true;

    public LoadMoreContainerBase(Context context) {
        super(context);
    }

    public LoadMoreContainerBase(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    protected abstract void addFooterView(View footView);

    protected abstract void removeFooterView(View footView);

    protected abstract b_2 getLoadmoreSupport();

    protected ImageView getIvTop() {
        return ivTop;
    }

    public void setIvTop(ImageView ivTop) {
        this.ivTop = ivTop;
    }

    public void setIvTopShow(boolean ivTopShow) {
        this.ivTopShow = ivTopShow;
        if (!ivTopShow && getIvTop() != null) {
            getIvTop().setVisibility(GONE);
        }
    }

    public View getFooterView() {
        return footerView;
    }

    public void setShowLoadMoreHint(boolean showLoadMoreHint) {
        if (footerView != null) {
            footerView.setShowLoadMoreHint(showLoadMoreHint);
        }
    }

    public void setLoadMoreHandler(LoadMoreHandler handler) {
        this.loadMoreHandler = handler;
    }

    /**
     * Makes the default footer, which b() puts under the list; tapping it loads more (after an error, say).
     */
    public void a() {
        if (footerView == null) {
            footerView = new LoadMoreDefaultFooterView(getContext());
            footerView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    performLoadMore();
                }
            });
        }
    }

    /**
     * Starts watching the list (the support knows it then) and puts the footer under it: more loads
     * when it stops at its end.
     */
    public void b() {
        getLoadmoreSupport().a(new c_2() {
            @Override
            public void a(boolean shouldLoadMore) {
                if (shouldLoadMore) {
                    performLoadMore();
                }
            }
        });
        if (footerView != null) {
            addFooterView(footerView);
        }
    }

    private void performLoadMore() {
        if (loading || !hasMore || loadMoreHandler == null) {
            return;
        }
        loading = true;
        if (footerView != null) {
            footerView.onLoading();
        }
        loadMoreHandler.onLoadMore(this);
    }

    public void loadMoreFinish(boolean emptyResult, boolean hasMore) {
        loading = false;
        this.hasMore = hasMore;
        if (footerView != null) {
            footerView.onLoadFinish(emptyResult, hasMore);
        }
    }

    /**
     * The page failed: the footer shows the message, and a tap or the next scroll to the end
     * tries again.
     */
    public void loadMoreError(int errorCode, String errorMessage) {
        loading = false;
        hasMore = true;
        if (footerView != null) {
            footerView.onLoadError(errorMessage);
        }
    }

    /**
     * The support of an AbsListView: its scrolling goes to the handler, the return-to-top button
     * shows once the first row is scrolled away, and the end counts once the last row shows.
     */
    protected b_2 absListViewSupport(final AbsListView listView) {
        return new b_2() {
            @Override
            public void a(final c_2 uiHandler) {
                listView.setOnScrollListener(new AbsListView.OnScrollListener() {
                    private boolean atEnd;

                    @Override
                    public void onScrollStateChanged(AbsListView view, int scrollState) {
                        if (scrollState == SCROLL_STATE_IDLE) {
                            uiHandler.a(atEnd);
                        }
                        if (loadMoreHandler != null) {
                            loadMoreHandler.a(view, scrollState);
                        }
                    }

                    @Override
                    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                        atEnd = totalItemCount > 0 && firstVisibleItem + visibleItemCount >= totalItemCount;
                        if (getIvTop() != null) {
                            getIvTop().setVisibility(ivTopShow && firstVisibleItem > 0 ? VISIBLE : GONE);
                        }
                        if (loadMoreHandler != null) {
                            loadMoreHandler.a(view, firstVisibleItem, visibleItemCount, totalItemCount);
                        }
                    }
                });
            }
        };
    }
}
