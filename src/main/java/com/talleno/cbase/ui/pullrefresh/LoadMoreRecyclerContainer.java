/*
 * Adapts the load-more container base class to a RecyclerView that must be its first child and
 * must use a HeaderFooterAdapter. getLoadmoreSupport grabs that child and, in a grid, makes footer
 * rows span the whole row. It returns an object whose a method adds a scroll listener; each time
 * scrolling stops, that listener reports whether the last visible item is near the end. Footer
 * views are added and removed through the wrapping adapter. The return-to-top image is only stored
 * here for the base class to read.
 */
package com.talleno.cbase.ui.pullrefresh;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import in.srain.cube.views.loadmore.LoadMoreContainerBase;
import in.srain.cube.views.loadmore.b_2;
import in.srain.cube.views.loadmore.c_2;

public class LoadMoreRecyclerContainer extends LoadMoreContainerBase {
    private ImageView ivTop;
    /**
     * Set only by getLoadmoreSupport; the footer methods use it, so that method must have run
     * before them.
     */
    private RecyclerView recyclerView;

    public LoadMoreRecyclerContainer(Context context) {
        super(context);
    }

    public LoadMoreRecyclerContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Throws ClassCastException if the RecyclerView's adapter is not a HeaderFooterAdapter.
     */
    @Override
    protected void addFooterView(View footView) {
        ((HeaderFooterAdapter) recyclerView.getAdapter()).addFooterView(footView);
    }

    @Override
    protected void removeFooterView(View footView) {
        ((HeaderFooterAdapter) recyclerView.getAdapter()).removeFooterView(footView);
    }

    @Override
    protected b_2 getLoadmoreSupport() {
        // The adapter is read once here, so it must already be set; the span lookup below keeps
        // counting footers of this adapter.
        recyclerView = (RecyclerView) getChildAt(0);
        final HeaderFooterAdapter adapter = (HeaderFooterAdapter) recyclerView.getAdapter();
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        if (layoutManager instanceof GridLayoutManager) {
            final GridLayoutManager gridManager = (GridLayoutManager) layoutManager;
            final GridLayoutManager.SpanSizeLookup originalLookup = gridManager.getSpanSizeLookup();
            gridManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    // Positions past the last real item are footers and take the full span. For
                    // example, itemCount 21 with 1 footer on 3 columns gives position 20 a span of
                    // 3. Earlier positions keep the previous lookup, or a span of 1 without one.
                    if (position < gridManager.getItemCount() - adapter.getFooterCount()) {
                        if (originalLookup != null) {
                            return originalLookup.getSpanSize(position);
                        } else {
                            return 1;
                        }
                    } else {
                        return gridManager.getSpanCount();
                    }
                }
            });
        }
        return new b_2() {
            @Override
            public void a(final c_2 uiHandler) {
                recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {

                    // Per-listener flag, updated on every scroll and read only when scrolling goes
                    // idle, so the last position reached decides.
                    boolean shouldLoadMore = false;

                    @Override
                    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                        super.onScrollStateChanged(recyclerView, newState);
                        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                            if (shouldLoadMore) {
                                // Reports on every idle state, true or false, not only when the
                                // flag changes.
                                uiHandler.a(true);
                            } else {
                                uiHandler.a(false);
                            }
                        }
                    }

                    @Override
                    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                        super.onScrolled(recyclerView, dx, dy);
                        RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
                        int count = recyclerView.getAdapter().getItemCount();
                        if (manager instanceof LinearLayoutManager) {
                            LinearLayoutManager linearManager = (LinearLayoutManager) manager;
                            // Near the end means within four positions of the adapter's item
                            // count: with count 30, showing position 26 or later sets the flag.
                            if (linearManager.findLastVisibleItemPosition() >= (count - 4)) {
                                shouldLoadMore = true;
                            } else {
                                shouldLoadMore = false;
                            }
                        } else if (manager instanceof GridLayoutManager) {
                            final GridLayoutManager gridManager = (GridLayoutManager) manager;
                            final GridLayoutManager.SpanSizeLookup originalLookup = gridManager.getSpanSizeLookup();
                            gridManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                                @Override
                                public int getSpanSize(int position) {
                                    if (position + 1 == gridManager.getItemCount()) {
                                        return gridManager.getSpanCount();
                                    } else {
                                        if (originalLookup != null) {
                                            return originalLookup.getSpanSize(position);
                                        } else {
                                            return 1;
                                        }
                                    }
                                }
                            });
                            if (gridManager.findLastVisibleItemPosition() >= (count - gridManager.getSpanCount() * 3)) {
                                shouldLoadMore = true;
                            } else {
                                shouldLoadMore = false;
                            }
                        }
                    }
                });
            }
        };
    }

    /**
     * Returns whatever setIvTop stored; null until it is called.
     */
    @Override
    protected ImageView getIvTop() {
        return ivTop;
    }

    @Override
    public void setIvTop(ImageView ivTop) {
        this.ivTop = ivTop;
    }


}
