/*
 * Reads the house and the pending applications from the intent and shows them in a selectable list
 * that cannot be pulled to refresh. The checked ones are sent to the approval service one request
 * at a time. Selection lives in each ApprovalBean's checked flag, which the adapter and getChecked
 * both read. submitChecked rejects an empty selection, then starts the chain in submitNext, whose
 * success callback removes the bean and calls submitNext again for the rest.
 */
package com.torsano.onebuilding.component.auth.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.talleno.cbase.http.BaseResponse;
import com.talleno.cbase.ui.pullrefresh.PullRefreshListView;
import com.talleno.greendao.House;
import com.torsano.onebuilding.App;
import com.torsano.onebuilding.R;
import com.torsano.onebuilding.api.AccessApi;
import com.torsano.onebuilding.api.ApplyCardApi;
import com.torsano.onebuilding.api.CommunityApi;
import com.torsano.onebuilding.api.RoomApi;
import com.torsano.onebuilding.base.AuthErrorSubscriber;
import com.torsano.onebuilding.base.CommunityActivity;
import com.torsano.onebuilding.common.ErrorSubscriber;
import com.torsano.onebuilding.component.auth.adapter.AuthAccountsListAdapter;
import com.torsano.onebuilding.data.AppPrefs;
import com.torsano.onebuilding.models.ApprovalBean;
import com.torsano.onebuilding.models.request.SubmitApprovalRequest;
import com.torsano.util.CommonUtils;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 待审核成员：列出成员页传来的待审核申请（extra "unAuthedUsers"），勾选后批量通过（approval 1）或
 * 拒绝（approval 2）。有成功的审核即以 RESULT_OK 返回，成员页据此刷新。
 */
public class AuditAccountsActivity extends CommunityActivity {
    @BindView(R.id.iv_back)
    ImageView mIvBack;
    @BindView(R.id.prlv_accounts)
    PullRefreshListView mPrlvAccounts;
    @BindView(R.id.tv_select_all)
    TextView mTvSelectAll;
    @BindView(R.id.ll_btn_container)
    View mBtnContainer;
    @BindView(R.id.iv_more)
    ImageView mIvMore;
    @BindView(R.id.tv_flag)
    TextView mTvFlag;

    @Inject
    AccessApi approvalHelper;
    @Inject
    ApplyCardApi authApi;
    @Inject
    AppPrefs communityInfo;
    @Inject
    RoomApi houseHelper;
    @Inject
    CommunityApi userHelper;

    House house;
    /**
     * The same list object is handed to the adapter, and beans are removed from it as their audits
     * succeed.
     */
    ArrayList<ApprovalBean> unAuditedList;
    AuthAccountsListAdapter adapter;

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_auth_accounts;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        App.getAppComponent().inject(this);
        house = (House) getIntent().getSerializableExtra("house");
        unAuditedList = getIntent().getParcelableArrayListExtra("unAuthedUsers");
        // Without both extras there is nothing to audit, so the screen closes. The return keeps
        // the view setup from running on null data.
        if (house == null || unAuditedList == null) {
            finish();
            return;
        }
        ((TextView) findViewById(R.id.tv_title)).setText(R.string.auth_title_audit);
        mIvMore.setVisibility(View.GONE);
        mTvFlag.setVisibility(View.GONE);
        mBtnContainer.setVisibility(View.VISIBLE);
        mTvSelectAll.setVisibility(View.VISIBLE);
        // Pull-to-refresh is disabled because the list holds only what the caller passed in, with
        // nothing to reload.
        mPrlvAccounts.setEnabled(false);
        adapter = new AuthAccountsListAdapter(unAuditedList, this, null, house);
        adapter.setSelectable(true);
        mPrlvAccounts.getListView().setAdapter(adapter);
        mPrlvAccounts.onDataLoaded(unAuditedList);
    }

    @OnClick({R.id.iv_back, R.id.tv_select_all, R.id.tv_pass, R.id.tv_reject})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_select_all:
                // Select all toggles: when every item is already checked it unchecks all,
                // otherwise it checks all. So 2 of 3 checked becomes 3 of 3, and 3 of 3 becomes
                // none. With an empty list, 0 == 0 counts as all checked and nothing changes.
                boolean allChecked = getChecked().size() == unAuditedList.size();
                for (ApprovalBean bean : unAuditedList) {
                    bean.setChecked(!allChecked);
                }
                adapter.notifyDataSetChanged();
                break;
            case R.id.tv_pass:
                // Pass sends approval code 1 with remark "agreement"; reject sends code 2 with
                // "ignore".
                submitChecked(1, "agreement");
                break;
            case R.id.tv_reject:
                submitChecked(2, "ignore");
                break;
        }
    }

    private List<ApprovalBean> getChecked() {
        List<ApprovalBean> checked = new ArrayList<>();
        for (ApprovalBean bean : unAuditedList) {
            if (bean.isChecked()) {
                checked.add(bean);
            }
        }
        return checked;
    }

    private void submitChecked(int approval, String remark) {
        List<ApprovalBean> checked = getChecked();
        if (checked.isEmpty()) {
            showToastResource(R.string.auth_hint_choose_member);
            return;
        }
        submitNext(checked, approval, remark);
    }

    /**
     * 逐个提交勾选的申请；每个成功的申请从列表移除，全部处理完后列表为空即关闭本页。
     */
    void submitNext(final List<ApprovalBean> pending, final int approval, final String remark) {
        // This runs after the last pending item succeeds. The list is refreshed once more, and the
        // screen closes only when no application is left, so unchecked items keep it open.
        if (pending.isEmpty()) {
            adapter.notifyDataSetChanged();
            if (unAuditedList.isEmpty()) {
                finish();
            }
            return;
        }
        // Takes the head of the copy built by getChecked, so unAuditedList changes only after the
        // server answers for that bean.
        final ApprovalBean bean = pending.remove(0);
        SubmitApprovalRequest request = new SubmitApprovalRequest();
        // The town, unit, room and xid identify the house and community for the server; the
        // receipt identifies the application.
        request.setTown(communityInfo.getUnitId());
        request.setUnit(house.getUid());
        request.setRoom(house.getRid());
        request.setReceipt(bean.getReceipt());
        request.setXid(communityInfo.getXid());
        request.setApproval(approval);
        request.setRemark(remark);
        // The request runs on the IO scheduler and its result arrives on the main thread, where
        // the list and views may be changed.
        authApi.submitApprove(CommonUtils.toJson(request))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new AuthErrorSubscriber<BaseResponse>(this) {
                    @Override
                    public void onSuccess(BaseResponse response) {
                        // submitNext is called again only from onSuccess. When a request fails,
                        // ErrorSubscriber handles it and the remaining pending items are not sent,
                        // while items already approved stay removed.
                        unAuditedList.remove(bean);
                        adapter.notifyDataSetChanged();
                        // One success is enough for RESULT_OK, even if a later request fails.
                        setResult(RESULT_OK);
                        showToastResource(approval == 1 ? R.string.auth_msg_allow_success : R.string.msg_request_successed);
                        submitNext(pending, approval, remark);
                    }
                }, new ErrorSubscriber(this));
    }
}
