/*
 * Connects a PropertyHeader.RepairHolder to the views of the repair header layout, and disconnects
 * it again. RepairHolder's constructor calls ButterKnife.bind, which reaches this class's
 * constructor. That constructor looks up twenty-eight views by ID and stores them in the holder,
 * and unbind sets the same twenty-eight fields to null and forgets the holder.
 * PropertyHeader.createView configures these fields right after building the holder for either the
 * repair or the complaint variant, so all of them must be found here.
 */
package com.torsano.onebuilding.component.family.item;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torsano.onebuilding.R;
import com.torsano.onebuilding.common.widgets.CustomGridView;
import com.torsano.onebuilding.common.widgets.MoneyTextView;

public class PropertyHeader$RepairHolder_ViewBinding implements Unbinder {
    /**
     * Holder being bound. unbind sets this to null, which marks the binding as spent.
     */
    private PropertyHeader.RepairHolder target;

    /**
     * Runs on the UI thread. Every lookup is required: an ID absent from source, or a view of
     * another class, raises an exception naming the field in quotes. The layout passed in must
     * therefore contain all of these views.
     */
    @UiThread
    public PropertyHeader$RepairHolder_ViewBinding(PropertyHeader.RepairHolder target, View source) {
        this.target = target;

        target.mTvTimeRepairHeader = Utils.findRequiredViewAsType(source, R.id.tv_time_repairHeader, "field 'mTvTimeRepairHeader'", TextView.class);
        target.mTvPreTimeRepairHeader = Utils.findRequiredViewAsType(source, R.id.tv_preTime_repairHeader, "field 'mTvPreTimeRepairHeader'", TextView.class);
        target.mTvTitleRepairHeader = Utils.findRequiredViewAsType(source, R.id.tv_title_repairHeader, "field 'mTvTitleRepairHeader'", TextView.class);
        target.mTvContentRepairHeader = Utils.findRequiredViewAsType(source, R.id.tv_content_repairHeader, "field 'mTvContentRepairHeader'", TextView.class);
        // gv_shop_detail is the same ID HeaderViewHolder binds. Here it is the grid that
        // PropertyHeader fills from the item's own images.
        target.mGvShopDetail = Utils.findRequiredViewAsType(source, R.id.gv_shop_detail, "field 'mGvShopDetail'", CustomGridView.class);
        target.mRlContentImgLayoutRepairHeader = Utils.findRequiredViewAsType(source, R.id.rl_contentImgLayout_repairHeader, "field 'mRlContentImgLayoutRepairHeader'", RelativeLayout.class);
        target.mTvCompanyRepairHeader = Utils.findRequiredViewAsType(source, R.id.tv_company_repairHeader, "field 'mTvCompanyRepairHeader'", TextView.class);
        target.mTvRepairTypeRepairHeader = Utils.findRequiredViewAsType(source, R.id.tv_repairType_repairHeader, "field 'mTvRepairTypeRepairHeader'", TextView.class);
        target.mTvRepairTimeRepairHeader = Utils.findRequiredViewAsType(source, R.id.tv_repairTime_repairHeader, "field 'mTvRepairTimeRepairHeader'", TextView.class);
        // Looked up as MoneyTextView rather than TextView, so PropertyHeader can call
        // formatMoneyText after writing the fee.
        target.mTvFeeRepairHeader = Utils.findRequiredViewAsType(source, R.id.tv_fee_repairHeader, "field 'mTvFeeRepairHeader'", MoneyTextView.class);
        target.mTvRepairContentRepairHeader = Utils.findRequiredViewAsType(source, R.id.tv_repairContent_repairHeader, "field 'mTvRepairContentRepairHeader'", TextView.class);
        // Second image grid, which PropertyHeader feeds from the item's reply image list.
        target.mGvRepairedImgRepairHeader = Utils.findRequiredViewAsType(source, R.id.gv_repairedImg_repairHeader, "field 'mGvRepairedImgRepairHeader'", CustomGridView.class);
        target.mRlRepairImgLayoutRepairHeader = Utils.findRequiredViewAsType(source, R.id.rl_repairImgLayout_repairHeader, "field 'mRlRepairImgLayoutRepairHeader'", RelativeLayout.class);
        target.mLLReplyLayout = Utils.findRequiredViewAsType(source, R.id.ll_propertyReplyLayout_repairHeader, "field 'mLLReplyLayout'", LinearLayout.class);
        target.mTvRepairInfoHintRepairHeader = Utils.findRequiredViewAsType(source, R.id.tv_repairInfoHint_repairHeader, "field 'mTvRepairInfoHintRepairHeader'", TextView.class);
        target.mTvTimeHintRepairHeader = Utils.findRequiredViewAsType(source, R.id.tv_timeHint_repairHeader, "field 'mTvTimeHintRepairHeader'", TextView.class);
        target.mTvPreTimeHintRepairHeader = Utils.findRequiredViewAsType(source, R.id.tv_preTimeHint_repairHeader, "field 'mTvPreTimeHintRepairHeader'", TextView.class);
        target.mTvExactLocationRepairHeader = Utils.findRequiredViewAsType(source, R.id.tv_exactLocation_repairHeader, "field 'mTvExactLocationRepairHeader'", TextView.class);
        target.mLlComplainLocationRepairHeader = Utils.findRequiredViewAsType(source, R.id.ll_complainLocation_repairHeader, "field 'mLlComplainLocationRepairHeader'", LinearLayout.class);
        // Dividers are fetched with findRequiredView, which has no class check, because these
        // fields are plain View. The same holds for mDividerType and mDividerFee below.
        target.mDividerComplainLocation = Utils.findRequiredView(source, R.id.divider_complainLocation, "field 'mDividerComplainLocation'");
        target.mTvTitleHintRepairHeader = Utils.findRequiredViewAsType(source, R.id.tv_titleHint_repairHeader, "field 'mTvTitleHintRepairHeader'", TextView.class);
        target.mTvReplyHintRepairHeader = Utils.findRequiredViewAsType(source, R.id.tv_replyHint_repairHeader, "field 'mTvReplyHintRepairHeader'", TextView.class);
        target.mTvRepairTimeHintRepairHeader = Utils.findRequiredViewAsType(source, R.id.tv_repairTimeHint_repairHeader, "field 'mTvRepairTimeHintRepairHeader'", TextView.class);
        target.mLLRepairTypeLayout = Utils.findRequiredViewAsType(source, R.id.ll_repairType_repairHeader, "field 'mLLRepairTypeLayout'", LinearLayout.class);
        target.mLLRepairFeeLayout = Utils.findRequiredViewAsType(source, R.id.ll_repairFee_repairHeader, "field 'mLLRepairFeeLayout'", LinearLayout.class);
        // PropertyHeader hides this container for the complaint variant.
        target.mContainerTheme = Utils.findRequiredViewAsType(source, R.id.container_theme, "field 'mContainerTheme'", LinearLayout.class);
        target.mDividerType = Utils.findRequiredView(source, R.id.divider_type, "field 'mDividerType'");
        target.mDividerFee = Utils.findRequiredView(source, R.id.divider_fee, "field 'mDividerFee'");
    }

    @Override
    @CallSuper
    public void unbind() {
        PropertyHeader.RepairHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Nulled before the fields, so a second call reaches the check above and throws.
        this.target = null;

        // Releases each view reference. The order mirrors the constructor's twenty-eight fields
        // one for one.
        target.mTvTimeRepairHeader = null;
        target.mTvPreTimeRepairHeader = null;
        target.mTvTitleRepairHeader = null;
        target.mTvContentRepairHeader = null;
        target.mGvShopDetail = null;
        target.mRlContentImgLayoutRepairHeader = null;
        target.mTvCompanyRepairHeader = null;
        target.mTvRepairTypeRepairHeader = null;
        target.mTvRepairTimeRepairHeader = null;
        target.mTvFeeRepairHeader = null;
        target.mTvRepairContentRepairHeader = null;
        target.mGvRepairedImgRepairHeader = null;
        target.mRlRepairImgLayoutRepairHeader = null;
        target.mLLReplyLayout = null;
        target.mTvRepairInfoHintRepairHeader = null;
        target.mTvTimeHintRepairHeader = null;
        target.mTvPreTimeHintRepairHeader = null;
        target.mTvExactLocationRepairHeader = null;
        target.mLlComplainLocationRepairHeader = null;
        target.mDividerComplainLocation = null;
        target.mTvTitleHintRepairHeader = null;
        target.mTvReplyHintRepairHeader = null;
        target.mTvRepairTimeHintRepairHeader = null;
        target.mLLRepairTypeLayout = null;
        target.mLLRepairFeeLayout = null;
        target.mContainerTheme = null;
        target.mDividerType = null;
        target.mDividerFee = null;
    }
}
