/*
 * Connects CommonProblemDetailActivity to its layout with ButterKnife. The constructor fills the
 * activity's nine view fields from the root view. Clicks on the praise and tread containers go to
 * the activity's onViewClicked. unbind() nulls those fields and detaches both listeners; it may
 * run only once.
 */
package com.torsano.onebuilding.component.me.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torsano.onebuilding.R;

public class CommonProblemDetailActivity_ViewBinding implements Unbinder {
  private CommonProblemDetailActivity target;

  /**
   * These are kept only so unbind() can detach the click listeners; the activity has no fields for
   * these two containers.
   */
  private View viewProblemPraise;

  private View viewProblemTread;

  @UiThread
  public CommonProblemDetailActivity_ViewBinding(final CommonProblemDetailActivity target,
      View source) {
    this.target = target;

    View view;
    // Each lookup fails with the quoted field name if the id is missing or the view has another
    // type, so a layout change breaks binding at once instead of later.
    target.wvCommonProblem = Utils.findRequiredViewAsType(source, R.id.wv_common_problem, "field 'wvCommonProblem'", WebView.class);
    target.llCommonDivier = Utils.findRequiredViewAsType(source, R.id.ll_common_divier, "field 'llCommonDivier'", LinearLayout.class);
    target.tvProblemPraise = Utils.findRequiredViewAsType(source, R.id.tv_problem_praise, "field 'tvProblemPraise'", TextView.class);
    target.tvProblemTread = Utils.findRequiredViewAsType(source, R.id.tv_problem_tread, "field 'tvProblemTread'", TextView.class);
    target.llProbleEvaluate = Utils.findRequiredViewAsType(source, R.id.ll_proble_evaluate, "field 'llProbleEvaluate'", LinearLayout.class);
    target.tvFeedbackEvaluate = Utils.findRequiredViewAsType(source, R.id.tv_common_problem_evaluate, "field 'tvFeedbackEvaluate'", TextView.class);
    target.ivFeedbackEvaluate = Utils.findRequiredViewAsType(source, R.id.iv_common_problem_evaluate, "field 'ivFeedbackEvaluate'", ImageView.class);
    target.llProblemEvaluateDone = Utils.findRequiredViewAsType(source, R.id.ll_problem_evaluate_done, "field 'llProblemEvaluateDone'", LinearLayout.class);
    target.tvFeedbackTitle = Utils.findRequiredViewAsType(source, R.id.tv_feedback_title, "field 'tvFeedbackTitle'", TextView.class);
    // The clickable views are the ll_problem_praise and ll_problem_tread containers, not the
    // tvProblemPraise and tvProblemTread text views bound above. onViewClicked tells the two apart
    // by id.
    view = Utils.findRequiredView(source, R.id.ll_problem_praise, "method 'onViewClicked'");
    viewProblemPraise = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_problem_tread, "method 'onViewClicked'");
    viewProblemTread = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CommonProblemDetailActivity target = this.target;
    // target is nulled on the first call, so a second unbind() throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.wvCommonProblem = null;
    target.llCommonDivier = null;
    target.tvProblemPraise = null;
    target.tvProblemTread = null;
    target.llProbleEvaluate = null;
    target.tvFeedbackEvaluate = null;
    target.ivFeedbackEvaluate = null;
    target.llProblemEvaluateDone = null;
    target.tvFeedbackTitle = null;

    // Listeners are cleared through the stored views, because the activity holds no reference to
    // these containers.
    viewProblemPraise.setOnClickListener(null);
    viewProblemPraise = null;
    viewProblemTread.setOnClickListener(null);
    viewProblemTread = null;
  }
}
