/*
 * Collects a reason for withdrawing a repair or complaint and submits it as one operation request
 * built from the intent extras and the user's xid. The submit tap, wired through the view binding,
 * checks the reason, disables the button and sends the request on an IO thread, with results
 * delivered on the main thread. Success shows a toast, sets RESULT_OK and finishes, which the
 * caller reads as a completed withdrawal. Completion or an error re-enables the button so the user
 * can try again.
 */
package com.torsano.onebuilding.component.family.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.talleno.cbase.http.BaseResponse;
import com.talleno.cbase.ui.ActionBarActivity;
import com.torsano.onebuilding.App;
import com.torsano.onebuilding.R;
import com.torsano.onebuilding.api.CommunityApi;
import com.torsano.onebuilding.base.AuthErrorSubscriber;
import com.torsano.onebuilding.base.CommunityActivity;
import com.torsano.onebuilding.common.ErrorSubscriber;
import com.torsano.onebuilding.data.AppPrefs;
import com.torsano.onebuilding.models.request.OperInfoRequest;

import javax.inject.Inject;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 撤回报修或投诉：extra "return_title" 为标题，"return_id" 为单号，"return_type" 为类型（5 报修、
 * 6 投诉）。填写原因提交成功后以 RESULT_OK 返回。
 */
public class ReturnActivity extends CommunityActivity {
    @BindView(R.id.et_return_reason)
    EditText mEtReason;
    @BindView(R.id.btn_return_submit)
    Button mBtnSubmit;

    @Inject
    CommunityApi apiService;
    @Inject
    AppPrefs userSession;

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_return;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection fills apiService and userSession, which the submit handler relies on.
        App.getAppComponent().inject(this);
        setBarStyle(ActionBarActivity.BarStyle.DEFAULT);
        String title = getIntent().getStringExtra("return_title");
        // Without a title extra the bar keeps its default title.
        if (!TextUtils.isEmpty(title)) {
            setTitleText(title);
        }
    }

    @OnClick(R.id.btn_return_submit)
    public void onSubmitClick() {
        // Trimmed, so a reason made only of spaces counts as empty and is refused with a hint
        // toast.
        String reason = mEtReason.getText().toString().trim();
        if (TextUtils.isEmpty(reason)) {
            showToastResource(R.string.return_hint_reason);
            return;
        }
        OperInfoRequest request = new OperInfoRequest();
        // Missing extras default to 0 for both the id and the type; the type alone tells the
        // server whether the id is a repair or a complaint.
        request.setId(getIntent().getIntExtra("return_id", 0));
        request.setType(getIntent().getIntExtra("return_type", 0));
        request.setContent(reason);
        request.setXid(userSession.getXid());
        // Disabled until the request ends, so repeated taps cannot send the withdrawal twice.
        mBtnSubmit.setEnabled(false);
        apiService.getComplaintOperInfo(request)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new AuthErrorSubscriber<BaseResponse>(this) {
                    @Override
                    public void onSuccess(BaseResponse response) {
                        showToastResource(R.string.msg_request_successed);
                        setResult(RESULT_OK);
                        finish();
                    }

                    @Override
                    public void onComplete(BaseResponse response) {
                        super.onComplete(response);
                        // Runs when the response arrives; together with the error path below, it
                        // makes the button usable again however the request ends.
                        mBtnSubmit.setEnabled(true);
                    }
                }, new ErrorSubscriber(this) {
                    @Override
                    public void showError(Throwable e) {
                        super.showError(e);
                        mBtnSubmit.setEnabled(true);
                    }
                });
    }
}
