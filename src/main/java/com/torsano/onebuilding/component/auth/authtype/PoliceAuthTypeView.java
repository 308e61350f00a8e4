/*
 * Authentication form for the police mode: which sections appear depends on flags in the unit's
 * auth-mode info, and their contents come from the current User. The constructor captures the
 * activity, the mode info and the user; attachTo then calls initView, which binds widgets, wires
 * the identity row and runs refreshView to set visibility and text. Each section shows only when
 * its mode field equals "1".
 */
package com.torsano.onebuilding.component.auth.authtype;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.torsano.onebuilding.R;
import com.torsano.onebuilding.component.me.activity.BaseInfoActivity;
import com.torsano.onebuilding.component.me.activity.IdentityCheckActivity;
import com.torsano.onebuilding.component.me.item.UserMsgItem;
import com.torsano.onebuilding.models.UnitElement;
import com.torsano.onebuilding.models.User;

public class PoliceAuthTypeView extends BaseAuthTypeView {

    @BindView(R.id.usi_auth_info) UserMsgItem mUsiAuthInfo;
    @BindView(R.id.tv_dete_state) TextView mTvDeteState;
    @BindView(R.id.tv_un_dete) TextView mTvUnDete;
    @BindView(R.id.rl_face_photo) RelativeLayout mRlFacePhoto;
    @BindView(R.id.et_auth_name) EditText mEtAuthName;
    @BindView(R.id.div_auth_name) View mDivAuthName;
    @BindView(R.id.et_auth_id) EditText mEtAuthId;
    @BindView(R.id.div_auth_id) View mDivAuthId;
    @BindView(R.id.ll_auth_name) LinearLayout mLlAuthName;
    @BindView(R.id.ll_auth_id) LinearLayout mLlAuthId;
    private Activity activity;
    private UnitElement.AuthModeInfo authModeInfo;

    public PoliceAuthTypeView(Context context, UnitElement.AuthModeInfo info) {
        super(context);
        // The context must be an Activity, since it is used to start other activities; any other
        // Context throws ClassCastException here.
        this.activity = (Activity) context;
        this.authModeInfo = info;
        this.user = User.getIns(context);
    }

    private User user;

    @Override
    protected void initView(View container) {
        // Binding must come first, because the listeners and refreshView below use the bound
        // fields.
        ButterKnife.bind(this, container);
        mUsiAuthInfo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no front ID card URL on the user, the identity check screen is opened for a
                // result with request code 103; otherwise the basic info screen opens.
                if (TextUtils.isEmpty(user.getIdCardFrontUrl())) {
                    activity.startActivityForResult(new Intent(activity, IdentityCheckActivity.class),
                            103);
                } else {
                    activity.startActivity(new Intent(activity, BaseInfoActivity.class));
                }
            }
        });
        mRlFacePhoto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        refreshView();

    }

    public void refreshView() {

        // Identity row: a non-empty front card URL shows the completed text in the primary color,
        // otherwise the complete prompt in the negative color.
        if ("1".equals(authModeInfo.getIdInfo())) {
            String url = user.getIdCardFrontUrl();
            if (!TextUtils.isEmpty(url)) {
                mUsiAuthInfo.setRightText(activity.getString(R.string.state_completed));
                mUsiAuthInfo.setRightTextColor(activity.getResources().getColor(R.color.font_primary));
            } else {
                mUsiAuthInfo.setRightText(activity.getString(R.string.state_complete));
                mUsiAuthInfo.setRightTextColor(activity.getResources().getColor(R.color.font_negative));
            }
        } else {
            mUsiAuthInfo.setVisibility(View.GONE);
        }
        // Face row: face status "1" shows mTvDeteState and hides mTvUnDete; any other value,
        // including null, does the reverse.
        if ("1".equals(authModeInfo.getFaceImg())) {
            String state = user.getFaceStatus();
            if ("1".equals(state)) {
                mTvUnDete.setVisibility(View.GONE);
                mTvDeteState.setVisibility(View.VISIBLE);
            } else {
                mTvUnDete.setVisibility(View.VISIBLE);
                mTvDeteState.setVisibility(View.GONE);
            }
        } else {
            mRlFacePhoto.setVisibility(View.GONE);
        }
        // The name and ID rows set both the visible and the gone state, and when shown they
        // prefill the edit text from the user.
        if ("1".equals(authModeInfo.getUserName())) {
            mLlAuthName.setVisibility(View.VISIBLE);
            mDivAuthName.setVisibility(View.VISIBLE);
            mEtAuthName.setText(user.getRealName());
        } else {
            mLlAuthName.setVisibility(View.GONE);
            mDivAuthName.setVisibility(View.GONE);

        }
        if ("1".equals(authModeInfo.getIdCard())) {
            mLlAuthId.setVisibility(View.VISIBLE);
            mDivAuthId.setVisibility(View.VISIBLE);
            mEtAuthId.setText(user.getIdentityCard());
        } else {
            mLlAuthId.setVisibility(View.GONE);
            mDivAuthId.setVisibility(View.GONE);

        }

    }

    @Override
    public int getLayoutId() {
        return R.layout.view_auth_type_police;
    }

}
