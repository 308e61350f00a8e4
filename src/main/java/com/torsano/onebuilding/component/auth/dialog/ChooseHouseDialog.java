/*
 * Shows a bottom-aligned picker with two wheels, one for the community's buildings and one for the
 * selected building's rooms. Buildings come from RoomApi.queryBuildingInfo, or from a list already
 * held by this instance. Turning the building wheel sets selectedBuilding and calls loadRooms.
 * loadRooms shows cached rooms, or an empty room wheel while it fetches them, and caches results
 * per building code in roomsByBuilding; the requesting flag allows one room request at a time. The
 * choice reaches OnHouseSelectedListener on submit, on cancel (with the values held when the view
 * was created) and again in onDismiss.
 */
package com.torsano.onebuilding.component.auth.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talleno.cbase.http.BaseResponse;
import com.torsano.onebuilding.App;
import com.torsano.onebuilding.R;
import com.torsano.onebuilding.api.RoomApi;
import com.torsano.onebuilding.base.AuthErrorSubscriber;
import com.torsano.onebuilding.common.widgets.wheelview.OnWheelChangeListener;
import com.torsano.onebuilding.common.widgets.wheelview.WheelView;
import com.torsano.onebuilding.component.common.adapter.StringWheelAdapter;
import com.torsano.onebuilding.data.AppPrefs;
import com.torsano.onebuilding.models.BuildingBean;
import com.torsano.onebuilding.models.RoomInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import rx.schedulers.Schedulers;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

public class ChooseHouseDialog extends DialogFragment implements View.OnClickListener {

    private WheelView buildingWheel;
    private WheelView roomWheel;

    private TextView submitView;
    private TextView cancelView;

    /**
     * These two fields are package-private so the injector class in the same package can assign
     * them directly.
     */
    RoomApi houseApi;
    AppPrefs session;

    OnHouseSelectedListener listener;

    private List<BuildingBean> buildings;
    /**
     * Room lists are cached by building code string; entries are never removed here, so later
     * selections of a building reuse its stored list.
     */
    private HashMap<String, List<RoomInfo>> roomsByBuilding = new HashMap<>();

    private BuildingAdapter buildingAdapter;
    private RoomAdapter roomAdapter;

    private String communityId;

    private BuildingBean initialBuilding;
    private RoomInfo initialRoom;

    private BuildingBean selectedBuilding;
    private RoomInfo selectedRoom;
    /**
     * This is the building whose cached rooms the room wheel currently shows. It is null while the
     * wheel shows the empty placeholder during a fetch.
     */
    private BuildingBean currentBuilding;

    /**
     * itemHeight is read from a dimension resource in onCreateView, before either adapter is
     * built.
     */
    private int itemHeight = 0;
    private int visibleItems = 8;

    /**
     * Allows only one room request at a time. It is cleared in onComplete and in the error callback.
     */
    private boolean requesting = false;


    public ChooseHouseDialog() {
        // Injection runs in the constructor, so houseApi and session are set before onCreateView
        // can call loadBuildings.
        App.getAppComponent().inject(this);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // Setting the style here means the DefaultDialog theme is in place when onCreateDialog
        // builds the dialog.
        setStyle(STYLE_NORMAL, R.style.DefaultDialog);
        super.onCreate(savedInstanceState);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        dialog.getWindow().setGravity(Gravity.BOTTOM|Gravity.CENTER);
        return dialog;
    }


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        itemHeight = getResources().getDimensionPixelOffset(R.dimen.space44);
        // This captures the selection left by an earlier showing of this same instance; it is null
        // the first time. Cancel reports these values.
        initialBuilding = selectedBuilding;
        initialRoom = selectedRoom;
        View root = inflater.inflate(R.layout.fragment_choose_house, container,false);
        roomWheel = (WheelView) root.findViewById(R.id.wv_houses);
        buildingWheel = (WheelView) root.findViewById(R.id.wv_buildings);
        submitView = (TextView) root.findViewById(R.id.tv_wheel_submit);
        cancelView = (TextView) root.findViewById(R.id.tv_wheel_cancel);
        View llArea = root.findViewById(R.id.ll_wheel_picker);
        TextView tvTitle = (TextView) root.findViewById(R.id.tv_wheel_title);
        int color = getActivity().getResources().getColor(R.color.divider_light);
        buildingWheel.setCenterLineColor(color);
        roomWheel.setCenterLineColor(color);
        int width = ((WindowManager)getActivity().getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getWidth();
        // The picker area is sized to the full display width so the bottom dialog spans the
        // screen.
        llArea.setLayoutParams(new LinearLayout.LayoutParams(width, LinearLayout.LayoutParams.MATCH_PARENT));
        tvTitle.setText(getString(R.string.auth_name_room));

        submitView.setOnClickListener(this);
        cancelView.setOnClickListener(this);

        // buildings stays null until a load succeeds. A reused instance that already holds a list
        // rebuilds the wheel from it without querying again.
        if (buildings==null){
            loadBuildings();
        } else {
            setupBuildingWheel();
        }
        return root;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        // Every dismissal reports selectedBuilding and selectedRoom, including the one that
        // follows a button's own notifyListener call. The listener must therefore tolerate
        // repeated calls.
        notifyListener(selectedBuilding, selectedRoom);
    }

    private void setupBuildingWheel(){
        int currentIndex = 0;
        buildingAdapter = new BuildingAdapter(getContext(), buildings, itemHeight);
        buildingAdapter.setLabel("");
        buildingWheel.setVisibleItems(visibleItems);
        buildingWheel.setViewAdapter(buildingAdapter);

        // The earlier building is found by equal getBuilding codes. If nothing was selected or no
        // code matches, the wheel starts at index 0.
        if (selectedBuilding!=null){
            for (int i=0;i<buildings.size();i++){
                if (buildings.get(i).getBuilding().equals(selectedBuilding.getBuilding())){
                    currentIndex=i;
                    break;
                }
            }
        }

        buildingWheel.setCurrentItem(currentIndex);

        final OnWheelChangeListener buildingWheelListener = new OnWheelChangeListener() {
            @Override
            public void onChanged(WheelView wheel, int oldValue, int newValue) {
                buildingAdapter.setCurrentIndex(newValue);
                selectedBuilding = buildings.get(newValue);
                loadRooms(selectedBuilding);
                buildingAdapter.notifyDataChanged();
            }
        };
        // 先手动触发一次，加载当前楼的房间
        if (!buildings.isEmpty()){
            buildingWheelListener.onChanged(buildingWheel,-1,currentIndex);
        }
        // The listener is registered only after setCurrentItem, so the initial positioning does
        // not fire it a second time. Clearing first drops the listener from an earlier setup.
        buildingWheel.clearChangingListeners();
        buildingWheel.addChangingListener(buildingWheelListener);
    }

    private void setupRoomWheel(final BuildingBean building, final List<RoomInfo> rooms){
        int thisIndex = 0;
        // The earlier room is restored only when it belongs to this building. Example: the saved
        // room is in building A and building B now shows 5 rooms, so thisIndex stays 0 and
        // selectedRoom becomes B's first room.
        if (selectedRoom!=null&&!rooms.isEmpty()&&selectedRoom.getBuilding().equals(building.getBuilding())){
            //如果有房间，并且选择了一个楼，且楼号相同
            for (int i=0;i<rooms.size();i++){
                if (rooms.get(i).getRoomCode().equals(selectedRoom.getRoomCode())){
                    thisIndex=i;
                    break;
                }
            }
        }
        // When rooms is empty, selectedRoom keeps its old value, which may belong to another
        // building. notifyListener then reports a null room because the building codes differ.
        if (!rooms.isEmpty()){
            //如果有房间，置选择的房间
            selectedRoom = rooms.get(thisIndex);
        }


        roomAdapter = new RoomAdapter(getContext(),rooms,itemHeight);
        roomAdapter.setLabel("");
        roomAdapter.setCurrentIndex(thisIndex);
        roomWheel.setVisibleItems(visibleItems);
        roomWheel.setViewAdapter(roomAdapter);
        roomWheel.setCurrentItem(thisIndex);

        // The listener captures this call's rooms list. The size check ignores positions past its
        // end, for example newValue 3 when only two rooms are listed.
        final OnWheelChangeListener roomWheelListener = new OnWheelChangeListener() {
            @Override
            public void onChanged(WheelView wheel, int oldValue, int newValue) {
                if (rooms.size()>newValue){
                    roomAdapter.setCurrentIndex(newValue);
                    selectedRoom = rooms.get(newValue);
                    roomAdapter.notifyDataChanged();
                }

            }
        };
        roomWheel.clearChangingListeners();
        roomWheel.addChangingListener(roomWheelListener);

    }
    private void loadBuildings(){
        // The query runs on the io scheduler and its result arrives on the main thread, so
        // onSuccess can build the wheel directly.
        houseApi.queryBuildingInfo(communityId, "", session.getXid(), 1, 100000)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new AuthErrorSubscriber<BaseResponse<List<BuildingBean>>>(getContext()) {

                    @Override
                    public void onSuccess(BaseResponse<List<BuildingBean>> data) {
                        // A null payload becomes an empty list. buildings is then non-null and the
                        // building wheel is shown empty.
                        List<BuildingBean> temp = data.getData()==null?null:data.getData();
                        if (temp==null){
                            temp = new ArrayList<>();
                        }
                        buildings = temp;
                        setupBuildingWheel();

                    }

                    @Override
                    public void onError(BaseResponse<List<BuildingBean>> response) {
                        super.onError(response);

                    }

                }, new Action1() {
                    @Override
                    public void call(Object error) {
                        // A thrown error is only printed. buildings stays null, so the next
                        // onCreateView queries again.
                        Throwable throwable = (Throwable) error;
                        throwable.printStackTrace();
                    }
                });
    }


    private void loadRooms(final BuildingBean building){
        // The cache key is the building code, so the same building from a reloaded list still hits
        // the cache.
        List<RoomInfo> roomInfos = roomsByBuilding.get(building.getBuilding());
        if (roomInfos!=null){
            //如果这个楼的房间是有数据的，则去加载，否则去走下面的请求。
            currentBuilding = building;
            setupRoomWheel(building,roomInfos);
        } else {
            // Clearing currentBuilding marks the room wheel as an empty placeholder until this
            // building's rooms arrive.
            currentBuilding=null;
            setupRoomWheel(building,new ArrayList<RoomInfo>());

            // While a request is in flight, no second one starts. The in-flight response calls
            // loadRooms(selectedBuilding) itself when the selection has moved to another building.
            if (!requesting){
                requesting = true;
                houseApi.queryRoomInfo(communityId, "", session.getXid(), 1, 100000,building.getBuilding())
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new AuthErrorSubscriber<BaseResponse<List<RoomInfo>>>(getContext()) {

                            @Override
                            public void onSuccess(BaseResponse<List<RoomInfo>> data) {
                                List<RoomInfo> temp = data.getData()==null?null:data.getData();
                                if (temp==null){
                                    temp = new ArrayList<>();
                                }
                                // The result is cached even if the user has moved on, so returning
                                // to this building later needs no request.
                                roomsByBuilding.put(building.getBuilding(),temp);
                                // The building comparisons use object identity. Example: a request
                                // for A is in flight and the user moves to a cached building C.
                                // loadRooms(C) sets currentBuilding to C, which equals
                                // selectedBuilding, so A's rooms are only cached and C's wheel
                                // stays in place.
                                if (building==selectedBuilding||currentBuilding==selectedBuilding){
                                    //如果这个楼是选择的楼或者这个楼已经设置了房间列表，则去设置房间列表
                                    if (building==selectedBuilding){
                                        setupRoomWheel(building,temp);
                                    }
                                } else {
                                    loadRooms(selectedBuilding);
                                }
                            }
                            @Override
                            public void onError(BaseResponse<List<RoomInfo>> response) {
                                super.onError(response);

                            }
                            @Override
                            public void onComplete(BaseResponse<List<RoomInfo>> response) {
                                super.onComplete(response);
                                // Clearing the flag after completion lets the next uncached
                                // building start its own request; the error action below clears it
                                // too.
                                requesting = false;
                            }
                        }, new Action1() {
                            @Override
                            public void call(Object error) {
                                Throwable throwable = (Throwable) error;
                                throwable.printStackTrace();
                                requesting = false;
                            }
                        });
            }
        }
    }

    private void notifyListener(BuildingBean building, RoomInfo roomInfo){
        if (listener !=null){
            // A room is passed only when its building code matches the building's. Otherwise the
            // room is null, and a null building yields (null, null).
            if (roomInfo!=null&&building!=null&&(roomInfo.getBuilding().equals(building.getBuilding()))){
                listener.onHouseSelected(building,roomInfo);
            } else {
                listener.onHouseSelected(building,null);
            }

        }
    }
    @Override
    public void onClick(View v) {
        switch (v.getId()){
            // The click is routed by view id. Both buttons report first and then dismiss.
            case R.id.tv_wheel_cancel:
                //如果点击取消，那么仍然使用最开始的消息
                notifyListener(initialBuilding,initialRoom);
                // 这里的dismiss会使onDismiss重复走一遍
                dismiss();
                break;
            case R.id.tv_wheel_submit:
                notifyListener(selectedBuilding,selectedRoom);
                dismiss();
                break;
        }
    }


   /**
    * Item count and text are read from the list passed in. The wheel shows room names, while
    * matching elsewhere uses room codes.
    */
   public class RoomAdapter extends StringWheelAdapter {

        private List<RoomInfo> rooms;

        public RoomAdapter(Context context, List<RoomInfo> rooms, int itemHeight) {
            super(context,itemHeight);
            this.rooms = rooms;
        }

        @Override
        public int getItemsCount() {
            return rooms.size();
        }


        @Override
        public CharSequence getItemText(int index) {
            return rooms.get(index).getRoomName();
        }

    }

    /**
     * The wheel shows getBuildName labels, while selection matching and the room cache use
     * getBuilding codes.
     */
    public class BuildingAdapter extends StringWheelAdapter {

        private List<BuildingBean> buildings;

        public BuildingAdapter(Context context, List<BuildingBean> buildings, int itemHeight) {
            super(context,itemHeight);
            this.buildings = buildings;
        }

        @Override
        public int getItemsCount() {
            return buildings.size();
        }

        @Override
        public CharSequence getItemText(int index) {
            return buildings.get(index).getBuildName();
        }

    }


    /**
     * The building passed here may be null, and the room is null whenever it does not belong to
     * the building.
     */
    public interface OnHouseSelectedListener{
        void onHouseSelected(BuildingBean buildingBean, RoomInfo roomInfo);
    }
}
