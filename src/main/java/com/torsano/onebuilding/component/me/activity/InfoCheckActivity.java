/*
 * Confirms the identity details gathered on IdentityCheckActivity and submits them. onCreate reads
 * the name, ID number and both image URLs from the intent extras, and only the name can be edited.
 * Confirm sends all of these, with the stored xid, through saveIdentityInfo. A response status of
 * "1" opens a dialog offering IdentityApplyActivity. Any other status saves the details into the
 * local User and posts IdentityEvent, which also closes IdentityCheckActivity.
 */
package com.torsano.onebuilding.component.me.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import javax.inject.Inject;

import butterknife.BindView;
import butterknife.OnClick;

import com.talleno.cbase.http.BaseResponse;
import com.talleno.cbase.ui.ActionBarActivity;
import com.torsano.onebuilding.App;
import com.torsano.onebuilding.R;
import com.torsano.onebuilding.api.OnebuildingApi;
import com.torsano.onebuilding.base.AuthErrorSubscriber;
import com.torsano.onebuilding.base.CommunityActivity;
import com.torsano.onebuilding.common.ErrorSubscriber;
import com.torsano.onebuilding.common.tools.InputUtils;
import com.torsano.onebuilding.common.tools.ProgressDialogHelper;
import com.torsano.onebuilding.data.AppPrefs;
import com.torsano.onebuilding.models.IdCheckResponse;
import com.torsano.onebuilding.models.MessageEvent;
import com.torsano.onebuilding.models.User;
import com.torsano.onebuilding.models.request.IdentityInfo;

import de.greenrobot.event.EventBus;
import rx.schedulers.Schedulers;
import rx.android.schedulers.AndroidSchedulers;

public class InfoCheckActivity extends CommunityActivity {

  @BindView(R.id.et_info_name)
  EditText mEtInfoName;
  @BindView(R.id.tv_info_id)
  TextView mTvInfoId;

  @Inject
  OnebuildingApi userApi;

  @Inject
  AppPrefs userSession;

  /**
   * These start as empty strings, but onCreate replaces them with the extras, which are null when
   * a key is absent.
   */
  private String realName = "";
  private String idCard = "";
  private String faceImgUrl = "";
  private String emblemImgUrl = "";

  @Override
  protected int getContentLayoutId() {
    return R.layout.activity_info_check;
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Injection fills userApi and userSession, so it must come before submitIdentity uses them.
    App.getAppComponent().inject(this);
    setBarStyle(ActionBarActivity.BarStyle.DEFAULT);
    //弹出键盘
    InputUtils.showKeyboard(mEtInfoName, this);

    Intent intent = getIntent();
    faceImgUrl = getIntent().getStringExtra("faceImg");
    emblemImgUrl = getIntent().getStringExtra("emblemImg");
    realName = intent.getStringExtra("realName");
    mEtInfoName.setText(realName);
    idCard = intent.getStringExtra("idCard");
    mTvInfoId.setText(idCard);

  }

  @OnClick({ R.id.tv_check_confirm, R.id.tv_check_retry })
  public void onViewClicked(View view) {
    switch (view.getId()) {
      case R.id.tv_check_confirm:
        // Only the name is read again from the screen; idCard keeps the value that was passed in.
        realName = mEtInfoName.getText().toString();
        if (TextUtils.isEmpty(realName)) {
          showToastResource(R.string.msg_input_realname);
          return;
        }
        //提交服务器认证
        submitIdentity();

        break;
      // This closes only this screen and posts no event, so the upload screen that subscribes to
      // IdentityEvent stays open.
      case R.id.tv_check_retry:
        finish();
        break;
    }
  }

  private void submitIdentity() {
    // The loading dialog is dismissed in each of the three outcomes below: success, an error
    // response and a thrown error.
    ProgressDialogHelper.showLoading(this);
    IdentityInfo info = new IdentityInfo();
    info.setXid(userSession.getXid());
    info.setRealName(realName);
    info.setIdentityCard(idCard);
    info.setIdCardFrontUrl(faceImgUrl);
    info.setIdCardBackUrl(emblemImgUrl);
    // The request runs on an io thread and its callbacks run on the main thread, where they can
    // show dialogs and toasts.
    userApi.saveIdentityInfo(info).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
        .subscribe(new AuthErrorSubscriber<BaseResponse<IdCheckResponse>>(this) {
          @Override
          public void onSuccess(final BaseResponse<IdCheckResponse> stringBaseResponse) {

            ProgressDialogHelper.dismissLoading();
            // Only the exact string "1" counts as a failure; a null status does not throw here and
            // takes the success branch.
            if ("1".equals(stringBaseResponse.getData().getStatus())) {
              showUploadFailDialog();
            } else {
              showToastResource(R.string.tip_upload_succ);
              saveUserInfo(stringBaseResponse.getData().getNativePlace());
              finish();
            }

          }

          @Override
          public void onError(BaseResponse baseResponse) {
            super.onError(baseResponse);
            ProgressDialogHelper.dismissLoading();
          }
        }, new ErrorSubscriber(this) {
          @Override
          public void showError(Throwable e) {
            super.showError(e);
            ProgressDialogHelper.dismissLoading();
            e.printStackTrace();
          }
        });

  }

  /**
   * The confirmed name, ID number and image URLs are copied into the shared User and saved.
   * nativePlace replaces the stored value only when it is non-empty, so a blank answer keeps
   * whatever was saved before.
   */
  private void saveUserInfo(final String nativePlace) {
    User user = User.getIns(this);
    user.setRealName(realName);
    user.setIdentityCard(idCard);
    user.setIdCardFrontUrl(faceImgUrl);
    user.setIdCardBackUrl(emblemImgUrl);
    if(!TextUtils.isEmpty(nativePlace)){
      user.setNativePlace(nativePlace);
    }
    user.saveUser(this);

    // IdentityCheckActivity finishes on this event, and the caller then finishes this screen, so
    // both screens close.
    EventBus.getDefault().post(new MessageEvent.IdentityEvent("1"));
  }

  private void showUploadFailDialog() {
    new AlertDialog.Builder(this).setMessage(R.string.msg_upload_fail)
        .setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
          @Override
          public void onClick(final DialogInterface dialog, final int which) {
            // Cancel only closes the dialog and leaves the user here to edit the name and confirm
            // again.
            dialog.dismiss();
          }
        })
        .setPositiveButton(R.string.name_claim, new DialogInterface.OnClickListener() {
          @Override
          public void onClick(final DialogInterface dialog, final int which) {
            dialog.dismiss();
            // This post closes the upload screen before the claim screen opens, and this screen
            // finishes right after.
            EventBus.getDefault().post(new MessageEvent.IdentityEvent("0"));
            Intent intent = new Intent(InfoCheckActivity.this, IdentityApplyActivity.class);
            intent.putExtra("idCard", idCard);
            intent.putExtra("realName", realName);
            // Only the front image URL goes to the claim screen; emblemImgUrl is not passed on.
            intent.putExtra("faceImg", faceImgUrl);
            startActivity(intent);
            finish();
          }
        })
        .show();
  }

}
