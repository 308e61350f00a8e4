/*
 * Shows one health news item passed in from HealthActivity, along with its comments and up to two
 * linked products, and lets a signed-in user post a comment. onCreate reads the HealthNews extra
 * and its id, then applyBarStyle sizes the header image, sets the title and time, and starts two
 * independent requests. loadNewsDetail fills the body text and productList, then bindProducts
 * fills the product slots. loadComments fills the comment list. Posting and product taps first
 * check the userId loaded from shared preferences; when it is empty they send the user to
 * LogonActivity and close this screen. After a successful post the comments are reloaded.
 */
package com.torsano.onebuilding.component.family.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.talleno.cbase.common.imageloader.ImageLoaderUtil;
import com.talleno.cbase.http.BaseResponse;
import com.talleno.cbase.ui.ActionBarActivity;
import com.torsano.util.CommonUtils;
import com.torsano.onebuilding.App;
import com.torsano.onebuilding.R;
import com.torsano.onebuilding.api.CommentApi;
import com.torsano.onebuilding.api.OnebuildingApi;
import com.torsano.onebuilding.base.AuthErrorSubscriber;
import com.torsano.onebuilding.base.CommunityActivity;
import com.torsano.onebuilding.common.AppConfig;
import com.torsano.onebuilding.common.DateUtils;
import com.torsano.onebuilding.common.ErrorSubscriber;
import com.torsano.onebuilding.common.tools.ProgressDialogHelper;
import com.torsano.onebuilding.common.widgets.CustomListView;
import com.torsano.onebuilding.component.account.activity.LogonActivity;
import com.torsano.onebuilding.component.family.adapter.NewsCommentAdapter;
import com.torsano.onebuilding.data.AppPrefs;
import com.torsano.onebuilding.models.HealthNews;
import com.torsano.onebuilding.models.HealthNewsDetail;
import com.torsano.onebuilding.models.NewsComments;
import com.torsano.onebuilding.models.request.NewsCommentListRequest;
import com.torsano.onebuilding.models.request.SubmitNewsComment;

import java.util.ArrayList;
import java.util.List;
import rx.schedulers.Schedulers;
import rx.android.schedulers.AndroidSchedulers;

/**
 * Handles clicks for the submit button and both product slots through one onClick, dispatching on
 * view id.
 */
public class HealthDetailActivity extends CommunityActivity implements View.OnClickListener {
    @BindView(R.id.et_health_reply)
    EditText mContentEditText;
    @BindView(R.id.bt_health_reply)
    Button mSubmit;
    @BindView(R.id.ll_health_detail_bottom)
    LinearLayout mLlHealthDetailBottom;
    @BindView(R.id.tv_health_title)
    TextView mNewsTitleText;
    @BindView(R.id.tv_health_time)
    TextView mCreateTime;
    @BindView(R.id.tv_health_contents)
    TextView mContent;
    @BindView(R.id.iv_health_img)
    ImageView mIvHealthImg;
    @BindView(R.id.ll_health_title)
    LinearLayout mLlHealthTitle;
    @BindView(R.id.tv_fooe_text)
    TextView mTvFooeText;
    @BindView(R.id.iv_health_product)
    ImageView productImage1;
    @BindView(R.id.tv_product_name)
    TextView productName1;
    @BindView(R.id.tv_product_price)
    TextView productPrice1;
    @BindView(R.id.ll_product1_rl)
    RelativeLayout productRl1;
    @BindView(R.id.iv_product_image2)
    ImageView productImage2;
    @BindView(R.id.tv_product_name2)
    TextView productName2;
    @BindView(R.id.tv_product_price2)
    TextView productPrice2;
    @BindView(R.id.rl_product2_rl)
    RelativeLayout productRl2;
    @BindView(R.id.ll_product_ly)
    LinearLayout mLlProductLy;
    @BindView(R.id.tv_comment_text)
    TextView mTvCommentText;
    @BindView(R.id.clv_comment_list)
    CustomListView commentListView;

    OnebuildingApi healthApi;
    CommentApi commentApi;

    /**
     * Source of the xid and unitId attached to each posted comment.
     */
    AppPrefs userInfo;

    private NewsCommentAdapter commentAdapter;

    /**
     * An empty string means no signed-in user; submitComment and openProduct test for that with
     * TextUtils.isEmpty.
     */
    private String userId;
    private HealthNews news;
    private HealthNewsDetail newsDetail;
    private String newsId;
    /**
     * Starts as the list handed to the adapter; loadComments later swaps in the response's list,
     * so the adapter must be given each new list.
     */
    private List<NewsComments> comments = new ArrayList<>();
    /**
     * Stays null until the detail response arrives, so product taps before then do nothing.
     */
    private List<HealthNewsDetail.NewsProduct> productList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        App.getAppComponent().inject(this);
        setBarStyle(ActionBarActivity.BarStyle.DEFAULT);
        //获取上个activity传过来的数据
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            news = (HealthNews) extras.getSerializable("news_detail");
            // The id is kept as a decimal string, for example 42 becomes "42"; loadNewsDetail
            // parses it back with Integer.valueOf.
            newsId = news.getNewsId()+"";
            // applyBarStyle runs only when extras exist, because it reads news and newsId; without
            // extras the screen shows a toast and nothing is loaded.
            applyBarStyle();
        } else {
            CommonUtils.showToast(this, R.string.msg_no_network);
        }
        //获取当前用户的ID
        loadUserId();
    }

    @Override protected int getContentLayoutId() {
        return R.layout.activity_health_detail;
    }

    private void loadUserId(){
        SharedPreferences sp = getSharedPreferences("torsano", Context.MODE_PRIVATE);
        // Defaults to "" when the key is absent, which the login checks treat as not signed in.
        userId = sp.getString("userId", "");
    }

    public void applyBarStyle() {
        //处理图片宽高
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        int screenWidth = dm.widthPixels;
        // The image height keeps a fixed width-to-height ratio; for example, a 1080-pixel-wide
        // screen and a ratio of 0.5 would give a height of 540.
        int height = (int) (screenWidth * getScreenRatio());
        mIvHealthImg.setLayoutParams(new LinearLayout.LayoutParams(screenWidth, height));
        // The detail request is started before the title and listeners are set; its result arrives
        // later on the main thread and fills the body and products.
        loadNewsDetail();
        mNewsTitleText.setText(news.getTitle());
        mCreateTime.setText(DateUtils.formatMillis(news.getCreateTime()));
        mSubmit.setOnClickListener(this);
        productRl1.setOnClickListener(this);
        productRl2.setOnClickListener(this);
        String resourceIds = news.getResourceIds();
        ImageLoaderUtil.loadImageAllCache(HealthDetailActivity.this, mIvHealthImg, resourceIds);
        commentAdapter = new NewsCommentAdapter(this);
        // The adapter must exist before loadComments, because the comment callback calls
        // setComments on it.
        commentAdapter.setComments(comments);
        commentListView.setAdapter(commentAdapter);
        loadComments();
    }

    public float getScreenRatio() {
        return AppConfig.ratioWide;
    }

    /**
     * 加载评论
     */
    public void loadComments() {
        NewsCommentListRequest request = new NewsCommentListRequest();
        request.setPageNumber(1);
        // Only one page of up to 100 comments is requested; older comments beyond that are not
        // fetched.
        request.setPageSize(100);
        request.setObjectId(newsId);
        request.setObjectType("DS_NEWS");
        commentApi.getComments(CommonUtils.toMap(request)).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new AuthErrorSubscriber<BaseResponse<List<NewsComments>>>(this) {
            @Override public void onSuccess(
                    BaseResponse<List<NewsComments>> response) {
                // The response list replaces the field, so it is handed to the adapter again
                // before notifying; notifying alone would leave the adapter on the old list.
                comments = response.getData();
                commentAdapter.setComments(comments);
                commentAdapter.notifyDataSetChanged();
            }
        } , new ErrorSubscriber(this));
    }

    /**
     * 加载新闻内容详情
     */
    public void loadNewsDetail(){
        healthApi.getHealthNewsDetail(Integer.valueOf(newsId)).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new AuthErrorSubscriber<BaseResponse<HealthNewsDetail>>(this) {
            @Override public void onSuccess(
                    BaseResponse<HealthNewsDetail> response) {
                newsDetail = response.getData();
                // Falls back to empty text when the detail or its nested news is missing, so
                // setText never gets the missing content.
                String newsContent = "";
                if (newsDetail != null) {
                    HealthNews news = newsDetail.getNews();
                    if (news != null) {
                        newsContent = news.getContent();
                    }
                }
                mContent.setText(newsContent);
                // Products are cleared to null along with a missing detail; bindProducts and
                // onClick both handle null.
                productList = newsDetail != null ? newsDetail.getProductList() : null;
                bindProducts();
            }
        } , new ErrorSubscriber(this));
    }

    /**
     * Fills slots only as far as the list reaches: zero products leaves both slots as they are,
     * one fills the first, and two or more fill both, with any further products ignored. Each
     * price is shown with the unit string appended.
     */
    private void bindProducts() {
        if (productList != null) {
            if(productList.size() >= 1){
                ImageLoaderUtil.loadImageSimple(this, productImage1, productList.get(0).getImage());
                productName1.setText(productList.get(0).getName());
                productPrice1.setText(productList.get(0).getPrice() + getString(R.string.me_format_price_unit));
            }
            if(productList.size() >= 2){
                ImageLoaderUtil.loadImageSimple(this, productImage2, productList.get(1).getImage());
                productName2.setText(productList.get(1).getName());
                productPrice2.setText(productList.get(1).getPrice() + getString(R.string.me_format_price_unit));
            }
        }
    }

    /**
     * 提交评论
     */
    public void submitComment() {
        // The login check comes before reading the text, so a signed-out user is redirected even
        // when the box is empty.
        if(TextUtils.isEmpty(userId)){
            gotoLogin();
            return;
        }
        String commentContent = mContentEditText.getEditableText().toString();
        if (TextUtils.isEmpty(commentContent)) {
            CommonUtils.showToast(this, R.string.family_input_comment);
            return;
        }

        SubmitNewsComment submitComment = new SubmitNewsComment();
        submitComment.setObjectType("DS_NEWS");
        submitComment.setObjectId(newsId);
        submitComment.setContent(commentContent);
        submitComment.setXid(userInfo.getXid());
        submitComment.setUnitId(userInfo.getUnitId());

        // The loading dialog is closed in onComplete, so it must not be left to onSuccess or
        // onError alone.
        ProgressDialogHelper.showLoading(this);
        commentApi.postComment(CommonUtils.toMap(submitComment))
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new AuthErrorSubscriber<BaseResponse<Object>>(this) {
                    @Override public void onSuccess(
                            BaseResponse<Object> paramManage) {
                        // The box is cleared only on success, so a failed post keeps the typed
                        // text for another try.
                        mContentEditText.setText("");
                        CommonUtils.showToast(HealthDetailActivity.this,
                                R.string.family_comment_success);
                        // The list is reloaded from the server so the new comment shows in the
                        // order the server gives.
                        loadComments();
                    }

                    @Override
                    public void onError(BaseResponse<Object> response) {
                        super.onError(response);
                        CommonUtils.showToast(HealthDetailActivity.this,
                                R.string.family_comment_fail);
                    }

                    @Override
                    public void onComplete(BaseResponse<Object> response) {
                        super.onComplete(response);
                        ProgressDialogHelper.dismissLoading();
                    }
                } , new ErrorSubscriber(this));
    }

    private void gotoLogin() {
        startActivity(new Intent(this, LogonActivity.class));
        // finish closes this screen, so the user does not come back to it after logging in.
        finish();
    }

    /**
     * 商品点击，未登录时跳转到登录页
     * @param imageUrl		商品封面
     * @param productId		商品Id
     * @param productTypeId	商品类型
     */
    public void openProduct(String imageUrl ,String productId,String productTypeId) {
        // The guard sends signed-out users to login; signed-in users pass through with the image,
        // id and type id passed in by onClick.
        if(TextUtils.isEmpty(userId)){
            gotoLogin();
            return;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.bt_health_reply:
                submitComment();
                break;
            case R.id.ll_product1_rl:
                if (productList != null && productList.size() >= 1) {
                    // Each slot opens its product only if the list holds that many products.
                    openProduct(productList.get(0).getImage(), productList.get(0).getId() + "", productList.get(0).getProductTypeId() + "");
                }
                break;
            case R.id.rl_product2_rl:
                if (productList != null && productList.size() >= 2) {
                    // Ids are turned into strings by appending "" before being passed on.
                    openProduct(productList.get(1).getImage(), productList.get(1).getId() + "", productList.get(1).getProductTypeId() + "");
                }
                break;
            default:
                break;
        }
    }
}
