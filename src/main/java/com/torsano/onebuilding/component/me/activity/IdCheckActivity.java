/*
 * Shows whether the signed-in user has finished identity verification. It checks two things: an ID
 * card front image on record, and a face status of "1". If both are done it shows a header with
 * the real name, masked ID number and avatar; otherwise it shows the unfinished layout.
 * refreshView reads the cached User and runs in onCreate. When a non-empty "source" extra is
 * present, the user is first fetched by the stored xid and saved with User.saveIdentityInfo. An
 * IdentityEvent with state "1", delivered on the main thread, redraws the screen. The
 * hasIdCardFront and faceChecked flags that refreshView sets also decide what the click handlers
 * and the one-time prompt dialog do.
 */
package com.torsano.onebuilding.component.me.activity;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.talleno.cbase.common.imageloader.ImageLoaderUtil;
import com.talleno.cbase.http.BaseResponse;
import com.talleno.cbase.ui.ActionBarActivity.BarStyle;
import com.torsano.util.CommonUtils;
import com.torsano.util.PrivacyUtils;
import com.torsano.onebuilding.App;
import com.torsano.onebuilding.R;
import com.torsano.onebuilding.api.OnebuildingApi;
import com.torsano.onebuilding.base.AuthErrorSubscriber;
import com.torsano.onebuilding.base.CommunityActivity;
import com.torsano.onebuilding.common.ErrorSubscriber;
import com.torsano.onebuilding.common.widgets.MaskedImage;
import com.torsano.onebuilding.component.me.item.UserMsgItem;
import com.torsano.onebuilding.models.MessageEvent;
import com.torsano.onebuilding.models.User;
import com.torsano.onebuilding.api2.AppModule;

import de.greenrobot.event.EventBus;
import rx.schedulers.Schedulers;
import rx.android.schedulers.AndroidSchedulers;

public class IdCheckActivity extends CommunityActivity {
    @BindView(R.id.usi_base_info)
    UserMsgItem mUsiBaseInfo;
    @BindView(R.id.usi_identity_info)
    UserMsgItem mUsiIdentityInfo;
    @BindView(R.id.tv_dete_state)
    TextView mTvDeteState;
    @BindView(R.id.tv_face_complete)
    TextView mTvFaceComplete;

    @BindView(R.id.mi_info_face)
    MaskedImage mMiInfoFace;
    @BindView(R.id.tv_info_name)
    TextView mTvInfoName;
    @BindView(R.id.tv_user_identity)
    TextView mTvUserIdentity;

    @BindView(R.id.ll_identity_uncheck)
    LinearLayout mLlIdentityUncheck;

    @BindView(R.id.iv_check_bg)
    ImageView mIvCheckBg;
    @BindView(R.id.rl_check_header)
    RelativeLayout mRlCheckHeader;
    @BindView(R.id.rl_check_succ)
    RelativeLayout mRlCheckSucc;
    @BindView(R.id.iv_check_div)
    View mIvCheckDiv;

    @BindView(R.id.tv_un_dete)
    TextView mTvUnDete;

    /**
     * Holds the dialog built in showCheckDialog so its two button listeners can dismiss it. It is
     * assigned by builder.show(), which returns before any button can be tapped.
     */
    private Dialog checkDialog;
    OnebuildingApi userApi;

    /**
     * The user and the two flags below are recomputed on every refreshView. Until the first
     * refreshView they keep their defaults, so clicks made while the "source" fetch is pending
     * treat both steps as incomplete.
     */
    private User user = null;
    private boolean hasIdCardFront = false;
    private boolean faceChecked = false;

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_id_check;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Injection runs before anything that may use userApi, such as loadIdentityInfo below.
        App.getAppComponent().inject(this);
        setBarStyle(BarStyle.DEFAULT);

        // The isRegistered guard matters because greenrobot EventBus throws if the same subscriber
        // is registered twice. It pairs with the unregister in onDestroy.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        // A null or empty "source" draws at once from the cached user. Any other value first asks
        // the server for fresh user data.
        String source = getIntent().getStringExtra("source");
        if (!TextUtils.isEmpty(source)) {
            loadIdentityInfo();
        } else {
            refreshView();
        }
    }

    private void loadIdentityInfo() {
        // The request runs on the io scheduler, and results come back on the main thread so the
        // callbacks may touch views. The xid from the data store picks which user is fetched.
        userApi.getUser(AppModule.provideDataStore(this).getXid())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new AuthErrorSubscriber<BaseResponse<User>>(this) {
                    @Override
                    public void onSuccess(BaseResponse<User> response) {
                        // Success only stores the returned user through User.saveIdentityInfo;
                        // this callback does not call refreshView.
                        cacheIdentity(response);
                    }

                    @Override
                    public void onError(BaseResponse<User> response) {
                        // The parent handles the server's error response first. refreshView then
                        // draws from whatever user is already cached.
                        super.onError(response);
                        refreshView();
                    }
                }, new ErrorSubscriber(this) {
                    // This path, for a thrown error such as a network failure, shows the error and
                    // logs the stack trace. It does not call refreshView.
                    @Override
                    public void showError(Throwable throwable) {
                        super.showError(throwable);
                        throwable.printStackTrace();
                    }
                });
    }

    private void cacheIdentity(BaseResponse<User> response) {
        User.saveIdentityInfo(this, response.getData());
    }

    /**
     * Named for greenrobot EventBus's main-thread delivery. Only state "1" triggers a redraw; any
     * other state is ignored.
     */
    public void onEventMainThread (MessageEvent.IdentityEvent event) {
        if ("1".equals(event.getState())) {
            refreshView();
        }
    }

    private void refreshView() {
        user = User.getIns(this);
        // A null or empty front image URL counts as no card on record.
        hasIdCardFront = !TextUtils.isEmpty(user.getIdCardFrontUrl());
        // Only the exact string "1" counts as face checked; null, "0" or any other value gives
        // false.
        faceChecked = "1".equals(user.getFaceStatus());
        // The "pref_card_dialog" flag is stored, so the prompt shows at most once until the
        // preference is cleared. Example: on a first visit with no card, the dialog shows and the
        // flag becomes true. A later visit with the card still missing shows no dialog.
        boolean toast = AppModule.provideDataStore(this).getPrefBoolean("pref_card_dialog", false);
        if (!toast && (!hasIdCardFront || !faceChecked)) {
            showCheckDialog();
            AppModule.provideDataStore(this).setPrefBoolean("pref_card_dialog", true);
        }
        // Both steps done: hide the action bar and show the success header in its place.
        if (hasIdCardFront  && faceChecked) {
            setActionBarVisibility(View.GONE);
            // With a translucent status bar, the header is padded down by the status bar height
            // and uses a different background image.
            if (CommonUtils.isTranslucentStatusBar()) {
                mRlCheckHeader.setPadding(0, CommonUtils.getStatusBarHeight(getResources()), 0, 0);
                mIvCheckBg.setImageResource(R.mipmap.iv_check_suc4);
            }else {
                mIvCheckBg.setImageResource(R.mipmap.iv_check_suc);
            }
            mRlCheckSucc.setVisibility(View.VISIBLE);
            mIvCheckDiv.setVisibility(View.GONE);
            mLlIdentityUncheck.setVisibility(View.GONE);

            mTvFaceComplete.setText("");
            mTvInfoName.setText(user.getRealName());
            // The ID number is masked by PrivacyUtils.maskIdCard before it reaches the screen.
            mTvUserIdentity.setText(PrivacyUtils.maskIdCard(user.getIdentityCard()));
            ImageLoaderUtil.loadHeadImage(this, mMiInfoFace, user.getImage());
        } else {
            setActionBarVisibility(View.VISIBLE);
            mRlCheckSucc.setVisibility(View.GONE);
            mIvCheckDiv.setVisibility(View.GONE);
            mLlIdentityUncheck.setVisibility(View.VISIBLE);
            mTvFaceComplete.setText(R.string.msg_check_complete);
        }
        // The identity row shows a completed state with no arrow, or a to-complete state in the
        // negative colour with an arrow. Only in the second case does a tap open
        // IdentityCheckActivity (see onViewClicked).
        if (hasIdCardFront) {
            mUsiIdentityInfo.setTriangleVisible(View.GONE);
            mUsiIdentityInfo.setRightText(getString(R.string.state_completed));
            mUsiIdentityInfo.setRightTextColor(getResources().getColor(R.color.font_primary));
        } else {
            mUsiIdentityInfo.setTriangleVisible(View.VISIBLE);
            mUsiIdentityInfo.setRightText(getString(R.string.state_complete));
            mUsiIdentityInfo.setRightTextColor(getResources().getColor(R.color.font_negative));
        }
        // Only one of the two face-status labels is visible at a time.
        if (faceChecked) {
            mTvUnDete.setVisibility(View.GONE);
            mTvDeteState.setVisibility(View.VISIBLE);
        } else {
            mTvUnDete.setVisibility(View.VISIBLE);
            mTvDeteState.setVisibility(View.GONE);
        }
    }

    /**
     * The ids listed here match the five views whose clicks the binding class routes to this
     * method.
     */
    @OnClick({R.id.iv_check_return, R.id.tv_go_check, R.id.usi_base_info, R.id.usi_identity_info, R.id.rl_face_photo})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_check_return:
                onBackPressed();
                break;
            case R.id.tv_go_check:
                startIdentityCheck();
                break;
            case R.id.usi_base_info:
                startActivity(new Intent(this, BaseInfoActivity.class));
                break;
            case R.id.usi_identity_info:
                // Once a card front is on record, tapping this row does nothing.
                if (!hasIdCardFront) {
                    startActivity(new Intent(this, IdentityCheckActivity.class));
                }
                break;
        }
    }

    /**
     * Builds an AlertDialog from the view_check_dialog layout. tv_check_no just dismisses it;
     * tv_check_go starts the identity check and then dismisses.
     */
    private void showCheckDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        View checkView = View.inflate(this, R.layout.view_check_dialog, null);
        TextView checkNo = (TextView) checkView.findViewById(R.id.tv_check_no);
        TextView checkGo = (TextView) checkView.findViewById(R.id.tv_check_go);

        builder.setView(checkView);
        checkNo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                checkDialog.dismiss();
            }
        });
        checkGo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startIdentityCheck();
                checkDialog.dismiss();
            }
        });
        // builder.show() both creates and displays the dialog, and its result is the instance the
        // listeners above dismiss.
        checkDialog = builder.show();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Opens IdentityCheckActivity only while no ID card front is on record.
     */
    private void startIdentityCheck() {
        if (!hasIdCardFront) {
            startActivity(new Intent(this, IdentityCheckActivity.class));
        } else if (!faceChecked) {
        }
    }
}
