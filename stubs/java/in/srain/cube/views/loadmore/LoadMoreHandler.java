package in.srain.cube.views.loadmore;

import android.widget.AbsListView;

/**
 * Stand-in for the app's fork of cube-sdk's in.srain.cube.views.loadmore (not served anywhere;
 * cube-sdk 1.0.44 has an older API, whose loadmore classes the build leaves out so that these
 * replace them). Loads the next page; also told of the list's scrolling.
 */
public interface LoadMoreHandler {

    void onLoadMore(LoadMoreContainer container);

    /** The list's scroll state changed. */
    void a(AbsListView view, int scrollState);

    /** The list scrolled. */
    void a(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount);
}
