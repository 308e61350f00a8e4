/*
 * Drives a repair request form that either creates a new request or, when given an "id" argument
 * by EditRepairActivity, loads and updates an existing one. onCreateView injects dependencies
 * before initView sets up the image grid and starts the repair and complaint type loads. onStart
 * loads the user's houses and picks a default. The house, type and time pickers store their
 * choices in fields (selectedHouse, selectedTypeIndex, selectedTimeIndex), and submitRepair reads
 * these to build one SubmitRepair request. repairId stays -1 in create mode and decides whether
 * that request goes to submitRepair or updateRepair.
 */
package com.torsano.onebuilding.component.family.fragment;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.talleno.cbase.http.BaseResponse;
import com.talleno.cbase.ui.BaseFragment;
import com.talleno.greendao.House;
import com.torsano.util.CommonUtils;
import com.torsano.onebuilding.App;
import com.torsano.onebuilding.R;
import com.torsano.onebuilding.api.CommunityApi;
import com.torsano.onebuilding.base.AuthErrorSubscriber;
import com.torsano.onebuilding.common.ErrorSubscriber;
import com.torsano.onebuilding.common.tools.BitmapUtils;
import com.torsano.onebuilding.common.tools.InputUtils;
import com.torsano.onebuilding.common.tools.ProgressDialogHelper;
import com.torsano.onebuilding.common.tools.RepairTimeUtils;
import com.torsano.onebuilding.common.widgets.PickImageGridView;
import com.torsano.onebuilding.common.widgets.wheelview.WheelViewDialog;
import com.torsano.onebuilding.component.common.adapter.StringWheelAdapter;
import com.torsano.onebuilding.component.family.activity.EditRepairActivity;
import com.torsano.onebuilding.component.family.activity.RepairActivity;
import com.torsano.onebuilding.component.family.activity.RepairInfoActivity;
import com.torsano.onebuilding.data.AppPrefs;
import com.torsano.onebuilding.house.HouseStore;
import com.torsano.onebuilding.models.ComplaintTypeModel;
import com.torsano.onebuilding.models.IdModule;
import com.torsano.onebuilding.models.ImageItemInfo;
import com.torsano.onebuilding.models.RepairInfo;
import com.torsano.onebuilding.models.RepairsTime;
import com.torsano.onebuilding.models.User;
import com.torsano.onebuilding.models.request.GetRepairsTime;
import com.torsano.onebuilding.models.request.GetTypeRequest;
import com.torsano.onebuilding.models.request.IdRequest;
import com.torsano.onebuilding.models.request.SubmitRepair;

import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedList;
import java.util.List;

import javax.inject.Inject;
import rx.schedulers.Schedulers;
import rx.android.schedulers.AndroidSchedulers;

public class RepairApplyFragment extends BaseFragment {

    @BindView(R.id.tv_houseName_chooseHouse)
    TextView mSelectHouse;
    @BindView(R.id.rl_choose_house)
    RelativeLayout mSelectMyHouse;
    @BindView(R.id.et_subject_title)
    EditText mSubjectTitle;
    @BindView(R.id.et_subject_content)
    EditText mSubjectContent;
    @BindView(R.id.ib_select_time)
    ImageView mSelectTime;
    @BindView(R.id.tv_select_time)
    TextView mTvSelectTime;
    @BindView(R.id.upload_container)
    LinearLayout mUploadContainer;
    @BindView(R.id.bt_submit)
    Button mSubmit;
    @BindView(R.id.gv_pick_images)
    PickImageGridView mGridView;
    @BindView(R.id.sv_container)
    ScrollView mSvContainer;
    @BindView(R.id.tv_select_repair_type)
    TextView mTvSelectRepairType;
    /**
     * Stays null until the first successful type load, and is only replaced by a non-empty list.
     * Both selectedTypeIndex and the type picker index into it.
     */
    private List<ComplaintTypeModel> complaintTypes;
    /**
     * Set only from a loaded repair's stored window. submitRepair resends it when no time slots
     * have been loaded.
     */
    private Date expectStartDate;
    private Date expectEndDate;
    private RepairInfo editingRepair;
    /**
     * Stays 0 in create mode, where the time picker is always allowed. Values above 1 block the
     * time picker.
     */
    private int editStatus;
    private EditRepairActivity editActivity;

    @Inject
    CommunityApi repairApi;

    @Inject
    AppPrefs userSession;

    @Inject
    HouseStore houseRepository;

    @BindView(R.id.iv_arrow_chooseHouse)
    ImageView mArrowChooseHouse;
    @BindView(R.id.tv_houseHint)
    TextView mTvHouseHint;

    /**
     * These three lists run in parallel and are filled together by RepairTimeUtils.buildTimeSlots,
     * so index i in each describes the same slot. The labels are shown in the picker, and the
     * start and end strings are sent.
     */
    ArrayList<String> startTimeLabels = new ArrayList<>();
    ArrayList<String> startTimes = new ArrayList<>();
    ArrayList<String> endTimes = new ArrayList<>();
    boolean loadingTimes = false;
    /**
     * Index into startTimes and endTimes. The picker sets it to the wheel index minus one, so -1
     * stands for the leading entry that has no slot, and submitRepair then sends no dates.
     */
    int selectedTimeIndex = 0;

    LinkedList<ImageItemInfo> imageItems = new LinkedList<>();
    /**
     * Stays -1 until a type load in create mode or a picker choice sets it. Create-mode submission
     * is refused while it is -1.
     */
    private int selectedTypeIndex = -1;
    /**
     * Stays -1 in create mode. In edit mode it holds the "id" argument and is sent with the
     * update.
     */
    private int repairId = -1;

    /**
     * Reloaded on every onStart, so houses added elsewhere appear when the fragment returns.
     */
    List<House> houseList;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Injection must come before initView, because initView calls loadComplaintTypes, which
        // uses userSession and repairApi.
        App.getAppComponent().inject(this);
        initView();
        return view;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_repair_apply;
    }

    /**
     * Kept across onStart calls, so a house picked earlier survives and the default applies only
     * while this is still null.
     */
    House selectedHouse;
    @Override
    public void onStart() {
        super.onStart();
        houseList = houseRepository.findHousesByUid(userSession.getUnitId(), false);
        // 假如没有选定室，那么将第一套室作为默认选中室
        if (selectedHouse == null && houseList.size() > 0) {
            selectedHouse = houseList.get(0);
            mSelectHouse.setText(selectedHouse.getAddress());
        }
        // Also covers a selectedHouse kept from an earlier start, which the default branch above
        // skips.
        if (selectedHouse != null) {
            mSelectHouse.setText(selectedHouse.getAddress());
        }
        // The arrow and the "select" hint only appear when there is a real choice. With one house
        // the arrow is hidden and the "current house" hint is shown.
        if (houseList.size() > 1) {
            mArrowChooseHouse.setVisibility(View.VISIBLE);
            mTvHouseHint.setText(R.string.family_select_house);
        } else {
            mArrowChooseHouse.setVisibility(View.GONE);
            mTvHouseHint.setText(R.string.family_current_house);
        }
    }

    public void initView() {

        InputUtils.addInvalidCharWatcher(mSubjectTitle, getActivity());

        // The limit of 6 matches the six image fields, Image1 to Image6, that submitRepair fills.
        mGridView.setPicCount(6);
        mGridView.setFragmentManager(getFragmentManager());
        mGridView.setActivity(getActivity());
        mGridView.setAttachImageIcon(R.mipmap.ic_upload_pic);
        mGridView.setIsShowText(true);

        Bundle bundle = getArguments();

        // Arguments mean edit mode. The host is cast to EditRepairActivity, so arguments must only
        // be passed when this fragment sits in that activity.
        if (null != bundle) {
            repairId = bundle.getInt("id");

            editActivity = (EditRepairActivity) getActivity();
            editStatus = editActivity.getRepairStatus();

            loadRepairDetail();
        }

        // Types are loaded in both modes. Here showTypePicker is false, so the load only stores
        // the types and, in create mode, sets the default.
        loadComplaintTypes();
    }

    /**
     * One handler serves all four clickable views and tells them apart by view id.
     */
    @OnClick({R.id.bt_submit, R.id.tv_houseName_chooseHouse, R.id.tv_select_repair_type, R.id.rl_expect_time})
    public void selectMyHouse(View view) {
        switch (view.getId()) {
            case R.id.tv_houseName_chooseHouse:
                // The picker only opens when there is more than one house to choose from.
                if (houseList.size() > 1) {
                    mArrowChooseHouse.setVisibility(View.VISIBLE);
                    showHousePicker();
                } else {
                    mArrowChooseHouse.setVisibility(View.GONE);
                }
                break;
            case R.id.rl_expect_time:
                // The time can only be changed while editStatus is 0 or 1.
                if (editStatus > 1) {
                    showToastResource(R.string.can_not_edit);
                } else {
                    showTimePicker();
                }
                break;
            case R.id.bt_submit:
                submitRepair();
                break;
            case R.id.tv_select_repair_type:
                // Types are fetched again on each tap. The flag makes the next successful load
                // open the picker.
                showTypePicker = true;
                loadComplaintTypes();
                break;
        }
    }

    /**
     * Labels are built in list order, so the wheel index equals the index into complaintTypes. It
     * is only called from the type load's success path, after complaintTypes has been assigned.
     */
    private void showRepairTypePicker() {
        List<String> strings = new ArrayList<>();

        for (ComplaintTypeModel ctm : complaintTypes) {
            strings.add(ctm.getRemark());
        }
        WheelViewDialog.newInstance(new StringWheelAdapter(activity, strings, getResources().getDimensionPixelOffset(R.dimen.space40)),
                0, "", 3)
                .setOnSelectListener(new WheelViewDialog.OnWheelSelectListener2() {
                    @Override
                    public void onSelected(int index) {
                        selectedTypeIndex = index;
                        mTvSelectRepairType.setText(complaintTypes.get(index).getRemark());
                    }
                }).show(getFragmentManager(), RepairApplyFragment.class.getName());
    }


    /**
     * Uses the first element of the returned list as the repair under edit and fills the content,
     * time, type and image fields from it.
     */
    private void loadRepairDetail() {
        repairApi.getRepairById(new IdRequest(repairId)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .subscribe(new AuthErrorSubscriber<BaseResponse<List<RepairInfo>>>(getActivity()) {
                @Override
                public void onSuccess(BaseResponse<List<RepairInfo>> responseData) {
                    editingRepair = responseData.getData().get(0);
                    mSubjectContent.setText(editingRepair.getDetail());
                    // A missing start date means no window was requested. The field shows the same
                    // text as the time picker's leading entry, and the expect dates stay null, so
                    // submitRepair sends none.
                    if (editingRepair.getStartexpectdate() == null) {
                        mTvSelectTime.setText("尽快");
                    } else {
                        expectStartDate = CommonUtils.parseDate(editingRepair.getStartexpectdate());
                        expectEndDate = CommonUtils.parseDate(editingRepair.getEndexpectdate());
                        // The label reads "yyyy-MM-dd HH:mm~HH:mm". The day comes from the start
                        // date, and the end contributes only its time of day.
                        mTvSelectTime.setText(CommonUtils.formatDate(expectStartDate, "yyyy-MM-dd") + " " + CommonUtils.formatDate(expectStartDate, "HH:mm") + "~" + CommonUtils.formatDate(expectEndDate, "HH:mm"));
                    }
                    // The type is shown by the repair's title. In edit mode submitRepair matches
                    // this text against the type remarks to find the type id.
                    mTvSelectRepairType.setText(editingRepair.getTitle());
                    // Images are only added while the list is empty, so a repeated load does not
                    // duplicate them. Adding image6 down to image1 with addFirst leaves them in
                    // order 1 to 6 with blanks skipped. For example, if only image2 and image5 are
                    // set, the list becomes [image2, image5].
                    if (imageItems.size() <= 0) {
                        if (!TextUtils.isEmpty(editingRepair.getImage6())) {
                            imageItems.addFirst(new ImageItemInfo(editingRepair.getImage6()));
                        }
                        if (!TextUtils.isEmpty(editingRepair.getImage5())) {
                            imageItems.addFirst(new ImageItemInfo(editingRepair.getImage5()));
                        }
                        if (!TextUtils.isEmpty(editingRepair.getImage4())) {
                            imageItems.addFirst(new ImageItemInfo(editingRepair.getImage4()));
                        }
                        if (!TextUtils.isEmpty(editingRepair.getImage3())) {
                            imageItems.addFirst(new ImageItemInfo(editingRepair.getImage3()));
                        }
                        if (!TextUtils.isEmpty(editingRepair.getImage2())) {
                            imageItems.addFirst(new ImageItemInfo(editingRepair.getImage2()));
                        }
                        if (!TextUtils.isEmpty(editingRepair.getImage1())) {
                            imageItems.addFirst(new ImageItemInfo(editingRepair.getImage1()));
                        }
                        mGridView.loadImages(imageItems);
                    }
                }

                @Override
                public void onError(BaseResponse<List<RepairInfo>> responseData) {
                    super.onError(responseData);
                }
            }, new ErrorSubscriber(getContext()) {
                @Override
                public void showError(Throwable e) {
                    super.showError(e);
                }
            });
    }

    boolean showTypePicker;

    private void loadComplaintTypes() {
        GetTypeRequest gtr = new GetTypeRequest();
        gtr.setComplaintType(2);
        gtr.setXid(userSession.getXid());
        repairApi.getComplaintTypes(gtr)
            .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .subscribe(new AuthErrorSubscriber<BaseResponse<List<ComplaintTypeModel>>>(getContext()) {
                @Override
                public void onSuccess(BaseResponse<List<ComplaintTypeModel>> listBaseResponse) {
                    // An empty or missing list is ignored and the previously loaded types are kept.
                    List<ComplaintTypeModel> types = listBaseResponse.getData();
                    if (types == null || types.isEmpty()) {
                        return;
                    }
                    // Only a non-empty list reaches here, so complaintTypes is never set to an
                    // empty list that would break get(0) below.
                    complaintTypes = types;

                    // The flag is cleared after showing, so later background loads do not open the
                    // picker on their own.
                    if (showTypePicker) {
                        showRepairTypePicker();
                        showTypePicker = false;
                    }
                    // Only a new request defaults to the first type. In edit mode the loaded
                    // repair's title already fills the field.
                    if (repairId == -1) {
                        selectedTypeIndex = 0;
                        mTvSelectRepairType.setText(complaintTypes.get(0).getRemark());
                    }
                }

                @Override
                public void onError(BaseResponse<List<ComplaintTypeModel>> listBaseResponse) {
                    super.onError(listBaseResponse);
                }
            }, new ErrorSubscriber(getContext()) {
                @Override
                public void showError(Throwable e) {
                    super.showError(e);
                }
            });
    }

    /**
     * Addresses are listed in houseList order, so the wheel index maps straight back to houseList.
     */
    private void showHousePicker() {

        final ArrayList<String> items = new ArrayList<>();

        for (int i = 0; i < houseList.size(); i++) {
            House house = houseList.get(i);
            items.add(house.getAddress());
        }

        WheelViewDialog.newInstance(new StringWheelAdapter(getActivity(), items, getResources().getDimensionPixelOffset(R.dimen.space40)),
                0, getString(R.string.family_choose_complain_type), 3)
                .setOnSelectListener(new WheelViewDialog.OnWheelSelectListener2() {
                    @Override
                    public void onSelected(int index) {
                        mSelectHouse.setText(items.get(index));
                        selectedHouse = houseList.get(index);
                    }
                }).show(getFragmentManager(), RepairApplyFragment.class.getName());

    }


    /**
     * Validates the type and content fields, then fills the request with text, time window, house,
     * images and type id, and finally calls the create or update endpoint.
     */
    void submitRepair() {
        SubmitRepair submitRepair = new SubmitRepair();
        List<Bitmap> selectBitmap = mGridView.getAllBitmaps();
        User user = User.getIns(activity);

        boolean canCommit = CommonUtils.checkNotEmpty(mTvSelectRepairType, activity.getResources().getString(R.string.family_msg_type));

        // The content check is evaluated before "&& canCommit", so it always runs even when the
        // type check already failed.
        canCommit = CommonUtils.checkNotEmpty(mSubjectContent, activity.getResources().getString(R.string.family_msg_content)) && canCommit;
        if (!canCommit) {
            CommonUtils.showToast(getActivity(), activity.getResources().getString(R.string.family_msg_info));
        } else {
            submitRepair.setUserName(user.getNickName());
            submitRepair.setIsDisplay("0");
            submitRepair.setDetail(mSubjectContent.getText().toString());
            submitRepair.setTitle(mSubjectTitle.getText().toString());

            // Once slots are loaded, the chosen slot is sent. Index -1, the leading picker entry,
            // sends no window.
            if (startTimes.size() > 0 && endTimes.size() > 0) {
                if (selectedTimeIndex != -1) {
                    submitRepair.setStartexpectdate(startTimes.get(selectedTimeIndex));
                    submitRepair.setEndexpectdate(endTimes.get(selectedTimeIndex));
                }
            } else {
                // If no slots were loaded in edit mode, the stored window is resent as "yyyy-MM-dd
                // HH:mm:ss". Both ends take the start's date, and the end takes its own time of
                // day.
                if (repairId != -1 && expectStartDate != null) {
                    submitRepair.setStartexpectdate(CommonUtils.formatDate(expectStartDate, "yyyy-MM-dd") + " " + CommonUtils.formatDate(expectStartDate, "HH:mm:ss"));
                    submitRepair.setEndexpectdate(CommonUtils.formatDate(expectStartDate, "yyyy-MM-dd") + " " + CommonUtils.formatDate(expectEndDate, "HH:mm:ss"));
                }
            }

            // A user with no houses has no selectedHouse, so the request is not sent.
            if (selectedHouse == null) {
                showToastResource(R.string.family_select_house);
                return;
            }
            submitRepair.setAreaname(selectedHouse.getUnit_name());
            submitRepair.setAreaid(selectedHouse.getUid());
            submitRepair.setBuildingName(selectedHouse.getBuilding_name());
            submitRepair.setBuildingCode(selectedHouse.getBid());
            submitRepair.setRoomName(selectedHouse.getRoom_name());
            submitRepair.setRoomCode(selectedHouse.getRid());
            submitRepair.setTel(user.getTel());
            submitRepair.setXid(userSession.getXid());

            // The cases fall through on purpose. For example, 3 bitmaps hit case 3, then 2, then
            // 1, which sets Image3, Image2 and Image1. A count of 0 sets nothing.
            switch (selectBitmap.size()) {
                case 6:
                    submitRepair.setImage6(BitmapUtils.bitmapToString(selectBitmap.get(5)));
                case 5:
                    submitRepair.setImage5(BitmapUtils.bitmapToString(selectBitmap.get(4)));
                case 4:
                    submitRepair.setImage4(BitmapUtils.bitmapToString(selectBitmap.get(3)));
                case 3:
                    submitRepair.setImage3(BitmapUtils.bitmapToString(selectBitmap.get(2)));
                case 2:
                    submitRepair.setImage2(BitmapUtils.bitmapToString(selectBitmap.get(1)));
                case 1:
                    submitRepair.setImage1(BitmapUtils.bitmapToString(selectBitmap.get(0)));
            }
            // In edit mode the type id is found by matching the shown text against each remark. If
            // nothing matches, s stays 0 and 0 is sent.
            if (null != editingRepair && !showTypePicker) {
                int s = 0;
                for (int i = 0; i < complaintTypes.size(); i++) {
                    ComplaintTypeModel ctm = complaintTypes.get(i);
                    if (ctm.getRemark().equals(mTvSelectRepairType.getText().toString())) {
                        s = ctm.getTypeId();
                        break;
                    }
                }
                submitRepair.setComplaintTypeId(s);
            } else {
                // In create mode, selectedTypeIndex must have been set by a type load. Otherwise
                // it is -1 and the request is not sent.
                if (complaintTypes == null || selectedTypeIndex < 0) {
                    showToastResource(R.string.family_msg_type);
                    return;
                }
                submitRepair.setComplaintTypeId(complaintTypes.get(selectedTypeIndex).getTypeId());
            }
            // Create mode posts a new request, and edit mode sends an update carrying repairId.
            if (repairId == -1) {
                ProgressDialogHelper.showLoading(activity);
                repairApi.submitRepair(submitRepair).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new AuthErrorSubscriber<BaseResponse<List<IdModule>>>(this) {
                        @Override
                        public void onSuccess(BaseResponse<List<IdModule>> response) {
                            // The first element carries the new record's id. The detail screen
                            // opens for that id, RepairActivity is flagged to refresh, and the
                            // text and image inputs are cleared for the next request.
                            if (response.getData() != null) {
                                int id = response.getData().get(0).getId();
                                showToast(getString(R.string.family_apply_success));
                                openRepairInfo(id);
                                RepairActivity.needRefresh = true;
                                resetForm();
                            }
                        }

                        @Override
                        public void onComplete(BaseResponse<List<IdModule>> responseData) {
                            super.onComplete(responseData);
                            // Dismisses the loading dialog that was shown just before the request.
                            ProgressDialogHelper.dismissLoading();
                        }
                    }, new ErrorSubscriber(this));
            } else {
                ProgressDialogHelper.showLoading(activity);
                submitRepair.setId(repairId);
                repairApi.updateRepair(submitRepair)
                    .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new AuthErrorSubscriber<BaseResponse>(this) {

                        @Override
                        public void onSuccess(BaseResponse response) {
                            showToast(getString(R.string.family_apply_success));
                            // Returns result code 1000 to the caller of the edit activity and
                            // closes it, since editing ends after a successful update.
                            editActivity.setResult(1000);
                            editActivity.finish();
                        }

                        @Override
                        public void onComplete(BaseResponse responseData) {
                            super.onComplete(responseData);
                            ProgressDialogHelper.dismissLoading();
                        }
                    }, new ErrorSubscriber(this));
            }
        }
    }

    /**
     * Clears only the images, the title, the content and the scroll position. The selected house,
     * type and time stay as they were.
     */
    void resetForm() {
        mGridView.clearImages();
        mSubjectTitle.setText("");
        mSubjectContent.setText("");
        mSvContainer.scrollTo(0,0);
    }

    List<RepairsTime> repairsTimes;

    /**
     * Requests page 1 with 6 entries for the current unit. Only the first returned RepairsTime is
     * turned into slots.
     */
    void loadRepairsTime() {
        GetRepairsTime getRepairsTime = new GetRepairsTime();
        getRepairsTime.setAreaId(userSession.getUnitId());
        getRepairsTime.setPageSize(6);
        getRepairsTime.setPageNo(1);
        getRepairsTime.setXid(userSession.getXid());

        repairApi.getRepairsTime(getRepairsTime).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .subscribe(new AuthErrorSubscriber<BaseResponse<List<RepairsTime>>>(this) {
                @Override
                public void onSuccess(BaseResponse<List<RepairsTime>> listBaseResponse) {
                    repairsTimes = listBaseResponse.getData();
                    // The lists are only cleared when new data arrives, so an empty or failed
                    // response keeps any slots already built.
                    if (null != repairsTimes && repairsTimes.size() > 0) {

                        startTimeLabels.clear();
                        startTimes.clear();
                        endTimes.clear();

                        RepairTimeUtils.buildTimeSlots(activity, startTimeLabels, startTimes, endTimes, repairsTimes.get(0));

                    }
                }

            }, new ErrorSubscriber(this));
    }

    /**
     * The first tap only starts loading the slots, and the picker opens on a later tap once labels
     * exist.
     */
    void showTimePicker() {

        if (startTimeLabels.size() <= 0) {
            loadingTimes = true;
            loadRepairsTime();
        } else {
            final ArrayList<String> pickTime = new ArrayList<>();

            for (int i = 0; i < startTimeLabels.size(); i++) {
                pickTime.add(startTimeLabels.get(i).toString());
            }

            // Putting this entry at index 0 shifts every slot down by one, which is why onSelected
            // subtracts 1. For example, wheel index 2 selects slot 1.
            pickTime.add(0, "尽快");
            WheelViewDialog.newInstance(new StringWheelAdapter(activity, pickTime, getResources().getDimensionPixelOffset(R.dimen.space40)),
                    0, activity.getResources().getString(R.string.family_choose_period), 3)
                    .setOnSelectListener(new WheelViewDialog.OnWheelSelectListener2() {
                        @Override
                        public void onSelected(int index) {
                            mTvSelectTime.setText(pickTime.get(index));
                            selectedTimeIndex = index - 1;
                        }
                    }).show(getFragmentManager(), RepairApplyFragment.class.getName());
        }
    }

    void openRepairInfo(int id) {
        Intent intent = new Intent(getActivity(), RepairInfoActivity.class);
        Bundle data = new Bundle();
        // The id is put under the key "data" as a boxed Integer.
        data.putSerializable("data", id);
        intent.putExtras(data);
        startActivity(intent);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }
}
