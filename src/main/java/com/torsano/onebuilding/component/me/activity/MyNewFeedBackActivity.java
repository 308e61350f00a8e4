/*
 * Shows the user's feedback submissions in a paged pull-to-refresh list and opens a detail screen
 * for the one tapped. Tapping an unread item also sends a mark-as-read request and records 10004
 * as the result to hand back to the calling screen. loadFeedbacks fills the shared feedbacks list
 * page by page. When the detail screen returns 10004, onActivityResult reloads from page 1.
 * onBackPressed passes the stored resultCode back to the previous screen.
 */
package com.torsano.onebuilding.component.me.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.BindView;

import com.talleno.cbase.http.BaseResponse;
import com.talleno.cbase.ui.ActionBarActivity;
import com.talleno.cbase.ui.pullrefresh.BasePullRefreshList;
import com.talleno.cbase.ui.pullrefresh.PullRefreshListView;
import com.torsano.util.CommonUtils;
import com.torsano.onebuilding.App;
import com.torsano.onebuilding.R;
import com.torsano.onebuilding.api.MessageApi;
import com.torsano.onebuilding.api.SuggestionApi;
import com.torsano.onebuilding.base.AuthErrorSubscriber;
import com.torsano.onebuilding.base.CommunityActivity;
import com.torsano.onebuilding.common.ErrorSubscriber;
import com.torsano.onebuilding.common.tools.ProgressDialogHelper;
import com.torsano.onebuilding.common.widgets.EmptyViewConfig2;
import com.torsano.onebuilding.component.me.adapter.MyFeedbackAdapter;
import com.torsano.onebuilding.data.AppPrefs;
import com.torsano.onebuilding.models.MyFeedbackModel;
import com.torsano.onebuilding.models.User;
import com.torsano.onebuilding.models.request.UpdateMsgStateRequest;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;
import rx.schedulers.Schedulers;
import rx.android.schedulers.AndroidSchedulers;

/**
 * 新版我的意见反馈
 */
public class MyNewFeedBackActivity extends CommunityActivity {
    @Inject
    SuggestionApi feedbackService;
    @Inject
    AppPrefs userProfile;
    @Inject
    MessageApi messageStateService;
    @BindView(R.id.pr_my_feedback)
    PullRefreshListView mMyfeedbackList;
    MyFeedbackAdapter feedbackAdapter;
    /**
     * Created at construction, so the adapter built in applyBarStyle and the load callbacks always
     * share one list instance.
     */
    List<MyFeedbackModel> feedbacks = new ArrayList<>();
    private ListView listView;
    /**
     * Starts at 0 and is set to 10004 once an unread item is opened; onBackPressed returns it to
     * the caller.
     */
    int resultCode;

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_new_my_feedback;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        App.getAppComponent().inject(this);
        setBarStyle(ActionBarActivity.BarStyle.DEFAULT);
        applyBarStyle();
    }

    public void applyBarStyle() {
        // Page size 20 and start page 1 match the hard-coded loadFeedbacks(1, 20) call in
        // onActivityResult.
        mMyfeedbackList.setPageSize(20);
        mMyfeedbackList.setStartPageIndex(1);
        // Only state 2 gets an empty view here.
        mMyfeedbackList.setStateBuilder(2, new EmptyViewConfig2(R.string.helpcenter_feedback_empty, R.mipmap.iv_answer_empty_message));
        listView = mMyfeedbackList.getListView();

        feedbackAdapter = new MyFeedbackAdapter(this, feedbacks);
        mMyfeedbackList.setPullRefreshListener(new BasePullRefreshList.PullRefreshListener() {
            @Override
            public void onLoadPage(int pageIndex, int pageSize) {
                loadFeedbacks(pageIndex, pageSize);
            }
        });
        listView.setAdapter(feedbackAdapter);
        mMyfeedbackList.autoRefresh();
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Positions at or past the end of the data are ignored, so taps outside the loaded
                // rows do nothing.
                if (position < feedbacks.size()) {
                    MyFeedbackModel model = feedbacks.get(position);
                    // Only isView equal to 0 counts as unread; null or any other value skips the
                    // mark-as-read call, so opening an item with isView 1 leaves resultCode
                    // unchanged.
                    if (model.isView != null && model.isView == 0) {
                        //标记已读，返回时通知上一页
                        resultCode = 10004;
                        // The mark-as-read request runs in the background and the detail screen
                        // opens without waiting for it.
                        updateMsgState(model.reqId, false);
                    }
                    //处理跳转
                    Intent intent = new Intent();
                    intent.putExtra("feedbackDetail", model);
                    intent.setClass(MyNewFeedBackActivity.this, MyNewFeedBackDetailActivity.class);
                    // Request code 10000 is the one onActivityResult checks before reloading.
                    startActivityForResult(intent, 10000);
                }
            }
        });
    }

    /**
     * 更新消息状态
     */
    private void updateMsgState(String msgkey, boolean isDel) {
        // The xid here comes from User, while loadFeedbacks takes it from the injected AppPrefs.
        UpdateMsgStateRequest request = new UpdateMsgStateRequest(User.getIns(this).getXid(), msgkey);
        // One flag is set per request: isDelete when deleting, otherwise isView; this screen only
        // passes false.
        if (isDel) {
            request.setIsDelete(1);
        } else {
            request.setIsView(1);
        }
        messageStateService.updateMsgState(CommonUtils.toMap(request))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new AuthErrorSubscriber<BaseResponse<Object>>(this) {
                    @Override
                    public void onSuccess(BaseResponse<Object> response) {
                    }

                    @Override
                    public void onError(BaseResponse<Object> response) {
                        super.onError(response);
                    }
                }, new ErrorSubscriber(this) {
                    @Override
                    public void showError(Throwable e) {
                        super.showError(e);
                        // A failed request also closes any loading dialog shown through
                        // ProgressDialogHelper.
                        ProgressDialogHelper.dismissLoading();
                        e.printStackTrace();
                    }
                });
    }

    private void loadFeedbacks(int pageIndex, int pageSize) {
        // Builds the query map by hand with the keys xid, pageNo and pageSize.
        Map map = new HashMap();
        map.put("xid", userProfile.getXid());
        map.put("pageNo", pageIndex);
        map.put("pageSize", pageSize);
        feedbackService.getSuggestionPageList(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new AuthErrorSubscriber<BaseResponse<List<MyFeedbackModel>>>(this) {
                    @Override
                    public void onSuccess(BaseResponse<List<MyFeedbackModel>> response) {
                        // A null response is ignored, so the list stays unchanged.
                        if (response != null) {
                            List<MyFeedbackModel> loadFeedbacks = response.getData();
                            if (mMyfeedbackList.isFirstPage()) {
                                feedbacks.clear();
                                feedbackAdapter.notifyDataSetChanged();
                            }
                            if (mMyfeedbackList.onDataLoaded(loadFeedbacks)) {
                                feedbacks.addAll(loadFeedbacks);
                                // The adapter is notified when the first page is cleared and
                                // again when the batch is accepted.
                                feedbackAdapter.notifyDataSetChanged();
                            }
                        }
                    }

                    @Override
                    public void onError(BaseResponse<List<MyFeedbackModel>> response) {
                        super.onError(response);
                        // Server errors and transport failures both show the error view with an
                        // empty message.
                        mMyfeedbackList.showErrorMessage("");
                    }
                }, new ErrorSubscriber(this) {
                    @Override
                    public void showError(Throwable e) {
                        mMyfeedbackList.showErrorMessage("");
                    }
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both the request code and a result of 10004 from the detail screen must match before the
        // list is reloaded.
        if (requestCode == 10000 && resultCode == 10004) {
            // The page index is reset so that the widget's paging state matches the page-1 load
            // that follows.
            mMyfeedbackList.resetPageIndex();
            loadFeedbacks(1, 20);
        }
    }

    @Override
    public void onBackPressed() {
        // If no unread item was opened, resultCode is still 0, which equals
        // Activity.RESULT_CANCELED.
        setResult(resultCode);
        super.onBackPressed();
    }
}
