/*
 * Sets a new password for the phone number and code passed in by the launching screen, then logs
 * the user straight in. The intent must carry "code" and "phone" extras, which are read once in
 * onCreate. The commit button, wired through @OnClick, validates both password boxes before
 * resetPassword sends the phone, password and code. A successful reset calls login. Login either
 * saves the session and finishes with RESULT_OK, or first opens LoginPhoneCheckActivity, keeping
 * the response in the user field for onActivityResult.
 */
package com.torsano.onebuilding.component.account.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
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
import com.torsano.onebuilding.api.VerifyCodeApi;
import com.torsano.onebuilding.base.AuthErrorSubscriber;
import com.torsano.onebuilding.base.CommunityActivity;
import com.torsano.onebuilding.common.ErrorSubscriber;
import com.torsano.onebuilding.common.tools.ParkLoader;
import com.torsano.onebuilding.common.tools.ProgressDialogHelper;
import com.torsano.onebuilding.data.AppPrefs;
import com.torsano.onebuilding.models.Register;
import com.torsano.onebuilding.models.User;
import com.torsano.onebuilding.models.request.ResetRequest;
import rx.schedulers.Schedulers;
import rx.android.schedulers.AndroidSchedulers;

/**
 * 设置密码
 * 
 */
public class SetPwdActivity extends CommunityActivity implements
		View.OnClickListener {

	@BindView(R.id.et_pwd_setPwd)
	EditText mEtPwdSetPwd;

	@BindView(R.id.et_confirmpwd_setPwd)
	EditText mEtConfirmpwdSetPwd;

	@BindView(R.id.btn_commit_setPwd)
	Button mBtnCommitSetPwd;

	/**
	 * Code from the launching intent, sent as the reset request's captcha.
	 */
	private String code;
	private String phone;

	OnebuildingApi accountService;
	VerifyCodeApi captchaService;
	AppPrefs userStore;
	/**
	 * Login response held for onActivityResult after LoginPhoneCheckActivity returns.
	 */
	private User user;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		App.getAppComponent().inject(this);
		setBarStyle(ActionBarActivity.BarStyle.DEFAULT);
		applyBarStyle();
	}

	@Override
	protected int getContentLayoutId() {
		return R.layout.activity_set_pwd;
	}

	private void applyBarStyle() {
		// getExtras() is dereferenced directly, so starting this activity without extras throws
		// here.
		code = getIntent().getExtras().getString("code");
		phone = getIntent().getExtras().getString("phone");
	}

	/**
	 * 重置密码/忘记密码
	 */
	private void resetPassword() {
		// 请等待
		ProgressDialogHelper.showLoading(this);
		ResetRequest request = new ResetRequest();
		request.phone = phone;
		// Sends the untrimmed password text, and the same text is reused for the login after
		// success.
		request.setPassword(mEtPwdSetPwd.getText().toString());
		request.setCaptcha(code);
		accountService
				.resetPassword(CommonUtils.toMap(request))
				.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(new AuthErrorSubscriber<BaseResponse<Register>>(this) {
					@Override
					public void onSuccess(BaseResponse<Register> response) {
						ProgressDialogHelper.dismissLoading();
						showToastResource3(R.string.me_hint_modify_successed);

						// Logs in right away with the phone from the intent and the new password.
						login(phone, mEtPwdSetPwd.getText().toString());
					}

					@Override
					public void onError(BaseResponse<Register> response) {
						super.onError(response);
						ProgressDialogHelper.dismissLoading();
						CommonUtils
								.showToast(SetPwdActivity.this, response.getDesc());
					}
				}, new ErrorSubscriber(this));
	}

	/**
	 * Follows the same flow as the registration login, but the check screen also receives the
	 * phone, and a direct success sets RESULT_OK before finishing.
	 */
	private void login(final String userName, String password) {
		// 请等待
		ProgressDialogHelper.showLoading(SetPwdActivity.this);
		accountService
				.login(userName, CommonUtils.encrypt(password),
						CommonUtils.getImei(SetPwdActivity.this))
				.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(new AuthErrorSubscriber<BaseResponse<User>>(
						SetPwdActivity.this) {

					@Override
					public void onSuccess(BaseResponse<User> response) {
						user = response.getData();
						// An isImeiExist of "1" defers saving until LoginPhoneCheckActivity
						// returns result 312 for request 311.
						if(!TextUtils.isEmpty(user.getIsImeiExist())&&user.getIsImeiExist().equals("1")){
							ProgressDialogHelper.dismissLoading();
							Intent intent = new Intent(SetPwdActivity.this,LoginPhoneCheckActivity.class);
							intent.putExtra("userId",user.getUserId());
							intent.putExtra("phone",userName);
							startActivityForResult(intent,311);
						} else {
							ProgressDialogHelper.dismissLoading();
							ParkLoader.saveUserInfo(user, SetPwdActivity.this,
									userName);
							setResult(RESULT_OK);
							finish();
						}
					}

					@Override
					public void onError(BaseResponse<User> response) {
						super.onError(response);
						ProgressDialogHelper.dismissLoading();
						CommonUtils.showToast(SetPwdActivity.this,
								response.getDesc());
					}
				}, new ErrorSubscriber(SetPwdActivity.this));
	}

	@OnClick({ R.id.btn_commit_setPwd })
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// Each failed check clears the offending box, focuses it and breaks out of the switch, so
		// only input that passes all four checks reaches resetPassword.
		case R.id.btn_commit_setPwd:
			if(TextUtils.isEmpty(mEtPwdSetPwd.getText().toString())){
				showToastResource3(R.string.me_new_pwd_hint);
				mEtPwdSetPwd.setText("");
				mEtPwdSetPwd.requestFocus();
				break;
			}
			// Minimum length is 6 with no upper bound; "abc12" fails and reuses the empty-password
			// hint.
			if(mEtPwdSetPwd.getText().length()<6){
				showToastResource3(R.string.me_new_pwd_hint);
				mEtPwdSetPwd.setText("");
				mEtPwdSetPwd.requestFocus();
				break;
			}
			if(TextUtils.isEmpty(mEtConfirmpwdSetPwd.getText().toString())){
				showToastResource3(R.string.me_setpwd_re_pwd_hint);
				mEtConfirmpwdSetPwd.setText("");
				mEtConfirmpwdSetPwd.requestFocus();
				break;
			}
			// Compares exactly and untrimmed, so "abc123" against "abc123 " counts as different
			// and clears the confirm box.
			if(!mEtPwdSetPwd.getText().toString().equals(mEtConfirmpwdSetPwd.getText().toString())){
				showToastResource3(R.string.me_hint_pwd_no_same);
				mEtConfirmpwdSetPwd.setText("");
				mEtConfirmpwdSetPwd.requestFocus();
				break;
			}
			resetPassword();
			break;
		default:
			break;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// A matching 311/312 saves the kept user under the intent's phone and finishes with
		// RESULT_OK; any other result is ignored.
		if(requestCode==311 && resultCode==312){
			ProgressDialogHelper.dismissLoading();
			ParkLoader.saveUserInfo(user, SetPwdActivity.this,phone);
			setResult(RESULT_OK);
			finish();
		}
	}
}
