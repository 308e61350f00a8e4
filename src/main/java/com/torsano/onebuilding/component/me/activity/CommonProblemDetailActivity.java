/*
 * Shows one help-center answer and lets the user rate it. The question arrives as a serialized
 * extra, and its HTML answer is rendered in a WebView. The rating panel shows either the
 * praise/tread buttons or the earlier verdict. Opening the screen posts the question id to the
 * server. A rating posts praise 1 or tread 0, switches the panel on success, and changes the code
 * returned to the caller when the user goes back.
 */
package com.torsano.onebuilding.component.me.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.talleno.cbase.http.BaseResponse;
import com.talleno.cbase.ui.ActionBarActivity;
import com.torsano.util.CommonUtils;
import com.torsano.onebuilding.App;
import com.torsano.onebuilding.R;
import com.torsano.onebuilding.api.SuggestionApi;
import com.torsano.onebuilding.base.AuthErrorSubscriber;
import com.torsano.onebuilding.base.CommunityActivity;
import com.torsano.onebuilding.common.ErrorSubscriber;
import com.torsano.onebuilding.data.AppPrefs;
import com.torsano.onebuilding.models.CommonProblemChildrenModel;

import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;
import rx.schedulers.Schedulers;
import rx.android.schedulers.AndroidSchedulers;

public class CommonProblemDetailActivity extends CommunityActivity {

    @BindView(R.id.wv_common_problem)
    WebView wvCommonProblem;

    @BindView(R.id.ll_common_divier)
    LinearLayout llCommonDivier;

    @BindView(R.id.tv_problem_praise)
    TextView tvProblemPraise;

    @BindView(R.id.tv_problem_tread)
    TextView tvProblemTread;

    @BindView(R.id.ll_proble_evaluate)
    LinearLayout llProbleEvaluate;

    @BindView(R.id.tv_common_problem_evaluate)
    TextView tvFeedbackEvaluate;

    @BindView(R.id.iv_common_problem_evaluate)
    ImageView ivFeedbackEvaluate;

    @BindView(R.id.ll_problem_evaluate_done)
    LinearLayout llProblemEvaluateDone;


    @BindView(R.id.tv_feedback_title)
    TextView tvFeedbackTitle;


    /**
     * Both injected fields are filled by App.getAppComponent().inject(this) in onCreate and cannot
     * be used before that call.
     */
    @Inject
    AppPrefs session;

    @Inject
    SuggestionApi api;

    /**
     * Read from the "commonproble" extra. initWebView, submitEvaluation and loadProblemDetail all
     * read it, and the latter two need it to be non-null.
     */
    CommonProblemChildrenModel problem;
    /**
     * Returned through setResult on back press. It is 10003 by default and becomes 10004 once a
     * rating request has come back with a response.
     */
    int resultCode = 10003;

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_common_problem_detail;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection must come first, and readIntentExtras must run before initWebView, which reads
        // problem. loadProblemDetail then uses the injected api and session.
        App.getAppComponent().inject(this);
        setBarStyle(ActionBarActivity.BarStyle.DEFAULT);
        readIntentExtras();
        initWebView();
        loadProblemDetail();
    }

    private void initWebView() {
        // Colour 0 is fully transparent, so the layout behind the page shows through.
        wvCommonProblem.setBackgroundColor(0); // 设置背景色
        final WebSettings settings = wvCommonProblem.getSettings();
        settings.setBlockNetworkImage(false);
        settings.setSupportZoom(false);
        // JavaScript, DOM storage and script-opened windows are turned on for the answer HTML, and
        // text size is fixed at normal with a default font size of 16.
        settings.setJavaScriptEnabled(true);// 启用支持JS
        settings.setDomStorageEnabled(true); //开启DOM storage缓存
        settings.setDefaultTextEncodingName("UTF-8");
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        settings.setTextSize(WebSettings.TextSize.NORMAL);
        settings.setDefaultFontSize(16);
        wvCommonProblem.setWebChromeClient(new WebChromeClient() {
        });

        if (problem != null) {
            // The answer's HTML is loaded as data with a null base URL and an empty history URL.
            wvCommonProblem.loadDataWithBaseURL(null, problem.resolvent, "text/html", "UTF-8", "");
            tvFeedbackTitle.setText(problem.requestName);
            // cancelPraise null means the question has not been rated yet, so the buttons are
            // shown. 1 shows the orange praise verdict, and any other value, e.g. 0, shows the
            // grey tread verdict.
            if (problem.cancelPraise == null) {
                llProbleEvaluate.setVisibility(View.VISIBLE);
                llProblemEvaluateDone.setVisibility(View.GONE);
            } else {
                llProbleEvaluate.setVisibility(View.GONE);
                llProblemEvaluateDone.setVisibility(View.VISIBLE);
                if (problem.cancelPraise == 1) {
                    tvFeedbackEvaluate.setText(R.string.helpcenter_feedback_service_praise_done);
                    tvFeedbackEvaluate.setTextColor(getResources().getColor(R.color.common_orange));
                    ivFeedbackEvaluate.setImageResource(R.mipmap.feedback_done_good);
                } else {
                    tvFeedbackEvaluate.setText(R.string.helpcenter_feedback_service_tread_done);
                    tvFeedbackEvaluate.setTextColor(getResources().getColor(R.color.affirm_gray));
                    ivFeedbackEvaluate.setImageResource(R.mipmap.feedback_done_bad);
                }
            }
        }
    }

    private void readIntentExtras() {
        Intent intent = getIntent();
        if (intent != null) {
            problem = (CommonProblemChildrenModel) intent.getSerializableExtra("commonproble");
        }
    }

    /**
     * The result is set before the default back handling closes the screen, so the caller receives
     * 10003 or 10004 as the result code.
     */
    @Override
    public void onBackPressed() {
        //noinspection MagicConstant
        setResult(resultCode);
        super.onBackPressed();
    }

    @OnClick({R.id.ll_problem_tread, R.id.ll_problem_praise})
    public void onViewClicked(View view) {
        // Tread sends 0 and praise sends 1; any other id does nothing.
        switch (view.getId()) {
            case R.id.ll_problem_tread:
                submitEvaluation(0);
                break;
            case R.id.ll_problem_praise:
                submitEvaluation(1);
                break;
        }
    }

    /**
     * 1点赞
     * 0点踩
     *
     * @param praise
     */
    private void submitEvaluation(final int praise) {
        // The request body holds the user's xid, the question's requestId and the 0/1 verdict.
        // Network work runs on the io scheduler, and the callbacks run on the main thread, where
        // they update the views.
        Map<String, Object> params = new HashMap<>();
        params.put("xid", session.getXid());
        params.put("requestId", problem.requestId);
        params.put("praise", praise);
        api.addCancelPraise(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new AuthErrorSubscriber<BaseResponse>(this) {
                               @Override
                               public void onSuccess(BaseResponse response) {
                                   // The panel switches only when the server reports success, but
                                   // resultCode becomes 10004 after any response, successful or
                                   // not.
                                   if (response != null && response.isSuccess()) {
                                       llProblemEvaluateDone.setVisibility(View.VISIBLE);
                                       llProbleEvaluate.setVisibility(View.GONE);

                                       if (praise == 1) { //useful
                                           tvFeedbackEvaluate.setText(R.string.helpcenter_feedback_service_praise_done);
                                           ivFeedbackEvaluate.setImageResource(R.mipmap.feedback_done_good);
                                           tvFeedbackEvaluate.setTextColor(getResources().getColor(R.color.common_orange));
                                       } else {
                                           tvFeedbackEvaluate.setText(R.string.helpcenter_feedback_service_tread_done);
                                           ivFeedbackEvaluate.setImageResource(R.mipmap.feedback_done_bad);
                                           tvFeedbackEvaluate.setTextColor(getResources().getColor(R.color.affirm_gray));
                                       }
                                   }
                                   resultCode = 10004;
                               }

                               @Override
                               public void onError(BaseResponse response) {
                                   // Server-side errors go through the base class handling first
                                   // and then show the failure toast for the chosen verdict.
                                   super.onError(response);
                                   showEvaluateFailure(praise);
                               }
                           },
                        new ErrorSubscriber(this) {
                            @Override
                            public void showError(Throwable e) {
                                showEvaluateFailure(praise);
                            }
                        });
    }

    private void loadProblemDetail() {
        Map<String, Object> params = new HashMap<>();
        params.put("xid", session.getXid());
        params.put("requestId", problem.requestId);
        // Posts the same xid and requestId to recordBuriedPoint when the screen opens. Success
        // does nothing, thrown errors are swallowed, and server errors get only the base class
        // handling.
        api.recordBuriedPoint(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new AuthErrorSubscriber<BaseResponse>(this) {
                               @Override
                               public void onSuccess(BaseResponse response) {
                               }

                               @Override
                               public void onError(BaseResponse response) {
                                   super.onError(response);
                               }
                           },
                        new ErrorSubscriber(this) {
                            @Override
                            public void showError(Throwable e) {
                            }
                        });
    }

    /**
     * praise 1 picks the praise-failure text, and anything else picks the tread-failure text.
     */
    void showEvaluateFailure(int praise) {
        CommonUtils.showToast(this, praise == 1 ? R.string.helpcenter_feedback_praise_fail : R.string.helpcenter_feedback_tread_fail);
    }
}
