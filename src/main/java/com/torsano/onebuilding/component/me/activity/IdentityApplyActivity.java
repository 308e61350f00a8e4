/*
 * A form for claiming a community identity. It takes a real name, an ID number and two card
 * images, the face side and the emblem side. It is pre-filled from the "faceImg", "realName" and
 * "idCard" extras, with the face image marked as already uploaded and OCR turned off. Picking,
 * uploading and the shared fields frontUrl, backUrl, frontUploaded, backUploaded, cardSide,
 * frontPath and backPath come from BaseUploadActivity. This class overrides its onImageSelected,
 * onUploadStatus and onUploadFinished hooks. Submit is accepted only when both uploaded flags are
 * true; it then validates the name and ID number, posts an IdentityInfo through claimIdentity, and
 * finishes on success.
 */
package com.torsano.onebuilding.component.me.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.talleno.cbase.common.imageloader.ImageLoaderUtil;
import com.talleno.cbase.http.BaseResponse;
import com.talleno.cbase.ui.ActionBarActivity.BarStyle;
import com.torsano.util.PrivacyUtils;
import com.torsano.onebuilding.App;
import com.torsano.onebuilding.R;
import com.torsano.onebuilding.api.OnebuildingApi;
import com.torsano.onebuilding.base.AuthErrorSubscriber;
import com.torsano.onebuilding.common.ErrorSubscriber;
import com.torsano.onebuilding.common.tools.InputUtils;
import com.torsano.onebuilding.common.tools.ProgressDialogHelper;
import com.torsano.onebuilding.data.AppPrefs;
import com.torsano.onebuilding.models.User;
import com.torsano.onebuilding.models.request.IdentityInfo;
import rx.schedulers.Schedulers;
import rx.android.schedulers.AndroidSchedulers;

/**
 * 用户根据实际情况申请验证小区身份
 */
public class IdentityApplyActivity extends BaseUploadActivity {
    @BindView(R.id.et_apply_name)
    EditText mEtApplyName;
    @BindView(R.id.et_apply_id)
    EditText mEtApplyId;
    @BindView(R.id.iv_apply_face)
    ImageView mIvApplyFace;
    @BindView(R.id.iv_apply_emblem)
    ImageView mIvApplyEmblem;

    @BindView(R.id.bt_info_apply)
    TextView mBtInfoApply;

    @BindView(R.id.iv_error_face)
    ImageView mIvErrorFace;
    @BindView(R.id.ll_error_face)
    LinearLayout mLlErrorFace;
    @BindView(R.id.iv_error_emblem)
    ImageView mIvErrorEmblem;
    @BindView(R.id.ll_error_emblem)
    LinearLayout mLlErrorEmblem;
    @BindView(R.id.tv_error_face)
    TextView mTvErrorFace;
    @BindView(R.id.tv_error_emblem)
    TextView mTvErrorEmblem;
    OnebuildingApi userApi;
    AppPrefs loginSession;
    /**
     * Kept so a tap on the example link while the dialog is showing does not open a second one.
     */
    private Dialog examDialog;
    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_identity_apply;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        App.getAppComponent().inject(this);
        setBarStyle(BarStyle.DEFAULT);

        // The name field gets InputUtils' invalid-character watcher before it is filled below.
        InputUtils.addInvalidCharWatcher(mEtApplyName, this);
        // The face-side image comes in by URL through "faceImg" rather than being uploaded here,
        // so it starts as uploaded. Only the emblem side still needs an upload.
        frontUploaded = true;
        useOcr = false;
        Intent intent = getIntent();
        // If the extra is absent, frontUrl is null, and that null is what a later submit sends.
        frontUrl = getIntent().getStringExtra("faceImg");
        ImageLoaderUtil.loadDefaultImage(this, mIvApplyFace, frontUrl);
        cardName = intent.getStringExtra("realName");
        mEtApplyName.setText(cardName);
        cardIdNumber = intent.getStringExtra("idCard");
        mEtApplyId.setText(cardIdNumber);
    }

    /**
     * cardSide records which image a pick belongs to, 1 for the face side and 2 for the emblem
     * side, and onImageSelected reads it. The 1 or 0 passed to showPictureSelector is handled by
     * the base class.
     */
    @OnClick({R.id.ll_apply_face, R.id.ll_apply_emblem, R.id.bt_info_apply, R.id.tv_show_exam})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_apply_face:
                cardSide = 1;
                showPictureSelector(1);
                break;
            case R.id.tv_show_exam:
                // Shows the view_idcard_exam dialog.
                initOcrAccessToken();
                break;
            case R.id.ll_apply_emblem:
                cardSide = 2;
                showPictureSelector(0);
                break;
            case R.id.bt_info_apply:
                // 两张图片都上传完才能提交
                if (frontUploaded && backUploaded) {
                    validateInput();
                }
                break;
        }
    }

    private void initOcrAccessToken() {
        // A new dialog is built only when none exists or the last one is not showing. It cannot be
        // cancelled by back or an outside touch, so the close icon is the only way to dismiss it.
        if (examDialog == null || !examDialog.isShowing()) {
            View existView = LayoutInflater.from(this).inflate(R.layout.view_idcard_exam, null);
            ImageView checkClose = (ImageView) existView.findViewById(R.id.iv_exam_close);

            checkClose.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    examDialog.dismiss();
                }
            });

            examDialog = new Dialog(this, R.style.Dialog);
            examDialog.setCancelable(false);
            examDialog.setContentView(existView);
            examDialog.setCanceledOnTouchOutside(false);
            examDialog.show();
        }
    }

    /**
     * Reads the name and ID number into cardName and cardIdNumber before checking them. An empty
     * name stops with a toast before the ID field is even read. An ID that
     * PrivacyUtils.isValidIdCard rejects stops with a different toast.
     */
    private void validateInput() {
        cardName = mEtApplyName.getText().toString();
        if (TextUtils.isEmpty(cardName)) {
            showToastResource(R.string.msg_input_realname);
        } else {
            cardIdNumber = mEtApplyId.getText().toString();
            if (!PrivacyUtils.isValidIdCard(cardIdNumber)) {
                showToastResource(R.string.msg_identity_no);
            } else {
                submitIdentity();
            }
        }
    }

    /**
     * The loading dialog shown here is dismissed on every outcome: success, a server error
     * response, or a thrown error. The phone number comes from the cached user, not the form.
     */
    private void submitIdentity() {
        ProgressDialogHelper.showLoading(this);
        IdentityInfo request = new IdentityInfo();
        request.setXid(loginSession.getXid());
        request.setRealName(cardName);
        request.setTel(User.getIns(this).getTel());
        request.setIdCard(cardIdNumber);
        // The face-side URL goes in as the card front; the emblem-side backUrl is sent as the hand
        // URL.
        request.setIdCardFrontUrl(frontUrl);
        request.setIdCardHandUrl(backUrl);
        userApi.claimIdentity(request)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new AuthErrorSubscriber<BaseResponse<String>>(this) {
                                       @Override
                                       public void onSuccess(BaseResponse<String> response) {
                                           ProgressDialogHelper.dismissLoading();
                                           showToastResource(R.string.msg_apply_succ);
                                           // Success closes the form after the toast; nothing else
                                           // is refreshed from here.
                                           finish();
                                       }

                                       @Override
                                       public void onError(BaseResponse response) {
                                           super.onError(response);
                                           ProgressDialogHelper.dismissLoading();
                                       }
                                   },
                        new ErrorSubscriber(this) {
                            @Override
                            public void showError(Throwable throwable) {
                                super.showError(throwable);
                                ProgressDialogHelper.dismissLoading();
                                throwable.printStackTrace();
                            }
                        });
    }

    @Override
    protected void onImageSelected() {
        // Any cardSide other than 1 previews into the emblem view from backPath.
        if (1 == cardSide) {
            ImageLoaderUtil.loadLocalFile(this, mIvApplyFace, frontPath);
        } else {
            ImageLoaderUtil.loadLocalFile(this, mIvApplyEmblem, backPath);
        }
    }

    /**
     * Changes only the submit button's background, never whether clicks are accepted. The flag
     * check in onViewClicked decides that.
     */
    @Override
    protected void onUploadFinished() {
        if (frontUploaded && backUploaded) {
            mBtInfoApply.setBackgroundDrawable(getResources().getDrawable(R.drawable.shape_can_commit));
        } else {
            mBtInfoApply.setBackgroundDrawable(getResources().getDrawable(R.drawable.shape_no_commit));
        }
    }

    /**
     * A status of 1 hides that side's error views but does not set its uploaded flag. Any other
     * status clears the flag and shows the error. Status 0 shows the message given by resId, and
     * any other value shows id_upload_error. Example: side 2 with status 0 sets backUploaded to
     * false, shows the emblem error with resId's text, and the button turns to shape_no_commit.
     */
    @Override
    protected void onUploadStatus(int side, int status, int resId) {
        if (1 == side) {
            if (1 == status) {
                mIvErrorFace.setVisibility(View.GONE);
                mLlErrorFace.setVisibility(View.GONE);
            } else {
                frontUploaded = false;
                mIvErrorFace.setVisibility(View.VISIBLE);
                mLlErrorFace.setVisibility(View.VISIBLE);
                if (status == 0) {
                    mTvErrorFace.setText(resId);
                } else {
                    mTvErrorFace.setText(R.string.id_upload_error);
                }
            }
        } else {
            if (1 == status) {
                mIvErrorEmblem.setVisibility(View.GONE);
                mLlErrorEmblem.setVisibility(View.GONE);
            } else {
                backUploaded = false;
                mIvErrorEmblem.setVisibility(View.VISIBLE);
                mLlErrorEmblem.setVisibility(View.VISIBLE);
                if (status == 0) {
                    mTvErrorEmblem.setText(resId);
                } else {
                    mTvErrorEmblem.setText(R.string.id_upload_error);
                }
            }
        }
        // Called after every status, so the button background always follows the current flags.
        onUploadFinished();
    }
}
