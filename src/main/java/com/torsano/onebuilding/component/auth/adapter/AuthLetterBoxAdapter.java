/*
 * Shows letter boxes in a RecyclerView as building and device-number header rows followed by room
 * cells, with each LetterBox's own view type choosing the layout and holder. Binding shares two
 * pieces of adapter state. columnIndex is reset by every header and advanced by every room, so
 * rooms alternate side padding. selectedKey marks one room as highlighted and is set by tapping a
 * room, which then rebinds the whole list. clearItems and addItems change the list without
 * notifying the view.
 */
package com.torsano.onebuilding.component.auth.adapter;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.talleno.greendao.LetterBox;
import com.torsano.util.CommonUtils;
import com.torsano.onebuilding.R;
import com.torsano.onebuilding.common.tools.LetterBoxHelper;

import java.util.List;

/**
 * 文件描述：邮箱列表适配器
 */
public class AuthLetterBoxAdapter extends RecyclerView.Adapter {

    /**
     * View types 1 and 2 are headers; any other value from getViewType is drawn as a room cell.
     */
    private final static int ITEM_VIEW_TYPE_DEVICE_NO = 1;
    private final static int ITEM_VIEW_TYPE_BUILDING = 2;
    List<LetterBox> items;
    int itemWidth = 0;
    /**
     * Counts rooms bound since the last header bind; its parity picks the room's side padding.
     */
    private int columnIndex = 0;

    private String selectedKey;//选中项的key：uid-bid-rid-machineNo

    /**
     * The list is kept by reference, so clearItems and addItems change the caller's list too.
     */
    public AuthLetterBoxAdapter(List<LetterBox> items) {
        this.items = items;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        final Context context = parent.getContext();
        LayoutInflater inflater = LayoutInflater.from(context);
        RecyclerView.ViewHolder holder;
        View view = null;
        switch (viewType) {
            case ITEM_VIEW_TYPE_DEVICE_NO:
                view = inflater.inflate(R.layout.item_letter_box_device_no, parent, false);
                holder = new DeviceNoHolder(view);
                break;

            case ITEM_VIEW_TYPE_BUILDING:
                view = inflater.inflate(R.layout.item_letter_box_building, parent, false);
                holder = new BuildingHolder(view);
                break;

            default:
                // Half the screen width after a space16 margin, worked out only on the first room
                // holder. Example: 1080px wide with space16 at 32px gives (1080 - 32) / 2 = 524.
                if (itemWidth < 1) {
                    itemWidth = (CommonUtils.getScreenWidth(context) - context.getResources().getDimensionPixelSize(R.dimen.space16)) / 2;
                }
                view = inflater.inflate(R.layout.item_letter_box_room, parent, false);
                holder = new RoomListHolder(view);
                break;
        }
        return holder;
    }


    @Override
    public int getItemCount() {
        // A null list counts as empty, which clearItems relies on.
        return items == null ? 0 : items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The holder casts below depend on getItemViewType having returned this same getViewType
        // value for the position.
        final LetterBox letterBox = items.get(position);
        final Context context = holder.itemView.getContext();
        switch (letterBox.getViewType()) {
            case ITEM_VIEW_TYPE_BUILDING:
                ((BuildingHolder) holder).mTvBuilding.setText(getBuildingText(context, letterBox));
                // Headers restart the count so the next room is treated as the first column.
                columnIndex = 0;
                break;

            case ITEM_VIEW_TYPE_DEVICE_NO:
                ((DeviceNoHolder) holder).mTvDeviceNo.setText(getDeviceNoText(context, letterBox));
                columnIndex = 0;
                break;

            default:
                final RoomListHolder roomHolder = (RoomListHolder) holder;
                // Bottom padding depends on what follows this room; the last item is treated as if
                // a device-number header followed it.
                if (getItemCount() > position + 1) {
                    setRoomPadding(context, roomHolder,
                            items.get(position + 1).getViewType());
                } else {
                    setRoomPadding(context, roomHolder, ITEM_VIEW_TYPE_DEVICE_NO);
                }
                //设备列表的逻辑
                String key = letterBox.getUid() + "-" + letterBox.getBid() + "-" +
                        letterBox.getRid() + "-" + letterBox.getMachineNo();
                // Background is set on every bind, both ways, because a recycled holder may still
                // carry another room's highlight.
                if (!TextUtils.isEmpty(selectedKey)) {
                    if (selectedKey.equals(key)) {
                        roomHolder.mFlLetterBoxRoom.setBackgroundResource(R.drawable.bg_letter_box_item_selected);
                    } else {
                        roomHolder.mFlLetterBoxRoom.setBackgroundResource(R.drawable.selector_letter_box_item);
                    }
                } else {
                    roomHolder.mFlLetterBoxRoom.setBackgroundResource(R.drawable.selector_letter_box_item);
                }

                roomHolder.mTvRoom.setText(getRoomText(context, letterBox));
                roomHolder.mFlLetterBoxRoom.setOnClickListener(
                        new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // Rooms without a machine number can't be selected; a toast says
                                // so instead.
                                if (TextUtils.isEmpty(letterBox.getMachineNo())) {
                                    CommonUtils.showToast(context, R.string.letter_box_no_device_no);
                                } else {
                                    try {
                                        // A false result drops the tap; if the cast or the check
                                        // throws, the error is printed and selection still goes
                                        // ahead.
                                        if (!LetterBoxHelper.checkLocationPermission((Activity) context)) {
                                            return;
                                        }
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                    selectedKey = letterBox.getUid() + "-" + letterBox.getBid() + "-" +
                                            letterBox.getRid() + "-" + letterBox.getMachineNo();
                                    // Rebinding all rows gives the previously highlighted room its
                                    // normal background back.
                                    notifyDataSetChanged();
                                }
                            }
                        }
                );
                // Runs after setRoomPadding, replacing its sides but keeping its top and bottom.
                // After a header the first room (index 0) gets start space15 and end space23, the
                // second gets space23 and space15, and the third matches the first; this holds
                // when rooms are bound in list order after their header.
                if (columnIndex % 2 == 1) {
                    setRoomPaddingValues(roomHolder, context.getResources().getDimensionPixelSize(R.dimen.space23),
                            context.getResources().getDimensionPixelSize(R.dimen.space15));
                } else {
                    setRoomPaddingValues(roomHolder, context.getResources().getDimensionPixelSize(R.dimen.space15),
                            context.getResources().getDimensionPixelSize(R.dimen.space23));
                }
                columnIndex++;
                break;
        }
    }

    @Override
    public int getItemViewType(int position) {
        // RecyclerView reads this before onCreateViewHolder, so it decides which holder class a
        // position gets.
        return items.get(position).getViewType();
    }

    public void clearItems() {
        // Skips clear on an empty or null list; neither this nor addItems notifies the
        // RecyclerView, so callers must.
        if (getItemCount() > 0) {
            items.clear();
        }
    }

    public void addItems(List<LetterBox> items) {
        if (this.items == null) {
            // With no list yet, the passed list itself is adopted, so a later clearItems also
            // empties it.
            this.items = items;
        } else {
            this.items.addAll(items);
        }
    }

    /**
     * With a grid span count of 2, each header fills a row and rooms sit two per row.
     */
    public int getSpanSize(int position) {
        switch (items.get(position).getViewType()) {
            case ITEM_VIEW_TYPE_BUILDING:
                return 2;
            case ITEM_VIEW_TYPE_DEVICE_NO:
                return 2;
        }
        //应该是设备列表 分两列一级
        return 1;
    }

    /*---------------   private method ---------------*/

    private void setRoomPadding(Context context, RoomListHolder holder, int viewType) {
        // Bottom padding follows the next item's type: 0 gives none, a device-number header gives
        // space24, anything else gives space12. Every branch sets top to space24 and sides to
        // space15.
        if (viewType == 0) {
            // 下一项类型为0时不留底部间距
            holder.itemView.setPadding(context.getResources().getDimensionPixelSize(R.dimen.space15),
                    context.getResources().getDimensionPixelSize(R.dimen.space24),
                    context.getResources().getDimensionPixelSize(R.dimen.space15),
                    0);
        } else if (viewType != ITEM_VIEW_TYPE_DEVICE_NO) {
            holder.itemView.setPadding(context.getResources().getDimensionPixelSize(R.dimen.space15),
                    context.getResources().getDimensionPixelSize(R.dimen.space24),
                    context.getResources().getDimensionPixelSize(R.dimen.space15),
                    context.getResources().getDimensionPixelSize(R.dimen.space12));
        } else {
            holder.itemView.setPadding(context.getResources().getDimensionPixelSize(R.dimen.space15),
                    context.getResources().getDimensionPixelSize(R.dimen.space24),
                    context.getResources().getDimensionPixelSize(R.dimen.space15),
                    context.getResources().getDimensionPixelSize(R.dimen.space24));
        }
    }

    private void setRoomPaddingValues(RoomListHolder holder, int start, int end) {
        // Only start and end change; top and bottom stay as setRoomPadding left them.
        holder.itemView.setPadding(start, holder.itemView.getPaddingTop(), end,
                holder.itemView.getPaddingBottom());
    }

    private String getDeviceNoText(Context context, LetterBox letterBox) {
        // A missing unit name becomes an empty prefix. Example: unit "A" and machine "03" give
        // "A03" followed by the device-number suffix.
        return (letterBox.getUnit_name() == null ? "" : letterBox.getUnit_name()) + letterBox.getMachineNo()
                + context.getString(R.string.letter_box_device_no_unit);
    }

    private String getBuildingText(Context context, LetterBox letterBox) {
        // Prefers building_name, then a label built from bid, then a fixed placeholder.
        String buildingText = letterBox.getBuilding_name();
        if (TextUtils.isEmpty(buildingText)) {
            buildingText = letterBox.getBid();
            if (TextUtils.isEmpty(buildingText)) {
                buildingText = context.getString(R.string.letter_box_no_building_name);
            } else {
                // Example: bid "0102" becomes "01" + building suffix + "02" + unit suffix; bid
                // "05" becomes "05" + building suffix.
                if (buildingText.length() > 2) {
                    buildingText = buildingText.substring(0, 2) + context.getString(R.string.building_unit_name)
                            + buildingText.substring(2) + context.getString(R.string.unit_unit_name);
                } else {
                    buildingText = buildingText + context.getString(R.string.building_unit_name);
                }
            }
        }
        return buildingText;
    }

    private String getRoomText(Context context, LetterBox letterBox) {
        // Prefers room_name, then a label built from rid, then a fixed placeholder.
        String roomText = letterBox.getRoom_name();
        if (TextUtils.isEmpty(roomText)) {
            roomText = letterBox.getRid();
            if (TextUtils.isEmpty(roomText)) {
                roomText = context.getString(R.string.letter_box_no_room_name);
            } else {
                // Longer ids lose their first four characters before floor and room are split.
                // Example: rid "01020305" becomes "0305", shown as "03" + floor suffix + "05" +
                // room suffix; rid "12" becomes "12" + room suffix.
                if (roomText.length() > 4) {
                    roomText = roomText.substring(4);
                }
                if (roomText.length() > 2) {
                    roomText = roomText.substring(0, 2) + context.getString(R.string.floor_unit_name)
                            + roomText.substring(2) + context.getString(R.string.room_unit_name);
                } else {
                    roomText = roomText + context.getString(R.string.room_unit_name);
                }
            }
        }
        return roomText;
    }

    static class DeviceNoHolder extends RecyclerView.ViewHolder {
        //设备编号
        @BindView(R.id.tv_letter_box_device_no)
        TextView mTvDeviceNo;

        public DeviceNoHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    static class RoomListHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_letter_box_room)
        TextView mTvRoom;

        @BindView(R.id.fl_letter_box_room)
        View mFlLetterBoxRoom;

        public RoomListHolder(View itemView) {
            super(itemView);
            // Fills mTvRoom and mFlLetterBoxRoom before onBindViewHolder reads them.
            ButterKnife.bind(this, itemView);
        }
    }

    static class BuildingHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_letter_box_building)
        TextView mTvBuilding;

        public BuildingHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
