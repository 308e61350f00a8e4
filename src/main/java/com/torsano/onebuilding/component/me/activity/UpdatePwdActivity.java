/*
 * Screen that changes the password of the user whose phone number User.getIns returns. A tap on
 * the confirm button runs onClick, which checks the three trimmed inputs in a fixed order and
 * calls modifyPassword only when all pass. modifyPassword encrypts both values and sends them
 * through userService on an IO thread, then handles the reply on the main thread, either finishing
 * the screen or showing the error.
 */
package com.torsano.onebuilding.component.me.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.talleno.cbase.http.BaseResponse;
import com.talleno.cbase.ui.ActionBarActivity;
import com.torsano.util.CommonUtils;
import com.torsano.onebuilding.App;
import com.torsano.onebuilding.R;
import com.torsano.onebuilding.api.OnebuildingApi;
import com.torsano.onebuilding.base.AuthErrorSubscriber;
import com.torsano.onebuilding.base.CommunityActivity;
import com.torsano.onebuilding.common.ErrorSubscriber;
import com.torsano.onebuilding.models.User;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Description:修改密码
 */
public class UpdatePwdActivity extends CommunityActivity {

    @BindView(R.id.etOldpwd)
    EditText mEtOldpwd;
    @BindView(R.id.etNewPwd)
    EditText mEtNewPwd;
    @BindView(R.id.etReNewPwd)
    EditText mEtReNewPwd;
    @BindView(R.id.update_confirm)
    Button mButton;
    // set by UpdatePwdActivityInjector
    OnebuildingApi userService;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection runs right after super.onCreate, before any click can reach modifyPassword,
        // which dereferences userService.
        App.getAppComponent().inject(this);
        initActionBar();

    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_modify_pwd;
    }

    private void initActionBar() {
        setBarStyle(ActionBarActivity.BarStyle.DEFAULT);
    }


    /**
     * 修改密码
     */
    public void modifyPassword(String oldPwd, String newPwd) {
        try {
            // oldPwd is encrypted first; if that throws, newPwd is never encrypted and the catch
            // block returns.
            oldPwd = CommonUtils.encrypt(oldPwd);
            newPwd = CommonUtils.encrypt(newPwd);
        } catch (Exception e) {
            // the request is only sent with encrypted values
            e.printStackTrace();
            showToast(e.getMessage());
            return;
        }
        // subscribeOn moves the request to the IO scheduler and observeOn delivers results on the
        // Android main thread, so the toast and finish calls in the callbacks run on the UI
        // thread.
        userService.updateUserPassword(User.getIns(this).getTel(), oldPwd, newPwd).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new AuthErrorSubscriber<BaseResponse>(UpdatePwdActivity.this) {
                    @Override
                    public void onSuccess(BaseResponse response) {
                        UpdatePwdActivity.this.showToastResource(R.string.me_hint_modify_successed);
                        UpdatePwdActivity.this.finish();
                    }

                    @Override
                    public void onError(BaseResponse response) {
                        // A response handled as an error shows its desc text and leaves the screen
                        // open for another try.
                        UpdatePwdActivity.this.showToast(response.getDesc());
                    }

                }, new ErrorSubscriber(UpdatePwdActivity.this) {
                    @Override
                    public void showError(Throwable e) {
                        super.showError(e);
                        e.printStackTrace();
                    }
                });
    }

    @OnClick(R.id.update_confirm)
    public void onClick() {
        // All three inputs are trimmed, so surrounding spaces count toward neither the length rule
        // nor the match check; for example "  abc12  " becomes "abc12", 5 characters, and is
        // rejected.
        String oldPwd = mEtOldpwd.getText().toString().trim();
        String newPwd = mEtNewPwd.getText().toString().trim();
        String rePwd = mEtReNewPwd.getText().toString().trim();

        // Checks run in this order and stop at the first failure; each failing branch shows a
        // hint, clears only that field and moves focus to it.
        if (TextUtils.isEmpty(oldPwd)) {
            showToastResource(R.string.me_old_pwd_hint);
            mEtOldpwd.setText("");
            mEtOldpwd.requestFocus();
        } else if (TextUtils.isEmpty(newPwd)) {
            showToastResource(R.string.me_new_pwd_hint);
            mEtNewPwd.setText("");
            mEtNewPwd.requestFocus();
        } else if (newPwd.length() < 6) {
            showToastResource(R.string.me_new_pwd_hint);
            mEtNewPwd.setText("");
            mEtNewPwd.requestFocus();
        } else if (TextUtils.isEmpty(rePwd)) {
            showToastResource(R.string.me_setpwd_re_pwd_hint);
            mEtReNewPwd.setText("");
            mEtReNewPwd.requestFocus();
        } else if (!rePwd.equals(newPwd)) {
            showToast(getString(R.string.me_hint_pwd_no_same_new));
            mEtReNewPwd.setText("");
            mEtReNewPwd.requestFocus();
        } else {
            // rePwd equals newPwd here, because the branch above rejected any difference.
            modifyPassword(oldPwd, rePwd);
        }

    }
}
