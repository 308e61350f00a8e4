/*
 * Runs phone-number registration. The get-code button checks the number's account state and starts
 * a captcha countdown. The register button validates the form, verifies the captcha, uploads any
 * selected images, registers, and then logs straight in. Each server call is an Rx observable
 * subscribed on the io scheduler, with results delivered on the main thread to an
 * AuthErrorSubscriber plus an ErrorSubscriber. The phone field is filled only by the get-code
 * branch, and the post-registration login and onActivityResult both read it.
 */
package com.torsano.onebuilding.component.account.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.talleno.cbase.http.BaseResponse;
import com.talleno.cbase.ui.ActionBarActivity;
import com.torsano.util.CommonUtils;
import com.torsano.onebuilding.App;
import com.torsano.onebuilding.R;
import com.torsano.onebuilding.api.OnebuildingApi;
import com.torsano.onebuilding.api.VerifyCodeApi;
import com.torsano.onebuilding.api2.AppModule;
import com.torsano.onebuilding.base.AuthErrorSubscriber;
import com.torsano.onebuilding.base.CommunityActivity;
import com.torsano.onebuilding.common.ErrorSubscriber;
import com.torsano.onebuilding.common.tools.AppUtils;
import com.torsano.onebuilding.common.tools.CaptchaCountdown;
import com.torsano.onebuilding.common.tools.ImageUploader;
import com.torsano.onebuilding.common.tools.ParkLoader;
import com.torsano.onebuilding.common.tools.ProgressDialogHelper;
import com.torsano.onebuilding.common.widgets.ClearEditText;
import com.torsano.onebuilding.component.main.activity.MainActivity;
import com.torsano.onebuilding.data.AppPrefs;
import com.torsano.onebuilding.models.AccountState;
import com.torsano.onebuilding.models.Register;
import com.torsano.onebuilding.models.User;
import com.torsano.onebuilding.models.request.LoginRequest;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import rx.schedulers.Schedulers;
import rx.android.schedulers.AndroidSchedulers;

/**
 * Acts as the single click listener for the views wired in applyBarStyle, and dispatches on the
 * view id in onClick.
 */
public class RegisterNewActivity extends CommunityActivity implements
		View.OnClickListener {

	@BindView(R.id.et_name_register)
	ClearEditText mUsername;
	@BindView(R.id.et_code_register)
	ClearEditText mEtCaptcha;
	@BindView(R.id.et_inviteCode_register)
	ClearEditText mEtInviteCode;
	@BindView(R.id.btn_getCode_register)
	Button mBtGetCaptcha;
	@BindView(R.id.et_setPwd_register)
	EditText mPassword;
	@BindView(R.id.bt_register_register)
	Button mBtRegister;
	@BindView(R.id.tv_agreement_register)
	TextView mlbshowagreement_text;// 用户服务协议
	@BindView(R.id.btn_tourist_register)
	Button mTourist;
	@BindView(R.id.btn_login_register)
	Button mBtnLoginRegister;
	@BindView(R.id.rl_logoLayout_register)
	RelativeLayout mRl_logoLayout_register;
	@BindView(R.id.iv_eyes_register)
	ImageView mIvEyes;
	@BindView(R.id.rl_eyeLayout_register)
	RelativeLayout mRlEyes;

	/**
	 * Untrimmed phone number, stored when the get-code button passes validation; null until then.
	 */
	private String phone;
	/**
	 * Created on the first successful account check and reused, so later checks restart the same
	 * countdown on mBtGetCaptcha.
	 */
	private CaptchaCountdown countdown;
	private final int requestCode = 100;

	OnebuildingApi accountService;
	VerifyCodeApi captchaService;
	AppPrefs userStore;
	/**
	 * Login response kept so that onActivityResult can save it after LoginPhoneCheckActivity
	 * returns.
	 */
	private User user;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Injection runs before any click listener is attached, so no handler can fire before it.
		App.getAppComponent().inject(this);
		setBarStyle(ActionBarActivity.BarStyle.NONE);
		// applyBarStyle dereferences the bound views, so it has to run after they are bound.
		applyBarStyle();
	}

	@Override
	protected int getContentLayoutId() {
		return R.layout.activity_register_new;
	}

	/**
	 * Files uploaded before registering; when this list is null or empty, uploadImages registers
	 * with an empty image string instead.
	 */
	private ArrayList<File> selectedImages = new ArrayList<>();
	private void applyBarStyle() {
		mRl_logoLayout_register.setOnClickListener(this);
		mBtRegister.setOnClickListener(this);
		mBtGetCaptcha.setOnClickListener(this);
		mlbshowagreement_text.setOnClickListener(this);
		mTourist.setOnClickListener(this);
		mBtnLoginRegister.setOnClickListener(this);
		mUsername.setLengthHint(getString(R.string.auth_name_mobile));
		mEtCaptcha.setLengthHintVisible(false);
		mEtInviteCode.setLengthHintVisible(false);
		mRlEyes.setOnClickListener(this);
	}

	/**
	 * An empty captcha flags the captcha box and stops here; otherwise the server check runs, and
	 * only its success continues into uploadImages.
	 */
	private void verifyCaptcha(String phone, String captcha) {

		if (TextUtils.isEmpty(captcha)) {
			mEtCaptcha.setError(getString(R.string.account_error_empty_captcha));
			mEtCaptcha.setText("");
			mEtCaptcha.requestFocus();
		} else {
			// 请等待
			ProgressDialogHelper.showLoading(this);
			// The loading dialog shown above is dismissed in onComplete; uploadImages shows it
			// again for the next step.
			captchaService.checkVerifyCode(phone, captcha)
					.subscribeOn(Schedulers.io())
					.observeOn(AndroidSchedulers.mainThread())
					.subscribe(new AuthErrorSubscriber<BaseResponse>(this) {
						@Override
						public void onSuccess(BaseResponse response) {
							uploadImages();
						}

						@Override
						public void onComplete(BaseResponse response) {
							super.onComplete(response);
							ProgressDialogHelper.dismissLoading();
						}
					}, new ErrorSubscriber(this));
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// Validates the raw, untrimmed text and stores it in the phone field before asking the
		// server whether the number may register.
		case R.id.btn_getCode_register:
			phone = mUsername.getText().toString();
			if (TextUtils.isEmpty(phone)) {
				showToastResource3(R.string.account_hint_name);
				mUsername.requestFocus();
				return;
			}
			if (!isValidPhone(phone)) {
				showToastResource3(R.string.account_tel_pattern_wrong);
				mUsername.setText("");
				mUsername.requestFocus();
				return;
			}
			checkPhone(phone);
			break;
		// A selected eye means the password is masked, so tapping reveals it; tapping an
		// unselected eye masks it again.
		case R.id.rl_eyeLayout_register:
			if (mIvEyes.isSelected()) {
				mIvEyes.setSelected(false);
				mPassword
						.setTransformationMethod(HideReturnsTransformationMethod
								.getInstance());
				// Puts the cursor back at the end of the text after the transformation swap.
				mPassword.setSelection(mPassword.getText().length());
			} else {
				mIvEyes.setSelected(true);
				mPassword
						.setTransformationMethod(PasswordTransformationMethod
								.getInstance());
				mPassword.setSelection(mPassword.getText().length());
			}
			break;
		// The checks run in order and the first failure returns: empty phone, bad phone pattern,
		// empty captcha, empty password, then length.
		case R.id.bt_register_register:
			if (TextUtils.isEmpty(mUsername.getText().toString().trim())) {
				showToastResource(R.string.account_hint_name);
				return;
			}
			if (!isValidPhone(mUsername.getText().toString().trim())) {
				showToastResource(R.string.account_tel_pattern_wrong);
				mUsername.setText("");
				mUsername.requestFocus();
				return;
			}
			if (TextUtils.isEmpty(mEtCaptcha.getText().toString().trim())) {
				showToastResource(R.string.account_hint_input_code);
				mEtCaptcha.setText("");
				mEtCaptcha.requestFocus();
				return;
			}
			if (TextUtils.isEmpty(mPassword.getText().toString().trim())) {
				showToastResource(R.string.account_hint_input_pwd);
				mPassword.setText("");
				mPassword.requestFocus();
				return;
			}
			// Uses the untrimmed length, which must be 6 to 12; a 5-character or a 13-character
			// password is rejected here.
			if (mPassword.getText().length()<6||mPassword.getText().length()>12) {
				showToastResource(R.string.me_hint_pwd_format_error);
				mPassword.requestFocus();
				return;
			}
			// Passes trimmed values; register later rereads the same boxes rather than receiving
			// these.
			verifyCaptcha(mUsername.getText().toString().trim(),
					mEtCaptcha.getText().toString().trim());
			break;
		case R.id.tv_agreement_register:
			startActivityClearTop(AgreementActivity.class);
			break;
		// Guest entry goes straight to MainActivity and closes this screen.
		case R.id.btn_tourist_register:
			startActivityClearTop(MainActivity.class);
			finish();
			break;
		case R.id.btn_login_register:// 切换到登录页
			startActivityClearTop(LogonActivity.class);
			finish();
			break;
		}
	}

	private void checkPhone(final String phone) {
		// 请等待
		ProgressDialogHelper.showLoading(this);
		accountService
				.isUserNameExist(phone)
				.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(new AuthErrorSubscriber<BaseResponse<AccountState>>(this) {
					@Override
					public void onSuccess(
							BaseResponse<AccountState> response) {
						// Only enable == 2 starts the countdown; 0 shows account_tel_limit, and
						// any other value shows the already-registered hint.
						if (response.getData().enable == 0)
							CommonUtils.showResToast(RegisterNewActivity.this,
									R.string.account_tel_limit);
						else if (response.getData().enable != 2)
							CommonUtils
									.showResToast(RegisterNewActivity.this,
											R.string.account_msg_phone_registered_hint);
						else {
							if (countdown == null)
								countdown = new CaptchaCountdown(mBtGetCaptcha);
							// Reads the phone field, which onClick set to this same number just
							// before calling checkPhone.
							countdown.startCountdown(
									RegisterNewActivity.this, RegisterNewActivity.this.phone, 0);
						}
					}

					@Override
					public void onComplete(BaseResponse<AccountState> response) {
						super.onComplete(response);
						ProgressDialogHelper.dismissLoading();
					}
				}, new ErrorSubscriber(this));
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	/**
	 * Either registers at once with an empty image string, or uploads selectedImages under
	 * "common" and registers with the returned URLs.
	 */
	private void uploadImages() {
		// 请等待
		ProgressDialogHelper.showLoading(this);
		if ((selectedImages == null) || (selectedImages.size() == 0)) {
			register("");
			return;
		}
		ImageUploader uploader = new ImageUploader(this);
		uploader.upload("common", selectedImages, "", "0");
		uploader.setCallback(new ImageUploader.UploadCallback() {
			@Override
			public void onSuccess(List<String> urls, List<String> hashs,
					String extra) {
				// Joins the URLs with commas and no trailing separator: [a, b, c] becomes "a,b,c",
				// and a single URL stays as it is.
				StringBuffer image = new StringBuffer();
				for (int i = 0; i < urls.size(); i++) {
					if (i!=urls.size()-1) {
						image.append(urls.get(i)+",");
					} else {
						image.append(urls.get(i));
					}
				}
				register(image.toString());
			}

			@Override
			public void onFailed() {
				// A failed upload dismisses the dialog and stops, so no registration is sent.
				showToastResource(R.string.account_msg_upload_icon_failed);
				ProgressDialogHelper.dismissLoading();
			}
		});
	}

	/**
	 * Builds the request from the trimmed form fields, the image string, a blank nickname and sex,
	 * and the unit id from the data store, then sends it as a map.
	 */
	private void register(final String image) {
		LoginRequest request = new LoginRequest();
		request.name = mUsername.getText().toString().trim();
		request.setPassword(mPassword.getText().toString().trim());
		request.setCaptcha(mEtCaptcha.getText().toString().trim());
		request.image=image;
		// An empty invite box sends an empty string rather than leaving the field unset.
		if(!TextUtils.isEmpty(mEtInviteCode.getText())){
			request.setInviteCode(mEtInviteCode.getText().toString().trim());
		} else {
			request.setInviteCode("");
		}
		request.nickName = "";
		request.sex = "";
		request.unitId = AppModule.provideDataStore(this).getUnitId();
		HashMap<String, Object> json = CommonUtils.toMap(request);
		accountService
				.register(json)
				.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(new AuthErrorSubscriber<BaseResponse<Register>>(this) {
					@Override
					public void onSuccess(BaseResponse<Register> response) {
						ProgressDialogHelper.dismissLoading();
						Register register = response.getData();
						// The returned did is stored and also used as the push alias before the
						// login starts.
						userStore.setDid(register.getDid());
						AppUtils.setPushAlias(RegisterNewActivity.this,register.getDid());
						showToastResource3(R.string.account_register_success);
						// phone here is the field set by the get-code branch, not the username
						// box.
						login(phone, mPassword.getText()
								.toString());
					}

					@Override
					public void onError(BaseResponse<Register> response) {
						super.onError(response);
						ProgressDialogHelper.dismissLoading();
						CommonUtils.showToast(RegisterNewActivity.this,
								response.getDesc());
					}
				}, new ErrorSubscriber(this));
	}

	/**
	 * Logs in with the encrypted password and the device IMEI; an isImeiExist of "1" opens
	 * LoginPhoneCheckActivity under request code 311 instead of saving the session now.
	 */
	private void login(final String userName, String password) {
		// 请等待
		ProgressDialogHelper.showLoading(RegisterNewActivity.this);
		accountService
				.login(userName, CommonUtils.encrypt(password),
						CommonUtils.getImei(RegisterNewActivity.this))
				.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(new AuthErrorSubscriber<BaseResponse<User>>(
						RegisterNewActivity.this) {

					@Override
					public void onSuccess(BaseResponse<User> response) {
						ProgressDialogHelper.dismissLoading();
						// Stored in the field so that onActivityResult can still reach it after
						// the check screen returns.
						user = response.getData();
						if(!TextUtils.isEmpty(user.getIsImeiExist())&&user.getIsImeiExist().equals("1")){
							Intent intent = new Intent(RegisterNewActivity.this,LoginPhoneCheckActivity.class);
							intent.putExtra("userId",response.getData().getUserId());
							startActivityForResult(intent,311);
						} else {
							ParkLoader.saveUserInfo(response.getData(),
									RegisterNewActivity.this, userName);
							finish();
						}
					}

					@Override
					public void onError(BaseResponse<User> response) {
						super.onError(response);
						ProgressDialogHelper.dismissLoading();
						CommonUtils.showToast(RegisterNewActivity.this,
								response.getDesc());
					}
				}, new ErrorSubscriber(RegisterNewActivity.this));
	}

	/**
	 * 验证手机格式
	 */
	public boolean isValidPhone(String phone) {
		if (TextUtils.isEmpty(phone)) {
			return false;
		}
		// Requires exactly 11 digits: 1, then one of 3, 4, 5, 7 or 8, then nine more;
		// "13812345678" passes, "12812345678" fails on the second digit, and a 10-digit number
		// fails on length.
		return phone.matches("[1][34578]\\d{9}");
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only request 311 with result 312 completes the login, saving the user kept from the
		// login response; any other result leaves this screen open.
		if(requestCode==311 && resultCode==312){
			ParkLoader.saveUserInfo(user, RegisterNewActivity.this,phone);
			finish();
		}
	}
}
