/*
 * Shows one member record of a house, passed in as the curHouse and approvalBean extras, and lets
 * the user remove that member through the approval API. applyBarStyle reads the extras during
 * onCreate, closes the screen when either is missing, and fills the name, phone, role and invite
 * views; the delete menu is added only when the member's phone differs from the signed-in user's.
 * Confirming the delete dialog builds a SubmitApprovalRequest from the session, the house and the
 * record, and submitApproval sends it off the main thread. The editMode field ties the flow
 * together: onUnbindSuccess and onActivityResult set it, and the overridden finish returns the
 * record and the mode to the caller only when it is non-zero.
 */
package com.torsano.onebuilding.component.auth.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.talleno.cbase.http.BaseResponse;
import com.talleno.cbase.ui.ActionBarActivity;
import com.talleno.greendao.House;
import com.torsano.util.CommonUtils;
import com.torsano.onebuilding.App;
import com.torsano.onebuilding.R;
import com.torsano.onebuilding.api.ApplyCardApi;
import com.torsano.onebuilding.base.AuthErrorSubscriber;
import com.torsano.onebuilding.base.CommunityActivity;
import com.torsano.onebuilding.common.ErrorSubscriber;
import com.torsano.onebuilding.common.tools.ProgressDialogHelper;
import com.torsano.onebuilding.common.widgets.ShareDialog;
import com.torsano.onebuilding.data.AppPrefs;
import com.torsano.onebuilding.models.ApprovalBean;
import com.torsano.onebuilding.models.User;
import com.torsano.onebuilding.models.request.SubmitApprovalRequest;

import javax.inject.Inject;
import rx.schedulers.Schedulers;
import rx.android.schedulers.AndroidSchedulers;

public class MemberManagerActivity extends CommunityActivity {

    /**
     * Request code that onActivityResult must see before it accepts a returned name.
     */
    private static final int REQ_CODE_EDIT = 4096;

    @Inject
    ApplyCardApi apiService;
    @Inject
    AppPrefs session;
    @BindView(R.id.tv_page_hine)
    TextView mTvPageHint;
    @BindView(R.id.tv_share)
    TextView mTvShare;
    @BindView(R.id.tv_user_name)
    TextView mTvUserName;
    @BindView(R.id.tv_user_phone)
    TextView mTvUserPhone;
    @BindView(R.id.tv_user_register_flag)
    TextView mTvRegisterFlag;
    @BindView(R.id.tv_user_role)
    TextView mTvUserRole;
    @BindView(R.id.tv_un_edit_manager_hint)
    TextView mTvUnEditHint;
    /**
     * Member record shown on this screen; it is read from the intent once, updated in place by a
     * name edit and sent back by finish.
     */
    ApprovalBean approvalBean;
    /**
     * House the member belongs to; its uid and rid become the unit and room of the delete request.
     */
    House house;

    // 0 没有改变, 1 管理员名称修改, 2 解绑关系
    int editMode;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection has to happen before any handler uses apiService or session.
        App.getAppComponent().inject(this);
        // Despite its name, this also loads the extras and fills the views; it may call finish, so
        // nothing after it should assume the record is present.
        applyBarStyle();
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_member_manager;
    }

    private void applyBarStyle() {
        setBarStyle(ActionBarActivity.BarStyle.DEFAULT);

        Intent intent = getIntent();
        // A missing extra leaves its field null, and so does an extra of another type because the
        // failed cast is caught here; the null check below then closes the screen.
        try {
            house = (House) intent.getSerializableExtra("curHouse");
            approvalBean = (ApprovalBean) intent.getSerializableExtra("approvalBean");
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (approvalBean == null || house == null) {
            // finish runs while editMode is still 0, so no result is set and the override never
            // touches the null record.
            finish();
            return;
        }
        // A signed-in user viewing their own record gets the read-only hint and no delete menu, so
        // they cannot remove themselves here.
        if (approvalBean.getTelephone().equals(User.getIns(this).getTel())) {
            mTvUnEditHint.setVisibility(View.VISIBLE);
        } else {
            mTvUnEditHint.setVisibility(View.GONE);
            addImageMenu(R.mipmap.adress_delete, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showDeleteDialog();
                }
            });
        }

        mTvUserName.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        mTvUserName.setText(approvalBean.getName());
        mTvUserPhone.setText(approvalBean.getTelephone());
        mTvUserRole.setText(getRoleText());
        // Only a non-null flag other than "1" counts as unregistered. A value of "0" shows the
        // hint, the share button and the flag, and gives the phone a space7 right margin. A null
        // value or "1" hides them and sets the margin to 0.
        if (approvalBean.getRegistered() != null && !approvalBean.getRegistered().equals("1")) {
            mTvPageHint.setVisibility(View.VISIBLE);
            mTvShare.setVisibility(View.VISIBLE);
            mTvRegisterFlag.setVisibility(View.VISIBLE);
            ConstraintLayout.LayoutParams lp = (ConstraintLayout.LayoutParams) mTvUserPhone.getLayoutParams();
            lp.rightMargin = getResources().getDimensionPixelSize(R.dimen.space7);
            mTvUserPhone.setLayoutParams(lp);
        } else {
            mTvPageHint.setVisibility(View.GONE);
            mTvShare.setVisibility(View.GONE);
            mTvRegisterFlag.setVisibility(View.GONE);
            ConstraintLayout.LayoutParams lp = (ConstraintLayout.LayoutParams) mTvUserPhone.getLayoutParams();
            lp.rightMargin = 0;
            mTvUserPhone.setLayoutParams(lp);
        }
    }

    /**
     * Type 2 maps to the manager label; every other type, unknown ones included, shows the normal
     * label.
     */
    private String getRoleText() {
        return approvalBean.getType() == 2 ? getString(R.string.manager_role):getString(R.string.normal_role) ;
    }

    private void showDeleteDialog() {
        AlertDialog builder = new AlertDialog.Builder(this)
                .setTitle(R.string.me_dialog_title)
                .setMessage(R.string.ensure_delete_member)
                .setPositiveButton(R.string.sure, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();

                        // The town comes from the session's unit id, the unit and room from the
                        // house, and the receipt from the record.
                        SubmitApprovalRequest request = new SubmitApprovalRequest();
                        request.setTown(session.getUnitId());
                        request.setUnit(house.getUid());
                        request.setRoom(house.getRid());
                        request.setReceipt(approvalBean.getReceipt());
                        request.setXid(session.getXid());

                        // The value starts at -1, so a null or non-numeric status, whose parse
                        // exception is caught, matches none of the branches below.
                        int status = -1;
                        try {
                            status = Integer.parseInt(approvalBean.getStatus(), 10);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        // The status picks the approval code and remark: 5 sends 0 with delete, 13
                        // sends 40 with delete, and 1 sends 2 with ignore. Any other status
                        // submits the request with neither one set.
                        if (status == 5) {
                            request.setApproval(0);
                            request.setRemark("delete");
                        } else if (status == 13) {
                            request.setApproval(40);
                            request.setRemark("delete");
                        } else if (status == 1) {
                            request.setApproval(2);
                            request.setRemark("ignore");
                        }

                        submitApproval(request);
                    }
                })
                .setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                }).create();
        builder.show();
    }

    @OnClick(R.id.tv_share)
    public void onShareBtnClick() {
        // Opens the invite-code share dialog; the button is visible only for unregistered members.
        ShareDialog.create(this, ShareDialog.ShareType.INVITE_CODE, ShareDialog.ShareScene.PERSON_CENTER, "").show();
    }

    @OnClick({R.id.tv_user_name, R.id.tv_user_name_label})
    public void onUserNameItemClick(View view) {
    }

    /**
     * Shows a blocking loading dialog, posts the request on the io scheduler and handles the reply
     * on the main thread. The response subscriber's onComplete and the error subscriber's
     * showError both dismiss the dialog, so it closes however the call ends.
     */
    private void submitApproval(SubmitApprovalRequest request) {
        ProgressDialogHelper.showLoading(this);
        // Passed as the second argument to subscribe; its showError dismisses the loading dialog
        // on top of the base error display.
        ErrorSubscriber paySubscriber = new ErrorSubscriber(this) {
            @Override
            public void showError(Throwable e) {
                super.showError(e);
                ProgressDialogHelper.dismissLoading();
            }
        };
        apiService.submitApprove(CommonUtils.toMap(request))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new AuthErrorSubscriber<BaseResponse>(this) {

                    @Override
                    public void onSuccess(BaseResponse baseResponse) {
                        onUnbindSuccess();
                    }

                    @Override
                    public void onError(BaseResponse baseResponse) {
                        super.onError(baseResponse);
                    }

                    @Override
                    public void onComplete(BaseResponse baseResponse) {
                        super.onComplete(baseResponse);
                        ProgressDialogHelper.dismissLoading();
                    }
                }, paySubscriber);
    }

    private void onUnbindSuccess() {
        // Mode 2 must be set before finish, because the override attaches a result only when
        // editMode is non-zero; the other order would close the screen without telling the caller.
        editMode = 2;
        showToastResource3(R.string.carlock_unbind_sunccess);
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK reply to REQ_CODE_EDIT that carries data is used. A non-empty name always
        // updates the label, but editMode becomes 1 only when that name differs from the stored
        // one, so saving the same name again does not set it.
        if (requestCode == REQ_CODE_EDIT && resultCode == RESULT_OK && data != null) {
            String newUserName = data.getStringExtra("newUserName");
            if (!TextUtils.isEmpty(newUserName) ) {
                if (!newUserName.equals(approvalBean.getName())) {
                    approvalBean.setName(newUserName);
                    editMode = 1;
                }
                mTvUserName.setText(newUserName);
            }

        }
    }

    @Override
    public void finish() {
        // With editMode 0 no result is set, so the caller gets the platform default of
        // RESULT_CANCELED; otherwise it gets RESULT_OK, with the record under approvalBean and the
        // mode under editMode.
        if (editMode != 0) {
            Intent it = new Intent();
            it.putExtra("approvalBean", approvalBean.getSerializable());
            it.putExtra("editMode", editMode);
            setResult(RESULT_OK, it);
        }
        super.finish();

    }

}
