/*
 * Shows the user's feedback conversation as a paged list and lets them send new feedback, call the
 * customer hotline or go back. onCreate binds the views, injects the APIs and preferences, sends a
 * reply-state update and sets up the list, whose pull-to-refresh drives loadFeedbackPage. It also
 * watches the window's visible height to switch the input between a compact bar and an expanded
 * editor. The pageIndex field is shared state: a page load sets it to the page requested and
 * advances it after each non-empty page, and a successful send reloads page 1. Every network
 * result arrives on the main thread before views are touched.
 */
package com.torsano.onebuilding.component.me.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.talleno.cbase.http.BaseResponse;
import com.talleno.cwidget.widget.PullLoadListView.PullLoadLayout;
import com.talleno.cwidget.widget.PullLoadListView.PullLoadListView;
import com.torsano.util.CommonUtils;
import com.torsano.onebuilding.App;
import com.torsano.onebuilding.R;
import com.torsano.onebuilding.api.FeedbackApi;
import com.torsano.onebuilding.api.MessageApi;
import com.torsano.onebuilding.api.OnebuildingApi;
import com.torsano.onebuilding.base.AuthErrorSubscriber;
import com.torsano.onebuilding.common.ErrorSubscriber;
import com.torsano.onebuilding.common.tools.NetworkUtils;
import com.torsano.onebuilding.common.tools.ProgressDialogHelper;
import com.torsano.onebuilding.component.me.adapter.ResReCordAdapter;
import com.torsano.onebuilding.data.AppPrefs;
import com.torsano.onebuilding.models.CustomerService;
import com.torsano.onebuilding.models.FeedBackItem;
import com.torsano.onebuilding.models.ReplayMsgState;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;
import rx.schedulers.Schedulers;
import rx.android.schedulers.AndroidSchedulers;

public class FeedbackActivity extends Activity {

    /**
     * These injected fields are filled by App.getAppComponent().inject(this) in onCreate, so they
     * are null until that call.
     */
    @Inject
    FeedbackApi feedbackApi;
    @Inject
    AppPrefs userInfo;
    @Inject
    MessageApi replyStateApi;
    @Inject
    OnebuildingApi customerServiceApi;

    private ResReCordAdapter adapter;
    /**
     * This list is shared with the adapter by reference; loadFeedbackPage changes it in place and
     * notifies the adapter, so it must not be replaced with a new list.
     */
    private List<FeedBackItem> feedbackItems = new ArrayList<>();
    /**
     * Holds the page the next pull requests, starting at 1; loadFeedbackPage overwrites it with
     * the requested page and adds one after each non-empty page.
     */
    private int pageIndex = 1;

    /**
     * These fields are filled by ButterKnife.bind in onCreate from activity_feedback; each lookup
     * is required, so a missing id fails at bind time.
     */
    @BindView(R.id.empty_feedback)
    View mEmptyView;
    @BindView(R.id.et_feedback_content)
    EditText mEtFeedbackContent;
    @BindView(R.id.rl_feedback_key)
    RelativeLayout mRlFeedbackKey;
    @BindView(R.id.pll_feedback)
    PullLoadLayout mPllFeedback;
    @BindView(R.id.plv_feedback)
    PullLoadListView mPlvFeedback;
    @BindView(R.id.iv_empty_icon)
    ImageView mIvEmpty;
    @BindView(R.id.tv_empty_hint)
    TextView mtvEmpty;
    @BindView(R.id.rl_error)
    RelativeLayout mRlError;
    @BindView(R.id.bg_feed_black)
    View mBgFeedBlack;

    private View decorView;
    /**
     * Holds the last visible window height seen by the layout listener; because it starts at 0,
     * the first layout pass always runs adjustInputLayout.
     */
    private int lastVisibleHeight = 0;

    private CustomerService customerService;

    private InputMethodManager inputMethodManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feedback);
        // Binding must follow setContentView because it looks the views up in that layout, and it
        // must precede any use of the bound fields below.
        ButterKnife.bind(this);
        App.getAppComponent().inject(this);
        // The empty-state views get this screen's icon and text.
        mIvEmpty.setImageResource(R.mipmap.iv_answer_empty_message);
        mtvEmpty.setText(R.string.me_answer_empty_message);
        inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        decorView = getWindow().getDecorView();
        // Global layout fires on every layout pass, including when the soft keyboard shrinks or
        // restores the window's visible frame.
        getWindow().getDecorView().getViewTreeObserver()
                .addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        Rect rect = new Rect();
                        decorView.getWindowVisibleDisplayFrame(rect);
                        int visibleHeight = rect.bottom - rect.top;
                        // Passes with an unchanged visible height are skipped, so
                        // adjustInputLayout runs only on an actual resize.
                        if (visibleHeight == lastVisibleHeight) {
                            return;
                        }
                        lastVisibleHeight = visibleHeight;
                        int originalHeight = decorView.getHeight();
                        // A visible height under 80% of the decor height counts as keyboard shown.
                        // With a 1920 px decor and 1100 px visible, 1100/1920 ≈ 0.57 gives true;
                        // with 1800 px visible, about 0.94 gives false. The double cast avoids
                        // integer division, which would yield only 0 or 1.
                        adjustInputLayout((double) lastVisibleHeight / originalHeight < 0.8);
                    }
                });

        // The reply-state call and the list setup, which starts an auto refresh, both run before
        // the network check, so the error view only overlays the screen and does not stop those
        // requests.
        loadReplyState();
        initListView();
        if (!NetworkUtils.isNetworkAvailable(this)) {// 无网络
            mRlError.setVisibility(View.VISIBLE);
        } else {
            mRlError.setVisibility(View.GONE);
        }
    }

    /**
     * Switches the input between an expanded editor and a compact bar. Expanded means space100
     * tall with top-start text and the dimmed background and key row shown; compact means space35
     * tall with vertically centred text and both views hidden. New MATCH_PARENT params are built
     * on each call, and only the height differs between the two modes.
     */
    private void adjustInputLayout(boolean visible) {
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        if (visible) {
            mBgFeedBlack.setVisibility(View.VISIBLE);
            layoutParams.height = getResources().getDimensionPixelOffset(R.dimen.space100);
            mRlFeedbackKey.setVisibility(View.VISIBLE);
            mEtFeedbackContent.setHint(R.string.me_hint_input);
            mEtFeedbackContent.setGravity(Gravity.START);
            mEtFeedbackContent.setPadding(getResources().getDimensionPixelOffset(R.dimen.space10),
                    getResources().getDimensionPixelOffset(R.dimen.space10), 0, 0);
        } else {
            mBgFeedBlack.setVisibility(View.GONE);
            layoutParams.height = getResources().getDimensionPixelOffset(R.dimen.space35);
            mRlFeedbackKey.setVisibility(View.GONE);
            mEtFeedbackContent.setHint(R.string.me_feedback_hint);
            mEtFeedbackContent.setGravity(Gravity.CENTER_VERTICAL);
            mEtFeedbackContent.setPadding(getResources().getDimensionPixelOffset(R.dimen.space10), 0, 0, 0);
        }
        mEtFeedbackContent.setLayoutParams(layoutParams);
    }

    /**
     * One handler serves the four bound controls; the binding routes each click here through a
     * debouncing listener.
     */
    @OnClick({R.id.tv_cancel, R.id.tv_confirm, R.id.iv_feed_return, R.id.iv_feed_call})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_cancel://取消
                // Cancel hides the keyboard and clears the text; the layout listener then
                // collapses the input once the visible height grows back.
                hideKeyboard();
                mEtFeedbackContent.setText("");
                mEtFeedbackContent.setHint(R.string.me_feedback_hint);
                break;
            case R.id.tv_confirm://确定发送
                // The untrimmed text is checked and then trimmed before sending; the field is
                // cleared as soon as the text passes the check, before the request is made.
                String content = mEtFeedbackContent.getText().toString();
                if (isContentEmpty(content)) {
                    CommonUtils.showToast(this, R.string.me_feedback_no_content);
                    return;
                }
                mEtFeedbackContent.setText("");
                //发送信息
                submitFeedback(content.trim());
                break;
            case R.id.iv_feed_return://回退
                onBackPressed();
                break;
            case R.id.iv_feed_call://拨打电话
                callCustomerService();
                break;
        }
    }

    /**
     * Returns true for null or empty text, or for text made only of spaces and newlines: "\n \n"
     * becomes "" after both replaces. Tabs and other whitespace are not stripped, so they count as
     * content.
     */
    private boolean isContentEmpty(String content) {
        return TextUtils.isEmpty(content) || TextUtils.isEmpty(content.replace("\n", "").replace(" ", ""));
    }

    /**
     * Posts the text with the user's xid, unit id, unit name and the unit's province and city
     * codes; getUnit() must return non-null because both codes are read from it directly. The
     * loading dialog shown first is dismissed on every outcome: success, a non-success response or
     * a thrown error.
     */
    private void submitFeedback(String feedback) {
        ProgressDialogHelper.showLoading(this);
        String xid = userInfo.getXid();
        String province = userInfo.getUnit().getProvinceCode();
        String city = userInfo.getUnit().getCityCode();
        String unitId = userInfo.getUnitId();
        String unitName = userInfo.getUnitName();
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("xid", xid);
        params.put("content", feedback);
        params.put("provinceCode", province);
        params.put("cityCode", city);
        params.put("unitId", unitId);
        params.put("unitName", unitName);
        // The request runs on the IO scheduler and the callbacks run on the main thread, so they
        // can update views. The first subscriber handles parsed responses and the second handles
        // thrown errors.
        feedbackApi.addFeedback(params).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new AuthErrorSubscriber<BaseResponse>(this) {
                    @Override
                    public void onSuccess(BaseResponse baseResponse) {
                        ProgressDialogHelper.dismissLoading();
                        CommonUtils.showToast(FeedbackActivity.this, R.string.me_feedback_send_successed);
                        // A successful send reloads page 1 with no pull layout, which clears the
                        // list and refetches it so the new entry can appear.
                        loadFeedbackPage(null, 1);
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
                    }
                });
    }

    /**
     * //拨打电话
     */
    private void callCustomerService() {
        // Fetches hotline entries for the user's unit and opens the dialer with the first one;
        // ACTION_DIAL only pre-fills the number and does not place the call.
        ProgressDialogHelper.showLoading(this);
        customerServiceApi.getTelCustomerService(userInfo.getUnitId())
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new AuthErrorSubscriber<BaseResponse<List<CustomerService>>>(this) {
                    @Override
                    public void onSuccess(BaseResponse<List<CustomerService>> customerServices) {
                        ProgressDialogHelper.dismissLoading();
                        // If the data is null or empty, the dialog closes and nothing else
                        // happens: no dialer opens and no message appears.
                        if (customerServices.getData() != null && customerServices.getData().size() != 0) {
                            customerService = customerServices.getData().get(0);
                            Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + customerService.getCustomerHotline()));
                            startActivity(intent);
                        }
                    }

                    @Override
                    public void onError(BaseResponse<List<CustomerService>> customerServices) {
                        super.onError(customerServices);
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
     * 1.listView的初始化
     */
    private void initListView() {
        // The adapter reads feedbackItems directly, so changes to the list appear after
        // notifyDataSetChanged.
        adapter = new ResReCordAdapter(this, feedbackItems);
        mPlvFeedback.setAdapter(adapter);
        // TRANSCRIPT_MODE_NORMAL scrolls to the bottom on data changes only when the last row is
        // already visible.
        mPlvFeedback.setTranscriptMode(ListView.TRANSCRIPT_MODE_NORMAL); // 滚动到最新消息
        mPlvFeedback.setDivider(null);
        // Touching the list hides the keyboard; returning false lets the list still handle the
        // touch and scroll.
        mPlvFeedback.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                hideKeyboard();
                return false;
            }
        });
        mPllFeedback.startAutoRefresh();
        // Each pull requests the page held in pageIndex, so repeated pulls after non-empty pages
        // fetch page 2, 3 and so on.
        mPllFeedback.setOnRefreshListener(new PullLoadLayout.OnRefreshListener() {
            @Override
            public void onRefresh(final PullLoadLayout pullLoadLayout) {
                loadFeedbackPage(pullLoadLayout, pageIndex);
            }
        });
    }

    /**
     * Shows the empty view in place of the list whenever feedbackItems has no entries; it runs
     * after every load outcome.
     */
    private void updateEmptyState() {
        if (feedbackItems != null && feedbackItems.size() > 0) {
            mEmptyView.setVisibility(View.GONE);
            mPlvFeedback.setVisibility(View.VISIBLE);
        } else {
            mEmptyView.setVisibility(View.VISIBLE);
            mPlvFeedback.setVisibility(View.GONE);
        }
    }

    /**
     * 加载反馈分页
     */
    private void loadFeedbackPage(final PullLoadLayout pullLoadLayout, final int pageIndex) {
        // The page size is fixed at 10. The parameter shadows the field: the callbacks test the
        // requested page, while the field is the one advanced after a non-empty page.
        this.pageIndex = pageIndex;
        feedbackApi.getFeedbackReplies(
                userInfo.getXid(),
                this.pageIndex,
                10
        ).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new AuthErrorSubscriber<BaseResponse<List<FeedBackItem>>>(this) {
                    @Override
                    public void onSuccess(BaseResponse<List<FeedBackItem>> listBaseResponse) {
                        // Page 1 replaces the list; any other page adds to it.
                        if (1 == pageIndex) {
                            feedbackItems.clear();
                        }
                        List<FeedBackItem> items = listBaseResponse.getData();
                        if (items != null && items.size() > 0) {
                            // Reverse, append and reverse again puts the new items, in reversed
                            // order, in front of the existing ones. For example, existing [A, B]
                            // and page [C, D] become [B, A], then [B, A, C, D], then [D, C, A, B].
                            Collections.reverse(feedbackItems);
                            feedbackItems.addAll(items);
                            Collections.reverse(feedbackItems);
                            adapter.notifyDataSetChanged();
                            // Index items.size() - 1 is the last newly added row, just above the
                            // first kept row; in the example above that is row 1, C.
                            mPlvFeedback.setSelection(items.size() - 1);
                            FeedbackActivity.this.pageIndex = FeedbackActivity.this.pageIndex + 1;
                        }
                        // A reload triggered by a send passes null, so only pull refreshes are
                        // completed here.
                        if (pullLoadLayout != null) {
                            pullLoadLayout.onRefreshComplete(0);
                        }
                        updateEmptyState();
                    }

                    // Failure paths still end the refresh and update the empty state; pageIndex
                    // stays at the requested page, so the next pull asks for the same page again.
                    @Override
                    public void onError(BaseResponse<List<FeedBackItem>> listBaseResponse) {
                        super.onError(listBaseResponse);
                        if (pullLoadLayout != null) {
                            pullLoadLayout.onRefreshComplete(0);
                        }
                        updateEmptyState();
                    }
                }, new ErrorSubscriber(this) {
                    @Override
                    public void showError(Throwable e) {
                        super.showError(e);
                        if (pullLoadLayout != null) {
                            pullLoadLayout.onRefreshComplete(0);
                        }
                        updateEmptyState();
                    }
                });
    }

    /**
     * 关闭输入框
     */
    private void hideKeyboard() {
        // getCurrentFocus() returns null when no view has focus, and then there is no window token
        // to hide the keyboard from.
        if (this.getCurrentFocus() != null) {
            inputMethodManager.hideSoftInputFromWindow(
                    this.getCurrentFocus().getWindowToken(),
                    InputMethodManager.HIDE_NOT_ALWAYS
            );
        }
    }

    /**
     * 更新全局消息阅读状态
     */
    private void loadReplyState() {
        // Fired once from onCreate; the success result is ignored, and failures go only to the
        // base error handling plus a stack trace.
        replyStateApi.updateReplayMsgState(userInfo.getXid(), 0, 1).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new AuthErrorSubscriber<BaseResponse<ReplayMsgState>>(this) {
                    @Override
                    public void onSuccess(BaseResponse<ReplayMsgState> replayMsgStateBaseResponse) {

                    }

                    @Override
                    public void onError(BaseResponse<ReplayMsgState> replayMsgStateBaseResponse) {
                        super.onError(replayMsgStateBaseResponse);
                    }
                }, new ErrorSubscriber(this) {
                    @Override
                    public void showError(Throwable e) {
                        super.showError(e);
                        e.printStackTrace();
                    }
                });
    }
}
