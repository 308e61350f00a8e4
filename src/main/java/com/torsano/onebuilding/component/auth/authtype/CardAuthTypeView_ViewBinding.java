/*
 * Looks up each of the thirteen form views of a CardAuthTypeView by id, stores them in its fields,
 * and sets every field back to null on unbind. Each lookup throws IllegalStateException naming its
 * field if the id is missing, and typed lookups also throw on a view of the wrong class, so the
 * layout must contain all of them.
 */
package com.torsano.onebuilding.component.auth.authtype;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torsano.onebuilding.R;
import com.torsano.onebuilding.common.widgets.PickImageGridView;

public class CardAuthTypeView_ViewBinding implements Unbinder {
  private CardAuthTypeView target;

  @UiThread
  public CardAuthTypeView_ViewBinding(CardAuthTypeView target, View source) {
    this.target = target;

    target.mEtRenterName = Utils.findRequiredViewAsType(source, R.id.et_renter_name, "field 'mEtRenterName'", EditText.class);
    target.mTvAgeSelector = Utils.findRequiredViewAsType(source, R.id.tv_age_selector, "field 'mTvAgeSelector'", TextView.class);
    target.mRlAgeContainer = Utils.findRequiredViewAsType(source, R.id.rl_age_container, "field 'mRlAgeContainer'", RelativeLayout.class);
    // The two dividers are declared as plain Views, so they are looked up without a class check.
    target.mVAgeDivider = Utils.findRequiredView(source, R.id.v_age_divier, "field 'mVAgeDivider'");
    target.mRlCardtypeContainer = Utils.findRequiredViewAsType(source, R.id.rl_cardtype_container, "field 'mRlCardtypeContainer'", RelativeLayout.class);
    target.mVCardtypeDivider = Utils.findRequiredView(source, R.id.v_cardtype_divider, "field 'mVCardtypeDivider'");
    target.mEtCardNo = Utils.findRequiredViewAsType(source, R.id.et_cardno, "field 'mEtCardNo'", EditText.class);
    target.mRlCardnoContainer = Utils.findRequiredViewAsType(source, R.id.rl_cardno_container, "field 'mRlCardnoContainer'", RelativeLayout.class);
    target.mEtMobile = Utils.findRequiredViewAsType(source, R.id.et_mobile, "field 'mEtMobile'", EditText.class);
    target.mPgvCardPics = Utils.findRequiredViewAsType(source, R.id.pgv_card_pics, "field 'mPgvCardPics'", PickImageGridView.class);
    target.mLlChoicePic = Utils.findRequiredViewAsType(source, R.id.ll_choice_pic, "field 'mLlChoicePic'", LinearLayout.class);
    target.mTvChoiceCardtype = Utils.findRequiredViewAsType(source, R.id.tv_choice_cardtype, "field 'mTvChoiceCardtype'", TextView.class);
    target.mTvUpload = Utils.findRequiredViewAsType(source, R.id.tv_upload, "field 'mTvUpload'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CardAuthTypeView target = this.target;
    // After the first unbind target is null, so a second call fails here instead of clearing
    // fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping these references lets the layout's views be collected even while the
    // CardAuthTypeView object itself is still held.
    target.mEtRenterName = null;
    target.mTvAgeSelector = null;
    target.mRlAgeContainer = null;
    target.mVAgeDivider = null;
    target.mRlCardtypeContainer = null;
    target.mVCardtypeDivider = null;
    target.mEtCardNo = null;
    target.mRlCardnoContainer = null;
    target.mEtMobile = null;
    target.mPgvCardPics = null;
    target.mLlChoicePic = null;
    target.mTvChoiceCardtype = null;
    target.mTvUpload = null;
  }
}
