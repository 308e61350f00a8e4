/*
 * Shows the result of a feedback submission. The boolean intent extra "isSuccess" picks the icon,
 * text, tip and title, and a finish menu item closes the screen. onCreate injects, sets the bar
 * style, reads the extra and then applies it, so the bound views must be ready once super.onCreate
 * returns.
 */
package com.torsano.onebuilding.component.me.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.talleno.cbase.ui.ActionBarActivity;
import com.torsano.onebuilding.App;
import com.torsano.onebuilding.R;
import com.torsano.onebuilding.api.SuggestionApi;
import com.torsano.onebuilding.base.CommunityActivity;
import com.torsano.onebuilding.data.AppPrefs;

import javax.inject.Inject;

public class FeedbackResultActivity extends CommunityActivity {
    @Inject
    SuggestionApi api;
    @Inject
    AppPrefs userInfo;
    //success状态
    @BindView(R.id.iv_feedback_state)
    ImageView ivFeedbackState;
    @BindView(R.id.tv_feedback_result)
    TextView tvFeedbackResult;
    @BindView(R.id.tv_feedback_result_tip)
    TextView tvFeedbackResultTip;
    @BindView(R.id.activity_about_us)
    RelativeLayout activityAboutUs;
    /**
     * Defaults to failure and stays false when there is no intent or no such extra.
     */
    boolean isSuccess = false;

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_feedback_result;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        App.getAppComponent().inject(this);
        setBarStyle(ActionBarActivity.BarStyle.DEFAULT);
        // The extra must be read before applyBarStyle, which branches on it.
        readIntentExtras();
        applyBarStyle();
    }

    private void applyBarStyle() {
        if (isSuccess) {
            ivFeedbackState.setImageResource(R.drawable.ios_js_source_images_add_device_success);
            tvFeedbackResult.setText(R.string.helpcenter_feedback_success_result);
            tvFeedbackResultTip.setText(R.string.helpcenter_feedback_success_tip);
            tvFeedbackResultTip.setVisibility(View.VISIBLE);
            setTitleResource(R.string.helpcenter_feedback_success_result);
        } else {
            ivFeedbackState.setImageResource(R.drawable.fail);
            tvFeedbackResult.setText(R.string.helpcenter_feedback_fail_result);
            // On failure the tip is hidden, so only the result line and icon show.
            tvFeedbackResultTip.setVisibility(View.GONE);
            setTitleResource(R.string.helpcenter_feedback_fail_result);
        }
        setupFinishButton();
    }

    private void setupFinishButton() {
        // The finish item only closes this screen; it sends no result back.
        addTextMenu(R.string.home_btn_finish, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    private void readIntentExtras() {
        Intent intent = getIntent();
        if (intent != null) {
            isSuccess = intent.getBooleanExtra("isSuccess", false);
        }
    }
}
