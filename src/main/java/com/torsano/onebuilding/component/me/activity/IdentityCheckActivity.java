/*
 * Lets the user pick and upload photos of the front and back of an identity card, building on the
 * state kept by BaseUploadActivity. cardSide records which side a picked image belongs to, and the
 * base-class hooks overridden here refresh the previews, error views and submit button.
 * frontUploaded and backUploaded gate the submit button. Once both are set, the button opens
 * InfoCheckActivity with cardIdNumber, cardName and both image URLs. The screen also listens on
 * EventBus for IdentityEvent and closes itself when InfoCheckActivity posts one.
 */
package com.torsano.onebuilding.component.me.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.talleno.cbase.common.imageloader.ImageLoaderUtil;
import com.talleno.cbase.ui.ActionBarActivity;
import com.torsano.onebuilding.R;
import com.torsano.onebuilding.models.MessageEvent;

import de.greenrobot.event.EventBus;

/**
 * 身份信息上传－集成上传功能
 */

public class IdentityCheckActivity extends BaseUploadActivity {


    /**
     * Preview of the picked front image; onImageSelected loads frontPath into it, and the emblem
     * preview below gets backPath.
     */
    @BindView(R.id.iv_upload_face)
    ImageView mIvUploadFace;
    @BindView(R.id.iv_upload_emblem)
    ImageView mIvUploadEmblem;
    @BindView(R.id.bt_card_upload)
    TextView mBtCardUpload;
    /**
     * The face-side error views stay hidden until onUploadStatus reports a failed front upload.
     */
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

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_identity_upload;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setBarStyle(ActionBarActivity.BarStyle.DEFAULT);
        // The guard skips a second register call on the same instance; onDestroy undoes the
        // registration.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }



    /**
     * EventBus delivers each posted IdentityEvent here on the main thread. The event's value is
     * ignored, so both the "1" posted on success and the "0" posted on the claim path in
     * InfoCheckActivity close this screen.
     */
    public void onEventMainThread(MessageEvent.IdentityEvent event) {
        IdentityCheckActivity.this.finish();
    }


    @OnClick({R.id.ll_upload_face, R.id.ll_upload_emblem, R.id.bt_card_upload})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_upload_face:
                // cardSide must be set before the selector opens, because onImageSelected reads it
                // to decide which preview the picked file goes into.
                cardSide = 1;
                showPictureSelector(1);
                break;
            case R.id.ll_upload_emblem:
                cardSide = 2;
                showPictureSelector(1);
                break;
            case R.id.bt_card_upload:
                // With either side not yet uploaded the tap does nothing; the background set in
                // onUploadFinished is the only cue.
                if (frontUploaded && backUploaded) {
                    //跳转到结果页
                    Intent intent = new Intent(this, InfoCheckActivity.class);
                    // These four keys must match the ones read in InfoCheckActivity.onCreate.
                    intent.putExtra("idCard", cardIdNumber);
                    intent.putExtra("realName", cardName);
                    intent.putExtra("faceImg", frontUrl);
                    intent.putExtra("emblemImg", backUrl);
                    startActivity(intent);
                }
                break;
        }
    }

    @Override
    protected void onImageSelected() {
        // Side 1 is the front; any other value is treated as the back.
        if (1 == cardSide) {
            ImageLoaderUtil.loadLocalFile(this, mIvUploadFace, frontPath);
        } else {
            ImageLoaderUtil.loadLocalFile(this, mIvUploadEmblem, backPath);
        }
    }

    @Override
    protected void onUploadFinished() {
        // The background is recomputed from both flags on each call, so it also returns to the
        // no-commit look after a failure clears a flag.
        if (frontUploaded && backUploaded) {
            mBtCardUpload.setBackgroundDrawable(getResources().getDrawable(R.drawable.shape_can_commit));
        } else {
            mBtCardUpload.setBackgroundDrawable(getResources().getDrawable(R.drawable.shape_no_commit));
        }
    }

    @Override
    protected void onUploadStatus(int side, int status, int errorRes) {
        // side 1 is the front and anything else the back. status 1 is success, 0 is a failure
        // whose message resource is in errorRes, and any other status shows the generic
        // id_upload_error text. A success only hides the error views and leaves the uploaded flag
        // as it was. A failure clears the flag, so submit stays blocked for that side.
        if (1 == side) {
            if (1 == status) {
                //上传成功，隐藏错误提示
                mIvErrorFace.setVisibility(View.GONE);
                mLlErrorFace.setVisibility(View.GONE);
            } else {
                //上传失败，显示失败图片和显示错误信息
                frontUploaded = false;
                mIvErrorFace.setVisibility(View.VISIBLE);
                mLlErrorFace.setVisibility(View.VISIBLE);
                if (status == 0) {
                    mTvErrorFace.setText(errorRes);
                } else {
                    mTvErrorFace.setText(R.string.id_upload_error);
                }
            }
        } else {
            if(1 == status){
                //上传成功，隐藏错误提示
                mIvErrorEmblem.setVisibility(View.GONE);
                mLlErrorEmblem.setVisibility(View.GONE);
            }else{
                backUploaded = false;
                mIvErrorEmblem.setVisibility(View.VISIBLE);
                mLlErrorEmblem.setVisibility(View.VISIBLE);
                if (status == 0) {
                    mTvErrorEmblem.setText(errorRes);
                } else {
                    mTvErrorEmblem.setText(R.string.id_upload_error);
                }
            }
        }
        // This runs after every status report, so the button look follows a flag that was just
        // cleared.
        onUploadFinished();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in onCreate, so the bus no longer holds this finished
        // activity.
        EventBus.getDefault().unregister(this);
    }


}
