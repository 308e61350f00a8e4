package in.srain.cube.views.loadmore;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ListView;

/**
 * Stand-in for the app's fork of cube-sdk's in.srain.cube.views.loadmore (not served anywhere;
 * cube-sdk 1.0.44 has an older API, whose loadmore classes the build leaves out so that these
 * replace them). The container of a ListView, its first child.
 */
public class LoadMoreListViewContainer extends LoadMoreContainerBase {

    public LoadMoreListViewContainer(Context context) {
        super(context);
    }

    public LoadMoreListViewContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    private ListView listView() {
        return (ListView) getChildAt(0);
    }

    @Override
    protected void addFooterView(View footView) {
        listView().addFooterView(footView);
    }

    @Override
    protected void removeFooterView(View footView) {
        listView().removeFooterView(footView);
    }

    @Override
    protected b_2 getLoadmoreSupport() {
        return absListViewSupport(listView());
    }
}
