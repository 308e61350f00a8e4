/*
 * Lets the user file a complaint by choosing one of their houses and a complaint type, entering a
 * location and description, and attaching up to six pictures. onStart reloads the house list and
 * preselects the first house. loadComplaintTypes fetches the types when the view is created and
 * again when the type row is tapped; the typePickPending flag makes the picker open only after the
 * new list arrives. submitComplaint validates the form, copies the user, the house, the chosen
 * type and the encoded pictures into a SubmitComplaint, and posts it. On success it opens the new
 * complaint's detail screen, sets ComplaintActivity.needRefresh and clears the form.
 */
package com.torsano.onebuilding.component.family.fragment;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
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
import com.torsano.onebuilding.App;
import com.torsano.onebuilding.R;
import com.torsano.onebuilding.api.CommunityApi;
import com.torsano.onebuilding.base.AuthErrorSubscriber;
import com.torsano.onebuilding.common.ErrorSubscriber;
import com.torsano.onebuilding.common.tools.BitmapUtils;
import com.torsano.onebuilding.common.tools.InputUtils;
import com.torsano.onebuilding.common.tools.ProgressDialogHelper;
import com.torsano.onebuilding.common.widgets.PickImageGridView;
import com.torsano.onebuilding.common.widgets.wheelview.WheelViewDialog;
import com.torsano.onebuilding.component.common.adapter.StringWheelAdapter;
import com.torsano.onebuilding.component.family.activity.ComplaintActivity;
import com.torsano.onebuilding.component.family.activity.ComplaintInfoActivity;
import com.torsano.onebuilding.data.AppPrefs;
import com.torsano.onebuilding.house.HouseStore;
import com.torsano.onebuilding.models.ComplaintTypeModel;
import com.torsano.onebuilding.models.IdModule;
import com.torsano.onebuilding.models.User;
import com.torsano.onebuilding.models.request.GetTypeRequest;
import com.torsano.onebuilding.models.request.SubmitComplaint;
import com.torsano.util.CommonUtils;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;
import rx.schedulers.Schedulers;
import rx.android.schedulers.AndroidSchedulers;

public class ComplaintApplyFragment extends BaseFragment{
    @Inject
    HouseStore houseManager;
    /**
     * House sent with the complaint; onStart sets it to the first house, the house picker changes
     * it, and submit refuses to run while it is null.
     */
    House selectedHouse;
    @Inject
    CommunityApi api;
    List<House> houses;
    /**
     * Last non-empty type list from the server; selectedTypeIndex indexes into it and is reset to
     * 0 on every successful load.
     */
    private List<ComplaintTypeModel> complaintTypes;
    private int selectedTypeIndex;
    /**
     * Set by a tap on the type row so that the next successful load opens the picker; that load
     * clears it whether the list was empty or not.
     */
    private boolean typePickPending;
    @BindView(R.id.iv_type)
    ImageView mType;
    @BindView(R.id.tv_type1)
    TextView mType1;
    @BindView(R.id.et_subject_title)
    EditText mSubjectTitle;
    @BindView(R.id.et_subject_content)
    EditText mSubjectContent;
    @BindView(R.id.et_where)
    EditText mWhere;
    @BindView(R.id.gv_pick_images)
    PickImageGridView mGridView;
    @BindView(R.id.upload_container)
    LinearLayout mUploadContainer;
    @BindView(R.id.bt_submit)
    Button mSubmit;
    @BindView(R.id.sv_container)
    ScrollView mSvContainer;
    @BindView(R.id.tv_houseName_chooseHouse)
    TextView mSelectHouse;
    @BindView(R.id.rl_choose_house)
    RelativeLayout mSelectMyHouse;
    @BindView(R.id.iv_arrow_chooseHouse)
    ImageView mArrowChooseHouse;
    @BindView(R.id.tv_houseHint)
    TextView mTvHouseHint;
    @Inject
    AppPrefs userInfo;

    List<String> imagePaths = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_complaint_apply;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        App.getAppComponent().inject(this);
        initViews();
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Re-read on every start, so returning to the fragment selects the first house again even
        // if another was picked before.
        List<House> housesByUid = houseManager.findHousesByUid(userInfo.getUnitId(), false);
        houses = housesByUid;
        if (houses.size() > 0) {
            selectedHouse = houses.get(0);
            mSelectHouse.setText(houses.get(0).getAddress());
        }
        // The arrow and the select-house hint appear only when there is more than one house; with
        // one or none the hint names the current house.
        if (houses.size() > 1) {
            mArrowChooseHouse.setVisibility(View.VISIBLE);
            mTvHouseHint.setText(R.string.family_select_house);
        } else {
            mArrowChooseHouse.setVisibility(View.GONE);
            mTvHouseHint.setText(R.string.family_current_house);
        }
    }

    @OnClick({R.id.bt_submit, R.id.tv_houseName_chooseHouse, R.id.rl_type,})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.bt_submit:
            submitComplaint();
                break;
            case R.id.tv_houseName_chooseHouse:
                // With a single house the tap only hides the arrow and opens no picker.
                if (houses.size() > 1) {
                    mArrowChooseHouse.setVisibility(View.VISIBLE);
                    showHousePicker();
                } else {
                    mArrowChooseHouse.setVisibility(View.GONE);
                }
                break;
            case R.id.rl_type:
                // The picker is not opened here; it waits for the reload below, so a failed or
                // empty load shows no picker.
                typePickPending = true;
                loadComplaintTypes();
                break;
        }
    }


    private void showHousePicker() {
        final ArrayList<String> addresses = new ArrayList<>();
        for (int i = 0; i < houses.size(); i++) {
            addresses.add(houses.get(i).getAddress());
        }
        // The picker's position maps straight back into houses because addresses was built in the
        // same order.
        int textSize = getResources().getDimensionPixelOffset(R.dimen.space40);
        StringWheelAdapter adapter = new StringWheelAdapter(getActivity(), addresses, textSize);
        WheelViewDialog.newInstance(adapter,
                0, getString(R.string.family_choose_complain_type), 3).setOnSelectListener(
                new WheelViewDialog.OnWheelSelectListener2() {
                    @Override
                    public void onSelected(int position) {
                        mSelectHouse.setText(addresses.get(position));
                        selectedHouse = houses.get(position);
                    }
                }
        ).show(getFragmentManager(), ComplaintApplyFragment.class.getName());
    }

    private void loadComplaintTypes() {
        GetTypeRequest request = new GetTypeRequest();
        // Requests type category 3, with the xid taken from the stored preferences.
        request.setComplaintType(3);
        request.setXid(userInfo.getXid());
        api.getComplaintTypes(request).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(
                new AuthErrorSubscriber<BaseResponse<List<ComplaintTypeModel>>>(getContext()) {
                    @Override
                    public void onSuccess(BaseResponse<List<ComplaintTypeModel>> response) {
                        // An empty or missing list is ignored and the previously loaded types are kept.
                        List<ComplaintTypeModel> types = response.getData();
                        if (types == null || types.isEmpty()) {
                            typePickPending = false;
                            return;
                        }
                        complaintTypes = types;
                        // The picker is shown before the index reset below, so the label first
                        // shows the first type and changes only when the user picks one.
                        if (typePickPending) {
                            showTypePicker();
                            typePickPending = false;
                        }
                        // Every successful load, including the one at view creation, moves the
                        // selection back to the first type.
                        selectedTypeIndex = 0;
                        mType1.setText(complaintTypes.get(0).getRemark());
                    }

                    @Override
                    public void onError(BaseResponse<List<ComplaintTypeModel>> response) {
                        super.onError(response);
                    }
                },
                new ErrorSubscriber(getContext()) {
                    @Override
                    public void showError(Throwable e) {
                        super.showError(e);
                    }
                }
        );
    }

    private void showTypePicker() {
        List<String> names = new ArrayList<>();
        for (ComplaintTypeModel typeModel : complaintTypes) {
            names.add(typeModel.getRemark());
        }
        int textSize = getResources().getDimensionPixelOffset(R.dimen.space40);
        StringWheelAdapter adapter = new StringWheelAdapter(activity, names, textSize);
        WheelViewDialog.newInstance(adapter,
                0, "", 3).setOnSelectListener(
                new WheelViewDialog.OnWheelSelectListener2() {
                    @Override
                    public void onSelected(int position) {

                        // Records the position that submitComplaint uses to pick the type id from
                        // complaintTypes.
                        selectedTypeIndex = position;
                        mType1.setText(complaintTypes.get(position).getRemark());
                    }
                }
        ).show(getFragmentManager(), RepairApplyFragment.class.getName());
    }

    void submitComplaint() {

        SubmitComplaint complaint = new SubmitComplaint();
        User user = User.getIns(getActivity());
        List<Bitmap> allBitmaps = mGridView.getAllBitmaps();

        // A type label that still shows this hint text means no type was loaded or chosen, so
        // istype becomes false and the check fails.
        String complaintType = activity.getResources().getString(R.string.auth_hint_choice);
        boolean istype = true;
        if (complaintType.equals(mType1.getText().toString())) {
            istype = false;
        }
        // The title is not checked, so an empty title still passes; the content check also carries
        // the type check, so a missing type gets the same generic message.
        boolean issubjectTitle = true;
        boolean iscontent = CommonUtils.checkInput(mSubjectContent, activity.getResources().getString(R.string.family_msg_content));
        iscontent = iscontent && istype;
        boolean isWhere = CommonUtils.checkInput(mWhere, activity.getResources().getString(R.string.family_msg_address));
        if (!(issubjectTitle && iscontent && isWhere)) {
            CommonUtils.showToast(getActivity(), activity.getResources().getString(R.string.family_msg_info));
            return;
        }
        // Without a house the same generic message is shown and nothing is sent.
        if (selectedHouse == null) {
            CommonUtils.showToast(getActivity(), activity.getResources().getString(R.string.family_msg_info));
            return;
        }
        complaint.setUserName(user.getNickName());
        complaint.setIsDisplay("0");
        complaint.setXid(user.getXid());
        complaint.setTitle(mSubjectTitle.getText().toString());
        complaint.setAddress(mWhere.getText().toString());
        complaint.setDetail(mSubjectContent.getText().toString());
        complaint.setAreaname(selectedHouse.getUnit_name());
        complaint.setAreaid(selectedHouse.getUid());
        complaint.setBuildingName(selectedHouse.getBuilding_name());
        complaint.setBuildingCode(selectedHouse.getBid());
        complaint.setRoomName(selectedHouse.getRoom_name());
        complaint.setRoomCode(selectedHouse.getRid());
        complaint.setTel(user.getTel());
        // This later call replaces the xid taken from the user object above, so the value from
        // preferences is the one sent.
        complaint.setXid(userInfo.getXid());
        complaint.setComplaintTypeId(complaintTypes.get(selectedTypeIndex).getTypeId());
        // fall through on purpose: every picked image is attached
        switch (allBitmaps.size()) {
            case 6:
                complaint.setImage6(BitmapUtils.encodeBitmap(allBitmaps.get(5)));
            case 5:
                complaint.setImage5(BitmapUtils.encodeBitmap(allBitmaps.get(4)));
            case 4:
                complaint.setImage4(BitmapUtils.encodeBitmap(allBitmaps.get(3)));
            case 3:
                complaint.setImage3(BitmapUtils.encodeBitmap(allBitmaps.get(2)));
            case 2:
                complaint.setImage2(BitmapUtils.encodeBitmap(allBitmaps.get(1)));
            case 1:
                complaint.setImage1(BitmapUtils.encodeBitmap(allBitmaps.get(0)));
            default:
                break;
        }
        // The loading dialog is dismissed in onComplete, not in onSuccess.
        ProgressDialogHelper.showLoading(activity);
        api.submitComplaint(complaint).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(
                new AuthErrorSubscriber<BaseResponse<List<IdModule>>>(this) {
                    @Override
                    public void onSuccess(BaseResponse<List<IdModule>> response) {
                        // Only the first returned id is treated as the new complaint's id; null
                        // data skips the toast, the navigation and the reset.
                        if (response.getData() != null) {
                            int complaintId = response.getData().get(0).getId();
                            showToast(getString(R.string.family_apply_success));
                            openComplaintInfo(complaintId);
                            ComplaintActivity.needRefresh = true;
                            resetForm();
                        }
                    }

                    @Override
                    public void onComplete(BaseResponse<List<IdModule>> response) {
                        super.onComplete(response);
                        ProgressDialogHelper.dismissLoading();
                    }
                },
                new ErrorSubscriber(this)
        );
    }

    /**
     * Clears the pictures and the three text fields and scrolls back to the top; the chosen house
     * and type stay selected for the next complaint.
     */
    void resetForm() {
        mGridView.clearImages();
        mSubjectTitle.setText("");
        mSubjectContent.setText("");
        mWhere.setText("");
        mSvContainer.scrollTo(0, 0);
    }

    void openComplaintInfo(int id) {
        Intent intent = new Intent(getActivity(), ComplaintInfoActivity.class);
        Bundle bundle = new Bundle();
        // The id is stored as a Serializable Integer under "data".
        bundle.putSerializable("data", id);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

    }
    /**
     * Runs from onCreateView after injection, which the loadComplaintTypes call at its end needs
     * for api and userInfo.
     */
    public void initViews(){
        InputUtils.addInvalidCharWatcher(mSubjectTitle, getActivity());
        InputUtils.addInvalidCharWatcher(mWhere, getActivity());
        InputUtils.addInvalidCharWatcher(mSubjectContent, getActivity());
        // Caps the grid at six pictures, matching the six image fields that submitComplaint fills.
        mGridView.setPicCount(6);
        mGridView.setFragmentManager(getFragmentManager());
        mGridView.setActivity(getActivity());
        mGridView.setAttachImageIcon(R.mipmap.ic_upload_pic);
        mGridView.setIsShowText(true);
       loadComplaintTypes();

    }
}
