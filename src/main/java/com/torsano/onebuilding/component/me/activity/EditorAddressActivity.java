/*
 * Lets the user create or edit an address and send it to the server. onCreate reads an optional
 * UserAddress and a "type" value from the intent. With no address it builds a new one, prefilled
 * with the user's phone and the current city plus unit name. applyBarStyle then fills the views
 * and attaches the length watchers. Tapping save runs validateInput, copies the views into the
 * address with fillAddressFromViews, and saveAddress calls the add or the update endpoint. On
 * success the address goes back to the caller under "update_address" with RESULT_OK; the
 * isNewAddress, isDefaultSelected and defaultLocked flags link these steps.
 */
package com.torsano.onebuilding.component.me.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.talleno.cbase.http.BaseResponse;
import com.talleno.cbase.ui.ActionBarActivity;
import com.torsano.util.PhoneUtils;
import com.torsano.onebuilding.App;
import com.torsano.onebuilding.R;
import com.torsano.onebuilding.api.OnebuildingApi;
import com.torsano.onebuilding.api2.AppModule;
import com.torsano.onebuilding.base.AuthErrorSubscriber;
import com.torsano.onebuilding.base.CommunityActivity;
import com.torsano.onebuilding.common.ErrorSubscriber;
import com.torsano.onebuilding.common.tools.InputUtils;
import com.torsano.onebuilding.data.AppPrefs;
import com.torsano.onebuilding.models.AddressIdResponse;
import com.torsano.onebuilding.models.User;
import com.torsano.onebuilding.models.UserAddress;

import javax.inject.Inject;
import rx.schedulers.Schedulers;
import rx.android.schedulers.AndroidSchedulers;

public class EditorAddressActivity extends CommunityActivity {

    @BindView(R.id.et_address_unit)
    TextView mAddress;
    @BindView(R.id.et_unit_room)
    EditText mUnit;
    @BindView(R.id.et_phone)
    EditText mPhone;
    @BindView(R.id.et_name)
    EditText mName;
    @BindView(R.id.save_confirm)
    Button mSave;
    @BindView(R.id.address_select)
    ImageView mAddressSelect;
    @BindView(R.id.address_select_container)
    RelativeLayout mAddressSelectContainer;
    /**
     * Set only in onCreate when no address extra arrives; it picks the title, the add or update
     * endpoint, and whether the server's new id is stored on success.
     */
    private boolean isNewAddress = false;
    /**
     * Set once in applyBarStyle from the incoming address; a new address has no "1" default flag,
     * so its box stays toggleable.
     */
    private boolean defaultLocked; //已是默认地址时不能修改默认地址选择框
    /**
     * Sent to the server as 1 or 0 and written back onto the address as "1" or "0" after a
     * successful save.
     */
    private boolean isDefaultSelected; //默认地址选择框 true:选中 false：取消选中

    /**
     * The object being edited; fillAddressFromViews changes it in place and it is returned whole
     * in the result intent.
     */
    private UserAddress address;
    /**
     * Read from the "type" extra with a default of 1; only the value 2 changes anything.
     */
    private int addressType = 1;//为2时保存按钮显示为“保存并使用”
    @Inject
    OnebuildingApi addressApi;
    /**
     * Read only in onCreate, to build the default unit text for a new address.
     */
    @Inject
    AppPrefs locationManager;


    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_editor_address;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection must come before addressApi and locationManager are read below.
        App.getAppComponent().inject(this);
        setBarStyle(ActionBarActivity.BarStyle.DEFAULT);
        Intent intent = getIntent() ;
        if ( intent != null ) {
            address = (UserAddress) intent.getSerializableExtra("update_address");
            addressType = intent.getIntExtra("type" , 1) ;
        }
        // Null when there is no intent or no "update_address" extra, which means a new address is
        // being added.
        if (address == null) {
            isNewAddress = true;
            address = new UserAddress();
            address.setReceiveName("");
            address.setMobile(User.getIns(this).getTel());
            // City name and unit name are joined with no separator between them.
            address.setAddressUnit(locationManager.getUnit().getCityName() + locationManager.getUnitName());
        }
        // Must run after address is set, because it reads the address to fill the views.
        applyBarStyle();
    }

    private void applyBarStyle() {
        InputUtils.addInvalidCharWatcher(mUnit,this);
        InputUtils.addInvalidCharWatcher(mName,this);
        mAddress.setText(address.getAddressUnit());
        if (isNewAddress) {
            setTitleResource(R.string.me_title_add_address);
        } else {
            setTitleResource(R.string.me_title_editor_address);
        }
        // Room and name are written only when non-empty, and the cursor moves to the end so that
        // typing appends to the text.
        if (!TextUtils.isEmpty(address.getAddressRoom())) {
            mUnit.setText(address.getAddressRoom());
            mUnit.setSelection(mUnit.getText().length());
        }
        if (!TextUtils.isEmpty(address.getReceiveName())) {
            mName.setText(address.getReceiveName());
            mName.setSelection(mName.getText().length());
        }
        mPhone.setText(address.getMobile());
        // Both flags start from the same "1" check; afterwards only isDefaultSelected changes, by
        // taps in onClick, while defaultLocked stays fixed for the life of the screen.
        isDefaultSelected = "1".equals(address.getIsDefault());
        defaultLocked = "1".equals(address.getIsDefault());
        updateSelectIcon(mAddressSelect, isDefaultSelected);
        // Only type 2 relabels the save button; any other value keeps the layout's text.
        if ( addressType == 2 ) {
            mSave.setText(getString(R.string.me_saveanduse));
        }

        mName.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Caps the name at 8 characters: pasting 10 shows a toast and keeps the first 8.
                // setText fires this watcher again, but the text is then 8 long, so it does not
                // repeat. The cursor is moved back to the end after the replacement.
                if (s.length() > 8) {
                    showToastResource3(R.string.me_tip_name);
                    mName.setText(s.subSequence(0, 8));
                    mName.setSelection(mName.getText().length());
                }
            }
        });

        mUnit.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Same cap for the room field, at 20 characters.
                if (s.length() > 20) {
                    showToastResource3(R.string.me_tip_unit);
                    mUnit.setText(s.subSequence(0, 20));
                    mUnit.setSelection(mUnit.getText().length());
                }
            }
        });

        mPhone.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Same cap for the phone field, at 11 characters.
                if (s.length() > 11) {
                    showToastResource3(R.string.me_tip_phone);
                    mPhone.setText(s.subSequence(0, 11));
                    mPhone.setSelection(mPhone.getText().length());
                }
            }
        });


    }

    /**
     * The update call also sends the existing address id. Both calls send the stored xid and unit
     * id, the address name, receiver, unit, room, the default flag as 1 or 0, and the mobile. The
     * request runs on the io scheduler and its result arrives on the main thread.
     */
    private void saveAddress() {
        // Blocks repeat submits; each of onSuccess, onError and showError turns the button back
        // on.
        mSave.setEnabled(false);
        // 新增地址调用addUserAddress方法，修改地址调用updateUserAddress方法
        (!isNewAddress ? addressApi.updateUserAddress(AppModule.provideDataStore(this).getXid()
                    , address.getAddressName(), address.getAddressId(), address.getReceiveName(), address.getAddressUnit(), address.getAddressRoom(), AppModule.provideDataStore(this).getUnitId(),
                    (!isDefaultSelected ? 0 : 1), address.getMobile()
            )
                : addressApi.addUserAddress(AppModule.provideDataStore(this).getXid()
                    , address.getAddressName(), address.getReceiveName(), address.getAddressUnit(), address.getAddressRoom(), AppModule.provideDataStore(this).getUnitId(), (isDefaultSelected?1:0)
                    , address.getMobile()
            )).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe((new AuthErrorSubscriber<BaseResponse<AddressIdResponse>>(this) {
            // A new address takes its id from the response data. The default flag is written back
            // so the caller sees the chosen state, then the result is set and the screen closes.
            @Override
            public void onSuccess(BaseResponse<AddressIdResponse> baseResponse) {
                mSave.setEnabled(true);
                showToastResource(R.string.me_hint_update_successed);
                Intent data = new Intent();

                if (isNewAddress) {
                    address.setAddressId(baseResponse.getData().getAddressId()); // 新增地址
                }
                address.setIsDefault(isDefaultSelected ? "1" : "0");
                data.putExtra("update_address", address);
                setResult(RESULT_OK, data);
                finish();
            }

            // An error response from the server re-enables the button so the user can try again.
            @Override
            public void onError(BaseResponse baseResponse) {
                mSave.setEnabled(true);
            }
        }), new ErrorSubscriber(this){
            // Handles an error thrown in the stream: the base class shows it first, then the
            // button is re-enabled.
            @Override
            public void showError(Throwable throwable) {
                super.showError(throwable);
                mSave.setEnabled(true);
            }
        });
    }


    /**
     * Both views are wired to this method by the view binding.
     */
    @OnClick({R.id.save_confirm, R.id.address_select_container})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.save_confirm:
                // validateInput returns true when the input is invalid, so saving goes ahead only
                // on false. The views are copied into the address first because saveAddress reads
                // only the address object.
                if (!validateInput()) {
                    fillAddressFromViews();
                    saveAddress();
                }
                break;
            case R.id.address_select_container:
                //如果默认选择框没被锁定,可以选择
                if (!defaultLocked) {
                    isDefaultSelected = !isDefaultSelected;
                    updateSelectIcon(mAddressSelect, isDefaultSelected);
                }
                break;
        }
    }


    /**
     * 填充地址信息
     */
    private void fillAddressFromViews() {
        // The address is stored both as a combined value through setAddress and as separate unit
        // and room fields; none of these strings is trimmed.
        address.setAddress(mAddress.getText().toString() , mUnit.getText().toString());
        address.setAddressUnit(mAddress.getText().toString());
        address.setAddressRoom(mUnit.getText().toString());
        address.setReceiveName(mName.getText().toString());
        address.setMobile(mPhone.getText().toString());
    }

    /**
     * Shows the selected or the plain icon depending on isSelected.
     */
    private void updateSelectIcon(ImageView imageView, boolean isSelected) {
        imageView.setImageResource(isSelected ? R.mipmap.icon_xuanzhe_pre : R.mipmap.icon_xuanzhe);
    }

    /**
     * Checks in a fixed order and stops at the first failure, showing one message: unit empty,
     * name empty, name over 8, phone empty, phone rejected by PhoneUtils, room empty, room over
     * 20. The empty checks use trimmed text, so "   " counts as empty, while the length checks use
     * the raw text. The over-length branches also cut the field down but still report failure, so
     * the user must tap save again.
     */
    private boolean validateInput() {
        boolean illegal = true;
        if (TextUtils.isEmpty(mAddress.getText().toString().trim())) {
            showToast(getString(R.string.me_hint_no_address));
        } else if (TextUtils.isEmpty(mName.getText().toString().trim())) {
            showToast(getString(R.string.me_hint_no_name));
        } else if (mName.getText().length() > 8) {
            showToastResource3(R.string.me_tip_name);
            mName.setText(mName.getText().subSequence(0, 8));
            mName.setSelection(mName.getText().length());
        } else if (TextUtils.isEmpty(mPhone.getText().toString().trim())) {
            showToast(getString(R.string.me_hint_no_phone));
        } else if (!PhoneUtils.isValidPhone(mPhone.getText().toString().trim())) {
            showToastResource(R.string.me_hint_phone_error);
        } else if (TextUtils.isEmpty(mUnit.getText().toString().trim())) {
            showToast(getString(R.string.me_hint_no_unit));
        } else if (mUnit.getText().length() > 20) {
            showToastResource3(R.string.me_tip_unit);
            mUnit.setText(mUnit.getText().subSequence(0, 20));
            mUnit.setSelection(mUnit.getText().length());
        } else {
            illegal = false;
        }
        return illegal;
    }
}
