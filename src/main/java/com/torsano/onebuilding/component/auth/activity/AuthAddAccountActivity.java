/*
 * Collects a new member's name, phone, role, certificate type and number, plus an expiry date for
 * renters, and sends one ApplyCardRequest for the house passed in the intent. The role and
 * certificate dialogs store indexes in roleIndex and certTypeIndex. Choosing the renter role shows
 * the validity row, whose date picker fills validTime. submit checks the fields, builds the
 * request from the house and the stored xid and unit city, adds validTime only for renters, and
 * keeps save disabled while the request is in flight.
 */
package com.torsano.onebuilding.component.auth.activity;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.talleno.cbase.ui.ActionBarActivity;
import com.talleno.greendao.House;
import com.torsano.onebuilding.App;
import com.torsano.onebuilding.R;
import com.torsano.onebuilding.api.AccessApi;
import com.torsano.onebuilding.api.ApplyCardApi;
import com.torsano.onebuilding.base.AuthErrorSubscriber;
import com.torsano.onebuilding.base.CommunityActivity;
import com.torsano.onebuilding.common.ErrorSubscriber;
import com.torsano.onebuilding.data.AppPrefs;
import com.torsano.onebuilding.models.ApplyCardResponse;
import com.torsano.onebuilding.models.request.ApplyCardRequest;
import com.torsano.util.CommonUtils;

import java.util.Calendar;
import java.util.HashMap;

import javax.inject.Inject;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 添加房屋成员：户主为自己的房屋（extra "house"）登记家属或租户，租户另需有效期。提交成功后以
 * RESULT_OK 结束。
 */
public class AuthAddAccountActivity extends CommunityActivity {
    @BindView(R.id.tv_name_realname)
    TextView mTvNameRealname;
    @BindView(R.id.et_person_name)
    EditText mEtPersonName;
    @BindView(R.id.v_name_divider)
    View mVNameDivider;
    @BindView(R.id.tv_certype_title)
    TextView mTvCertypeTitle;
    @BindView(R.id.tv_certtype_selector)
    TextView mTvCerttypeSelector;
    @BindView(R.id.rl_card_type)
    RelativeLayout mRlCardType;
    @BindView(R.id.v_cardtype_divider)
    View mVCardtypeDivider;
    @BindView(R.id.tv_cardno)
    TextView mTvCardno;
    @BindView(R.id.et_cardno)
    EditText mEtCardno;
    @BindView(R.id.rl_card_no)
    RelativeLayout mRlCardNo;
    @BindView(R.id.RootLayout)
    LinearLayout mRootLayout;
    @BindView(R.id.v_cardno_divider)
    View mVCardnoDivider;
    @BindView(R.id.tv_phone_title)
    TextView mTvPhoneTitle;
    @BindView(R.id.et_mobile_phone)
    EditText mEtMobilePhone;
    @BindView(R.id.rl_phonenum)
    RelativeLayout mRlPhonenum;
    @BindView(R.id.v_phonenumber_divider)
    View mVPhonenumberDivider;
    @BindView(R.id.tv_auth_role)
    TextView mTvAuthRole;
    @BindView(R.id.v_role_divider)
    View mVRoleDivider;
    @BindView(R.id.tv_time_validity)
    TextView mTvTimeValidity;
    @BindView(R.id.rl_validity)
    RelativeLayout mRlValidity;
    @BindView(R.id.v_validity_divider)
    View mVValidityDivider;
    @BindView(R.id.save_confirm)
    Button mSave;
    @BindView(R.id.ll_role)
    LinearLayout mLlRole;

    @Inject
    AccessApi presenter;
    @Inject
    ApplyCardApi apiService;
    @Inject
    AppPrefs userManager;

    House house;
    /**
     * 0 家属（申请类型 3），1 租户（申请类型 1）；-1 尚未选择。
     */
    int roleIndex = -1;
    /**
     * Index into the auth_credentials array; it is shown on screen and sent as the id type string.
     * 0, the first entry, is preselected in onCreate.
     */
    int certTypeIndex = 0;
    /**
     * 租户有效期（毫秒），0 表示尚未选择。
     */
    long validTime = 0;

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_auth_add_account;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The method is protected, so a subclass may override how the fields are injected. It must
        // run before submit uses userManager or apiService.
        injectMembers();
        setBarStyle(ActionBarActivity.BarStyle.DEFAULT);
        house = (House) getIntent().getSerializableExtra("house");
        if (house == null) {
            finish();
            return;
        }
        // Shows the preselected certificate type so the label matches certTypeIndex before the
        // dialog is opened.
        mTvCerttypeSelector.setText(getResources().getStringArray(R.array.auth_credentials)[certTypeIndex]);
        // The validity row starts hidden because no role is chosen yet; only the renter role shows
        // it.
        showValidity(false);
        // Save is wired by hand and is not in the @OnClick list, so submit is its only action.
        mSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submit();
            }
        });
    }

    protected void injectMembers() {
        App.getAppComponent().inject(this);
    }

    @OnClick({R.id.tv_certtype_selector, R.id.rl_validity, R.id.ll_role})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_role:
                final String[] roles = {getString(R.string.auth_name_role_family), getString(R.string.auth_name_role_renter)};
                new AlertDialog.Builder(this).setTitle(R.string.auth_hint_choose_role)
                        .setItems(roles, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                roleIndex = which;
                                mTvAuthRole.setText(roles[which]);
                                // which is the index in roles, 0 for family and 1 for renter.
                                // Switching back to family hides the row but keeps any validTime
                                // already picked; submit sends it only for renters.
                                showValidity(which == 1);
                            }
                        }).show();
                break;
            case R.id.tv_certtype_selector:
                final String[] types = getResources().getStringArray(R.array.auth_credentials);
                new AlertDialog.Builder(this).setTitle(R.string.auth_hint_choice_certitem)
                        .setItems(types, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                certTypeIndex = which;
                                mTvCerttypeSelector.setText(types[which]);
                            }
                        }).show();
                break;
            case R.id.rl_validity:
                showValidTimePicker();
                break;
        }
    }

    private void showValidity(boolean visible) {
        mRlValidity.setVisibility(visible ? View.VISIBLE : View.GONE);
        mVValidityDivider.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    private void showValidTimePicker() {
        Calendar date = Calendar.getInstance();
        // The picker opens on tomorrow, the earliest date it will accept.
        date.add(Calendar.DAY_OF_MONTH, 1);
        new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int month, int day) {
                Calendar time = Calendar.getInstance();
                // Sets midnight at the start of the chosen day; DatePicker's month is 0-based like
                // Calendar's, so it passes straight through. set does not clear the millisecond
                // field, so the current milliseconds stay in the value.
                time.set(year, month, day, 0, 0, 0);
                // 有效期从次日起算，今天及以前的日期不接受。
                if (time.getTimeInMillis() <= System.currentTimeMillis()) {
                    showToastResource(R.string.auth_hint_renter_min_validtime);
                    return;
                }
                // A valid date overwrites any earlier one. A rejected date returns above and
                // leaves the previous value in place.
                validTime = time.getTimeInMillis();
                mTvTimeValidity.setText(CommonUtils.formatDate(time.getTime(), "yyyy-MM-dd"));
            }
        }, date.get(Calendar.YEAR), date.get(Calendar.MONTH), date.get(Calendar.DAY_OF_MONTH)).show();
    }

    /**
     * Checks run in order for name, phone, role and renter validity, and stop at the first failure
     * with its own toast.
     */
    void submit() {
        String name = mEtPersonName.getText().toString().trim();
        String phone = mEtMobilePhone.getText().toString().trim();
        if (TextUtils.isEmpty(name)) {
            showToastResource(R.string.auth_hint_renter_name);
            return;
        }
        if (!CommonUtils.isMobileNumber(phone)) {
            showToastResource(R.string.auth_hint_member_phone);
            return;
        }
        if (roleIndex < 0) {
            showToastResource(R.string.auth_hint_choose_role);
            return;
        }
        // validTime is 0 only when no date was picked, because the picker stores only times later
        // than now.
        if (roleIndex == 1 && validTime == 0) {
            showToastResource(R.string.auth_hint_renter_min_validtime);
            return;
        }
        ApplyCardRequest request = new ApplyCardRequest();
        request.setXid(userManager.getXid());
        request.setCity(userManager.getUnit().getCityCode());
        request.setTown("");
        request.setUnit(house.getUid());
        request.setUnitName(house.getUnit_name());
        request.setBuilding(house.getBid());
        request.setBuildingName(house.getBuilding_name());
        request.setRoom(house.getRid());
        request.setRoomName(house.getRoom_name());
        request.setName(name);
        request.setTelephone(phone);
        request.setType(roleIndex == 0 ? 3 : 1);
        request.setBusiness(0);
        request.setId_type(String.valueOf(certTypeIndex));
        request.setId_code(mEtCardno.getText().toString().trim());
        request.setId_pic1("");
        request.setId_pic2("");
        request.setRelationship("");
        // The request becomes a parameter map, so validTime can be added as an extra key only for
        // renters.
        HashMap<String, Object> params = CommonUtils.toJson(request);
        if (roleIndex == 1) {
            params.put("validTime", validTime);
        }
        // Disabled before sending, so another tap cannot submit a second time. onComplete or
        // showError turns it back on, while onSuccess finishes the screen.
        mSave.setEnabled(false);
        apiService.getApplyCard(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new AuthErrorSubscriber<ApplyCardResponse>(this) {
                    @Override
                    public void onSuccess(ApplyCardResponse response) {
                        showToastResource(R.string.auth_msg_add_member_success);
                        setResult(RESULT_OK);
                        finish();
                    }

                    @Override
                    public void onComplete(ApplyCardResponse response) {
                        super.onComplete(response);
                        mSave.setEnabled(true);
                    }
                }, new ErrorSubscriber(this) {
                    @Override
                    public void showError(Throwable e) {
                        super.showError(e);
                        mSave.setEnabled(true);
                    }
                });
    }
}
