/*
 * Lists the accounts linked to one house, which arrives as the "house" extra, and lets users of a
 * type-2 house add, audit, edit and reconfigure them. A pull refresh walks the server's pages one
 * after another. Each result is split into the shown list and a pending list (status 1 or 3), both
 * are sorted, and then a fresh adapter is built and the pending badge updated. Messages to the
 * handler carry an ApprovalBean and an action code, and the handler is passed to each adapter; it
 * builds a SubmitApprovalRequest, asks for confirmation and calls submitApproval, whose reply
 * patches approvalList in place instead of reloading. Results from the add, audit and edit screens
 * come back through onActivityResult, which either reloads or patches the list.
 */
package com.torsano.onebuilding.component.auth.activity;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.talleno.cbase.http.BaseResponse;
import com.talleno.cbase.ui.ActionBarActivity;
import com.talleno.cbase.ui.pullrefresh.BasePullRefreshList;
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
import com.torsano.onebuilding.common.tools.ProgressDialogHelper;
import com.torsano.onebuilding.component.auth.adapter.AuthAccountsListAdapter;
import com.torsano.onebuilding.data.AppPrefs;
import com.torsano.onebuilding.models.ApprovalBean;
import com.torsano.onebuilding.models.User;
import com.torsano.onebuilding.models.request.SubmitApprovalRequest;
import com.torsano.util.AppContext;
import com.torsano.util.CommonUtils;
import com.torsano.util.DebugLog;
import com.torsano.util.WeakHandler;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedList;
import java.util.List;

public class AuthAccountsActivity extends CommunityActivity implements View.OnClickListener {
    @BindView(R.id.ll_btn_container)
    View mBtnContainer;
    @BindView(R.id.iv_back)
    ImageView mIvBack;
    @BindView(R.id.prlv_accounts)
    PullRefreshListView mPrlvAccounts;
    @BindView(R.id.tv_flag)
    TextView mTvFlag;
    @BindView(R.id.iv_more)
    ImageView mIvMore;
    @BindView(R.id.tv_select_all)
    TextView mTvSelectAll;
    @BindView(R.id.v_line)
    View mVLine;
    CommunityApi authApi;
    AccessApi sessionService;
    RoomApi accountApi;
    AuthAccountsListAdapter accountsAdapter;
    AppPrefs communityInfo;
    ApplyCardApi approvalApi;
    House house;
    PopupWindow morePopup;
    private ListView listView;
    /**
     * Request codes for the three child screens; onActivityResult tells their results apart by
     * these values.
     */
    private final int REQUEST_ADD_ACCOUNT = 100;
    private final int REQUEST_AUDIT = 101;
    private final int REQUEST_EDIT = 102;
    /**
     * Page size sent to queryApprovalUsers. A reply holding exactly this many items makes
     * loadApprovals fetch the next page.
     */
    private final int PAGE_SIZE = 15;
    /**
     * Next page to request. onRefresh resets it to 1 and each successful page advances it by one.
     */
    int currentPage;
    /**
     * Backing list of the adapter and the order shown on screen, holding every status other than 1
     * and 3; list item positions index straight into it.
     */
    List<ApprovalBean> approvalList = new LinkedList<>();
    /**
     * Accounts with status 1 or 3, counted for the badge and handed to the audit screen. It is an
     * ArrayList because putParcelableArrayList accepts only that type.
     */
    ArrayList<ApprovalBean> unAuditedList =new ArrayList<>();

    @OnClick(R.id.iv_back)
    public void onBackBtnClick() {
        finish();
    }

    @OnClick(R.id.iv_more)
    public void onMoreBtnClick() {
        // Passing null works here because applyBarStyle already created the popup with its content
        // for type-2 houses, and the button stays hidden for other types. From then on this call
        // only toggles the popup.
        showMorePopup(null);
    }

    @OnClick(R.id.tv_reject)
    public void onRejectBtnClick() {

    }

    @OnClick(R.id.tv_pass)
    public void onPassBtnClick() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs before applyBarStyle, which starts a refresh that calls accountApi and reads
        // communityInfo.
        App.getAppComponent().inject(this);
        initActionBar();
        applyBarStyle();
    }

    private void initActionBar() {
        setBarStyle(ActionBarActivity.BarStyle.NONE);
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_auth_accounts;
    }

    void applyBarStyle() {
        titleView = (TextView) findViewById(R.id.tv_title);
        titleView.setText(R.string.company_members);
        mIvBack.setImageDrawable(CommonUtils.tintDrawable(getResources().getDrawable(R.mipmap.iv_return), R.color.font_primary));
        if (CommonUtils.hasTranslucentStatusBar()) {
            findViewById(R.id.rl_action_bar).setPadding(0, CommonUtils.getStatusBarHeight(getResources()), 0, 0);
        }
        // The "house" extra is required: its type is read on the next line, so a missing extra or
        // a null type throws here.
        house = (House) getIntent().getSerializableExtra("house");
        if (2 == house.getType().intValue()) {
            View popupView = LayoutInflater.from(this).inflate(R.layout.popup_auth_house_more, null, false);
            ViewHolder holder = new ViewHolder(popupView);
            holder.tvPopAdd.setOnClickListener(this);
            holder.tvPopAudit.setOnClickListener(this);
            // This first call only creates the popup around popupView and does not show it; later
            // calls from the more button show or hide it.
            showMorePopup(popupView);
            mIvMore.setVisibility(View.VISIBLE);
            mIvMore.setImageDrawable(CommonUtils.tintDrawable(getResources().getDrawable(R.mipmap.more_repair_popup), R.color.app_primary));
        } else {
            mIvMore.setVisibility(View.GONE);
        }
        // The page arguments are ignored. Every pull restarts at page 1, and loadApprovals
        // requests the following pages itself.
        mPrlvAccounts.setPullRefreshListener(new BasePullRefreshList.PullRefreshListener() {
            @Override
            public void onLoadPage(int pageNum, int pageSize) {
                onRefresh();
            }
        });
        listView = mPrlvAccounts.getListView();
        mPrlvAccounts.autoRefresh();
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Only type-2 houses may open the member editor. The clicked position is used
                // directly as the approvalList index, and REQUEST_EDIT sends the result to the
                // patching branch of onActivityResult.
                if (isManager()) {
                    Intent intent = new Intent(AuthAccountsActivity.this, MemberManagerActivity.class);
                    intent.putExtra("approvalBean", approvalList.get(position).getSerializable());
                    intent.putExtra("curHouse", house);
                    startActivityForResult(intent, REQUEST_EDIT);
                } else {
                    showToastResource3(R.string.not_manager_account_hint);
                }
            }
        });
    }

    private boolean isManager() {
        return 2 == house.getType().intValue();
    }

    @Override
    public void onClick(View v) {
        // Clicks from the two popup entries wired in applyBarStyle.
        switch (v.getId()) {
            case R.id.tv_pop_audit:
                onAuditClick();
                break;
            case R.id.tv_pop_add:
                onAddClick();
                break;
        }
    }

    /**
     * Asks before running an already filled request. OK sends it through submitApproval; Cancel
     * sends nothing and only redraws the list.
     */
    void showConfirmDialog(final ApprovalBean approvalBean, final SubmitApprovalRequest request, String msg) {
        new AlertDialog.Builder(this)
                .setMessage(msg)
                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        submitApproval(approvalBean, request);
                    }
                }).setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                accountsAdapter.notifyDataSetChanged();
            }
        }).create().show();
    }

    private void updateUnAuditFlag() {
        // Updated only for type-2 houses, the same test as isManager; for other types the badge
        // keeps whatever visibility the layout gives it.
        if (2 == house.getType().intValue()) {
            int count = getUnAuditCount();
            if (count > 0) {
                mTvFlag.setText(count + "");
                mTvFlag.setVisibility(View.VISIBLE);
            } else {
                mTvFlag.setVisibility(View.GONE);
            }
        }
    }

    private int getUnAuditCount() {
        if (unAuditedList == null) {
            return 0;
        }
        return unAuditedList.size();
    }

    private void onAuditClick() {
        // With nothing pending, a toast appears and the popup stays open. Otherwise the pending
        // list goes to the audit screen, and an OK result from it triggers a full reload.
        if (unAuditedList.size() < 1) {
            showToastResource3(R.string.no_un_audit);
        } else {
            Intent intent = new Intent(this, AuditAccountsActivity.class);
            Bundle bundle = new Bundle();
            bundle.putSerializable("house", house);
            bundle.putParcelableArrayList("unAuthedUsers", unAuditedList);
            intent.putExtras(bundle);
            startActivityForResult(intent, REQUEST_AUDIT);
            dismissMorePopup();
        }
    }

    private void onAddClick() {
        ProgressDialogHelper.showLoading(this);
        // The add screen opens only after the server's room count check passes. The popup is
        // dismissed right away, before the reply arrives.
        accountApi.checkMaxRoomCount(house.getUid(), house.getRid(), communityInfo.getXid())
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new AuthErrorSubscriber<BaseResponse<Object>>(this) {
                    @Override
                    public void onSuccess(BaseResponse<Object> objectBaseResponse) {
                        ProgressDialogHelper.dismissLoading();
                        // The reply may come after the activity is destroyed; the loading dialog
                        // is still dismissed, but no screen is started.
                        if (!isActivityDestroyed()) {
                            Intent intent = new Intent(AuthAccountsActivity.this, AuthAddAccountActivity2.class);
                            Bundle bundle = new Bundle();
                            bundle.putSerializable("house", house);
                            intent.putExtras(bundle);
                            startActivityForResult(intent, REQUEST_ADD_ACCOUNT);
                        }
                    }

                    @Override
                    public void onError(BaseResponse<Object> objectBaseResponse) {
                        ProgressDialogHelper.dismissLoading();
                        if (!isActivityDestroyed()) {
                            // Code "464" shows the server's description in a plain dialog; any
                            // other code falls back to the default AuthErrorSubscriber handling.
                            if (objectBaseResponse.getCode().equals("464")) {
                                showErrorDialog(objectBaseResponse.getDesc());
                            } else {
                                super.onError(objectBaseResponse);
                            }
                        }
                    }
                }, new ErrorSubscriber(this));
        dismissMorePopup();
    }

    private void showErrorDialog(String message) {
        new AlertDialog.Builder(this)
                .setMessage(message)
                .setCancelable(true)
                .setPositiveButton(R.string.auth_btn_sure, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .create().show();
    }

    /**
     * Pass sets approval 1 with remark "agreement", and Reject sets approval 2 with remark
     * "ignore". Both reuse the request the handler already filled with town, unit, room, receipt
     * and xid.
     */
    private void showApprovalDialog(final ApprovalBean approval, final SubmitApprovalRequest request) {
        new AlertDialog.Builder(this)
                .setTitle(R.string.me_dialog_title)
                .setMessage(R.string.auth_msg_pass_review)
                .setCancelable(true)
                .setPositiveButton(R.string.auth_btn_pass, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        request.setApproval(1);
                        request.setRemark("agreement");
                        submitApproval(approval, request);
                    }
                })
                .setNegativeButton(R.string.auth_btn_reject, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        request.setApproval(2);
                        request.setRemark("ignore");
                        submitApproval(approval, request);
                    }
                })
                .create().show();
    }


    /**
     * True only when the list bean's uid equals the signed-in user's id and both beans carry the
     * same non-empty telephone. The selected bean's uid must be non-empty, but it is not compared
     * with the list bean's uid.
     */
    private boolean isSameUser(ApprovalBean oldSelected, ApprovalBean selected) {
        return oldSelected != null && !TextUtils.isEmpty(oldSelected.getUid())
                && selected != null && !TextUtils.isEmpty(selected.getUid())
                && oldSelected.getUid().equals(User.getIns(AppContext.getContext()).getUserId())
                && !TextUtils.isEmpty(oldSelected.getTelephone())
                && !TextUtils.isEmpty(selected.getTelephone())
                && oldSelected.getTelephone().equals(selected.getTelephone());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_ADD_ACCOUNT) {
            if (resultCode == RESULT_OK) {
                mPrlvAccounts.autoRefresh();
            }
        } else if (requestCode == REQUEST_AUDIT) {
            if (resultCode == RESULT_OK) {
                mPrlvAccounts.autoRefresh();
            }
        } else if (requestCode == REQUEST_EDIT) {
            // editMode 0 or missing data means nothing changed. Mode 1 copies the edited name onto
            // the matching bean, and mode 2 removes that bean.
            if (resultCode == RESULT_OK && data != null) {
                int operate = data.getIntExtra("editMode", 0);
                if (operate == 0 || approvalList == null) {
                    return;
                }
                ApprovalBean selectedApproval = (ApprovalBean) data.getSerializableExtra("approvalBean");
                if (selectedApproval == null) {
                    return;
                }
                // Stops at the first match. The break right after remove also keeps the for-each
                // loop from advancing its iterator over the changed list, which would throw
                // ConcurrentModificationException.
                for (ApprovalBean bean : approvalList) {
                    if (isSameUser(bean, selectedApproval)) {
                        if (operate == 1) {
                            bean.setName(selectedApproval.getName());
                            if (accountsAdapter != null) {
                                accountsAdapter.notifyDataSetChanged();
                            }
                        } else if (operate == 2) {
                            approvalList.remove(bean);
                            if (accountsAdapter != null) {
                                accountsAdapter.notifyDataSetChanged();
                            }
                        }
                        break;
                    }
                }
            }
        }
    }

    public void onRefresh() {
        // Restarting at page 1 makes the first reply clear both lists before it adds anything.
        currentPage = 1;
        loadApprovals();
    }

    void loadApprovals() {
        accountApi.queryApprovalUsers(communityInfo.getXid(), house.getUid(), house.getRid(), currentPage, PAGE_SIZE)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new AuthErrorSubscriber<BaseResponse<List<ApprovalBean>>>(this) {
                    @Override
                    public void onSuccess(BaseResponse<List<ApprovalBean>> response) {
                        final List<ApprovalBean> approvals = response.getData();
                        // Lists are cleared only on page 1, so each later page appends to what the
                        // earlier pages loaded.
                        if (currentPage == 1) {
                            approvalList.clear();
                            unAuditedList.clear();
                        }
                        if (approvals != null) {
                            int status = 0;
                            for (ApprovalBean bean : approvals) {
                                if (bean != null) {
                                    try {
                                        status = Integer.parseInt(bean.getStatus(), 10);
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                    // Status 1 or 3 marks a pending account; any other value puts
                                    // the bean in the shown list.
                                    if (status != 1 && status != 3) {
                                        approvalList.add(bean);
                                    } else {
                                        unAuditedList.add(bean);
                                    }
                                }
                            }
                            // Both lists are sorted again after every page, so their order always
                            // covers all pages loaded so far.
                            Collections.sort(approvalList, approvalComparator);
                            Collections.sort(unAuditedList,approvalComparator);
                            currentPage++;
                            // A full page means more may follow, so the next page is fetched and
                            // this reply returns before building any adapter. With 32 accounts,
                            // pages 1 and 2 hold 15 each and recurse, and page 3 holds 2 and falls
                            // through. With exactly 30, page 3 comes back empty and ends the
                            // chain.
                            if (response.getData().size() == PAGE_SIZE) {
                                loadApprovals();
                                return;
                            }
                        }
                        // A new adapter is built once the last page arrives, or when data is null.
                        // The handler passed here receives the row actions.
                        accountsAdapter = new AuthAccountsListAdapter(approvalList, AuthAccountsActivity.this, handler, house);
                        listView.setAdapter(accountsAdapter);
                        accountsAdapter.notifyDataSetChanged();
                        updateUnAuditFlag();
                    }

                    @Override
                    public void onError(BaseResponse<List<ApprovalBean>> response) {
                        DebugLog.log("onFailedCall");
                    }

                    // Ends the pull refresh indicator when a reply completes; the ErrorSubscriber
                    // below ends it for failed calls.
                    @Override
                    public void onComplete(BaseResponse<List<ApprovalBean>> listBaseResponse) {
                        mPrlvAccounts.refreshComplete();
                    }
                }, new ErrorSubscriber(this) {
                    @Override
                    public void showError(Throwable t) {
                        mPrlvAccounts.refreshComplete();
                    }
                });
    }

    /**
     * Keeps the activity as WeakHandler's target and reaches it through getTarget(). Each message
     * must carry the ApprovalBean in obj and the action code in what.
     */
    private static class ApprovalHandler extends WeakHandler<AuthAccountsActivity> {

        public ApprovalHandler(AuthAccountsActivity m) {
            super(m);
        }

        @Override
        public void onHandleMessage(Message msg) {
            ApprovalBean selectedApproval = (ApprovalBean) msg.obj;
            // Every action starts from the same fields: the community unit id as town, the house's
            // unit and room, the bean's receipt and the community xid.
            SubmitApprovalRequest request = new SubmitApprovalRequest();
            request.setTown(getTarget().communityInfo.getUnitId());
            request.setUnit(getTarget().house.getUid());
            request.setRoom(getTarget().house.getRid());
            request.setReceipt(selectedApproval.getReceipt());
            request.setXid(getTarget().communityInfo.getXid());
            switch (msg.what) {
                // Code 1 lets the user pass or reject. Codes 0 and 40 delete, with approval codes
                // 0 and 40, after different confirmation messages.
                case 1:
                    getTarget().showApprovalDialog(selectedApproval, request);
                    break;
                case 0:
                    request.setApproval(0);
                    request.setRemark("delete");
                    getTarget().showConfirmDialog(selectedApproval, request, getTarget().getString(R.string.auth_msg_delete_info));
                    break;
                case 40:
                    request.setApproval(40);
                    request.setRemark("delete");
                    getTarget().showConfirmDialog(selectedApproval, request, getTarget().getString(R.string.auth_msg_delete_pre_data));
                    break;
                // Code 102 puts the selected account's uid in receipt. Codes 103 and 104 both send
                // approval 103 with the signed-in user's id and differ only in the message.
                // submitApproval routes 102 and 103 to setVtFirst.
                case 102:
                    request.setApproval(102);
                    request.setRemark("video");
                    request.setReceipt(selectedApproval.getUid());
                    getTarget().showConfirmDialog(selectedApproval, request, getTarget().getString(R.string.auth_msg_set_called_first));
                    break;
                case 103:
                    request.setApproval(103);
                    request.setRemark("video");
                    request.setReceipt(User.getIns(getTarget()).getUserId());
                    getTarget().showConfirmDialog(selectedApproval, request, getTarget().getString(R.string.auth_msg_cancel_called_first));
                    break;
                case 104:
                    request.setApproval(103);
                    request.setRemark("video");
                    request.setReceipt(User.getIns(getTarget()).getUserId());
                    getTarget().showConfirmDialog(selectedApproval, request, getTarget().getString(R.string.auth_msg_self_called_first));
                    break;
                // Code 105 edits the account's valid time instead of submitting a request.
                case 105:
                    getTarget().showValidTimeDialog(selectedApproval);
                    break;
            }
        }
    }

    private void showValidTimeDialog(final ApprovalBean selectedApproval) {
        DatePickerDialog.OnDateSetListener onDateSetListener = new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker datePicker, int year, int month, int dayOfMonth) {

            }
        };
        // The picker opens on the account's current valid time, read as epoch milliseconds.
        Calendar date = Calendar.getInstance();
        date.setTimeInMillis(selectedApproval.getValidTime());
        final DatePickerDialog dialog = new DatePickerDialog(this, onDateSetListener,
                date.get(Calendar.YEAR), date.get(Calendar.MONTH), date.get(Calendar.DAY_OF_MONTH));
        // The positive button is replaced so that the chosen day can be checked before anything is
        // sent.
        dialog.setButton(DialogInterface.BUTTON_POSITIVE, getString(android.R.string.ok),
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        Calendar time = Calendar.getInstance();
                        DatePicker datePicker = dialog.getDatePicker();
                        // Builds the chosen day at hour 0, minute 0, with seconds and milliseconds
                        // taken from now. That moment has already passed for today, so today is
                        // refused and tomorrow is the earliest day accepted.
                        time.set(datePicker.getYear(), datePicker.getMonth(), datePicker.getDayOfMonth(), 0, 0);
                        long validTime = time.getTimeInMillis();
                        if (validTime <= System.currentTimeMillis()) {
                            showToastResource(R.string.auth_hint_renter_min_validtime);
                        } else {
                            // The dialog handle is passed along so that it is dismissed only after
                            // the server accepts the change.
                            updateValidTime(dialogInterface, selectedApproval, validTime);
                        }
                    }
                });
        dialog.setButton(DialogInterface.BUTTON_NEGATIVE, getString(android.R.string.cancel),
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        dialogInterface.dismiss();
                    }
                });
        dialog.show();
    }

    private void updateValidTime(final DialogInterface dialogInterface,
                                 final ApprovalBean selectedApproval, final long time) {
        // Sends the bean's room code and receipt. On success the same bean object gets the new
        // time, so the list updates without a reload.
        accountApi.updateUserValidTime(communityInfo.getXid(), house.getUid(),
                selectedApproval.getRoomCode(), selectedApproval.getReceipt(), time)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new AuthErrorSubscriber<BaseResponse>(this) {
                    @Override
                    public void onSuccess(BaseResponse response) {
                        selectedApproval.setValidTime(time);
                        accountsAdapter.notifyDataSetChanged();
                        dialogInterface.dismiss();
                        showToastResource(R.string.auth_hint_validtime_modify_success);
                    }
                }, new ErrorSubscriber(this));
    }

    private Comparator<ApprovalBean> approvalComparator = new Comparator<ApprovalBean>() {
        @Override
        public int compare(ApprovalBean o1, ApprovalBean o2) {
            return compareApprovals(o1,o2);
        }

        // Order: current user first, then type 2, then registered members before the rest. Beans
        // that tie on all three compare as equal and keep their loaded order.
        public int compareApprovals(ApprovalBean bean, ApprovalBean selected) {
            if (isSelf(bean) != isSelf(selected)) {//自己排在第一位
                return isSelf(bean) ? -1 : 1;
            }
            if ((bean.getType() == 2) != (selected.getType() == 2)) {//类型为2的排在前面
                return bean.getType() == 2 ? -1 : 1;
            }
            if (isUnregistered(bean) != isUnregistered(selected)) {//已注册的业主排在未注册的上面
                return isUnregistered(bean) ? 1 : -1;
            }
            return 0;
        }

        // A null registered value counts as registered. Only a non-null value other than "1"
        // (ignoring case) counts as unregistered, so "0" sorts below both null and "1".
        private boolean isUnregistered(ApprovalBean bean) {
            return bean.getRegistered() != null && !bean.getRegistered().equalsIgnoreCase("1");
        }
    };

    /**
     * Both the uid and the telephone must match the signed-in user; a matching uid with an empty
     * or different telephone does not count as self.
     */
    private boolean isSelf(ApprovalBean bean) {
        return (bean != null && !TextUtils.isEmpty(bean.getUid())) &&
                bean.getUid().equals(User.getIns(AppContext.getContext()).getUserId()) &&
                (!TextUtils.isEmpty(bean.getTelephone())) &&
                bean.getTelephone().equals(User.getIns(AppContext.getContext()).getTel());
    }

    /**
     * Created together with the activity; loadApprovals hands it to every new adapter.
     */
    Handler handler = new ApprovalHandler(this);


    /**
     * anchorView is used as the popup's content view. The first call builds the popup without
     * showing it; later calls hide it if it is showing, or show it at the top right.
     */
    private void showMorePopup(View anchorView) {
        if (morePopup == null) {
            morePopup = new PopupWindow(anchorView, WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT, false);
            // A background drawable together with outside touch lets a touch outside the popup
            // close it.
            morePopup.setBackgroundDrawable(new BitmapDrawable());
            morePopup.setOutsideTouchable(true);
            morePopup.setFocusable(true);
        } else {
            if (morePopup.isShowing()) {
                morePopup.dismiss();
            } else {
                // rect.top is where the visible display frame begins, so the popup sits space36
                // below any system bar above it and space5 from the right edge.
                Rect rect = new Rect();
                getWindow().getDecorView().getWindowVisibleDisplayFrame(rect);
                morePopup.showAtLocation(mIvMore, Gravity.RIGHT | Gravity.TOP,
                        getResources().getDimensionPixelSize(R.dimen.space5),
                        rect.top + getResources().getDimensionPixelSize(R.dimen.space36));
            }
        }
    }

    public void dismissMorePopup() {
        if (morePopup != null) {
            morePopup.dismiss();
        }
    }

    @Override
    protected void onDestroy() {
        // Dismissed before super.onDestroy so the popup window does not outlive the activity.
        dismissMorePopup();
        super.onDestroy();
    }

    /**
     * Shows the loading dialog, then routes by approval code. Codes 102 and 103 go to setVtFirst
     * with unit, room, receipt and the bean's type; every other code is sent as JSON to
     * submitApprove. Success patches local data through handleApprovalResult, while completion and
     * failure both hide the loading dialog and redraw the list.
     */
    void submitApproval(final ApprovalBean bean, final SubmitApprovalRequest request) {
        ProgressDialogHelper.showLoading(this);
        ErrorSubscriber errorSubscriber = new ErrorSubscriber(this){
            @Override
            public void showError(Throwable t) {
                super.showError(t);
                refreshAfterError();
            }
        };
        if (request.getApproval() == 102 ||
                request.getApproval() == 103) {
            authApi.setVtFirst(request.getUnit(), request.getRoom(), request.getReceipt(), bean.getType(), communityInfo.getXid())
                    .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new AuthErrorSubscriber(this) {
                        @Override
                        public void onSuccess(Object o) {
                            handleApprovalResult(bean, request);
                        }

                        @Override
                        public void onComplete(Object o) {
                            super.onComplete(o);
                            refreshAfterError();
                        }
                    }, errorSubscriber);
        } else {
            approvalApi.submitApprove(CommonUtils.toJson(request))
                    .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new AuthErrorSubscriber(this) {
                        @Override
                        public void onSuccess(Object o) {
                            handleApprovalResult(bean, request);
                        }
                        @Override
                        public void onComplete(Object o) {
                            super.onComplete(o);
                            refreshAfterError();
                        }
                    }, errorSubscriber);
        }
    }

    /**
     * Runs on completion as well as on failure; it expects accountsAdapter to exist by then.
     */
    private void refreshAfterError() {
        ProgressDialogHelper.dismissLoading();
        accountsAdapter.notifyDataSetChanged();
    }

    /**
     * Patches the loaded data instead of reloading it; the redraw happens afterwards in onComplete
     * through refreshAfterError.
     */
    private void handleApprovalResult(ApprovalBean bean, SubmitApprovalRequest request) {
        switch (request.getApproval()) {
            // Codes 0 and 40 remove the account from the shown list.
            case 40:
            case 0:
                approvalList.remove(bean);
                showToastResource3(R.string.msg_request_successed);
                break;
            // Approval marks the bean as status 3 but keeps it in the shown list. Approval and
            // rejection both set RESULT_OK for the screen that started this one.
            case 1:
                bean.setStatus("3");
                showToastResource3(R.string.auth_msg_allow_success);
                setResult(Activity.RESULT_OK);
                break;
            case 2:
                setResult(Activity.RESULT_OK);
                approvalList.remove(bean);
                showToastResource3(R.string.msg_request_successed);
                break;
            case 102:
                // Only one account can come first: every bean is reset to "2" before the chosen
                // one gets "1".
                for (int i = 0; i < approvalList.size(); i++) {
                    approvalList.get(i).setVtFirst("2");
                }
                bean.setVtFirst("1");
                showToastResource3(R.string.msg_request_successed);
                break;
            case 103:
                bean.setVtFirst("2");
                showToastResource3(R.string.msg_request_successed);
                break;
        }
    }

    /**
     * Holds the more popup's views; ButterKnife.bind fills the three fields from the inflated
     * popup layout.
     */
    static class ViewHolder {
        @BindView(R.id.tv_pop_add)
        TextView tvPopAdd;
        @BindView(R.id.tv_pop_audit)
        TextView tvPopAudit;
        @BindView(R.id.llContent)
        LinearLayout llContent;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
