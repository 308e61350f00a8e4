/*
 * Shows elevator access in a RecyclerView of mixed rows: building headers, section headers with an
 * optional validity date range, and square floor cells. Each ElevatorItem's type picks both the
 * holder class and the cast applied to its data, so type and data must match. Floor cells are
 * styled from the floor's curState and status together with adapter fields for the default, tapped
 * and current positions. Two edit modes change what the status icon shows. Tapping a selectable
 * floor records its position and forwards it to the OnFloorClickListener.
 */
package com.torsano.onebuilding.component.family.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.torsano.util.CommonUtils;
import com.torsano.onebuilding.R;
import com.torsano.onebuilding.models.ElevatorSection;
import com.torsano.onebuilding.models.FloorPerResponse;

import java.util.Date;
import java.util.List;

/**
 * @desc 电梯列表适配器
 */
public class ElevatorAdapter extends RecyclerView.Adapter {

    /**
     * The caller's list is read on every bind. Its positions are the ones stored in
     * defaultPosition, selectedPosition and clickedPosition.
     */
    private List<ElevatorItem> items;

    private Context context;

    private LayoutInflater inflater;
    /**
     * 默认楼层位置
     */
    private int defaultPosition;
    /**
     * Position of the last floor tapped through setSelectableFloor. When it equals the current
     * floor's position, the password flag is drawn white at alpha 75 instead of green.
     */
    private int selectedPosition;

    /**
     * 当前楼层位置
     */
    private int clickedPosition;
    /**
     * The floor whose curState is 1, captured during bind together with clickedPosition.
     * showFloorCode runs only for the cell that matches both.
     */
    private FloorPerResponse.ElevatorFloorInfo selectedFloor;
    /**
     * Width and height, in pixels, given to every floor cell's container when its holder is
     * created.
     */
    private int itemSize;
    /**
     * 常用/移除常用
     */
    private boolean moveMode;
    /**
     * 设置/取消默认楼层
     */
    private boolean checkMode;

    private OnFloorClickListener floorClickListener;

    public interface OnFloorClickListener {
        void onFloorClick(int position, FloorPerResponse.ElevatorFloorInfo floor);
    }

    /**
     * itemSize is kept for onCreateViewHolder. The inflater is built once from the context and
     * reused for every row.
     */
    public ElevatorAdapter(Context context, List<ElevatorItem> items, int itemSize) {
        this.context = context;
        this.items = items;
        this.itemSize = itemSize;
        this.inflater = LayoutInflater.from(context);
        // No floor is default, selected or current until one is marked.
        defaultPosition = selectedPosition = clickedPosition = -1;
    }

    public void setOnFloorClickListener(OnFloorClickListener listener) {
        this.floorClickListener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null;
        switch (viewType) {
            case ElevatorItem.FLOOR:
                holder = new FloorViewHolder(inflater.inflate(R.layout.item_floor_view, parent, false));
                // Each floor cell is made itemSize by itemSize once per holder. A recycled holder
                // keeps that size, so binds never set it again.
                FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(itemSize, itemSize);
                ((FloorViewHolder) holder).mRlContainer.setLayoutParams(layoutParams);
                break;
            case ElevatorItem.TITLE:
                holder = new BuildingHolder(inflater.inflate(R.layout.item_floor_building, parent, false));
                break;
            case ElevatorItem.SECTION:
                holder = new SectionHolder(inflater.inflate(R.layout.item_floor_section, parent, false));
                break;
            default:
                break;
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ElevatorItem item = items.get(position);
        // The item type decides the cast of both item.data and the holder. The holder cast matches
        // because getItemViewType reads this same type field.
        switch (item.type) {
            case ElevatorItem.TITLE:
                FloorPerResponse.ElevatorFloorRight building = (FloorPerResponse.ElevatorFloorRight) item.data;
                BuildingHolder titleHolder = (BuildingHolder) holder;
                titleHolder.mTvBuilding.setText(building.getBuildingName());
                break;
            case ElevatorItem.SECTION:
                SectionHolder sectionHolder = (SectionHolder) holder;
                ElevatorSection section = (ElevatorSection) item.data;
                sectionHolder.mTvFloorSection.setText(section.getTitle());
                String date = "";
                // An end time of 0 leaves the date text empty. Otherwise begin and end are treated
                // as epoch milliseconds, as passed to Date, and formatted with the yyyy.MM.dd
                // pattern into the limit-date string.
                if (section.getEndTime() != 0) {
                    date = String.format(context.getString(R.string.family_elevator_limit_date),
                            CommonUtils.formatDate(new Date(section.getBeginTime()), "yyyy.MM.dd"),
                            CommonUtils.formatDate(new Date(section.getEndTime()), "yyyy.MM.dd"));
                }
                sectionHolder.mTvFloorDate.setText(date);
                // The spacer is hidden only when the section is the very first item, so the list
                // does not start with the gap.
                if (position == 0) {
                    sectionHolder.mVSpace.setVisibility(View.GONE);
                } else {
                    sectionHolder.mVSpace.setVisibility(View.VISIBLE);
                }
                break;
            case ElevatorItem.FLOOR:
                FloorPerResponse.ElevatorFloorInfo down = (FloorPerResponse.ElevatorFloorInfo) item.data;
                bindFloor((FloorViewHolder) holder, down, position);
                break;
            default:
                break;
        }
    }

    private void bindFloor(FloorViewHolder holder, FloorPerResponse.ElevatorFloorInfo floor, int position) {
        // The listener is cleared first because a recycled cell may still hold a previous floor's
        // listener. Only the branches below that allow a tap set a new one.
        holder.mTvFloorContent.setText(context.getString(R.string.family_elevator_floor_format, floor.getFloorName()));
        holder.mTvFloorContent.setOnClickListener(null);
        // For curState 0, the checks run in priority order: the default position, then status 2
        // (applying), then status -1 (stopped), and otherwise a selectable floor. curState 1 marks
        // the current floor, which is highlighted and remembered. Other curState values get no
        // styling here, so the cell keeps what it last showed.
        if (floor.getCurState() == 0) {
            if (defaultPosition == position) {
                setSelectableFloor(position, holder, floor);
                showDefaultFlag(holder);
            } else if (2 == floor.getStatus()) {
                //申请中或移除申请中
                setUnavailableFloor(holder);
                showStatusText(holder, R.string.family_floor_applying);
            } else if (-1 == floor.getStatus()) {
                setUnavailableFloor(holder);
                showStatusText(holder, R.string.family_floor_stop);
            } else {
                //有效楼层
                setSelectableFloor(position, holder, floor);
                holder.mTvFloorFlag.setVisibility(View.GONE);
            }
        } else if (floor.getCurState() == 1) {
            //当前楼层
            clickedPosition = position;
            selectedFloor = floor;
            highlightCurrentFloor(holder);
        }
        // In move mode, the icon appears only for non-default floors with status 1. It shows
        // move-off when isUsuallFloor is true and move-on otherwise. Every other case hides the
        // icon, which also resets a recycled cell, unless check mode shows it again below.
        if (moveMode && !floor.isDefaultFloor() && floor.getStatus() == 1) {
            //默认楼层或申请中/移除申请中的楼层不可设置为常用
            holder.mTvFloorContent.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                }
            });
            holder.mIvStatus.setVisibility(View.VISIBLE);
            if (floor.isUsuallFloor()) {
                //当前楼层常用
                holder.mIvStatus.setImageResource(R.mipmap.ic_lift_move_off);
            } else {
                //当前楼层非常用
                holder.mIvStatus.setImageResource(R.mipmap.ic_lift_move_on);
            }
        } else {
            holder.mIvStatus.setVisibility(View.GONE);
        }

        // Both the position and the floor number must match, so a selectedFloor left from another
        // position cannot put its password on this cell.
        if (clickedPosition == position && selectedFloor != null && floor.getFloorNo() == selectedFloor.getFloorNo()) {
            //楼层密码
            showFloorCode(holder, floor.getPwd(), position);
        }
        // Check mode runs last, so its icon overrides the move-mode icon for every floor. The
        // default floor shows check-on and all others show check-off.
        if (checkMode) {
            holder.mTvFloorContent.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                }
            });
            holder.mIvStatus.setVisibility(View.VISIBLE);
            if (floor.isDefaultFloor()) {
                //当前楼层默认
                holder.mIvStatus.setImageResource(R.mipmap.ic_lift_check_on);
            } else {
                //当前楼层非默认
                holder.mIvStatus.setImageResource(R.mipmap.ic_lift_check_off);
            }
        }
    }

    /**
     * 【被选择】
     * 当前楼层
     *
     * @param holder
     */
    private void highlightCurrentFloor(FloorViewHolder holder) {
        // Sets no click listener, so after bindFloor cleared it the current floor cannot be tapped
        // unless an edit mode adds a listener.
        holder.mTvFloorContent.setBackgroundResource(R.color.background_green);
        holder.mTvFloorContent.setTextColor(getColor2(R.color.font_white));
    }

    /**
     * 【可以选择】
     * 设置可以选择的楼层样式
     *
     * @param position
     * @param holder
     * @param floor
     */
    private void setSelectableFloor(final int position, FloorViewHolder holder, final FloorPerResponse.ElevatorFloorInfo floor) {
        // Background and text use state-list resources so the cell reacts to pressing. position
        // and floor are final, so the listener keeps the values from this bind.
        holder.mTvFloorContent.setBackgroundResource(R.drawable.selector_floor_press);
        holder.mTvFloorContent.setTextColor(context.getResources().getColorStateList(R.color.selector_floor_text));
        holder.mTvFloorContent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is stored before the listener is notified. Nothing here rebinds, so
                // the new value affects the password flag only on the cell's next bind.
                selectedPosition = position;
                if (floorClickListener != null) {
                    floorClickListener.onFloorClick(position, floor);
                }
            }
        });
    }

    /**
     * 【无权选】
     * 设置不可以选择的楼层样式
     *
     * @param holder
     */
    private void setUnavailableFloor(FloorViewHolder holder) {
        // Adds no listener, so a status 2 or -1 floor stays untappable unless check mode sets one.
        holder.mTvFloorContent.setBackgroundResource(R.color.backgroud_shape);
        holder.mTvFloorContent.setTextColor(getColor2(R.color.font_negative));
    }

    /**
     * 【默认标志】
     * 显示默认选择楼层
     */
    private void showDefaultFlag(FloorViewHolder holder) {
        // In check mode the text flag is hidden, and default state is shown only by the check icon
        // set at the end of bindFloor.
        if (!checkMode) {
            holder.mTvFloorFlag.setVisibility(View.VISIBLE);
            holder.mTvFloorFlag.setTextColor(getColor2(R.color.font_white));
            holder.mTvFloorFlag.setText(R.string.family_floor_default_choose);
            holder.mTvFloorFlag.setBackgroundColor(getColor2(R.color.background_green));
        } else {
            holder.mTvFloorFlag.setVisibility(View.GONE);
        }
    }

    /**
     * 【状态】
     * 显示状态的文字描述
     */
    private void showStatusText(FloorViewHolder holder, int text) {
        holder.mTvFloorFlag.setVisibility(View.VISIBLE);
        holder.mTvFloorFlag.setTextColor(getColor2(R.color.font_negative));
        holder.mTvFloorFlag.setText(text);
        holder.mTvFloorFlag.setBackgroundColor(getColor2(R.color.background_window));
    }

    /**
     * 【密码】
     * 是否显示楼层密码
     *
     * @param holder
     * @param pwd
     * @param position
     */
    private void showFloorCode(FloorViewHolder holder, String pwd, int position) {
        // A blank password falls back to the default flag on the default position and hides the
        // flag elsewhere. pwd must be non-null, since trim is called on it.
        if (TextUtils.isEmpty(pwd.trim())) {
            if (defaultPosition == position) {
                showDefaultFlag(holder);
            } else {
                holder.mTvFloorFlag.setVisibility(View.GONE);
            }
        } else {
            //显示楼层密码
            holder.mTvFloorFlag.setVisibility(View.VISIBLE);
            holder.mTvFloorFlag.setTextColor(getColor2(R.color.font_white));
            holder.mTvFloorFlag.setText(context.getString(R.string.family_floor_code, pwd));
            // The tapped floor's flag gets a white background at alpha 75 out of 255. Any other
            // current floor gets green.
            if (selectedPosition == position) {
                holder.mTvFloorFlag.setBackgroundColor(getColor2(R.color.background_white));
                holder.mTvFloorFlag.getBackground().setAlpha(75);
            } else {
                holder.mTvFloorFlag.setBackgroundColor(getColor2(R.color.background_green));
            }
        }
    }


    /**
     * Resolves a colour resource id to its ARGB int through the context's resources.
     */
    public int getColor2(int color) {
        return context.getResources().getColor(color);
    }

    @Override
    public int getItemViewType(int position) {
        // Returning the item's type is what makes onCreateViewHolder receive TITLE, FLOOR or
        // SECTION.
        return items.get(position).type;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * One row entry. type must be one of the three constants, and data must be the matching model:
     * ElevatorFloorRight for TITLE, ElevatorSection for SECTION and ElevatorFloorInfo for FLOOR.
     * Otherwise the cast in onBindViewHolder fails. Being a non-static inner class, it can only be
     * created through an ElevatorAdapter instance.
     */
    public class ElevatorItem {
        public static final int TITLE = 2;
        public static final int FLOOR = 1;
        public static final int SECTION = 3;
        public int type;
        public Object data;
    }

    /**
     * ButterKnife fills the four fields from the cell layout in the constructor, and
     * onCreateViewHolder then resizes the container.
     */
    static class FloorViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_floor_content)
        TextView mTvFloorContent;
        @BindView(R.id.tv_floor_flag)
        TextView mTvFloorFlag;
        @BindView(R.id.rl_container)
        RelativeLayout mRlContainer;
        @BindView(R.id.iv_status)
        ImageView mIvStatus;

        FloorViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    static class SectionHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_floor_section)
        TextView mTvFloorSection;
        @BindView(R.id.tv_floor_date)
        TextView mTvFloorDate;
        @BindView(R.id.v_space)
        View mVSpace;

        SectionHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    static class BuildingHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_building)
        TextView mTvBuilding;

        BuildingHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
