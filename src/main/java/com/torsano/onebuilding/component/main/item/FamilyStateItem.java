/*
 * Renders one row with three status cards for children, elder and house, each with an icon, a hint
 * text and a safe or danger flag. The holder binds the three containers, then wraps each in a
 * StateViews that finds its icon, hint and status views. onBindItem fills all three cards through
 * bindState. The data only decides whether the row exists; the states shown are fixed values in
 * onBindItem.
 */
package com.torsano.onebuilding.component.main.item;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.torsano.onebuilding.R;
import com.torsano.onebuilding.common.widgets.lifecycle.BaseItem;
import com.torsano.onebuilding.common.widgets.lifecycle.ItemViewHolder;

public class FamilyStateItem extends BaseItem<Object, FamilyStateItem.ViewHolder> {

    @Override
    protected ItemViewHolder onCreateViewHolder(ViewGroup parent) {
        View itemView = LayoutInflater.from(activity).inflate(R.layout.item_family_state, parent, false);
        return new ViewHolder(itemView);
    }

    @Override
    protected void onBindItem(ViewHolder viewHolder, Object data, int position) {
        // The data argument is not read: children and elder always show as safe (0) and house as
        // danger (1).
        bindState(viewHolder.childrenState, R.string.family_hint_children_position, R.mipmap.ic_family_children, 0);
        bindState(viewHolder.elderState, R.string.family_hint_elder_position, R.mipmap.ic_family_elder, 0);
        bindState(viewHolder.houseState, R.string.family_hint_house_state, R.mipmap.ic_family_safe, 1);
    }

    @Override
    protected int countItems(Object data) {
        // Any non-null object yields one row and null yields none; the object's contents do not
        // matter.
        return data == null ? 0 : 1;
    }

    public static class ViewHolder extends ItemViewHolder {

        //子女
        @BindView(R.id.ll_children_state)
        LinearLayout mLlChildrenState;

        //老人
        @BindView(R.id.ll_elder_state)
        LinearLayout mLlElderState;

        @BindView(R.id.ll_house_state)
        LinearLayout mLlHouseState;

        StateViews childrenState;
        StateViews elderState;
        StateViews houseState;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // StateViews must be built after ButterKnife.bind, because they read the containers it
            // has just filled.
            childrenState = new StateViews(mLlChildrenState);
            elderState = new StateViews(mLlElderState);
            houseState = new StateViews(mLlHouseState);
        }
    }

    // state 0 shows the safe flag, anything else the danger flag
    private void bindState(StateViews sv, int hintId, int iconId, int state) {
        sv.hint.setText(hintId);
        sv.icon.setImageResource(iconId);
        if (state == 0) {
            sv.status.setText(R.string.family_hint_state_safe);
            // Colors are resolved through the activity on each bind, so getActivity must be
            // non-null when binding.
            sv.status.setTextColor(getActivity().getResources().getColor(R.color.font_special));
            sv.status.setBackgroundResource(R.drawable.shape_flag_owner);
        } else {
            sv.status.setTextColor(getActivity().getResources().getColor(R.color.font_danger_red));
            sv.status.setText(R.string.family_hint_state_danger);
            sv.status.setBackgroundResource(R.drawable.shape_flag_danger);
        }
    }

    /**
     * Finds its three child views by the same ids in every container, so each card layout must use
     * iv_target, tv_hint and tv_status. A missing id leaves a field null and fails later in
     * bindState; a view of another type fails the cast here.
     */
    public static class StateViews {

        ImageView icon;

        TextView hint;

        TextView status;

        public StateViews(View container) {
            this.icon = (ImageView) container.findViewById(R.id.iv_target);
            this.hint = (TextView) container.findViewById(R.id.tv_hint);
            this.status = (TextView) container.findViewById(R.id.tv_status);
        }

    }
}
