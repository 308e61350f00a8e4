/*
 * Shows a news item's header and its paged comments in a pull-to-refresh list, with a bottom bar
 * for praising and replying. setupList injects dependencies, wires the bottom bar, reads the type
 * and id from the arguments, attaches a header built for types 5 and 6, and starts a refresh. Each
 * loadData call fetches one page of comments and appends it, skipping entries already held. The
 * header sends counts back through PraiseHandler, which updates the bar. Submitting a comment
 * clears the list, reloads page one and scrolls to the first comment once it arrives.
 */
package com.torsano.onebuilding.component.family.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.talleno.cbase.http.BaseResponse;
import com.talleno.greendao.House;
import com.torsano.util.CommonUtils;
import com.torsano.util.WeakHandler;
import com.torsano.onebuilding.App;
import com.torsano.onebuilding.R;
import com.torsano.onebuilding.api.CommentApi;
import com.torsano.onebuilding.api.CommunityApi;
import com.torsano.onebuilding.api.HeadlineApi;
import com.torsano.onebuilding.base.AuthErrorSubscriber;
import com.torsano.onebuilding.common.ErrorSubscriber;
import com.torsano.onebuilding.common.tools.ProgressDialogHelper;
import com.torsano.onebuilding.common.widgets.ReplyPopWindow;
import com.torsano.onebuilding.component.account.activity.LogonActivity;
import com.torsano.onebuilding.component.family.adapter.NewsCommentAdapter;
import com.torsano.onebuilding.component.family.item.NewsHeader;
import com.torsano.onebuilding.data.AppPrefs;
import com.torsano.onebuilding.house.HouseStore;
import com.torsano.onebuilding.models.NewsComments;
import com.torsano.onebuilding.models.request.SubmitNewsComment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;
import rx.schedulers.Schedulers;
import rx.android.schedulers.AndroidSchedulers;

/**
 * Request comments for news and refresh them
 */
public class NewsCommentFragment extends TabListFragment {

    @Inject
    HeadlineApi newsApi;
    @Inject
    CommentApi commentApi;
    @Inject
    HouseStore houseRepository;
    @Inject
    AppPrefs userSession;
    @Inject
    CommunityApi appPreferences;
    /**
     * Set from the arguments in setupList; newsType picks the header and decides whether the
     * adapter exists, and objectId is sent with every praise, comment and page request.
     */
    private int newsType, objectId;
    private int pageIndex = 0;
    private View headerView;
    TextView commentCountView;
    TextView praiseCountView;
    LinearLayout praiseLayout;
    EditText contentInput;
    /**
     * Houses of the current unit, reread in each onStart; replying is blocked while this is null
     * or empty.
     */
    private List<House> houses;
    /**
     * Last praise count reported through PraiseHandler.
     */
    private int praiseCount;
    CommentFragment.CommentHeader newsHeader;
    RelativeLayout replyLayout;
    private NewsCommentAdapter adapter;
    //是否在数据加载出来以后，立即滚动到第二条，status：true立即滚动，false，不滚动
    private boolean scrollOnLoad = false;

    /**
     * Tied to the fragment through WeakHandler. A message with what 4 carries the comment count in
     * arg1 and the praise count in arg2, and both go to the bottom bar; other message codes are
     * ignored.
     */
    private class PraiseHandler extends WeakHandler<NewsCommentFragment> {

        public PraiseHandler(NewsCommentFragment view) {
            super(view);
        }

        @Override
        public void onHandleMessage(Message msg) {
            NewsCommentFragment mFragment = getOwner();
            switch (msg.what) {
                case 4:
                    updateCommentCount(msg.arg1);
                    praiseCount = msg.arg2;
                    praiseCountView.setText("(" + praiseCount + ")");
                    break;
            }
        }
    }

    Handler handler = new PraiseHandler(this);

    /**
     * Backing list shared with the adapter; loadData and submitComment change it in place and then
     * notify the adapter.
     */
    List<NewsComments> comments = new LinkedList<>();

    /**
     * Type and id go into the arguments bundle so they survive re-creation of the fragment.
     * setupList reads them back under the same "type" and "id" keys.
     */
    public static NewsCommentFragment newInstance(int newsType, int objectId) {
        NewsCommentFragment fragment = new NewsCommentFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("type", newsType);
        bundle.putInt("id", objectId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Reloaded on every start, so the reply check in initReplyView sees the houses as of the
        // latest start.
        houses = houseRepository.findHousesByUid(userSession.getUnitId(), false);
    }

    @Override
    public void setupList() {

        // Injection comes first because the listeners set up below use the injected fields.
        App.getAppComponent().inject(this);
        // initReplyView assigns praiseLayout and the count views, so it has to run before the
        // praise listener is set below.
        initReplyView();

        Bundle bundle = getArguments();
        newsType = bundle.getInt("type");
        objectId = bundle.getInt("id");
        // newsType must already be read here, because createHeader switches on it.
        newsHeader = createHeader();
        headerView = newsHeader.getHeaderView();
        // The header is added before setAdapter, the order older ListView versions require, and it
        // takes list position 0.
        getListView().addHeaderView(headerView);
        // The adapter exists only for types 5 and 6; every later notifyDataSetChanged call repeats
        // this check.
        if (newsType == 5 || newsType == 6) {
            adapter = new NewsCommentAdapter(getActivity(), comments);
            getListView().setAdapter(adapter);
        }
        getListView().setDividerHeight(0);
        // Starts the initial pull-to-refresh load.
        getPullRefreshList().autoRefresh();

        praiseLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //点赞
                if (!userSession.isLoggedIn()) {
                    Intent intent = new Intent(getContext(), LogonActivity.class);
                    getContext().startActivity(intent);
                } else {
                    praise();
                }
            }
        });
    }

    private void praise() {
        String xid = userSession.getXid();
        // Sends the headline id with the fixed value "1". On code 200 the bar shows praiseCount +
        // 1, so (7) becomes (8), while the praiseCount field keeps its value until the header
        // reports again.
        newsApi.praiseHeadline(xid, objectId, "1").subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new AuthErrorSubscriber<BaseResponse<String>>(getActivity()) {
                    @Override
                    public void onSuccess(BaseResponse<String> response) {
                        String code = response.getCode();
                        if (code.equals("200")) {
                            Toast.makeText(getActivity(), "点赞成功", Toast.LENGTH_SHORT).show();
                            praiseCountView.setText("(" + (praiseCount + 1) + ")");
                        }
                    }
                }, new ErrorSubscriber(this));
    }

    private void initReplyView() {
        replyLayout = getBottomLayout();
        replyLayout.setVisibility(View.VISIBLE);
        praiseLayout = (LinearLayout) replyLayout.findViewById(R.id.ll_praiseLayout_reply);
        praiseLayout.setVisibility(View.VISIBLE);
        commentCountView = (TextView) replyLayout.findViewById(R.id.tv_commentCount_reply);
        praiseCountView = (TextView) replyLayout.findViewById(R.id.tv_praiseCount_reply);
        contentInput = (EditText) replyLayout.findViewById(R.id.et_content);
        // Not focusable, so a tap reaches the click listener, which opens the reply popup instead
        // of editing in place.
        contentInput.setFocusable(false);
        contentInput.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!userSession.isLoggedIn()) {
                    gotoLogon();
                } else {
                    // A logged-in user with no house in this unit gets a toast and is sent to pick
                    // an address.
                    if (houses == null || houses.size() <= 0) {
                        CommonUtils.showToast(getActivity(), getString(R.string.family_tip_no_house));
                        gotoSelectAddr();
                    } else {
                        showReplyWindow(new ReplyPopWindow.ReplyListener() {
                            @Override
                            public void onReply(PopupWindow popupWindow, String reply) {
                                // The reply is posted against the same objectId and UNIT_HEADLINE
                                // type that loadData queries, so it shows up in the reloaded list.
                                SubmitNewsComment comment = new SubmitNewsComment();
                                comment.setContent(reply);
                                comment.setObjectId("" + objectId);
                                comment.setUnitId(userSession.getUnitId());
                                comment.setObjectType("UNIT_HEADLINE");
                                comment.setXid(userSession.getXid());
                                submitComment(comment);
                                // The popup is dismissed as soon as the request is sent, without
                                // waiting for the result.
                                popupWindow.dismiss();
                            }
                        }, getString(R.string.family_hint_reply_limit));
                    }
                }
            }
        });
    }

    @Override
    public void updateCommentCount(int count) {
        commentCountView.setText("(" + count + ")");
    }

    /**
     * Returns null for any type other than 5 or 6. setupList then calls getHeaderView on that null
     * header, so only those two types can be shown.
     */
    public CommentFragment.CommentHeader createHeader() {
        CommentFragment.CommentHeader header = null;
        switch (newsType) {
            case 5:
                header = new NewsHeader(getActivity(), handler, newsType);
                break;
            case 6:
                header = new NewsHeader(getActivity(), handler, newsType);
                break;
        }

        return header;
    }

    @Override
    public void loadData(int pageNo, final int pageSize) {
        // Page 0 is the first page, so a refresh also reloads the header.
        if (pageNo == 0) {
            newsHeader.loadData(newsType, objectId);
        }
        Map<String, String> params = new HashMap<>();
        params.put("objectId", "" + objectId);
        params.put("objectType", "UNIT_HEADLINE");
        params.put("source", "");
        // The server counts pages from 1: pageNo 0 is sent as pageNumber "1", and pageNo 2 as "3".
        params.put("pageNumber", "" + (pageNo + 1));
        params.put("pageSize", "" + (pageSize));
        Log.e("Kesto", params.toString());
        commentApi.getComments(params).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new AuthErrorSubscriber<BaseResponse<List<NewsComments>>>(this) {
                    @Override
                    public void onSuccess(BaseResponse<List<NewsComments>> response) {
                        // All UI work is skipped when the pull-refresh list is gone.
                        if (getPullRefreshList() != null) {
                            if (response.getData() == null) {
                                // A null data field becomes an empty list, so onDataLoaded and
                                // appendComments always receive a list.
                                response.setData(new ArrayList<NewsComments>());
                            }
                            if (getPullRefreshList().isRefreshing()) {
                                // During a refresh the old comments are dropped, so the new page
                                // replaces them.
                                comments.clear();
                            }
                            // Comments are appended only when onDataLoaded returns true.
                            if (getPullRefreshList().onDataLoaded(response.getData())) {
                                appendComments(response.getData());
                            }
                            if (newsType == 5 || newsType == 6) {
                                adapter.notifyDataSetChanged();
                            }
                            if (scrollOnLoad) {
                                // Position 1 is the first comment, because the header view holds
                                // position 0; the flag is reset so later pages do not scroll.
                                mPrTablist.getListView().setSelection(1);
                                scrollOnLoad = false;
                            }
                        }
                    }

                    @Override
                    public void onError(BaseResponse<List<NewsComments>> response) {
                        super.onError(response);
                        if (getPullRefreshList() != null) {
                            // A server error response shows its description in the list, while a
                            // thrown error, handled below, shows the exception message.
                            getPullRefreshList().showErrorMessage(response.getDesc());
                        }
                    }
                }, new ErrorSubscriber(this) {
                    @Override
                    public void showError(Throwable e) {
                        if (getPullRefreshList() != null) {
                            getPullRefreshList().showErrorMessage(e.getMessage());
                        }
                    }
                });
    }

    /**
     * Appends a page while dropping the part that overlaps comments already held. It searches
     * backwards for the page's first commentId; a match at index i means comments.size() - i
     * entries overlap. Example: with held ids 1,2,3,4,5 and a page of 4,5,6, the match is at i =
     * 3, so 5 - 3 = 2 entries are skipped and only 6 is added. With no match the whole page is
     * appended; a null or empty page adds nothing.
     */
    void appendComments(List<NewsComments> result) {
        if (result == null || result.size() == 0) {
            return;
        }
        NewsComments first = result.get(0);
        for (int i = comments.size() - 1; i >= 0; i--) {
            if (first.getCommentId() == comments.get(i).getCommentId()) {
                comments.addAll(result.subList(comments.size() - i, result.size()));
                return;
            }
        }
        comments.addAll(result);
    }

    public void submitComment(SubmitNewsComment comment) {
        // Checked again here because submitComment is public and can be called outside the click
        // path.
        if (!userSession.isLoggedIn()) {
            gotoLogon();
        } else {
            commentApi.postComment(CommonUtils.toRequestBody(comment)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new AuthErrorSubscriber<BaseResponse<Object>>(this) {
                        @Override
                        public void onSuccess(BaseResponse<Object> response) {
                            String code = response.getCode();
                            if (code.equals("200")) {

                                // On code 200 the header refreshes and the comment list is rebuilt
                                // from page one.
                                newsHeader.refreshData();
                                showToast(R.string.family_comment_success);
                                // The list is cleared before loadData(0, 10) reloads the first
                                // page. scrollOnLoad is set after the request starts, which works
                                // because the response is delivered asynchronously on the
                                // observing scheduler.
                                comments.clear();
                                if (newsType == 5 || newsType == 6) {
                                    adapter.notifyDataSetChanged();
                                }
                                newsHeader.loadData(newsType, objectId);
                                // Requests the first page of 10 comments directly, not through the
                                // pull-refresh control.
                                loadData(0, 10);
                                scrollOnLoad = true;
                            }
                        }

                        @Override
                        public void onError(BaseResponse<Object> response) {
                            super.onError(response);
                            // An error response shows the failure toast after the base handling.
                            CommonUtils.showToastRes(getActivity(), R.string.family_comment_fail);
                        }

                        @Override
                        public void onComplete(BaseResponse<Object> response) {
                            super.onComplete(response);
                            // Dismisses the shared progress dialog when the request completes.
                            ProgressDialogHelper.dismiss();
                        }
                    }, new ErrorSubscriber(this));
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
