/*
 * Shows the comments for one item, identified by type and id, with a header view above the list
 * and a bottom bar for writing a new comment. setupList injects the services, reads the arguments,
 * builds the bottom bar, a header chosen by type and the list adapter, then starts the first load.
 * loadData fetches ten comments per page, and mergeComments appends them to the shared comments
 * list. New comments and replies both end in submitComment, which posts the request and then
 * reloads the first page and the header. The headers and the reply adapter get handler, whose
 * messages submit replies, toggle the bottom bar or update the counts.
 */
package com.torsano.onebuilding.component.family.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.talleno.cbase.http.BaseResponse;
import com.talleno.greendao.House;
import com.torsano.util.CommonUtils;
import com.torsano.util.WeakHandler;
import com.torsano.onebuilding.App;
import com.torsano.onebuilding.R;
import com.torsano.onebuilding.api.CommunityApi;
import com.torsano.onebuilding.api.HeadlineApi;
import com.torsano.onebuilding.common.AppConfig;
import com.torsano.onebuilding.common.ErrorSubscriber;
import com.torsano.onebuilding.common.tools.AppUtils;
import com.torsano.onebuilding.common.tools.ProgressDialogHelper;
import com.torsano.onebuilding.common.widgets.ReplyPopWindow;
import com.torsano.onebuilding.base.AuthErrorSubscriber;
import com.torsano.onebuilding.component.account.activity.LogonActivity;
import com.torsano.onebuilding.component.family.adapter.CommentListAdapter;
import com.torsano.onebuilding.component.family.adapter.CommentReplyAdapter;
import com.torsano.onebuilding.component.family.item.NewsHeader;
import com.torsano.onebuilding.component.family.item.PropertyHeader;
import com.torsano.onebuilding.data.AppPrefs;
import com.torsano.onebuilding.data.FunctionPermissions;
import com.torsano.onebuilding.house.HouseStore;
import com.torsano.onebuilding.models.CommentBean;
import com.torsano.onebuilding.models.request.CommentListRequest;
import com.torsano.onebuilding.models.request.SubmitComment;
import com.torsano.onebuilding.models.request.SubmitPraise;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

/**
 * Base TabListFragment drives setupList and loadData. type must be 2, 3 or 5, because createHeader
 * returns null for any other value and setupList uses the header straight away.
 */
public class CommentFragment extends TabListFragment {
    /**
     * 类型
     */
    private int type;


    /**
     * 通知id
     */
    private int id;
    /**
     * 底部栏
     */
    RelativeLayout headerBar;
    /**
     * 赞
     */
    LinearLayout praiseLayout;
    /**
     * The bottom-bar counters show their value in parentheses, so 7 becomes "(7)". The comment
     * count comes from updateCommentCount; the praise count comes from handler message 4 or a
     * successful praise.
     */
    TextView commentCountView;
    TextView praiseCountView;
    /**
     * Not used for typing: it is made non-focusable, and a tap opens the reply popup instead.
     */
    EditText contentEdit;

    /**
     * Assigned by CommentFragmentMembersInjector; all four are null until the inject call in
     * setupList.
     */
    HeadlineApi dataService;
    CommunityApi apiService;
    HouseStore houseRepository;
    AppPrefs userSession;

    /**
     * Index in comments of the comment being replied to, set by message 1. When it is non-zero,
     * submitComment inserts the local copy just after it; otherwise the copy goes to the top.
     */
    public int replyPosition = 0;


    /**
     * Houses for the session's unit id, reloaded in onStart. Replying to a list item needs at
     * least one, and submitComment copies its room and unit fields from the first.
     */
    private List<House> houses;

    /**
     * Same as the two-argument factory, but also stores noticeType, which setupList reads back;
     * without it that field is null.
     */
    public static CommentFragment newInstance(int type, int id, String infoType) {
        CommentFragment adf = new CommentFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        bundle.putInt("id", id);
        bundle.putString("noticeType", infoType);
        adf.setArguments(bundle);

        return adf;
    }

    /**
     * Values go into the arguments bundle rather than fields because arguments survive fragment
     * re-creation, and setupList reads them back from there.
     */
    public static CommentFragment newInstance(int type, int id) {
        CommentFragment adf = new CommentFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        bundle.putInt("id", id);
        adf.setArguments(bundle);
        return adf;
    }

    /**
     * Set after a successful submit so that the next successful page load selects list row 1, the
     * first comment under the header; it is then cleared.
     */
    private boolean needScrollToTop = false;

    @Override
    public void onStart() {
        super.onStart();
        // Reloaded on every start, so a house added while the fragment was stopped is seen when it
        // returns.
        houses = houseRepository.findHousesByUid(userSession.getUnitId(), false);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // dataService is null until injection in setupList, so a visibility change before the
        // view is set up does not reload.
        if (isVisibleToUser && dataService != null) {
            getPullRefreshList().autoRefresh();
            header.loadData(type, id);
        }
    }

    @Override
    public void setupList() {
        // Injection comes first because the click handlers, loadData and onStart all use the
        // injected services.
        App.getAppComponent().inject(this);
        Bundle args = getArguments();
        // type must be read before initHeaderViews and createHeader, since both branch on it.
        type = args.getInt("type");
        id = args.getInt("id");
        noticeType = args.getString("noticeType");


        initHeaderViews();
        header = createHeader();
        headerView = header.getHeaderView();
        // The header becomes list position 0, which the item-click handler skips.
        getListView().addHeaderView(headerView);

        setTabType(type);
        // Type 5 uses the plain comment adapter and gets no item-click replies. Other types use
        // the reply adapter, which also receives handler.
        if (type == 5) {
            noticeAdapter = new CommentListAdapter(getActivity(), comments);
            getListView().setAdapter(noticeAdapter);
        } else {
            adapter = new CommentReplyAdapter(comments, getActivity(), handler);
            getListView().setAdapter(adapter);
        }
        getListView().setDividerHeight(0);
        if (type != 5) {
            getListView().setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View v,
                                        int position, long id) {
                    if (!hasPermission()) {
                        showToastResource(R.string.family_comment_no_permission);
                        return;
                    }
                    if (!userSession.isLoggedIn()) {
                        gotoLogon();
                        return;
                    }
                    if (houses == null || houses.size() <= 0) {
                        CommonUtils.showToast(getActivity(), getString(R.string.family_tip_no_house));
                        gotoSelectAddr();
                        return;
                    }
                    // Position 0 is the list header added in setupList, so taps on it are ignored
                    // and comment indices are shifted by one.
                    if (position == 0) {
                        return;
                    }
                    // p indexes comments; for example, a tap on list position 3 replies to
                    // comments.get(2).
                    final int p = position - 1;
                    final CommentBean target = comments.get(p);
                    // The popup hint is the reply label followed by the target's user name, or a
                    // no-nickname string when that name is empty.
                    showReplyWindow(new ReplyPopWindow.ReplyListener() {
                        @Override
                        public void onReply(PopupWindow wnd, String content) {
                            // A reply names the target's user as recipient and the target's id as
                            // parent. Message 1 then adds the item id, the sender and the type
                            // before submitting.
                            SubmitComment req = new SubmitComment();
                            req.setContent(content);

                            req.setSendtouserid(target.getUserid() + "");
                            req.setSendtoUserName(target.getUserName());
                            req.setSendtoUserImage(target.getUserImage());
                            req.setParentId(target.getId());

                            // arg1 carries p so that the handler can set replyPosition from it.
                            handler.obtainMessage(1, p, 0, req).sendToTarget();
                            wnd.dismiss();
                        }
                    }, getString(R.string.me_msg_type_reply) + (TextUtils.isEmpty(target.getUserName()) ? getString(R.string.family_no_nickname) : target.getUserName()));
                }

            });
        }

        // The first page load and the header data load both start once setup is complete.
        getPullRefreshList().autoRefresh();
        header.loadData(type, id);
    }

    @Override
    public void updateCommentCount(int count) {
        commentCountView.setText("(" + count + ")");
    }

    /**
     * 初始化底部栏
     */
    private void initHeaderViews() {
        // getBottomLayout comes from the base class. The bar starts visible, matching
        // bottomBarState's initial value of 1.
        headerBar = getBottomLayout();
        headerBar.setVisibility(View.VISIBLE);
        praiseLayout = (LinearLayout) headerBar.findViewById(R.id.ll_praiseLayout_reply);
        // Both branches hide the praise row, so it is hidden for every type.
        if (type == 5) {
            praiseLayout.setVisibility(View.GONE);
        } else {
            praiseLayout.setVisibility(View.GONE);
        }
        commentCountView = (TextView) headerBar.findViewById(R.id.tv_commentCount_reply);
        praiseCountView = (TextView) headerBar.findViewById(R.id.tv_praiseCount_reply);
        // Shows the last known praiseCount, which starts at 0.
        praiseCountView.setText("(" + praiseCount + ")");

        contentEdit = (EditText) headerBar.findViewById(R.id.et_content);
        // Non-focusable so that a tap reaches the click listener and opens the popup instead of
        // the keyboard.
        contentEdit.setFocusable(false);
        contentEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Checks run in order: permission, then login, then house ownership.
                // checkHouseAuth must report OWN; any other status stops here.
                if (!hasPermission()) {
                    showToastResource(R.string.family_comment_no_permission);
                    return;
                }
                if (!userSession.isLoggedIn()) {
                    gotoLogon();
                    return;
                }
                if (AppUtils.checkHouseAuth(getActivity(), R.string.family_not_commend) != AppConfig.OwnershipStatus.OWN) {
                    return;
                }
                showReplyWindow(new ReplyPopWindow.ReplyListener() {
                    @Override
                    public void onReply(PopupWindow wnd, String content) {
                        // A top-level comment has empty recipient fields and no parent id, and it
                        // targets the item id and type.
                        SubmitComment req = new SubmitComment();
                        req.setContent(content);
                        req.setWaterfallsdetailid(id + "");
                        req.setUserName(getUser().getNickName());
                        req.setSendtouserid("");
                        req.setSendtoUserName("");
                        req.setSendtoUserImage("");
                        req.setProjectTypeId(type + "");
                        submitComment(req);
                        wnd.dismiss();
                    }
                }, getString(R.string.family_hint_reply_limit));
            }
        });
        praiseLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                praise();
            }
        });
    }

    private void praise() {
        // Login here means a non-empty xid, while the comment paths ask userSession.isLoggedIn()
        // instead.
        if (!isLoggedIn()) {
            Intent intent = new Intent(getActivity(), LogonActivity.class);
            getActivity().startActivity(intent);
        } else {
            SubmitPraise req = new SubmitPraise();
            req.setProjectTypeId(type + "");
            req.setWaterfallsdetailid(id + "");
            req.setXid(userSession.getXid());
            ProgressDialogHelper.showLoading(getActivity());
            // The request runs on the io scheduler and its result is handled on the main thread.
            // The last argument dismisses the loading dialog when the call completes.
            apiService.addPraiseCount(req)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new AuthErrorSubscriber<BaseResponse<Object>>(getActivity()) {
                        @Override
                        public void onSuccess(BaseResponse<Object> data) {
                            showToastResource(R.string.family_comment_praise_success);
                            // Displays praiseCount + 1 without storing it, so the field keeps the
                            // value from the last message 4.
                            praiseCountView.setText("(" + (praiseCount + 1) + ")");
                        }
                    }, new ErrorSubscriber(getActivity()), new Action0() {
                        @Override
                        public void call() {
                            ProgressDialogHelper.dismissLoading();
                        }
                    });
        }
    }


    /**
     * Logged in means the session has a non-empty xid.
     */
    public boolean isLoggedIn() {
        return !TextUtils.isEmpty(userSession.getXid());
    }


    /**
     * Types 2 and 3 each get a PropertyHeader built with that type, and type 5 gets a NewsHeader;
     * any other type yields null.
     */
    public CommentHeader createHeader() {
        CommentHeader hd = null;
        switch (type) {
            case 2:
                hd = new PropertyHeader(getActivity(), handler, 2);
                break;
            case 3:
                hd = new PropertyHeader(getActivity(), handler, 3);
                break;
            case 5:
                hd = new NewsHeader(getActivity(), handler, type);
                break;
        }
        return hd;
    }

    @Override
    public void loadData(int page, int count) {
        // page counts from 0 but pageNo from 1, so page 0 sends "1". The page size is always "10",
        // and count is not used. Status "1" and the session's area and xid go with every request.
        CommentListRequest req = new CommentListRequest();
        req.setWaterfallsdetailid(id + "");
        req.setStatus("1");
        req.setProjectTypeId(type + "");
        req.setPageNo((page + 1) + "");
        req.setPageSize("10");
        req.setAreaid(userSession.getUnitId());
        req.setXid(userSession.getXid());
        apiService.getReviewList(req)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new AuthErrorSubscriber<BaseResponse<List<CommentBean>>>(this) {
                    @Override
                    public void onSuccess(BaseResponse<List<CommentBean>> data) {
                        // The list view may be gone by the time the response arrives; in that case
                        // the result is dropped.
                        if (getPullRefreshList() == null) return;
                        // A null payload becomes an empty list, so onDataLoaded and mergeComments
                        // always receive a list.
                        if (data.getData() == null) {
                            data.setData(new ArrayList<CommentBean>());
                        }
                        // The first page replaces the stored comments. Later pages are merged onto
                        // them, but only when onDataLoaded returns true.
                        if (getPullRefreshList().isFirstPage()) {
                            comments.clear();
                        }
                        if (getPullRefreshList().onDataLoaded(data.getData())) {
                            mergeComments(data.getData());
                        }
                        if (type == 5) {
                            noticeAdapter.notifyDataSetChanged();
                        } else {
                            adapter.notifyDataSetChanged();
                        }
                        // Row 1 is the first comment, because row 0 is the header.
                        if (needScrollToTop) {
                            mPrTablist.getListView().setSelection(1);
                            needScrollToTop = false;
                        }
                    }

                    @Override
                    public void onError(BaseResponse<List<CommentBean>> data) {
                        // Both error paths show a message in the list: the server's desc here, and
                        // the exception message in the ErrorSubscriber below.
                        super.onError(data);
                        if (getPullRefreshList() != null) getPullRefreshList().showErrorMessage(data.getDesc());
                    }
                }, new ErrorSubscriber(this) {
                    @Override
                    public void showError(Throwable e) {
                        if (getPullRefreshList() != null) getPullRefreshList().showErrorMessage(e.getMessage());
                    }
                });
    }

    private boolean hasPermission() {
        // Types 2, 3 and 5 each map to their own permission code; any other type checks code 0.
        int id = 0;
        switch (type) {
            case 2:
                id = 1018;
                break;
            case 3:
                id = 1020;
                break;
            case 5:
                id = 1019;
                break;
        }
        return FunctionPermissions.hasPermission((short) id);
    }

    /**
     * Appends a page while dropping its overlap with what is already stored. It searches comments
     * from the end for the page's first id; a match at index i means the last size - i stored
     * items repeat the start of the page.
     */
    void mergeComments(List<CommentBean> list) {
        if (list == null || list.size() == 0) {
            return;
        }
        CommentBean bean = list.get(0);
        for (int i = comments.size() - 1; i >= 0; i--) {
            if (bean.getId() == comments.get(i).getId()) {
                // Example: with 12 stored comments and a match at index 10, s is 2 and
                // list.subList(2, list.size()) is appended. With no match, the whole page is
                // appended.
                int s = comments.size() - i;
                comments.addAll(list.subList(s, list.size()));
                return;
            }
        }
        comments.addAll(list);
    }


    /**
     * Common end point for new comments and replies. It fills the room and unit from the first
     * house and the xid from the session, then posts the review.
     */
    private void submitComment(final SubmitComment comment) {
        if (!userSession.isLoggedIn()) {
            gotoLogon();
            return;
        }
        // The item-click path checks that houses is non-empty before reaching here; the bottom-bar
        // path relies on checkHouseAuth instead.
        final House house = houses.get(0);
        comment.setRoomCode(house.getRid());
        comment.setRoomName(house.getRoom_name());
        comment.setUnitName(house.getUnit_name());
        comment.setUnitId(house.getUid());
        comment.setXid(userSession.getXid());
        ProgressDialogHelper.showLoading(activity);
        apiService.submitReview(comment)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new AuthErrorSubscriber<BaseResponse>(this) {
                    @Override
                    public void onComplete(BaseResponse status) {
                        super.onComplete(status);
                        ProgressDialogHelper.dismissLoading();
                    }

                    @Override
                    public void onSuccess(BaseResponse response) {
                        // Only the code "200" counts as success; any other code shows the server's
                        // desc.
                        if (response.getCode().equals("200")) {
                            if (replyPosition != 0) {
                                comments.add(replyPosition + 1, buildComment(comment));
                            } else {
                                comments.add(0, buildComment(comment));
                            }
                            if (type == 5) {
                                noticeAdapter.notifyDataSetChanged();
                            } else {
                                adapter.notifyDataSetChanged();
                            }
                            // The list is then cleared and page 0 reloaded, so the comments shown
                            // come from the server.
                            comments.clear();
                            loadData(0, 10);
                            // Setting the flag after calling loadData still takes effect, because
                            // the response is delivered on the main thread after this callback
                            // returns.
                            needScrollToTop = true;
                            header.loadData(type, id);
                            header.refreshData();
                            showToastResource(R.string.family_comment_success);
                        } else {
                            CommonUtils.showToast(getActivity(), response.getDesc());
                        }
                    }
                }, new ErrorSubscriber(this));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * The view placed above the comments, chosen per type by createHeader. getHeaderView builds
     * the view once through createView and returns that same instance afterwards. loadData is
     * called with the fragment's type and id on setup, when the fragment becomes visible, and
     * after a submit; refreshData is also called after a submit.
     */
    public abstract static class CommentHeader {
        public Activity activity;

        public CommentHeader(Activity activity) {
            this.activity = activity;
        }

        public Activity getHostActivity() {
            return activity;
        }

        public View headerView;

        public View getHeaderView() {
            if (headerView != null) {
                return headerView;
            } else {
                headerView = createView();
                return headerView;
            }
        }

        public abstract View createView();

        public abstract void loadData(int type, int id);

        public abstract void refreshData();
    }

    private CommentListAdapter noticeAdapter;
    /**
     * Set in setupList; null before it runs.
     */
    CommentHeader header;
    private View headerView;

    /**
     * Dispatches on msg.what: 1 submits a reply built by an item click, 3 shows or hides the
     * bottom bar, and 4 updates the comment and praise counts.
     */
    private class CommentMessageHandler extends WeakHandler<CommentFragment> {

        public CommentMessageHandler(CommentFragment owner) {
            super(owner);
        }

        @Override
        public void onHandleMessage(Message msg) {
            CommentFragment fragment = getOwner();
            switch (msg.what) {
                // arg1 is the index of the comment replied to. The request gets the item id, the
                // user's nickname and image, and the type.
                case 1:
                    SubmitComment req = (SubmitComment) msg.obj;
                    req.setWaterfallsdetailid(fragment.id + "");
                    req.setUserName(fragment.getUser().getNickName());
                    req.setUserImage(fragment.getUser().getImage());
                    req.setProjectTypeId(fragment.type + "");
                    replyPosition = msg.arg1;
                    fragment.submitComment(req);
                    break;
                case 3: // 底部栏状态切换
                    CommentFragment.this.bottomBarState = msg.arg1;
                    // An arg1 of 1 shows the bar and 0 hides it; any other value is stored but
                    // leaves visibility unchanged.
                    if (CommentFragment.this.bottomBarState == 1) {
                        headerBar.setVisibility(View.VISIBLE);
                    } else if (CommentFragment.this.bottomBarState == 0) {
                        headerBar.setVisibility(View.GONE);
                    }
                    break;
                case 4: // 赞和评论数量更新
                    // arg1 is the comment count and arg2 is the praise count.
                    updateCommentCount(msg.arg1);
                    praiseCount = msg.arg2;
                    praiseCountView.setText("(" + praiseCount + ")");
                    break;
            }
        }
    }

    private String noticeType;

    private int bottomBarState = 1;

    private int praiseCount;

    private CommentReplyAdapter adapter;

    /**
     * Created with the fragment and passed to both header types and to the reply adapter.
     */
    Handler handler = new CommentMessageHandler(this);
    /**
     * The list handed to whichever adapter setupList builds. loadData, mergeComments and
     * submitComment change it, and the changes are followed by notifyDataSetChanged.
     */
    List<CommentBean> comments = new LinkedList<CommentBean>();

}
