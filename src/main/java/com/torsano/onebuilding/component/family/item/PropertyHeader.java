/*
 * Builds and fills the header shown above a comment list for one property-service item: a repair
 * when the type is 2, a complaint when it is 3. createView inflates one shared layout and,
 * depending on the type given to the constructor, relabels it and shows or hides the repair-only
 * rows. createView must run before any loadData result arrives, because bindData writes into the
 * holder and adapters it creates. loadData fetches the item by ID on an IO thread; back on the
 * main thread it stores the item, calls bindData to fill the views and both image grids, and sends
 * the item as a local broadcast. bindData also passes the review and praise counts to the
 * constructor's handler, and refreshData raises the cached review count by one.
 */
package com.torsano.onebuilding.component.family.item;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.talleno.cbase.http.BaseResponse;
import com.torsano.util.CommonUtils;
import com.torsano.onebuilding.App;
import com.torsano.onebuilding.R;
import com.torsano.onebuilding.api.CommunityApi;
import com.torsano.onebuilding.base.AuthErrorSubscriber;
import com.torsano.onebuilding.common.ErrorSubscriber;
import com.torsano.onebuilding.common.widgets.CustomGridView;
import com.torsano.onebuilding.common.widgets.MoneyTextView;
import com.torsano.onebuilding.component.family.fragment.CommentFragment;
import com.torsano.onebuilding.component.shop.adapter.ImageListAdapter;
import com.torsano.onebuilding.data.AppPrefs;
import com.torsano.onebuilding.models.ComplaintInfo;
import com.torsano.onebuilding.models.ImageItemInfo;
import com.torsano.onebuilding.models.RepairInfo;
import com.torsano.onebuilding.models.request.IdRequest;

import java.io.Serializable;
import java.util.Date;
import java.util.LinkedList;
import java.util.List;

import javax.inject.Inject;
import rx.schedulers.Schedulers;
import rx.android.schedulers.AndroidSchedulers;

/**
 * Extends CommentFragment.CommentHeader, whose getHostActivity supplies the Activity used for
 * inflation, adapters and error handling. createView, loadData and refreshData override its hooks.
 */
public class PropertyHeader extends CommentFragment.CommentHeader {

    /**
     * Both injected fields are filled by App.getAppComponent().inject(this) in the constructor.
     */
    @Inject
    AppPrefs repository;
    /**
     * Remote API that loadData uses to fetch a repair or complaint by ID.
     */
    @Inject
    CommunityApi propertyService;
    /**
     * Item ID most recently passed to loadData.
     */
    int requestId;
    /**
     * 2 selects the repair path and 3 the complaint path in loadData, bindData and refreshData.
     * createView treats any value other than 2 as the complaint layout. The constructor sets it
     * and loadData overwrites it.
     */
    int type;
    /**
     * Receives a message with what = 4 each time bindData fills the views for a loaded item.
     */
    private Handler handler;

    /**
     * The item's own images, in image1..image6 order, handed to imageAdapter. The list is filled
     * only while empty, so repeated bindData calls do not append duplicates.
     */
    LinkedList<ImageItemInfo> imageList = new LinkedList<ImageItemInfo>();
    ImageListAdapter imageAdapter;
    /**
     * Images from the item's reply image list, handed to replyImageAdapter and filled under the
     * same only-while-empty rule.
     */
    LinkedList<ImageItemInfo> replyImageList = new LinkedList<ImageItemInfo>();
    /**
     * Last fetched repair and complaint. Each stays null until its request succeeds, and bindData
     * fills nothing when the one for the current type is null.
     */
    RepairInfo repairInfo;
    ComplaintInfo complaintInfo;
    ImageListAdapter replyImageAdapter;
    /**
     * Created by createView. Every view that bindData writes is reached through it.
     */
    RepairHolder repairHolder;
    /**
     * Obtained for the host activity in the constructor. LocalBroadcastManager delivers only to
     * receivers inside this app process.
     */
    final LocalBroadcastManager localBroadcastManager;

    /**
     * Injection comes right after super, so the injected fields are set before anything else in
     * the object uses them.
     */
    public PropertyHeader(Activity activity, Handler handler, int type) {
        super(activity);
        App.getAppComponent().inject(this);
        localBroadcastManager = LocalBroadcastManager.getInstance(activity);
        this.handler = handler;
        this.type = type;
    }

    @Override
    public View createView() {
        View rootView;
        // Both branches inflate view_repair_header and attach two three-column grids using
        // item_evaluate_list cells, backed by imageList and replyImageList. They differ only in
        // labels and visibility. Type 2 shows the reply, repair-type and fee rows with their
        // dividers, and hides the location row.
        if (type == 2) {
            // Inflated with a null parent, so the root's XML layout params are not applied until
            // the caller attaches the view.
            rootView = LayoutInflater.from(getHostActivity()).inflate(R.layout.view_repair_header, null);
            // RepairHolder's constructor binds all its fields from rootView, so they are usable on
            // the next line.
            repairHolder = new RepairHolder(rootView);
            repairHolder.mGvShopDetail.setNumColumns(3);
            imageAdapter = new ImageListAdapter(imageList, getHostActivity());
            imageAdapter.setLayoutRes(R.layout.item_evaluate_list);
            repairHolder.mGvShopDetail.setAdapter(imageAdapter);
            repairHolder.mGvRepairedImgRepairHeader.setNumColumns(3);
            replyImageAdapter = new ImageListAdapter(replyImageList, getHostActivity());
            replyImageAdapter.setLayoutRes(R.layout.item_evaluate_list);
            repairHolder.mGvRepairedImgRepairHeader.setAdapter(replyImageAdapter);
            repairHolder.mTvRepairInfoHintRepairHeader.setText(R.string.family_repair_info_hint);
            repairHolder.mTvTimeHintRepairHeader.setText(R.string.family_repair_time_hint);
            repairHolder.mTvPreTimeHintRepairHeader.setText(R.string.family_repair_time);
            repairHolder.mLlComplainLocationRepairHeader.setVisibility(View.GONE);
            repairHolder.mDividerComplainLocation.setVisibility(View.GONE);
            repairHolder.mTvTitleHintRepairHeader.setText(R.string.family_repair_title_hint);
            repairHolder.mTvReplyHintRepairHeader.setText(R.string.family_repair_reply_info_hint);
            repairHolder.mTvRepairTimeHintRepairHeader.setText(R.string.family_repair_reply_time_hint);
            repairHolder.mLLReplyLayout.setVisibility(View.VISIBLE);
            repairHolder.mLLRepairTypeLayout.setVisibility(View.VISIBLE);
            repairHolder.mLLRepairFeeLayout.setVisibility(View.VISIBLE);
            repairHolder.mDividerType.setVisibility(View.VISIBLE);
            repairHolder.mDividerFee.setVisibility(View.VISIBLE);
        } else {
            // Any other type is set up as a complaint: complaint labels, the location row and its
            // divider shown; the theme container, reply section, type row and fee row hidden.
            // bindData can make the reply section visible again when a reply exists.
            rootView = LayoutInflater.from(getHostActivity()).inflate(R.layout.view_repair_header, null);
            repairHolder = new RepairHolder(rootView);
            repairHolder.mGvShopDetail.setNumColumns(3);
            imageAdapter = new ImageListAdapter(imageList, getHostActivity());
            imageAdapter.setLayoutRes(R.layout.item_evaluate_list);
            repairHolder.mGvShopDetail.setAdapter(imageAdapter);
            repairHolder.mGvRepairedImgRepairHeader.setNumColumns(3);
            replyImageAdapter = new ImageListAdapter(replyImageList, getHostActivity());
            replyImageAdapter.setLayoutRes(R.layout.item_evaluate_list);
            repairHolder.mGvRepairedImgRepairHeader.setAdapter(replyImageAdapter);
            repairHolder.mTvRepairInfoHintRepairHeader.setText(R.string.family_complain_info_hint);
            repairHolder.mTvTimeHintRepairHeader.setText(R.string.family_complain_time_hint);
            repairHolder.mTvPreTimeHintRepairHeader.setText(R.string.family_complaint_envir);
            repairHolder.mLlComplainLocationRepairHeader.setVisibility(View.VISIBLE);
            repairHolder.mDividerComplainLocation.setVisibility(View.VISIBLE);
            repairHolder.mTvTitleHintRepairHeader.setText(R.string.family_complain_title_hint);
            repairHolder.mContainerTheme.setVisibility(View.GONE);
            repairHolder.mTvReplyHintRepairHeader.setText(R.string.family_complain_reply_info_hint);
            repairHolder.mTvRepairTimeHintRepairHeader.setText(R.string.family_complain_reply_time_hint);
            repairHolder.mLLReplyLayout.setVisibility(View.GONE);
            repairHolder.mLLRepairTypeLayout.setVisibility(View.GONE);
            repairHolder.mLLRepairFeeLayout.setVisibility(View.GONE);
            repairHolder.mDividerType.setVisibility(View.GONE);
            repairHolder.mDividerFee.setVisibility(View.GONE);
        }
        return rootView;
    }

    /**
     * Records the type and ID, then issues the request for that type; for types other than 2 and 3
     * nothing is requested. Network work runs on Schedulers.io and results arrive on the Android
     * main thread, which lets the callbacks touch views.
     */
    @Override
    public void loadData(int propertyType, int itemId) {
        this.type = propertyType;
        this.requestId = itemId;
        ErrorSubscriber errorSubscriber = new ErrorSubscriber(getHostActivity());
        switch (propertyType) {
            case 2:
                propertyService.getRepairById(new IdRequest(itemId))
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new AuthErrorSubscriber<BaseResponse<List<RepairInfo>>>(getHostActivity()) {
                            @Override
                            public void onSuccess(BaseResponse<List<RepairInfo>> repairInfoBaseResponse) {
                                // Only the first element of the returned list is used. bindData
                                // must follow the assignment because it reads repairInfo, and the
                                // broadcast carries the same object.
                                repairInfo = repairInfoBaseResponse.getData().get(0);
                                bindData();
                                sendProgressBroadcast(repairInfo);
                            }

                            @Override
                            public void onError(BaseResponse<List<RepairInfo>> response) {
                                super.onError(response);
                            }
                        }, errorSubscriber);
                break;
            case 3:
                propertyService.getComplaintById(new IdRequest(itemId))
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new AuthErrorSubscriber<BaseResponse<List<ComplaintInfo>>>(getHostActivity()) {
                            @Override
                            public void onSuccess(BaseResponse<List<ComplaintInfo>> complaintInfoBaseResponse) {
                                // Same sequence as the repair branch: store the first element,
                                // fill the views, then broadcast.
                                complaintInfo = complaintInfoBaseResponse.getData().get(0);
                                bindData();
                                sendProgressBroadcast(complaintInfo);
                            }
                        }, errorSubscriber);
                break;
        }


    }

    /**
     * Sends a local broadcast with a fixed action, the current type under "type" and the fetched
     * item under "data". The item travels as a Serializable extra, so RepairInfo and ComplaintInfo
     * must implement Serializable for the two calls above to compile.
     */
    private void sendProgressBroadcast(final Serializable object) {
        Intent intent = new Intent();
        intent.setAction("com.torsano.onebuilding.family.property.progress");
        intent.putExtra("type", type);
        intent.putExtra("data", object);
        localBroadcastManager.sendBroadcast(intent);
    }

    /**
     * Adds one to the cached review count of the current item, for example 7 becomes 8. It neither
     * rebinds the views nor messages the handler. The item for that type must already be loaded.
     */
    @Override
    public void refreshData() {
        switch (type) {
            case 2:
                repairInfo.setReviewcount(repairInfo.getReviewcount()+1);
                break;
            case 3:
                complaintInfo.setReviewcount(complaintInfo.getReviewcount()+1);
                break;
        }
    }

    /**
     * Fills the holder from the item matching type. It does nothing if that item is null or type
     * is neither 2 nor 3. Must run on the main thread after createView.
     */
    void bindData() {
        switch (type) {
            case 2:
                if (repairInfo != null) {
                    repairHolder.mTvContentRepairHeader.setText(repairInfo.getDetail());
                    repairHolder.mTvTimeRepairHeader.setText(repairInfo.getSubmittime());
                    repairHolder.mTvTitleRepairHeader.setText(repairInfo.getTitle());
                    // With no start date, the row shows a fixed text instead of a range. Otherwise
                    // it shows the start date, the start time, a tilde and the end time, as
                    // yyyy-MM-dd HH:mm~HH:mm. Only the hour and minute of the end date are shown.
                    if (repairInfo.getStartexpectdate() == null) {
                        repairHolder.mTvPreTimeRepairHeader.setText("尽快");
                    } else {
                        Date startExpectDate = CommonUtils.parseDate(repairInfo.getStartexpectdate());
                        Date endExpectDate = CommonUtils.parseDate(repairInfo.getEndexpectdate());

                        repairHolder.mTvPreTimeRepairHeader.setText(CommonUtils.formatDate(startExpectDate, "yyyy-MM-dd") + " " +
                                CommonUtils.formatDate(startExpectDate, "HH:mm") + "~" + CommonUtils.formatDate(endExpectDate, "HH:mm"));
                    }

                    // Reports the counts to the handler as message code 4: review count in arg1,
                    // praise count in arg2. It is sent on every bindData call that finds the item.
                    Message msg = new Message();
                    msg.what = 4;
                    msg.arg1 = repairInfo.getReviewcount();
                    msg.arg2 = repairInfo.getPraisecount();
                    handler.sendMessage(msg);

                    // Filling only an empty list keeps repeated binds from duplicating images.
                    // Adding image6 down to image1 at the front leaves them in image1..image6
                    // order, skipping blank ones: with only image1 and image3 set, the list
                    // becomes [image1, image3].
                    if (imageList.size() <= 0) {
                        if (!TextUtils.isEmpty(repairInfo.getImage6())) {
                            imageList.addFirst(new ImageItemInfo(repairInfo.getImage6()));
                        }
                        if (!TextUtils.isEmpty(repairInfo.getImage5())) {
                            imageList.addFirst(new ImageItemInfo(repairInfo.getImage5()));
                        }
                        if (!TextUtils.isEmpty(repairInfo.getImage4())) {
                            imageList.addFirst(new ImageItemInfo(repairInfo.getImage4()));
                        }
                        if (!TextUtils.isEmpty(repairInfo.getImage3())) {
                            imageList.addFirst(new ImageItemInfo(repairInfo.getImage3()));
                        }
                        if (!TextUtils.isEmpty(repairInfo.getImage2())) {
                            imageList.addFirst(new ImageItemInfo(repairInfo.getImage2()));
                        }
                        if (!TextUtils.isEmpty(repairInfo.getImage1())) {
                            imageList.addFirst(new ImageItemInfo(repairInfo.getImage1()));
                        }
                        // The adapter is notified only when at least one image was added.
                        if (imageList.size() > 0) {
                            imageAdapter.notifyDataSetChanged();
                        }
                    }
                    // The reply section is shown when there is reply text or at least one reply
                    // image, and hidden otherwise.
                    if(TextUtils.isEmpty(repairInfo.getReplyContent()) && (repairInfo.getImageList() == null || repairInfo.getImageList().size() == 0)){
                        repairHolder.mLLReplyLayout.setVisibility(View.GONE);
                    }else{
                        repairHolder.mLLReplyLayout.setVisibility(View.VISIBLE);
                        repairHolder.mTvCompanyRepairHeader.setText(repairInfo.getOrganizeName());
                        repairHolder.mTvRepairTypeRepairHeader.setText(repairInfo.getCostName());
                        repairHolder.mTvRepairTimeRepairHeader.setText(repairInfo.getTaskFinishTime());
                        // The fee is written only when a cost price exists; without one, the view
                        // keeps whatever text it had.
                        if(repairInfo.getCostPrice() != null){
                            repairHolder.mTvFeeRepairHeader.setText(formatPrice(repairInfo.getCostPrice().doubleValue()) + "元");
                            repairHolder.mTvFeeRepairHeader.formatMoneyText();
                        }
                        repairHolder.mTvRepairContentRepairHeader.setText(repairInfo.getReplyContent());
                        if(replyImageList.size() <= 0){
                            if(repairInfo.getImageList() != null && repairInfo.getImageList().size() != 0){
                                // Walking the reply list from its last index and adding each entry
                                // at the front keeps the original order: [a, b, c] is inserted as
                                // c, then b, then a, giving [a, b, c].
                                for(int i = repairInfo.getImageList().size() - 1; i >= 0; i--){
                                    replyImageList.addFirst(new ImageItemInfo(repairInfo.getImageList().get(i)));
                                }
                            }

                            if(replyImageList.size() > 0){
                                replyImageAdapter.notifyDataSetChanged();
                            }
                        }
                    }
                    onBindFinished();
                }
                break;
            case 3:
                if (complaintInfo != null) {
                    repairHolder.mTvTimeRepairHeader.setText(complaintInfo.getSubmittime());
                    repairHolder.mTvContentRepairHeader.setText(complaintInfo.getDetail());
                    repairHolder.mTvTitleRepairHeader.setText(complaintInfo.getTitle());
                    // For complaints, the expected-time row shows the complaint type name and the
                    // location row shows the address. createView relabeled these rows for this
                    // variant.
                    repairHolder.mTvPreTimeRepairHeader.setText(complaintInfo.getComplaintTypeName());
                    repairHolder.mTvExactLocationRepairHeader.setText(complaintInfo.getAddress());
                    Message msg = new Message();
                    msg.what = 4;
                    msg.arg1 = complaintInfo.getReviewcount();
                    msg.arg2 = complaintInfo.getPraisecount();
                    handler.sendMessage(msg);

                    if (imageList.size() <= 0) {
                        if (!TextUtils.isEmpty(complaintInfo.getImage6())) {
                            imageList.addFirst(new ImageItemInfo(complaintInfo.getImage6()));
                        }
                        if (!TextUtils.isEmpty(complaintInfo.getImage5())) {
                            imageList.addFirst(new ImageItemInfo(complaintInfo.getImage5()));
                        }
                        if (!TextUtils.isEmpty(complaintInfo.getImage4())) {
                            imageList.addFirst(new ImageItemInfo(complaintInfo.getImage4()));
                        }
                        if (!TextUtils.isEmpty(complaintInfo.getImage3())) {
                            imageList.addFirst(new ImageItemInfo(complaintInfo.getImage3()));
                        }
                        if (!TextUtils.isEmpty(complaintInfo.getImage2())) {
                            imageList.addFirst(new ImageItemInfo(complaintInfo.getImage2()));
                        }
                        if (!TextUtils.isEmpty(complaintInfo.getImage1())) {
                            imageList.addFirst(new ImageItemInfo(complaintInfo.getImage1()));
                        }
                        if (imageList.size() > 0) {
                            imageAdapter.notifyDataSetChanged();
                        }
                    }
                    if(TextUtils.isEmpty(complaintInfo.getReplyContent()) && (complaintInfo.getImageList() == null || complaintInfo.getImageList().size() == 0)){
                        repairHolder.mLLReplyLayout.setVisibility(View.GONE);
                    }else{
                        repairHolder.mLLReplyLayout.setVisibility(View.VISIBLE);
                        // Complaints fill only company, finish time and reply text. The type and
                        // fee rows were hidden in createView and are not touched here.
                        repairHolder.mTvCompanyRepairHeader.setText(complaintInfo.getOrganizeName());
                        repairHolder.mTvRepairTimeRepairHeader.setText(complaintInfo.getTaskFinishTime());
                        repairHolder.mTvRepairContentRepairHeader.setText(complaintInfo.getReplyContent());
                        if(replyImageList.size() <= 0){
                            if(complaintInfo.getImageList() != null && complaintInfo.getImageList().size() != 0){
                                for(int i = complaintInfo.getImageList().size() - 1; i >= 0; i--){
                                    replyImageList.addFirst(new ImageItemInfo(complaintInfo.getImageList().get(i)));
                                }
                            }

                            if(replyImageList.size() > 0){
                                replyImageAdapter.notifyDataSetChanged();
                            }
                        }

                    }
                    onBindFinished();
                }
                break;
        }
    }

    private void onBindFinished(){

    }

    /**
     * Drops the fraction when the price is whole: 12.0 gives "12" through the long cast, while
     * 12.5 gives "12.5" unchanged.
     */
    public String formatPrice(double price) {
        if(price%1==0){
            return String.valueOf((long)price);
        }else{
            return String.valueOf(price);
        }
    }

    /**
     * Its fields are filled and cleared by PropertyHeader$HeaderViewHolder_ViewBinding. They are
     * package-private so that class can assign them directly.
     */
    static class HeaderViewHolder {
        @BindView(R.id.mi_header_image)
        ImageView Head;
        @BindView(R.id.tv_nickname)
        TextView NickName;
        @BindView(R.id.tv_time)
        TextView Time;
        @BindView(R.id.tv_praise)
        TextView Praise;
        @BindView(R.id.tv_content)
        TextView Content;
        @BindView(R.id.gv_shop_detail)
        CustomGridView GridView;
        @BindView(R.id.rl_images)
        RelativeLayout Images;
        @BindView(R.id.rl_user_container)
        RelativeLayout mRlUserMsgContainer;
        @BindView(R.id.iv_manager_head)
        ImageView mMiManagerHead;
        @BindView(R.id.tv_manager_name)
        TextView mTvManagerName;
        @BindView(R.id.tv_manager_content)
        TextView mTvManagerContent;
        @BindView(R.id.iv_manager_pic)
        ImageView mIvManagerPic;
        @BindView(R.id.rl_manager_container)
        RelativeLayout mRlManagerContainer;
        @BindView(R.id.ll_praise)
        LinearLayout mLlPraise;
        @BindView(R.id.iv_praise)
        ImageView mIvPraise;
    }

    /**
     * Views of view_repair_header, shared by the repair and complaint variants. Its fields are
     * package-private because PropertyHeader$RepairHolder_ViewBinding assigns them directly.
     */
    static class RepairHolder {
        @BindView(R.id.tv_time_repairHeader)
        TextView mTvTimeRepairHeader;
        @BindView(R.id.tv_preTime_repairHeader)
        TextView mTvPreTimeRepairHeader;
        @BindView(R.id.tv_title_repairHeader)
        TextView mTvTitleRepairHeader;
        @BindView(R.id.tv_content_repairHeader)
        TextView mTvContentRepairHeader;
        @BindView(R.id.gv_shop_detail)
        CustomGridView mGvShopDetail;
        @BindView(R.id.rl_contentImgLayout_repairHeader)
        RelativeLayout mRlContentImgLayoutRepairHeader;
        @BindView(R.id.tv_company_repairHeader)
        TextView mTvCompanyRepairHeader;
        @BindView(R.id.tv_repairType_repairHeader)
        TextView mTvRepairTypeRepairHeader;
        @BindView(R.id.tv_repairTime_repairHeader)
        TextView mTvRepairTimeRepairHeader;
        @BindView(R.id.tv_fee_repairHeader)
        MoneyTextView mTvFeeRepairHeader;
        @BindView(R.id.tv_repairContent_repairHeader)
        TextView mTvRepairContentRepairHeader;
        @BindView(R.id.gv_repairedImg_repairHeader)
        CustomGridView mGvRepairedImgRepairHeader;
        @BindView(R.id.rl_repairImgLayout_repairHeader)
        RelativeLayout mRlRepairImgLayoutRepairHeader;
        @BindView(R.id.ll_propertyReplyLayout_repairHeader)
        LinearLayout mLLReplyLayout;
        @BindView(R.id.tv_repairInfoHint_repairHeader)
        TextView mTvRepairInfoHintRepairHeader;
        @BindView(R.id.tv_timeHint_repairHeader)
        TextView mTvTimeHintRepairHeader;
        @BindView(R.id.tv_preTimeHint_repairHeader)
        TextView mTvPreTimeHintRepairHeader;
        @BindView(R.id.tv_exactLocation_repairHeader)
        TextView mTvExactLocationRepairHeader;
        @BindView(R.id.ll_complainLocation_repairHeader)
        LinearLayout mLlComplainLocationRepairHeader;
        @BindView(R.id.divider_complainLocation)
        View mDividerComplainLocation;
        @BindView(R.id.tv_titleHint_repairHeader)
        TextView mTvTitleHintRepairHeader;
        @BindView(R.id.tv_replyHint_repairHeader)
        TextView mTvReplyHintRepairHeader;
        @BindView(R.id.tv_repairTimeHint_repairHeader)
        TextView mTvRepairTimeHintRepairHeader;
        @BindView(R.id.ll_repairType_repairHeader)
        LinearLayout mLLRepairTypeLayout;
        @BindView(R.id.ll_repairFee_repairHeader)
        LinearLayout mLLRepairFeeLayout;
        @BindView(R.id.container_theme)
        LinearLayout mContainerTheme;
        @BindView(R.id.divider_type)
        View mDividerType;
        @BindView(R.id.divider_fee)
        View mDividerFee;

        /**
         * ButterKnife.bind fills every annotated field from view before the constructor returns,
         * so callers can use them at once.
         */
        RepairHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
