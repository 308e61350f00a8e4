/*
 * Builds the phone form: a name field with an input watcher, and the stored user's phone number
 * shown read-only.
 */
package com.torsano.onebuilding.component.auth.authtype;

import android.content.Context;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.torsano.onebuilding.R;
import com.torsano.onebuilding.common.tools.InputUtils;
import com.torsano.onebuilding.models.User;

/**
 * 文件描述：电话信息界面 手机认证信息
 */
public class PhoneAuthTypeView extends BaseAuthTypeView {
    @BindView(R.id.et_person_name)
    EditText mEtPersonName;
    @BindView(R.id.et_phone)
    EditText mEtPhone;

    public PhoneAuthTypeView(Context context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.view_auth_type_phone;
    }

    @Override
    protected void initView(View v) {
        // Binding must come first; the fields used below are null until it runs.
        ButterKnife.bind(this, v);
        InputUtils.addInvalidCharWatcher(mEtPersonName, getContext());
        String phone = User.getIns(getContext()).getTel();
        // The phone number is taken from the stored user and can't be changed here.
        mEtPhone.setEnabled(false);
        mEtPhone.setText(phone);
    }
}
