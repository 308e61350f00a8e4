/*
 * Shows one category of messages in a pull-to-refresh list, loads its pages from the message API
 * and opens the screen that a tapped message's numeric type selects. The category comes from the
 * "typeB" argument that newInstance stores. The list's load callback calls requestMessages, whose
 * success handler merges rows into messageList, the list handed to the adapter. First-page loads,
 * long presses, taps on unread rows and some finished loads are reported to the message center
 * through local broadcasts. Edit-mode check flags live in the adapter's SparseBooleanArray keyed
 * by row position, so appended pages and removals must keep those positions in step with
 * messageList.
 */
package com.torsano.onebuilding.component.me.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.util.SparseBooleanArray;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import javax.inject.Inject;

import butterknife.BindView;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import com.talleno.cbase.http.BaseResponse;
import com.talleno.cbase.ui.pullrefresh.BasePullRefreshList;
import com.talleno.cbase.ui.pullrefresh.PullRefreshListView;
import com.torsano.onebuilding.App;
import com.torsano.onebuilding.R;
import com.torsano.onebuilding.api.MessageApi;
import com.torsano.onebuilding.api2.AppModule;
import com.torsano.onebuilding.base.AuthErrorSubscriber;
import com.torsano.onebuilding.base.BaseLazyFragment;
import com.torsano.onebuilding.common.ErrorSubscriber;
import com.torsano.onebuilding.common.widgets.EmptyViewConfig2;
import com.torsano.onebuilding.component.lottery.activity.LotteryDetailActivity;
import com.torsano.onebuilding.component.me.activity.IdCheckActivity;
import com.torsano.onebuilding.component.me.activity.MsgCenterActivity;
import com.torsano.onebuilding.component.me.adapter.MessageAdapter;
import com.torsano.onebuilding.data.AdNavigator;
import com.torsano.onebuilding.data.FunctionPermissions;
import com.torsano.onebuilding.data.PushNotifier;
import com.torsano.onebuilding.models.CarNotify;
import com.torsano.onebuilding.models.CrowdDetailModel;
import com.torsano.onebuilding.models.HiplayActivityId;
import com.torsano.onebuilding.models.HtmlNotify;
import com.torsano.onebuilding.models.MessageListBean;
import com.torsano.onebuilding.models.ModuleAd;
import com.torsano.onebuilding.models.OrderId;
import com.torsano.onebuilding.models.RedPageNotify;
import com.torsano.onebuilding.models.request.DetailIdItem;
import com.torsano.onebuilding.models.request.MessageListRequest;
import com.torsano.onebuilding.reactnative.reactactivity.LifePayListActivity;
import com.torsano.onebuilding.reactnative.reactactivity.ReleaseReactActivity;
import com.torsano.util.CommonUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * 消息List页
 */

public class MessageFragment extends BaseLazyFragment {
  /**
   * Set by MessageFragment_ViewBinding and set back to null on unbind, so callbacks that can
   * outlive the view check it for null first.
   */
  @BindView(R.id.prlv_select_list) PullRefreshListView mPrlvList;
    private String messageType;
    private MessageAdapter adapter;
    private boolean editMode;
    private boolean allChecked;
    /**
     * Holds the list's isEmptyResult flag after a load; together with hasNext, loadFailed and
     * errorMessage it is fed back through updateViewState when the view is rebuilt.
     */
    private boolean hasMore;
    private boolean loadFailed;
    private String errorMessage;
    private boolean hasNext = true;
    /**
     * Zero means the view has not been set up yet; the first setup stores the list's page index
     * here so that later setups restore it instead of refreshing.
     */
    private int savedPageIndex;
    @Inject MessageApi apiService;
    @Inject PushNotifier navigator;

    /**
     * Given to the adapter at creation; the fragment changes this list in place and then calls
     * notifyDataSetChanged.
     */
    private List<MessageListBean.MessageBean> messageList = new ArrayList<>();


    /**
     * The category is read back lazily by loadMessageType.
     */
    public static MessageFragment newInstance(String typeB) {
        Bundle args = new Bundle();
        MessageFragment fragment = new MessageFragment();
        args.putString("typeB", typeB);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * 创建完成
     */
    @Override
    public void onViewCreated2() {
        // Injection has to run first because apiService and navigator are used by everything
        // below.
        App.getAppComponent().inject(this);
        adapter = new MessageAdapter(getActivity(), messageList);
        // Applies any edit mode that setEditMode stored before the adapter existed.
        adapter.setEditMode(editMode);
        initListView();
        // Must be set before autoRefresh, which can reach requestMessages, where messageType goes
        // into the request.
        messageType = loadMessageType();
        if (savedPageIndex == 0) {
            savedPageIndex = mPrlvList.getPageIndex();
            mPrlvList.autoRefresh();
        } else {
            mPrlvList.setPageIndex(savedPageIndex);
        }
        // Restores the empty, has-next and failure state cached from the last load, so a rebuilt
        // view shows the same state.
        mPrlvList.updateViewState(hasMore, hasNext, loadFailed, errorMessage);
    }

    @Override
    public void onViewAttached() {
        // Before the view is bound the list is null and no refresh is possible.
        if (mPrlvList != null) {
            mPrlvList.autoRefresh();
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        lazyLoad();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_pull_list_without_margin;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Refreshes every time the page becomes visible, but only once the view exists.
        if(isVisibleToUser && mPrlvList != null){
            mPrlvList.autoRefresh();
        }
    }

    /**
     * May be called before the view is created; the field keeps the value until onViewCreated2
     * passes it to the adapter.
     */
    public void setEditMode(boolean editMode) {
        this.editMode = editMode;
        if (adapter != null) {
            adapter.setEditMode(editMode);
        }
    }

    /**
     * Only unread rows (isView not 1) are reported; the synchronous send runs the receivers before
     * navigation starts.
     */
    private void notifyMessageRead(MessageListBean.MessageBean message) {
        if (message.getIsView() != 1) {
            Intent intent = new Intent(MsgCenterActivity.ACTION_MESSAGE_READ);
            intent.putExtra(MsgCenterActivity.EXTRA_MESSAGE, message);
            LocalBroadcastManager.getInstance(getActivity()).sendBroadcastSync(intent);
        }
    }


    private void initListView() {
        ListView listView = mPrlvList.getListView();
        mPrlvList.setStateBuilder(
                2,
                new EmptyViewConfig2(
                        R.string.me_msg_empty_message,
                        R.mipmap.iv_empty_message));

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Position indexes messageList directly, and a row whose view has the checkbox id
                // does not navigate.
                if (view.getId() != R.id.cb_msg_item_check) {
                    MessageListBean.MessageBean message = messageList.get(position);
                    handleMessageClick(message);
                }
            }
        });

        // The first long press switches the adapter into edit mode and announces the pressed row;
        // when edit mode is already on it does nothing, and returning true still consumes the
        // press.
        listView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                // 打开编辑模式
                if (!adapter.editMode) {
                    adapter.editMode = true;
                    adapter.notifyDataSetChanged();
                    //通知列表页签修改
                    broadcastChecked(messageList.get(position));
                }
                return true;
            }
        });


        mPrlvList.setPullRefreshListener(new BasePullRefreshList.PullRefreshListener() {
            @Override
            public void onLoadPage(int pageIndex, int pageSize) {
                // The start page is 1 (set below), so only a refresh from the top sends
                // ACTION_REFRESH.
                if (pageIndex == mPrlvList.getStartPageIndex()) {
                    // 加载首页时发送广播
                    Intent intent = new Intent(MsgCenterActivity.ACTION_REFRESH);
                    LocalBroadcastManager.getInstance(getActivity())
                            .sendBroadcastSync(intent);
                }
                requestMessages(pageIndex, pageSize);
            }
        });
        // isFirstPage and getStartPageIndex compare against this value, which decides whether a
        // response replaces or extends messageList.
        mPrlvList.setStartPageIndex(1);
        listView.setAdapter(adapter);
    }

    /**
     * 处理点击跳转相关监听
     */
    private void handleMessageClick(MessageListBean.MessageBean message) {
        // The read broadcast goes out first. An empty typeC becomes 0, which matches no case, so
        // nothing opens. A non-numeric typeC throws NumberFormatException from parseInt.
        notifyMessageRead(message);
        String typevalue = message.getTypeC();

        int type;
        if (!TextUtils.isEmpty(typevalue)) {
            type = Integer.parseInt(typevalue);
        } else {
            type = 0 ;
        }
        message.getModule();
        String id = message.getDetailId();
        // The title is later passed as the page title for the 2012/2013 web pages.
        String url = message.getTitle();
        if (type != 2014 && !TextUtils.isEmpty(id) && id.contains("{")) {
            id.replace("{", "");
        }
        if (type != 2014 && !TextUtils.isEmpty(id) && id.contains("}")) {
            id.replace("}", "");

        }

        Context context = getActivity();
        // Example: typeC "2013" with a detailId holding HtmlNotify JSON is parsed below and opens
        // a web page at its url, titled with the message title.
        switch (type) {
            case 1:
            case 3:
            case 101:
            case 301:
                // detailId holds OrderId JSON; an empty id opens nothing, and the type is passed
                // on together with the order id.
                if(!TextUtils.isEmpty(id)){
                    OrderId order = CommonUtils.fromJson(id, OrderId.class);
                    navigator.openAroundOrder(context, order.getOrderId(), type);
                }
                break;
            case 4:
                navigator.init(context);
                break;
            case 8:
            case 7:
                // Both types are gated by checkFeature, so without the permission the tap does
                // nothing.
                if (checkFeature((short) 4001)) {
                    navigator.openCoupons(context);
                }
                break;

            case 8001:
            case 8002:
            case 8003:
            case 8004:
            case 8005:
            case 8006:
            case 8007:
                // Unlike most cases this parses without an empty or null check; the type and the
                // parsed model both go to the car screen.
                CarNotify carNotify = CommonUtils.fromJson(id, CarNotify.class);
                navigator.startCarActivity(getActivity(), type, carNotify);
                break;
            case 3000: {
                if (checkFeature((short) 1007)) { // 抽奖权限
                    startActivityClearTop(LotteryDetailActivity.class);
                }
                break;
            }
            case 2002:
            case 2003:
            case 2004:
            case 2005: {  //2002-2005 查看详情
                // An empty detailId, or one that yields null from fromJson, opens nothing.
                // Cases 2012/2013 and 4505/4506 behave the same way.
                CrowdDetailModel crowdDetailModel = CommonUtils.fromJson(id, CrowdDetailModel.class);
                if (crowdDetailModel == null) break;

                String crowdId = crowdDetailModel.getActivityId();
                navigator.openCrowdDetail(getContext(), crowdId);
                break;
            }

            case 2007: {
                ModuleAd addModel = CommonUtils.fromJson(id, ModuleAd.class);
                if (addModel != null) {
                    AdNavigator.openAdWithFlag(context, addModel, true);
                }
                break;
            }

            case 2009: {// 不可点击
                break;
            }
            case 2011: {
                // 打开jumpUrl
                RedPageNotify redPageNotify = CommonUtils.fromJson(id.toString(),RedPageNotify.class);
                if(redPageNotify!=null){
                    AdNavigator.openUrlWithLogin(context,redPageNotify.getJumpUrl(),null,null);
                }
                break;
            }

            case 2012:
            case 2013: {// 跳转到网页
                HtmlNotify htmlNotify = CommonUtils.fromJson(id, HtmlNotify.class);
                if (htmlNotify != null) {
                    AdNavigator.openWebPage(context, htmlNotify.getUrl(), url);
                }
                break;
            }

            case 2014: {
                // Only the activity id inside the parsed JSON is used for the preview.
                HiplayActivityId crowdId = CommonUtils.fromJson(id, HiplayActivityId.class);
                if (crowdId != null) {
                    String activityId = crowdId.getActivityId();
                    navigator.previewCrowd(context, activityId);
                }
                break;
            }

            case 4000: // 打开用户反馈页面
                navigator.openFeedback(context);
                break;
            case 1000:
            case 1001:
            case 1002:
            case 1003:
            case 1004:
            case 1005:
            case 1006:
            case 1007: {//1000-1007 各项功能
                // Here detailId is a plain integer string; an empty id passes null on, and a
                // non-numeric one throws NumberFormatException.
                Integer i = null;
                if(!TextUtils.isEmpty(id)){
                    i = Integer.parseInt(id);
                }
                navigator.openFunctionDetail(context, i, type);
                break;
            }
            case 600:
            case 601:
            case 602:
            case 603:
            case 604:
            case 605:
            case 606:
            case 607:
            case 608:
            case 609: {
                // detailId is not used; only the type chooses which house screen opens.
                navigator.startAuthHouses(context , type);
                break;
            }

            case 4501:
            case 4502:
                // The raw detailId is passed unchanged as the releaseId extra.
                openReleaseActivity(context, id);
                break;
            case 4505:
            case 4506: {
                DetailIdItem detailIdItem = CommonUtils.fromJson(id, DetailIdItem.class);
                if (detailIdItem == null) break;
                String roomcode = detailIdItem.roomCode;
                String unitId = detailIdItem.unitId;
                // 打开待缴费list
                Intent it = new Intent(context, LifePayListActivity.class);
                // The pay list opens on its unpaid page for the room and unit taken from the
                // parsed detailId.
                it.putExtra("keyPage", "unPayList");
                it.putExtra("roomcode", roomcode);
                it.putExtra("unitId", unitId);
                it.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(it);
                break;
            }
            case 7001:
            case 7002:
            case 7003:
                // detailId is ignored; these types always open identity checking tagged with
                // source "msg".
                Intent intent = new Intent(context, IdCheckActivity.class);
                intent.putExtra("source", "msg");
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                context.startActivity(intent);
                break;
        }
    }

    /**
     * 是否有消息
     */
    public boolean hasMessages() {
        // Depends on adapter, which only exists after onViewCreated2, so this must not be called
        // earlier.
        return adapter.getCount() > 0;
    }

    /** 进入编辑模式时，将长按的条目通知给消息中心 */
    private void broadcastChecked(MessageListBean.MessageBean message) {
        Intent intent = new Intent(MsgCenterActivity.ACTION_ENTER_EDIT_MODE);
        intent.putExtra(MsgCenterActivity.EXTRA_MESSAGE, message);
        LocalBroadcastManager.getInstance(getContext()).sendBroadcastSync(intent);
    }

    /** 判断用户是否有特定权限 */
    private boolean checkFeature(short featureId) {
        return FunctionPermissions.hasPermission(featureId);
    }

    /** 请求消息记录 */
    private void requestMessages(int pageIndex, int pageSize) {
        // The request combines the stored xid and unit id with this fragment's category and the
        // requested page, and is sent as JSON.
        MessageListRequest request = new MessageListRequest(
                AppModule.provideDataStore(getActivity()).getXid(),
                AppModule.provideDataStore(getActivity()).getUnitId(),
                messageType, pageIndex, pageSize);
        // The call runs on the io scheduler and its results are delivered on the main thread, so
        // list and adapter updates happen on the UI thread.
        apiService.queryMsgList(CommonUtils.toJson(request))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new AuthErrorSubscriber<BaseResponse<MessageListBean>>(this){
                    @Override
                    public void onSuccess(BaseResponse<MessageListBean> messageListBeanBaseResponse) {
                        // A response can arrive after the view is gone; the null check skips every
                        // update in that case.
                        if (mPrlvList != null) {
                            // A first-page response replaces the rows; later pages append to them.
                            if (mPrlvList.isFirstPage()) {
                                messageList.clear();
                            }
                            List<MessageListBean.MessageBean> moreList = null;
                            if ( messageListBeanBaseResponse.getData()!= null) {
                                moreList = messageListBeanBaseResponse.getData().getList();
                            }
                            // moreList is null when the response has no data. Example: with 20
                            // rows shown and 20 new ones accepted, positions 20 to 39 get the
                            // current allChecked value, so select-all also covers the new page.
                            if (mPrlvList.onDataLoaded(moreList)) {
                                int originSize = messageList.size();
                                messageList.addAll(moreList);
                                setCheckedFrom(originSize, allChecked);
                            }
                            // 计算状态
                            hasMore = mPrlvList.isEmptyResult();
                            hasNext = mPrlvList.isHasMore();
                            loadFailed = false;
                            adapter.notifyDataSetChanged();

                            // Unlike the other broadcasts here this one is sent asynchronously,
                            // and only when hasMore is true.
                            if (hasMore) {
                                Intent intent = new Intent(MsgCenterActivity.ACTION_DATA_LOADED);
                                LocalBroadcastManager.getInstance(getActivity()).sendBroadcast(intent);
                            }
                        }
                    }

                    @Override
                    public void onError(BaseResponse<MessageListBean> response) {
                        if (mPrlvList != null) {
                            // The base error handling and the cached failure state only apply
                            // while the view is still bound.
                            super.onError(response);
                            loadFailed = true;
                            errorMessage = response.getDesc();
                            mPrlvList.showErrorMessage(errorMessage);
                        }
                    }
                }, new ErrorSubscriber(getActivity()){
                    @Override
                    public void showError(Throwable e) {
                        // Thrown errors take this path; the exception message is cached and the
                        // list shows its network-error state.
                        super.showError(e);
                        if (mPrlvList != null) {
                            loadFailed = true;
                            errorMessage = e.getMessage();
                            mPrlvList.showNetworkError();
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * Reads the argument once and keeps it in the field.
     */
    private String loadMessageType() {
        if (messageType == null) {
            messageType = getArguments().getString("typeB");
        }
        return messageType;
    }

    /**
     * Marks only the first row that equals message, then refreshes once; with no match nothing
     * changes.
     */
    public void markAsRead(MessageListBean.MessageBean message) {
        if(messageList == null || adapter == null) return;
        for(MessageListBean.MessageBean each : messageList) {
            if(each.equals(message)) {
                each.setIsView(1);
                adapter.notifyDataSetChanged();
                break;
            }
        }
    }

    /**
     * For each id, marks the first row with that reqId as read; the adapter is refreshed once
     * after all ids.
     */
    public void markReadByIds(String[] reqIds) {
        if(adapter == null) return;
        for (String id : reqIds) {
            for(MessageListBean.MessageBean each : messageList) {
                if(each.getReqId().equals(id)) {
                    each.setIsView(1);
                    break;
                }
            }
        }
        adapter.notifyDataSetChanged();
    }

    public void openReleaseActivity(Context context, String releaseId){
        Intent intent = new Intent(context, ReleaseReactActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("releaseId" , releaseId);
        context.startActivity(intent);
    }

    /**
     * Walks messageList with a single iterator, moving forward until each id in turn is found and
     * removed.
     */
    public void removeByIds(String[] reqIds) {
        if(adapter == null) return;
        Iterator<MessageListBean.MessageBean> it = messageList.iterator();
        for(String id : reqIds) {
            while (it.hasNext()) {
                MessageListBean.MessageBean item = it.next();
                if(item.getReqId().equals(id)) {
                    it.remove(); break;
                }
            }
        }
        // Example: pageSize 20, 15 rows left and more available on the server, so the next page
        // index is requested through the list's own listener to fill the list back up.
        if (messageList.size() < mPrlvList.getPageSize() && mPrlvList.isHasMore()) {
            mPrlvList.getPullRefreshListener().onLoadPage(mPrlvList.getPageIndex() + 1, mPrlvList.getPageSize());
        }
        // Check flags are keyed by position and removals shift positions, so every flag is reset.
        clearChecked();
        adapter.notifyDataSetChanged();
    }

    /**
     * Sets every position from position to the end; the broadcast carries the allChecked field,
     * not the checked argument.
     */
    private void setCheckedFrom(int position, boolean checked) {
        if (adapter == null) return;
        int allSize = messageList.size();
        SparseBooleanArray checkedItems = adapter.getCheckedItems();
        for (int i = position; i < allSize; i++) {
            checkedItems.put(i, checked);
        }
        adapter.sendSelectAllBroadcast(allChecked);
        adapter.notifyDataSetChanged();
    }

    /**
     * Has no adapter null check; its only caller, removeByIds, has already returned when adapter
     * is null. Keys at or beyond the current size are left as they are.
     */
    private void clearChecked() {
        int allSize = messageList.size();
        for (int i = 0; i < allSize; i++) {
            adapter.getCheckedItems().put(i, false);
        }
    }

    /**
     * Stored so that pages loaded later inherit the same checked state through setCheckedFrom.
     */
    public void setAllChecked(boolean checked) {
        this.allChecked = checked;
        setCheckedFrom(0, checked);
    }

    /**
     * Returns an empty list when the adapter does not exist yet.
     */
    public List<MessageListBean.MessageBean> getSelectedMessages() {
        if (adapter == null) return new ArrayList<>();
        SparseBooleanArray checkedItems = adapter.getCheckedItems();
        int allSize = messageList.size();
        List<MessageListBean.MessageBean> selected = new ArrayList<>();
        if (checkedItems != null) {
            int checkedSize = checkedItems.size();
            // The loop runs over indices 0 to limit-1, where limit is the smaller of the stored
            // flag count and the row count; with 40 rows and flags at keys 0 to 39, all 40 are
            // checked.
            int limit = checkedSize > allSize ? allSize : checkedSize;
            for (int i = 0; i < limit; i++) {
                if (checkedItems.get(i)) selected.add(messageList.get(i));
            }
        }
        return selected;
    }

}
