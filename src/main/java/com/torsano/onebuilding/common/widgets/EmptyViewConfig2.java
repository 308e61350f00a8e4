/*
 * Supplies MultiStateView with an empty-state view built from view_empty_data: an icon, a hint and
 * an optional action button. The constructors store resource ids, and onViewCreated binds them to
 * the view it is given.
 */
package com.torsano.onebuilding.common.widgets;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.talleno.cwidget.widget.MultiStateView;
import com.torsano.onebuilding.R;

public class EmptyViewConfig2 extends MultiStateView.StateViewBuilder {

    private View.OnClickListener actionListener;

    private Integer iconRes;
    private Integer hintRes;
    private Integer actionTextRes;

    /**
     * This leaves the action text and listener null, so onViewCreated never reveals the button.
     */
    public EmptyViewConfig2(Integer hintRes, Integer iconRes) {
        this.hintRes = hintRes;
        this.iconRes = iconRes;
    }

    public EmptyViewConfig2(Integer hintRes, Integer iconRes, Integer actionTextRes, View.OnClickListener actionListener) {
        this.actionListener = actionListener;
        this.iconRes = iconRes;
        this.hintRes = hintRes;
        this.actionTextRes = actionTextRes;
    }

    @Override
    public int getLayoutId() {
        return R.layout.view_empty_data;
    }

    @Override
    public void onViewCreated(View view) {
        ImageView ivIcon = (ImageView) view.findViewById(R.id.iv_empty_icon);
        TextView tvHint = (TextView) view.findViewById(R.id.tv_empty_hint);
        Button btnAction = (Button) view.findViewById(R.id.btn_empty_action);
        // The icon and hint ids are unboxed, so a null for either throws a NullPointerException.
        ivIcon.setImageResource(iconRes);
        tvHint.setText(hintRes);
        // The button needs both a text and a listener; otherwise it keeps the visibility set by
        // the layout.
        if (actionTextRes != null && actionListener != null) {
            btnAction.setVisibility(View.VISIBLE);
            btnAction.setText(actionTextRes);
            btnAction.setOnClickListener(actionListener);
        }
    }
}
