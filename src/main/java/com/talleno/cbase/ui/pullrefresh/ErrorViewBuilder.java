/*
 * Builds a MultiStateView state view from view_state_error, setting its image, its hint, an
 * optional top padding and a click listener. create gives the load-error hint and image plus a
 * retry listener. The public constructor takes any hint and image and sets no listener. The five
 * space setters all store the same field, so the last call wins.
 */
package com.talleno.cbase.ui.pullrefresh;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.talleno.cbase.R;
import com.talleno.cwidget.widget.MultiStateView;

/**
 * The view of an error or empty state: an image over a hint, moved down by a top space. The error
 * view (create) retries when tapped.
 */
public class ErrorViewBuilder extends MultiStateView.StateViewBuilder {

    private final int hintRes;
    private final int imageRes;
    private View.OnClickListener retryListener;
    private int spaceRes;

    public ErrorViewBuilder(int hintRes, int imageRes) {
        this.hintRes = hintRes;
        this.imageRes = imageRes;
    }

    public static ErrorViewBuilder create(View.OnClickListener retryListener) {
        ErrorViewBuilder builder = new ErrorViewBuilder(R.string.state_load_error, R.mipmap.ic_state_error);
        builder.retryListener = retryListener;
        return builder;
    }

    /**
     * The top space, a dimension resource.
     */
    public ErrorViewBuilder setSpaceRes(int dimenRes) {
        this.spaceRes = dimenRes;
        return this;
    }

    public ErrorViewBuilder setPaddingTop(int dimenRes) {
        return setSpaceRes(dimenRes);
    }

    public ErrorViewBuilder setMarginRes(int dimenRes) {
        return setSpaceRes(dimenRes);
    }

    public ErrorViewBuilder setTopMargin(int dimenRes) {
        return setSpaceRes(dimenRes);
    }

    public ErrorViewBuilder setOffsetRes(int dimenRes) {
        return setSpaceRes(dimenRes);
    }

    @Override
    public int getLayoutId() {
        return R.layout.view_state_error;
    }

    @Override
    public void onViewCreated(View view) {
        ((ImageView) view.findViewById(R.id.iv_state_image)).setImageResource(imageRes);
        ((TextView) view.findViewById(R.id.tv_state_hint)).setText(hintRes);
        // A spaceRes of 0 means none was set, and the layout's own padding is kept. Otherwise all
        // the padding is replaced: the top gets the dimension and the left, right and bottom get
        // 0.
        if (spaceRes != 0) {
            view.setPadding(0, view.getResources().getDimensionPixelSize(spaceRes), 0, 0);
        }
        // A builder made with the plain constructor passes null here, so the view gets no retry
        // action.
        view.setOnClickListener(retryListener);
    }
}
