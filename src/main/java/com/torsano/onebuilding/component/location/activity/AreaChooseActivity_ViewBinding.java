/*
 * Connects seventeen views in an AreaChooseActivity's layout to the activity's fields and later
 * disconnects them. The constructor looks up each id under the given source view and casts it to
 * the field's type. unbind clears the stored target and then sets every one of those fields to
 * null. The two calls pair up as one bind followed by at most one unbind, because a second unbind
 * finds the target already cleared.
 */
package com.torsano.onebuilding.component.location.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torsano.onebuilding.R;

public class AreaChooseActivity_ViewBinding implements Unbinder {
  private AreaChooseActivity target;

  @UiThread
  public AreaChooseActivity_ViewBinding(AreaChooseActivity target, View source) {
    this.target = target;

    // Utils.findRequiredViewAsType throws IllegalStateException naming the quoted field when the
    // id is missing or the view has a different type. A layout that loses one of these ids
    // therefore fails at bind time rather than on first use.
    target.mEtChooseCity = Utils.findRequiredViewAsType(source, R.id.et_areaChoose, "field 'mEtChooseCity'", EditText.class);
    target.mLvLeft = Utils.findRequiredViewAsType(source, R.id.lv_left_areaChoose, "field 'mLvLeft'", ListView.class);
    target.mLvRight = Utils.findRequiredViewAsType(source, R.id.lv_right_areaChoose, "field 'mLvRight'", ListView.class);
    target.mTvProvince = Utils.findRequiredViewAsType(source, R.id.tv_province_areaChoose, "field 'mTvProvince'", TextView.class);
    target.mTvCity = Utils.findRequiredViewAsType(source, R.id.tv_city_areaChoose, "field 'mTvCity'", TextView.class);
    target.mTvDistinct = Utils.findRequiredViewAsType(source, R.id.tv_distinct_areaChoose, "field 'mTvDistinct'", TextView.class);
    target.mLvSearchAreaChoose = Utils.findRequiredViewAsType(source, R.id.lv_search_areaChoose, "field 'mLvSearchAreaChoose'", ListView.class);
    target.mRlChooseAreaChoose = Utils.findRequiredViewAsType(source, R.id.rl_choose_areaChoose, "field 'mRlChooseAreaChoose'", RelativeLayout.class);
    target.mllAreaLayoutAreaChoose = Utils.findRequiredViewAsType(source, R.id.ll_areaLayout_areaChoose, "field 'mllAreaLayoutAreaChoose'", LinearLayout.class);
    target.mTvCancelSearch = Utils.findRequiredViewAsType(source, R.id.tv_cancelSearch_areaChoose, "field 'mTvCancelSearch'", TextView.class);
    target.mRlError = Utils.findRequiredViewAsType(source, R.id.rl_error, "field 'mRlError'", RelativeLayout.class);
    target.mPbLoading = Utils.findRequiredViewAsType(source, R.id.pb_loading, "field 'mPbLoading'", ProgressBar.class);
    target.mRlSearchError = Utils.findRequiredViewAsType(source, R.id.rl_search_error, "field 'mRlSearchError'", RelativeLayout.class);
    target.mRlContainerSearch = Utils.findRequiredViewAsType(source, R.id.rl_container_search, "field 'mRlContainerSearch'", RelativeLayout.class);
    target.mTvLocationFlag = Utils.findRequiredViewAsType(source, R.id.tv_location_flag, "field 'mTvLocationFlag'", TextView.class);
    target.mIvCloseLocation = Utils.findRequiredViewAsType(source, R.id.iv_close_location, "field 'mIvCloseLocation'", ImageView.class);
    target.mTvLocationLead = Utils.findRequiredViewAsType(source, R.id.tv_location_lead, "field 'mTvLocationLead'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AreaChooseActivity target = this.target;
    // Nulling target before clearing the fields makes this the only unbind that succeeds; any
    // later call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping these references lets the views be collected even while the activity object itself
    // is still reachable.
    target.mEtChooseCity = null;
    target.mLvLeft = null;
    target.mLvRight = null;
    target.mTvProvince = null;
    target.mTvCity = null;
    target.mTvDistinct = null;
    target.mLvSearchAreaChoose = null;
    target.mRlChooseAreaChoose = null;
    target.mllAreaLayoutAreaChoose = null;
    target.mTvCancelSearch = null;
    target.mRlError = null;
    target.mPbLoading = null;
    target.mRlSearchError = null;
    target.mRlContainerSearch = null;
    target.mTvLocationFlag = null;
    target.mIvCloseLocation = null;
    target.mTvLocationLead = null;
  }
}
