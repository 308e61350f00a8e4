/*
 * Supplies MultiStateView with the view for an empty-data state: an icon, a hint and an optional
 * action text. The constructor takes them as resource ids, and onViewCreated binds them to the
 * view it receives.
 */
package com.torsano.onebuilding.common.widgets;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.talleno.cwidget.widget.MultiStateView;
import com.torsano.onebuilding.R;

public class EmptyViewConfig extends MultiStateView.StateViewBuilder {

    private View.OnClickListener actionListener;

    private Integer iconRes;
    private Integer hintRes;
    private Integer actionTextRes;

    public EmptyViewConfig(Integer hintRes, Integer iconRes, Integer actionTextRes, View.OnClickListener actionListener) {
        this.actionListener = actionListener;
        this.iconRes = iconRes;
        this.hintRes = hintRes;
        this.actionTextRes = actionTextRes;
    }

    @Override
    public int getLayoutId() {
        return R.layout.view_car_empty_data;
    }

    @Override
    public void onViewCreated(View view) {
        ImageView ivIcon = (ImageView) view.findViewById(R.id.iv_car_empty_icon);
        TextView tvHint = (TextView) view.findViewById(R.id.tv_car_empty_hint);
        TextView tvAction = (TextView) view.findViewById(R.id.tv_car_empty_event);
        // The icon and hint ids are unboxed here, so both must be non-null or a
        // NullPointerException is thrown.
        ivIcon.setImageResource(iconRes);
        tvHint.setText(hintRes);
        if (actionTextRes != null) {
            tvAction.setText(actionTextRes);
        }
        // The action becomes visible and clickable only when both a text and a listener exist.
        // With text alone, the text is set but the visibility stays as the layout declares it.
        if (actionTextRes != null && actionListener != null) {
            tvAction.setVisibility(View.VISIBLE);
            tvAction.setText(actionTextRes);
            tvAction.setOnClickListener(actionListener);
        }
    }
}
