package in.srain.cube.views.loadmore;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import in.srain.cube.views.GridViewWithHeaderAndFooter;

/**
 * Stand-in for the app's fork of cube-sdk's in.srain.cube.views.loadmore (not served anywhere;
 * cube-sdk 1.0.44 has an older API, whose loadmore classes the build leaves out so that these
 * replace them). The container of a GridViewWithHeaderAndFooter (cube-sdk), its first child.
 */
public class LoadMoreGridViewContainer extends LoadMoreContainerBase {

    public LoadMoreGridViewContainer(Context context) {
        super(context);
    }

    public LoadMoreGridViewContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    private GridViewWithHeaderAndFooter gridView() {
        return (GridViewWithHeaderAndFooter) getChildAt(0);
    }

    @Override
    protected void addFooterView(View footView) {
        gridView().addFooterView(footView);
    }

    @Override
    protected void removeFooterView(View footView) {
        gridView().removeFooterView(footView);
    }

    @Override
    protected b_2 getLoadmoreSupport() {
        return absListViewSupport(gridView());
    }
}
