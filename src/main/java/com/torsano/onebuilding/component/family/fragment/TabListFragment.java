/*
 * Abstract base for tab lists that page through data with a pull-to-refresh list and show a bottom
 * bar with comment and praise counts and a text input. onCreateView binds views, routes the list's
 * page requests to the subclass's loadData, tints the two bar icons with the app's primary color,
 * and then hands over to setupList. Subclasses use the helpers to open the login or address
 * screens, show a reply popup configured from the tab and comment type fields, and turn a
 * submitted comment into a CommentBean stamped with the current time.
 */
package com.torsano.onebuilding.component.family.fragment;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.talleno.cbase.ui.BaseFragment;
import com.talleno.cbase.ui.pullrefresh.BasePullRefreshList;
import com.talleno.cbase.ui.pullrefresh.PullRefreshListView;
import com.torsano.util.CommonUtils;
import com.torsano.onebuilding.R;
import com.torsano.onebuilding.common.widgets.ReplyPopWindow;
import com.torsano.onebuilding.component.account.activity.LogonActivity;
import com.torsano.onebuilding.component.auth.activity.AuthSelectAddrActivity;
import com.torsano.onebuilding.models.CommentBean;
import com.torsano.onebuilding.models.User;
import com.torsano.onebuilding.models.request.SubmitComment;

import java.util.Date;

/**
 * Base for tab lists with pull-refresh paging and a bottom reply and praise bar. Subclasses supply
 * loadData, setupList and updateCommentCount.
 */
public abstract class TabListFragment extends BaseFragment {
    @BindView(R.id.pr_tablist)
    PullRefreshListView mPrTablist;

    @BindView(R.id.tv_commentCount_reply)
    TextView mTvCommentCountReply;

    @BindView(R.id.tv_praiseCount_reply)
    TextView mTvPraiseCountReply;

    @BindView(R.id.ll_praiseLayout_reply)
    LinearLayout mLlPraiseLayoutReply;

    @BindView(R.id.et_content)
    EditText mEtContent;

    @BindView(R.id.rl_bottomLayout_tabList)
    RelativeLayout mRlBottomLayoutTabList;

    @BindView(R.id.iv_reply_ico)
    ImageView mIvReplyIco;

    @BindView(R.id.iv_praise_ico)
    ImageView mIvPraiseIco;

    /**
     * Both default to 0 and are set through setTabType and setCommentType; showReplyWindow reads
     * them, so they must be set before it is called.
     */
    private int tabType = 0;
    private int commentType = 0;
    /**
     * replyLevel and replyPosition have no setter here and are read only by showReplyWindow when
     * the tab type is 6.
     */
    private int replyLevel = 0;
    private int replyPosition=0;

    private ListView listView;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_tablist;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // This reads mPrTablist before the bind call below, so it relies on the field already
        // being set when super.onCreateView returns.
        listView = mPrTablist.getListView();
        ButterKnife.bind(this, view);
        mPrTablist.setPullRefreshListener(new BasePullRefreshList.PullRefreshListener() {
            @Override
            public void onLoadPage(int pageIndex, int pageSize) {
                loadData(pageIndex, pageSize);
            }
        });

        // Both bar icons get the same tint, so the reply and praise icons match the primary color
        // resource.
        mIvReplyIco.setImageDrawable(CommonUtils.tintDrawable(getResources().getDrawable(R.mipmap.ic_comment),R.color.app_primary));
        mIvPraiseIco.setImageDrawable(CommonUtils.tintDrawable(getResources().getDrawable(R.mipmap.ic_praise),R.color.app_primary));

        // setupList runs last, after the page listener and icons are in place, so subclasses can
        // use getListView and the bound views inside it.
        setupList();
        return view;
    }
    public abstract void loadData(int pageIndex, int pageSize);

    public ListView getListView(){
        return listView;
    }

    public User getUser() {
        // Looks the user up through User.getIns with the hosting activity on every call.
        return User.getIns(getActivity());
    }

    public void showToast(int msg) {
        CommonUtils.showToast(getActivity(), msg);
    }
    public void gotoLogon() {
        // The hosting activity is finished right after, so the login screen replaces it.
        startActivityClearTop(LogonActivity.class);
        getActivity().finish();
    }
    public void setTabType(int type){
        this.tabType = type;
    }

    public void setCommentType(int type){
        this.commentType = type;
    }

    public void gotoSelectAddr() {
        startActivityClearTop(AuthSelectAddrActivity.class);
    }

    public RelativeLayout getBottomLayout(){
        return mRlBottomLayoutTabList;
    }

    public PullRefreshListView getPullRefreshList(){
        return mPrTablist;
    }

    public abstract void setupList();

    public abstract void updateCommentCount(int count);

    /**
     * Shows the popup at the bottom of the activity window. Only for tab type 6 is it reset and
     * given replyLevel as input mode and replyPosition as minimum length; for every tab,
     * commentType is passed to setMaxLength and the hint is applied last.
     */
    public ReplyPopWindow showReplyWindow(ReplyPopWindow.ReplyListener replyListener,String hint) {
        ReplyPopWindow menuWindow = new ReplyPopWindow(activity);
        menuWindow.setReplyListener(replyListener);
        menuWindow.showAtLocation(activity.getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
        if(tabType==6) {
            menuWindow.reset();
            menuWindow.setInputMode(replyLevel);
            menuWindow.setMinLength(replyPosition);
        }
        menuWindow.setMaxLength(commentType);
        menuWindow.setHint(hint);
        return menuWindow;
    }

    public CommentBean buildComment(SubmitComment submitComment) {
        CommentBean comment = new CommentBean();
        comment.setContent(submitComment.getContent());
        // HH is a 24-hour clock, so a comment built at 3:05:09 pm gets 15:05:09 in its time part.
        comment.setCreateDate(CommonUtils.formatDate(new Date(), "yyyy-MM-dd HH:mm:ss"));
        comment.setUserName(submitComment.getUserName());
        comment.setSendtoUserName(submitComment.getSendtoUserName());
        comment.setSendtouserid(submitComment.getSendtouserid());
        // The author's image comes from the stored user rather than from submitComment, unlike the
        // other copied fields.
        comment.setUserImage(User.getIns(activity).getImage());
        comment.setSendtoUserImage(submitComment.getSendtoUserImage());
        comment.setProjectTypeId(submitComment.getProjectTypeId());
        comment.setWaterfallsdetailid(submitComment.getWaterfallsdetailid());
        return comment;
    }
    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }
}
