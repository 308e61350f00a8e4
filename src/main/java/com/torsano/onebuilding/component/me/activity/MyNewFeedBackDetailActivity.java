/*
 * Shows one feedback and its reply from a MyFeedbackModel, taken from the intent or, if the intent
 * has none, fetched by id from the suggestion API. Once the model is present, showFeedback draws
 * it. A rating click posts the choice, stores it in the model and redraws, which hides the rating
 * row. Every step reads the shared feedback field, so it must be set before the views are filled
 * or a rating is sent. The result code handed back on leaving starts at 10003 and becomes 10004
 * only after a rating succeeds.
 */
package com.torsano.onebuilding.component.me.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.talleno.cbase.http.BaseResponse;
import com.talleno.cbase.ui.ActionBarActivity;
import com.torsano.onebuilding.App;
import com.torsano.onebuilding.R;
import com.torsano.onebuilding.api.SuggestionApi;
import com.torsano.onebuilding.base.AuthErrorSubscriber;
import com.torsano.onebuilding.base.CommunityActivity;
import com.torsano.onebuilding.common.DateUtils;
import com.torsano.onebuilding.common.ErrorSubscriber;
import com.torsano.onebuilding.data.AppPrefs;
import com.torsano.onebuilding.models.MyFeedbackModel;

import java.util.HashMap;
import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 反馈详情: one feedback with the reply to it. Opened with the "feedbackDetail" model from the list,
 * or with a "suggestionId" from a push, which is loaded first. Once replied, the user rates the
 * reply; a rating returns 10004 so the list reloads.
 */
public class MyNewFeedBackDetailActivity extends CommunityActivity {

    @BindView(R.id.tv_feedback_type)
    TextView mTvFeedbackType;
    @BindView(R.id.tv_feedback_time)
    TextView mTvFeedbackTime;
    @BindView(R.id.tv_feedback_content)
    TextView mTvFeedbackContent;
    @BindView(R.id.tv_reply_content)
    TextView mTvReplyContent;
    @BindView(R.id.ll_feedback_satisfy)
    LinearLayout mLlFeedbackSatisfy;
    // set by MyNewFeedBackDetailActivityInjector
    AppPrefs userProfile;
    SuggestionApi feedbackService;

    /**
     * Null until the intent supplies it or the detail request succeeds; params and showFeedback
     * both read it.
     */
    private MyFeedbackModel feedback;
    /**
     * Handed back by onBackPressed, and changed only by a successful rating.
     */
    private int resultCode = 10003;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        App.getAppComponent().inject(this);
        setBarStyle(ActionBarActivity.BarStyle.DEFAULT);
        feedback = (MyFeedbackModel) getIntent().getSerializableExtra("feedbackDetail");
        if (feedback != null) {
            showFeedback();
        } else {
            loadFeedback(getIntent().getStringExtra("suggestionId"));
        }
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_my_feedback_detail;
    }

    /**
     * Builds the base request map: the account xid plus this feedback's id, or a null id while no
     * model is loaded yet.
     */
    private Map<String, Object> params() {
        Map<String, Object> map = new HashMap<>();
        map.put("xid", userProfile.getXid());
        map.put("suggestionFeedbackId", feedback == null ? null : feedback.suggestionFeedbackId);
        return map;
    }

    private void loadFeedback(String suggestionId) {
        Map<String, Object> map = params();
        // Replaces the null id that params gives while feedback is still unset.
        map.put("suggestionFeedbackId", suggestionId);
        feedbackService.getSuggestionDetail(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new AuthErrorSubscriber<BaseResponse<MyFeedbackModel>>(this) {
                    @Override
                    public void onSuccess(BaseResponse<MyFeedbackModel> response) {
                        feedback = response.getData();
                        // A reply with empty data leaves the views blank, and no retry is made.
                        if (feedback != null) {
                            showFeedback();
                        }
                    }
                }, new ErrorSubscriber(this));
    }

    private void showFeedback() {
        mTvFeedbackType.setText(feedback.suggestionTypeName);
        mTvFeedbackTime.setText(DateUtils.formatMillisDefault(feedback.suggestionTime));
        mTvFeedbackContent.setText(feedback.suggestionContent);
        // A reply counts only when its text is non-empty, so both null and "" show the no-reply
        // string.
        boolean replied = !TextUtils.isEmpty(feedback.feedbackContent);
        mTvReplyContent.setText(replied ? feedback.feedbackContent : getString(R.string.me_feedback_no_reply));
        // The rating is asked once, for a reply not rated yet.
        mLlFeedbackSatisfy.setVisibility(replied && feedback.isStatisfied == null ? View.VISIBLE : View.GONE);
    }

    public void onViewClicked(View view) {
        // Both rating buttons call this method: the satisfied button sends 1, and any other view
        // sends 0.
        final int satisfied = view.getId() == R.id.tv_feedback_satisfied ? 1 : 0;
        Map<String, Object> map = params();
        map.put("isStatisfied", satisfied);
        feedbackService.submitSatisfaction(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new AuthErrorSubscriber<BaseResponse>(this) {
                    @Override
                    public void onSuccess(BaseResponse response) {
                        // Updating the model makes isStatisfied non-null, so the redraw hides the
                        // rating row.
                        feedback.isStatisfied = satisfied;
                        resultCode = 10004;
                        showFeedback();
                    }
                }, new ErrorSubscriber(this));
    }

    @Override
    public void onBackPressed() {
        // The result is set just before leaving, so it shows whether a rating succeeded during
        // this visit.
        setResult(resultCode);
        super.onBackPressed();
    }
}
