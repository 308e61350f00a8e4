/*
 * Feedback form screen: it loads feedback categories into a three-column grid, records the chosen
 * category, shows a live character count and posts the form with phone, category, content, unit id
 * and device details. A right-hand bar entry opens MyNewFeedBackActivity with request 10003. When
 * that screen returns result 10004, count info is reloaded and stored in AppPrefs, badge
 * broadcasts are sent and the badge is re-checked. Network calls run on the io scheduler and
 * deliver on the main thread. Injection in onCreate must come before any service use, and
 * applyBarStyle must run before onResume because it sets badgeView.
 */
package com.torsano.onebuilding.component.me.activity;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.talleno.cbase.http.BaseResponse;
import com.talleno.cbase.ui.ActionBarActivity;
import com.torsano.util.CommonUtils;
import com.torsano.onebuilding.App;
import com.torsano.onebuilding.R;
import com.torsano.onebuilding.api.OnebuildingApi;
import com.torsano.onebuilding.api.SuggestionApi;
import com.torsano.onebuilding.base.AuthErrorSubscriber;
import com.torsano.onebuilding.base.CommunityActivity;
import com.torsano.onebuilding.common.ErrorSubscriber;
import com.torsano.onebuilding.common.tools.MessageObserver;
import com.torsano.onebuilding.common.tools.ProgressDialogHelper;
import com.torsano.onebuilding.component.me.adapter.FeedbackTypeAdapter;
import com.torsano.onebuilding.data.AppPrefs;
import com.torsano.onebuilding.models.CountInfo;
import com.torsano.onebuilding.models.FeedBackType;
import com.torsano.onebuilding.models.User;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;
import rx.schedulers.Schedulers;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;

public class NewFeedBackActivity extends CommunityActivity {

    @BindView(R.id.rv_feedback_type)
    RecyclerView mRvBacktype;
    @BindView(R.id.ed_feedback_tel)
    EditText edFeedbackTel;//电话输入
    @BindView(R.id.ed_feedback_content)
    EditText edFeedbackContent;//服务内容
    @BindView(R.id.bt_feedback_submit)
    Button btFeedbackSubmit;//提交按钮
    @BindView(R.id.sv_container)
    ScrollView svContainer;
    @BindView(R.id.tv_feedback_length)
    TextView tvFeedbackLength;

    /**
     * Set in applyBarStyle from the inflated header; updateBadgeVisibility dereferences it, so it
     * may only run after applyBarStyle.
     */
    TextView badgeView;
    @Inject
    SuggestionApi feedBackService;
    @Inject
    AppPrefs communityInfo;
    @BindView(R.id.login_root_layout)
    LinearLayout loginRootLayout;
    @Inject
    OnebuildingApi countService;
    FeedbackTypeAdapter typeAdapter;
    /**
     * The selection listener reads a category from this list by adapter position.
     */
    List<FeedBackType> feedBackTypes = new ArrayList<>();
    /**
     * An empty string means no category is chosen yet; submitFeedback refuses to send while it
     * stays empty.
     */
    String selectedTypeId = "";  // 反馈类型id


    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_new_feedback;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must precede loadFeedBackTypes, which uses the injected feedBackService and
        // communityInfo.
        App.getAppComponent().inject(this);
        setBarStyle(ActionBarActivity.BarStyle.DEFAULT);
        typeAdapter = new FeedbackTypeAdapter(feedBackTypes);
        mRvBacktype.setAdapter(typeAdapter);
        // Three spans lay the categories out three per row, with 12dp gaps added by the item
        // decoration.
        GridLayoutManager manager = new GridLayoutManager(this, 3);
        mRvBacktype.addItemDecoration(new FeedbackTypeAdapter.SpacingItemDecoration(CommonUtils.dp2px(this, 12)));
        mRvBacktype.setLayoutManager(manager);

        // The result arrives on the main thread after onCreate returns, so applyBarStyle below has
        // already set the selection listener by then.
        loadFeedBackTypes();
        applyBarStyle();
    }

    /**
     * Does nothing when xid is empty. The map step runs on the io thread and stores CountInfo only
     * for code "200". The response then passes through unchanged to the main thread, where badges
     * are broadcast and the badge is refreshed.
     */
    private void loadCountInfo() {
        String xid = communityInfo.getXid();
        if (!TextUtils.isEmpty(xid)) {
            countService.getCollectInfo(xid, communityInfo.getUnitId()).asObservable()
                    .map(new Func1<BaseResponse, BaseResponse>() {
                        @Override
                        public BaseResponse call(BaseResponse baseResponse) {
                            // The code is compared as the string "200"; any other code leaves the
                            // stored counts unchanged, though onSuccess still runs.
                            if (baseResponse.getCode().equals("200")) {
                                CountInfo countInfo = (CountInfo) baseResponse.getData();
                                communityInfo.setCountInfo(countInfo);
                            }
                            return baseResponse;
                        }
                    })
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread()).subscribe(new AuthErrorSubscriber<BaseResponse>(this) {
                @Override
                public void onSuccess(BaseResponse baseResponse) {
                    updateMessageBadges();
                    updateBadgeVisibility();

                }

            }, new ErrorSubscriber(this) {
                @Override
                public void showError(Throwable throwable) {
                    // Transport errors are only printed; the badge keeps its current state.
                    throwable.printStackTrace();
                }
            });
        }
    }


    public void applyBarStyle() {

        // Inflated with no parent, so the layout params on the header's root are not applied here.
        View villageHeader = LayoutInflater.from(this).inflate(R.layout.head_right_view, null);
        TextView tvName = (TextView) villageHeader.findViewById(R.id.tvName);
        badgeView = (TextView) villageHeader.findViewById(R.id.tvBadge);
        tvName.setText(R.string.helpcenter_feedback_mine);
        updateBadgeVisibility();
        addRightView(villageHeader, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The request code 10003 is matched in onActivityResult.
                startActivityWithRequest(MyNewFeedBackActivity.class, 10003);
            }
        });

        // The counter starts at "0" before any typing.
        tvFeedbackLength.setText(getString(R.string.helpcenter_feedback_common_length, "0"));

        typeAdapter.setTypeSelectedListener(new FeedbackTypeAdapter.OnTypeSelectedListener() {
            @Override
            public void onTypeSelected(int position) {
                // A position past the current list size is ignored and the previous selection is
                // kept.
                if (position < feedBackTypes.size()) {
                    selectedTypeId = feedBackTypes.get(position).suggestionTypeId;
                }
            }
        });

        edFeedbackContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s != null) {
                    // Length counts UTF-16 chars, so "abc" shows "3".
                    tvFeedbackLength.setText(getString(R.string.helpcenter_feedback_common_length, s.toString().length() + ""));
                }
            }
        });


        String tel = User.getIns(this).getTel();
        // The account phone appears only as a hint; submitFeedback falls back to the same number
        // when the field is left empty.
        edFeedbackTel.setHint(tel);
    }


    @Override
    protected void onResume() {
        super.onResume();
        updateBadgeVisibility();
    }


    private void updateBadgeVisibility() {
        // The badge shows when the stored count under key "11" is above zero; a count of 0 sets
        // GONE, so the badge takes no space.
        if (communityInfo.getMessageCount("11") > 0) {
            badgeView.setVisibility(View.VISIBLE);
        } else {
            badgeView.setVisibility(View.GONE);
        }
    }

    /**
     * Replaces the category list with the response data and hands it to the adapter; transport
     * errors are dropped silently.
     */
    private void loadFeedBackTypes() {
        // 获取反馈分类
        String xid = communityInfo.getXid();
        feedBackService.getOptionTypes()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new AuthErrorSubscriber<BaseResponse<List<FeedBackType>>>(this) {


                    @Override
                    public void onSuccess(BaseResponse<List<FeedBackType>> listBaseResponse) {
                        if (listBaseResponse != null) {
                            feedBackTypes.clear();
                            feedBackTypes = listBaseResponse.getData();
                        }
                        typeAdapter.addTypes(feedBackTypes);
                    }

                    @Override
                    public void onError(BaseResponse<List<FeedBackType>> listBaseResponse) {
                        super.onError(listBaseResponse);
                    }
                }, new ErrorSubscriber(this) {
                    @Override
                    public void showError(Throwable throwable) {

                    }
                });
    }

    /**
     * Checks run in order: non-blank content, a chosen category, then a phone that passes
     * isMobileNumber. The first failure shows its toast and returns. For example, content of "  "
     * trims to empty and shows the content tip even when the other fields are valid.
     */
    private void submitFeedback() {
        String tel = edFeedbackTel.getText().toString().trim();

        if (TextUtils.isEmpty(edFeedbackContent.getText().toString().trim())) {
            CommonUtils.showToast(this, R.string.helpcenter_feedback_service_content_tip);
            return;
        }
        if (TextUtils.isEmpty(selectedTypeId)) {
            CommonUtils.showToast(this, R.string.helpcenter_feedback_service_type_tip);
            return;
        }

        Map<String, Object> params = new HashMap<>();
        params.put("xid", communityInfo.getXid());

        // The value was trimmed, so a field of only spaces also falls back to the account phone.
        if (tel.equals("")) {
            tel = User.getIns(this).getTel();
        }
        if (!CommonUtils.isMobileNumber(tel)) {
            CommonUtils.showToast(this, R.string.helpcenter_feedback_tel_empty);
            return;
        } else {
            // The loading dialog appears only after validation passes. It is dismissed in the
            // success branch, in onError and in showError.
            ProgressDialogHelper.showLoading(this);
            params.put("submitPhone", tel);
            params.put("suggestionTypeId", selectedTypeId);
            // Content is sent untrimmed, although the emptiness check above used the trimmed text.
            params.put("suggestionContent", edFeedbackContent.getText().toString());
            params.put("unitId", communityInfo.getUnitId());
            // Device model and OS release string, taken from android.os.Build.
            params.put("phoneType", Build.MODEL);
            params.put("phoneVersion", Build.VERSION.RELEASE);

            feedBackService.submitFeedback(params)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new AuthErrorSubscriber<BaseResponse>(this) {
                        @Override
                        public void onSuccess(BaseResponse baseResponse) {
                            // Only a successful response clears both inputs and opens the result
                            // screen with true; selectedTypeId is kept, so the category stays
                            // chosen.
                            if (baseResponse != null && baseResponse.isSuccess()) {
                                ProgressDialogHelper.dismissLoading();
                                clearInputs();
                                navigateToResult(true);
                            }

                        }

                        @Override
                        public void onError(BaseResponse baseResponse) {
                            // A server-reported error gets the base handling first, then the
                            // result screen with false.
                            super.onError(baseResponse);
                            ProgressDialogHelper.dismissLoading();
                            navigateToResult(false);
                        }
                    }, new ErrorSubscriber(this) {
                        @Override
                        public void showError(Throwable throwable) {
                            ProgressDialogHelper.dismissLoading();
                            navigateToResult(false);
                        }
                    });
        }
    }

    /**
     * Opens FeedbackResultActivity with the boolean extra "isSuccess"; this activity is not
     * finished and stays on the back stack.
     */
    private void navigateToResult(boolean isSuccess) {
        Intent it = new Intent();
        it.setClass(this, FeedbackResultActivity.class);
        it.putExtra("isSuccess", isSuccess);
        startActivity(it);
    }

    private void clearInputs() {
        edFeedbackTel.setText("");
        edFeedbackContent.setText("");
    }

    @OnClick(R.id.bt_feedback_submit)
    public void onViewClicked() {
        submitFeedback();
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the pair 10003 and 10004 triggers the reload; any other result is ignored.
        if (requestCode == 10003 && resultCode == 10004) {
            loadCountInfo();
        }
    }

    /**
     * Hands MessageObserver.sendBroadcasts ten badge-related string resource ids; called after new
     * counts have been stored.
     */
    public void updateMessageBadges() {
        MessageObserver.sendBroadcasts(this, new int[]{R.string.bc_red_door, R.string.bc_home, R.string.bc_red_all, R.string.bc_usercenter,
                R.string.bc_msgcenter_msg_count, R.string.bc_feedback_msg_count, R.string.bc_information_msg_count, R.string.bc_auth_house_count, R.string.bc_new_feedback_msg_count, R.string.bc_life});
    }
}
