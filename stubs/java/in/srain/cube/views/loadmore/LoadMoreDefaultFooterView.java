package in.srain.cube.views.loadmore;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * Stand-in for the app's fork of cube-sdk's in.srain.cube.views.loadmore (not served anywhere;
 * cube-sdk 1.0.44 has an older API, whose loadmore classes the build leaves out so that these
 * replace them). The footer row: loading, an error, or a hint once there is no more (when hints are shown).
 */
public class LoadMoreDefaultFooterView extends RelativeLayout {

    private final TextView textView;
    private boolean showLoadMoreHint = true;
    private String loadMoreHint = "没有更多了";

    public LoadMoreDefaultFooterView(Context context) {
        this(context, null);
    }

    public LoadMoreDefaultFooterView(Context context, AttributeSet attrs) {
        super(context, attrs);
        textView = new TextView(context);
        textView.setGravity(Gravity.CENTER);
        int padding = (int) (12 * getResources().getDisplayMetrics().density);
        textView.setPadding(0, padding, 0, padding);
        LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        params.addRule(CENTER_IN_PARENT);
        addView(textView, params);
        textView.setVisibility(GONE);
    }

    public void setShowLoadMoreHint(boolean showLoadMoreHint) {
        this.showLoadMoreHint = showLoadMoreHint;
    }

    public void setLoadMoreHint(String hint) {
        this.loadMoreHint = hint;
    }

    private void show(String text) {
        textView.setText(text);
        textView.setVisibility(text == null ? GONE : VISIBLE);
    }

    void onLoading() {
        show("加载中…");
    }

    /**
     * Nothing while more may come; the hint after the last page (none for an empty list).
     */
    void onLoadFinish(boolean empty, boolean hasMore) {
        show(!hasMore && !empty && showLoadMoreHint ? loadMoreHint : null);
    }

    void onLoadError(String message) {
        show(message == null || message.length() == 0 ? "加载失败，点击重试" : message);
    }

    /**
     * Waiting for the user: the hint shows (when hints are shown).
     */
    public void b(LoadMoreContainer container) {
        show(showLoadMoreHint ? loadMoreHint : null);
    }
}
