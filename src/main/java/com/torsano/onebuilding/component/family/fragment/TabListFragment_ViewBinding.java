/*
 * Butter Knife binding for TabListFragment: the constructor looks up the list, the two count
 * labels, the praise layout, the input field, the bottom bar and the two icons in the inflated
 * view and assigns them to the fragment's fields, and unbind sets the same eight fields back to
 * null. The target reference is dropped on unbind, so calling unbind a second time throws
 * IllegalStateException.
 */
package com.torsano.onebuilding.component.family.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talleno.cbase.ui.pullrefresh.PullRefreshListView;
import com.torsano.onebuilding.R;

public class TabListFragment_ViewBinding implements Unbinder {
  private TabListFragment target;

  @UiThread
  public TabListFragment_ViewBinding(TabListFragment target, View source) {
    // The target is kept only so unbind can clear its fields later.
    this.target = target;

    // Each lookup throws if its id is missing or the view has another type, with the quoted field
    // name in the error message, so the first failing lookup stops the remaining fields from being
    // bound.
    target.mPrTablist = Utils.findRequiredViewAsType(source, R.id.pr_tablist, "field 'mPrTablist'", PullRefreshListView.class);
    target.mTvCommentCountReply = Utils.findRequiredViewAsType(source, R.id.tv_commentCount_reply, "field 'mTvCommentCountReply'", TextView.class);
    target.mTvPraiseCountReply = Utils.findRequiredViewAsType(source, R.id.tv_praiseCount_reply, "field 'mTvPraiseCountReply'", TextView.class);
    target.mLlPraiseLayoutReply = Utils.findRequiredViewAsType(source, R.id.ll_praiseLayout_reply, "field 'mLlPraiseLayoutReply'", LinearLayout.class);
    target.mEtContent = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'mEtContent'", EditText.class);
    target.mRlBottomLayoutTabList = Utils.findRequiredViewAsType(source, R.id.rl_bottomLayout_tabList, "field 'mRlBottomLayoutTabList'", RelativeLayout.class);
    target.mIvReplyIco = Utils.findRequiredViewAsType(source, R.id.iv_reply_ico, "field 'mIvReplyIco'", ImageView.class);
    target.mIvPraiseIco = Utils.findRequiredViewAsType(source, R.id.iv_praise_ico, "field 'mIvPraiseIco'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TabListFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields are reset makes any later unbind fail at the check above.
    this.target = null;

    // Nulling every bound field lets the views be released when the fragment's view is destroyed
    // while the fragment itself lives on.
    target.mPrTablist = null;
    target.mTvCommentCountReply = null;
    target.mTvPraiseCountReply = null;
    target.mLlPraiseLayoutReply = null;
    target.mEtContent = null;
    target.mRlBottomLayoutTabList = null;
    target.mIvReplyIco = null;
    target.mIvPraiseIco = null;
  }
}
