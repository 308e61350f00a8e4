/*
 * Loads the current unit's lift rights and flattens them into a single item list: for each
 * building a title, a section holding its date range, and then its floors. The list is shown in a
 * four-column grid where each floor fills one cell and the other rows span the full width. Each
 * floor position is mapped to its building code, so a tap can confirm and send applyLiftRight for
 * that building. The floor is then marked as waiting without reloading the list.
 */
package com.torsano.onebuilding.component.family.activity;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.talleno.cbase.http.BaseResponse;
import com.talleno.cbase.ui.ActionBarActivity;
import com.torsano.onebuilding.App;
import com.torsano.onebuilding.R;
import com.torsano.onebuilding.api.ElevatorApi;
import com.torsano.onebuilding.base.AuthErrorSubscriber;
import com.torsano.onebuilding.base.CommunityActivity;
import com.torsano.onebuilding.common.ErrorSubscriber;
import com.torsano.onebuilding.component.family.adapter.ElevatorAdapter;
import com.torsano.onebuilding.data.AppPrefs;
import com.torsano.onebuilding.models.ElevatorLiftInfo;
import com.torsano.onebuilding.models.ElevatorSection;
import com.torsano.onebuilding.models.FloorPerResponse;
import com.torsano.util.CommonUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 梯控申请：按楼栋列出小区的梯控楼层，点选一层确认后申请该层的梯控权限。
 */
public class ElevatorApplyActivity extends CommunityActivity {
    /**
     * Used both as the grid span count and as the cell-width divisor: a 1080 px wide screen gives
     * 270 px per floor cell.
     */
    private static final int COLUMNS = 4;

    @BindView(R.id.rv_elevator_floors)
    RecyclerView mRvFloors;
    @BindView(R.id.tv_elevator_empty)
    TextView mTvEmpty;

    @Inject
    ElevatorApi elevatorService;
    @Inject
    AppPrefs dataManager;

    /**
     * The same list object is shared with the adapter and the span lookup, so it is only changed
     * in place, never replaced.
     */
    private final List<ElevatorAdapter.ElevatorItem> items = new ArrayList<>();
    /**
     * Building code of each floor item, by adapter position.
     */
    private final Map<Integer, String> buildingCodes = new HashMap<>();
    private ElevatorAdapter adapter;

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_elevator_apply;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection must come before loadFloors, which uses both injected fields.
        App.getAppComponent().inject(this);
        setBarStyle(ActionBarActivity.BarStyle.DEFAULT);
        adapter = new ElevatorAdapter(this, items, CommonUtils.getScreenWidth(this) / COLUMNS);
        adapter.setOnFloorClickListener(new ElevatorAdapter.OnFloorClickListener() {
            @Override
            public void onFloorClick(int position, FloorPerResponse.ElevatorFloorInfo floor) {
                // Works because buildingCodes is keyed by adapter position; a missing key would
                // give a null building code.
                confirmApply(buildingCodes.get(position), floor);
            }
        });
        GridLayoutManager layoutManager = new GridLayoutManager(this, COLUMNS);
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // With four columns, three floors of one building take three cells of a row, and
                // the next title starts a new full-width row.
                return items.get(position).type == ElevatorAdapter.ElevatorItem.FLOOR ? 1 : COLUMNS;
            }
        });
        mRvFloors.setLayoutManager(layoutManager);
        mRvFloors.setAdapter(adapter);
        loadFloors();
    }

    void loadFloors() {
        elevatorService.getElevatorLiftInfo(dataManager.getUnitId())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new AuthErrorSubscriber<BaseResponse<ElevatorLiftInfo>>(this) {
                    @Override
                    public void onSuccess(BaseResponse<ElevatorLiftInfo> response) {
                        // Missing response data is passed as null, which leaves the list empty and
                        // shows the empty hint.
                        showFloors(response.getData() == null ? null : response.getData().getLiftRight());
                    }
                }, new ErrorSubscriber(this));
    }

    void showFloors(List<FloorPerResponse.ElevatorFloorRight> buildings) {
        // Both are cleared together so codes from an earlier load can't match the new positions.
        items.clear();
        buildingCodes.clear();
        if (buildings != null) {
            for (FloorPerResponse.ElevatorFloorRight building : buildings) {
                addItem(ElevatorAdapter.ElevatorItem.TITLE, building);
                addItem(ElevatorAdapter.ElevatorItem.SECTION, new ElevatorSection(
                        getString(R.string.family_elevator_floors), building.getBeginDate(), building.getEndDate()));
                if (building.getLiftFloor() != null) {
                    for (FloorPerResponse.ElevatorFloorInfo floor : building.getLiftFloor()) {
                        // The key is taken before addItem, so it equals the index the floor gets:
                        // for the first building the title is 0, the section 1, and the first
                        // floor 2.
                        buildingCodes.put(items.size(), building.getBuildingCode());
                        addItem(ElevatorAdapter.ElevatorItem.FLOOR, floor);
                    }
                }
            }
        }
        mTvEmpty.setVisibility(items.isEmpty() ? View.VISIBLE : View.GONE);
        adapter.notifyDataSetChanged();
    }

    private void addItem(int type, Object data) {
        // ElevatorItem is an inner class, so creating one needs the adapter; adapter must be set
        // before showFloors runs.
        ElevatorAdapter.ElevatorItem item = adapter.new ElevatorItem();
        item.type = type;
        item.data = data;
        items.add(item);
    }

    void confirmApply(final String buildingCode, final FloorPerResponse.ElevatorFloorInfo floor) {
        // Status 1 means the floor is already open: only a toast is shown and no request is sent.
        if (floor.getStatus() == 1) {
            showToastResource(R.string.family_elevator_floor_opened);
            return;
        }
        new AlertDialog.Builder(this)
                .setMessage(getString(R.string.family_elevator_apply_confirm, floor.getFloorName()))
                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        applyFloor(buildingCode, floor);
                    }
                })
                .setNegativeButton(android.R.string.cancel, null)
                .show();
    }

    void applyFloor(String buildingCode, final FloorPerResponse.ElevatorFloorInfo floor) {
        // The floor number is sent as a string, together with the stored xid and unit id.
        elevatorService.applyLiftRight(dataManager.getXid(), dataManager.getUnitId(), buildingCode, String.valueOf(floor.getFloorNo()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new AuthErrorSubscriber<BaseResponse<String>>(this) {
                    @Override
                    public void onSuccess(BaseResponse<String> response) {
                        // The floor now waits for approval, which the adapter shows as applying.
                        floor.setStatus(2);
                        adapter.notifyDataSetChanged();
                        showToastResource(R.string.family_elevator_apply_success);
                    }
                }, new ErrorSubscriber(this));
    }
}
