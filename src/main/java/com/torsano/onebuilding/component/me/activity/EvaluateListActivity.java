/*
 * Lists the items of one order that still need an evaluation, and lets the user rate each one,
 * write about it, attach pictures and submit it. onCreate takes the order from the Intent, either
 * as plain extras or as a single Evaluation, then starts a refresh whose page callback
 * applyBarStyle fetches the order detail and filters it into orderItems. A row's submit button
 * stores its rating, text and pictures in the fields grade, content and imageFiles, and uploads
 * any pictures. It then calls publishEvaluate. After a successful post the screen either finishes
 * with a result or reloads the list. The submitting flag allows only one submission at a time.
 */
package com.torsano.onebuilding.component.me.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.talleno.cbase.common.imageloader.ImageLoaderUtil;
import com.talleno.cbase.http.BaseResponse;
import com.talleno.cbase.ui.ActionBarActivity;
import com.talleno.cbase.ui.pullrefresh.BasePullRefreshList;
import com.talleno.cbase.ui.pullrefresh.PullRefreshListView;
import com.torsano.util.CommonUtils;
import com.torsano.onebuilding.App;
import com.torsano.onebuilding.R;
import com.torsano.onebuilding.api.CommentApi;
import com.torsano.onebuilding.api.OrderApi;
import com.torsano.onebuilding.api.StubApi;
import com.torsano.onebuilding.api2.AppModule;
import com.torsano.onebuilding.base.AuthErrorSubscriber;
import com.torsano.onebuilding.base.CommunityActivity;
import com.torsano.onebuilding.common.AppConfig;
import com.torsano.onebuilding.common.ErrorSubscriber;
import com.torsano.onebuilding.common.tools.ImageUploader;
import com.torsano.onebuilding.common.tools.ProgressDialogHelper;
import com.torsano.onebuilding.common.widgets.PickImageGridView;
import com.torsano.onebuilding.models.Evaluation;
import com.torsano.onebuilding.models.OrderBean;
import com.torsano.onebuilding.models.ShopOrderDetailResponse;
import com.torsano.onebuilding.models.User;
import com.torsano.onebuilding.models.request.PublishEvaluateRequest;
import com.torsano.onebuilding.models.request.ShopOrderDetailRequest;

import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;
import rx.schedulers.Schedulers;
import rx.android.schedulers.AndroidSchedulers;

public class EvaluateListActivity extends CommunityActivity {


    @Inject
    OrderApi orderApi;

    /**
     * Receives the evaluation post sent by publishEvaluate.
     */
    @Inject
    CommentApi evaluateApi;

    @Inject
    StubApi serviceApi;

    /**
     * Pull-to-refresh container. Its page callback is what loads the order detail.
     */
    @BindView(R.id.prlvListEvaluate)
    PullRefreshListView mPrlvListEvaluate;

    /**
     * Rows shown by the adapter. When a single evaluation was passed in, this holds only its
     * matching order item; otherwise it holds every item whose comment flag is "0". It is emptied
     * when the first page arrives.
     */
    private List<OrderBean> orderItems = new ArrayList<>();

    private ListView listView;

    private EvaluateAdapter2 adapter;

    /**
     * Turned into an int with Integer.parseInt when loading, so it must be numeric.
     */
    private String orderId;

    /**
     * "1" posts evaluations with object type PRODUCT and any other value posts ELIFE_PRODUCT. "2"
     * also makes a successful post close the screen.
     */
    private String orderType;

    private StringBuilder buffer = new StringBuilder();

    private int pageNum = 0;

    /**
     * Index of the row whose submit was pressed last. publishEvaluate reads its order item from
     * here.
     */
    private int selectedIndex = 0;

    /**
     * Star rating truncated to an int at submit time, e.g. 3.5 stars gives 3. It is sent as a
     * string.
     */
    private int grade = 3;

    private String content = "";

    /**
     * Temporary JPEG copies of the current row's pictures. They are deleted before each submit and
     * after a failed or reloading post.
     */
    private ArrayList<File> imageFiles = new ArrayList<>();

    /**
     * Taken from the latest order detail response and sent with every evaluation.
     */
    private String merchantId = "";

    /**
     * When non-null, its order id and type replace the plain Intent extras, and it is handed back
     * to the caller after a successful post.
     */
    private Evaluation evaluation; // 单项评价信息

    /**
     * Set after a successful post. If a later reload finds nothing left to evaluate, result code 2
     * is set before finishing.
     */
    private boolean evaluated = false;

    /**
     * Blocks further submit taps until the post ends, the upload fails or the text check rejects
     * the input.
     */
    private boolean submitting = false;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        App.getAppComponent().inject(this);
        setBarStyle(ActionBarActivity.BarStyle.DEFAULT);
        // Page numbering for this list starts at 1.
        mPrlvListEvaluate.setStartPageIndex(1);
        // 数据获取
        orderId = getIntent().getStringExtra("orderId");
        orderType = getIntent().getStringExtra("type");
        // An Evaluation passed as "product" takes precedence over the "orderId" and "type" extras
        // read just above.
        evaluation = (Evaluation) getIntent().getSerializableExtra("product");
        if (evaluation != null) {
            orderId = evaluation.getOrderId() + "";
            orderType = evaluation.getOrderType();
        }
        // Without an order id there is nothing to load, so the screen closes. The return skips the
        // list setup below.
        if (TextUtils.isEmpty(orderId)) {
            showToastResource(R.string.me_order_no_data);
            finish();
            return;
        }
        // UI初始化
        listView = mPrlvListEvaluate.getListView();
        listView.setDivider(new ColorDrawable(getResources().getColor(R.color.transparent)));
        listView.setDividerHeight(20);
        adapter = new EvaluateAdapter2();
        listView.setAdapter(adapter);
        // The callback ignores pageIndex and pageSize and always requests the whole order detail.
        mPrlvListEvaluate.setPullRefreshListener(new BasePullRefreshList.PullRefreshListener() {
            @Override
            public void onLoadPage(int pageIndex, int pageSize) {
                applyBarStyle();
            }
        });
        // 自动加载数据
        mPrlvListEvaluate.autoRefresh();

        ButterKnife.bind(this);
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_evaluate_list;
    }

    /**
     * 发表评论
     */
    private void publishEvaluate(String imgs) {
        // Uses the row at selectedIndex together with grade and content, so the submit handler
        // must set all three before calling this. imgs is a comma-joined list of uploaded image
        // strings, or empty when the row had no pictures.
        OrderBean orderItem = orderItems.get(selectedIndex);
        PublishEvaluateRequest request = new PublishEvaluateRequest();
        request.setObjectId(orderItem.getProductId() + "");
        request.setMerchantId(merchantId);
        request.setObjectType("1".equals(orderType) ? "PRODUCT" : "ELIFE_PRODUCT");
        request.setUnitId(AppModule.provideDataStore(this).getUnitId());
        request.setOrderId(orderId);
        request.setOrderItemId(orderItem.getOrderItemId() + "");
        request.setContent(content);
        request.setGrade(grade + "");
        request.setImgs(imgs);
        request.setXid(User.getIns(EvaluateListActivity.this).getXid());
        // The request runs on an IO thread and the callbacks run on the main thread, so they may
        // touch views directly.
        evaluateApi.evaluatePost(CommonUtils.toRequestParams(request))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new AuthErrorSubscriber<BaseResponse>(this) {
                    @Override
                    public void onSuccess(BaseResponse response) {
                        evaluated = true;
                        CommonUtils.showToast(EvaluateListActivity.this, R.string.me_hint_evaluate_successed);
                        // There are three outcomes. A single-item evaluation returns the
                        // Evaluation with result code -1 (RESULT_OK) and finishes. Order type "2"
                        // simply finishes. Any other type rebuilds the list and reloads the order.
                        if (evaluation != null) {
                            Intent intent = new Intent();
                            intent.putExtra("product", evaluation);
                            setResult(-1, intent);
                            finish();
                        } else if ("2".equals(orderType)) {
                            finish();
                        } else {
                            // A fresh adapter is installed, so the next getView calls do not reuse
                            // rows that still hold the old ratings, text and pictures.
                            adapter = null;
                            adapter = new EvaluateAdapter2();
                            listView.setAdapter(adapter);
                            mPrlvListEvaluate.autoRefresh();
                            clearImageFiles();
                        }
                    }

                    @Override
                    public void onError(BaseResponse response) {
                        // After a rejected post the list reloads and the temporary files are
                        // deleted. Unlike showError below, this method does not itself dismiss the
                        // dialog or reset submitting.
                        super.onError(response);
                        CommonUtils.showToast(EvaluateListActivity.this, R.string.me_hint_evaluate_failed);
                        mPrlvListEvaluate.autoRefresh();
                        clearImageFiles();
                    }

                    @Override
                    public void onComplete(BaseResponse response) {
                        super.onComplete(response);
                        // Dismissing the dialog and clearing submitting here re-enables the submit
                        // buttons.
                        ProgressDialogHelper.dismissLoading();
                        submitting = false;
                    }
                }, new ErrorSubscriber(this) {
                    @Override
                    public void showError(Throwable error) {
                        // On a thrown error, this one handler shows the failure, reloads the list,
                        // deletes the files and re-enables submitting.
                        CommonUtils.showToast(EvaluateListActivity.this, R.string.me_hint_evaluate_failed);
                        mPrlvListEvaluate.autoRefresh();
                        clearImageFiles();
                        ProgressDialogHelper.dismissLoading();
                        submitting = false;
                    }
                });
    }

    /**
     * 加载数据
     */
    private void applyBarStyle() {
        // Loads the order detail for orderId using the stored xid. Integer.parseInt throws
        // NumberFormatException for a non-numeric id.
        ShopOrderDetailRequest request = new ShopOrderDetailRequest(
                AppModule.provideDataStore(this).getXid(),
                Integer.parseInt(orderId)
        );
        orderApi.getOrderDetail(CommonUtils.toRequestParams(request))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new AuthErrorSubscriber<BaseResponse<ShopOrderDetailResponse>>(this) {
                    @Override
                    public void onSuccess(BaseResponse<ShopOrderDetailResponse> response) {
                        // A null response is treated as "no data" and closes the screen.
                        if (response != null) {
                            merchantId = response.getData().getMerchantId();
                            List<OrderBean> orderItems = response.getData().getorderItemList();
                            if (mPrlvListEvaluate.isFirstPage()) {
                                EvaluateListActivity.this.orderItems.clear();
                            }
                            // Items are filtered into the list only when onDataLoaded returns
                            // true.
                            if (mPrlvListEvaluate.onDataLoaded(orderItems)) {
                                if (evaluation != null) {
                                    // 只添加单项评价的订单项
                                    for (OrderBean item : orderItems) {
                                        if (evaluation.getOrderItemId() == item.getOrderItemId())
                                            EvaluateListActivity.this.orderItems.add(item);
                                    }
                                } else {
                                    // 添加全部未评价的订单项
                                    for (OrderBean item : orderItems) {
                                        // A comment flag of "0" marks an item not yet evaluated.
                                        // For example, flags 0, 1, 0 give two rows.
                                        if ("0".equals(item.getCommentFlag()))
                                            EvaluateListActivity.this.orderItems.add(item);
                                    }
                                }
                                // Once nothing is left to evaluate the screen closes. If an
                                // earlier post succeeded, result code 2 tells the caller so.
                                if (EvaluateListActivity.this.orderItems == null
                                        || EvaluateListActivity.this.orderItems.size() < 1) {
                                    if (evaluated) {
                                        Intent intent = new Intent();
                                        setResult(2, intent);
                                    }
                                    finish();
                                }
                                adapter.notifyDataSetChanged();
                            }
                        } else {
                            showToastResource(R.string.me_order_no_data);
                            finish();
                        }
                    }

                    @Override
                    public void onError(BaseResponse<ShopOrderDetailResponse> response) {
                        // Any failure to load the order closes the screen.
                        showToastResource(R.string.me_order_no_data);
                        finish();
                    }
                }, new ErrorSubscriber(this) {
                    @Override
                    public void showError(Throwable error) {
                        showToastResource(R.string.me_order_no_data);
                        finish();
                    }
                });
    }

    /**
     * 保存图片到本地
     */
    private File saveBitmap(Bitmap bitmap) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();//字节数组输出流
        // The first pass uses full quality. The loop below only runs when that result is larger
        // than 100 KB.
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);
        int quality = 90;
        // Lowers the JPEG quality in steps of 10 until the data is at most 100 KB. Example: 100 →
        // 90 → 80. The loop stops after quality 0, since Bitmap.compress rejects values outside
        // 0..100.
        while (baos.toByteArray().length / 1024 > 100 && quality >= 0) {
            baos.reset();
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, baos);
            quality -= 10;
        }
        BufferedOutputStream bos = null;
        FileOutputStream fos = null;
        File file = null;
        // The path is built by joining the directory and the file name with no separator, so
        // getImgCacheDir must return a path ending in one.
        String filePath = AppConfig.getImgCacheDir();
        try {
            File dir = new File(filePath);
            file = new File(filePath + System.currentTimeMillis() + ".png");//将要保存图片的路径
            if (!dir.exists()) dir.mkdirs();
            if (!file.exists()) file.createNewFile();
            fos = new FileOutputStream(file);
            bos = new BufferedOutputStream(fos);
            bos.write(baos.toByteArray());
            bos.close();
            fos.close();
            baos.close();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                if (bos != null) bos.close();
                if (fos != null) fos.close();
                if (baos != null) baos.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return file;
    }

    /**
     * 清理图片
     */
    private void clearImageFiles() {
        // Deletes each file on disk, ignoring the delete result, and empties the list so the next
        // submit starts fresh.
        if (imageFiles != null && imageFiles.size() > 0) {
            for (File image : imageFiles) {
                image.delete();
            }
            imageFiles.clear();
        }
    }

    /**
     * Adapter over orderItems. Each row keeps its own rating, text and picked pictures until they
     * are submitted.
     */
    class EvaluateAdapter2 extends BaseAdapter {

        @Override
        public int getCount() {
            if (orderItems != null && orderItems.size() > 0) {
                return orderItems.size();
            } else {
                return 0;
            }
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            final ViewHolder holder;
            if (convertView != null && ((ViewHolder) convertView.getTag()).position == position) {
                // A row is reused only for the position it was built for, so its rating, text and
                // picked images stay with that item. Only the fields set below are refreshed.
                holder = (ViewHolder) convertView.getTag();
            } else {
                convertView = View.inflate(EvaluateListActivity.this, R.layout.item_publish_evaluate, null);
                holder = new ViewHolder(convertView);
                holder.position = position;
                convertView.setTag(holder);
            }
            // Every row shows the star rating area and hides the grade radio group.
            holder.mLlEvaluateGrade.setVisibility(View.VISIBLE);
            holder.mRgEvaluateGrade.setVisibility(View.GONE);
            final OrderBean item = orderItems.get(position);
            if (item != null) {
                if (!TextUtils.isEmpty(item.getImage())) {
                    ImageLoaderUtil.loadImageSimple(EvaluateListActivity.this, holder.mGoodImag, item.getImage());
                }
                holder.mGoodName.setText(item.getProductName());
                holder.mGoodNum.setText(getString(R.string.me_num_unit) + item.getQuantity());
                holder.mGoodPrice.setText(getString(R.string.me_yuan_unit) + CommonUtils.formatPrice(item.getPrice() + ""));
            }
            holder.mGoodDes.setText("规格：" + item.getSpecification());
            // Each row accepts up to 3 pictures. The picker is given the fragment manager and
            // activity it works with.
            holder.mEvaluateImageItem.setPicCount(3);
            holder.mEvaluateImageItem.setFragmentManager(getSupportFragmentManager());
            holder.mEvaluateImageItem.setActivity(EvaluateListActivity.this);
            holder.mEvaluateImageItem.setIsShowText(false);
            holder.mEvaluateImageItem.setAttachImageIcon(R.mipmap.ic_camera_add);
            // A new listener is set on every getView call. It captures this row's position and
            // holder, so a submit always reads the tapped row.
            holder.mEvaluateSubmit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!submitting) {
                        submitting = true;
                        ProgressDialogHelper.showLoading(EvaluateListActivity.this, null, false);
                        // Files left from an earlier attempt are deleted before the new pictures
                        // are written.
                        clearImageFiles();
                        selectedIndex = position;
                        List<Bitmap> bitmaps = holder.mEvaluateImageItem.getAllBitmaps();
                        for (Bitmap bitmap : bitmaps) {
                            // Each picture is compressed and written on the main thread before any
                            // upload starts.
                            File imageFile = saveBitmap(bitmap);
                            if (imageFile != null)
                                imageFiles.add(imageFile);
                        }
                        content = holder.mGoodEvaluateTxt.getText().toString();
                        float score = holder.mGoodEvaluateStar.getRating();
                        grade = (int) score;
                        // When the text is empty the submit is rejected. Pictures saved above stay
                        // in imageFiles until the next clearImageFiles call.
                        if (TextUtils.isEmpty(content)) {
                            CommonUtils.showToast(EvaluateListActivity.this, R.string.me_msg_evaluate_submit);
                            submitting = false;
                            ProgressDialogHelper.dismissLoading();
                        } else if (imageFiles != null && imageFiles.size() > 0) {
                            ImageUploader uploader = new ImageUploader(EvaluateListActivity.this);
                            uploader.upload(
                                    "evaluate",
                                    imageFiles,
                                    AppModule.provideDataStore(EvaluateListActivity.this).getXid(),
                                    "0"
                            );
                            uploader.setCallback(new ImageUploader.UploadCallback() {
                                @Override
                                public void onSuccess(List<String> images, List<String> thumbs, String scene) {
                                    // Joins the uploaded image strings with commas and no trailing
                                    // comma, e.g. [a, b, c] gives "a,b,c".
                                    StringBuffer buffer = new StringBuffer();
                                    for (int k = 0; k < images.size(); k++) {
                                        if (k != images.size() - 1) {
                                            buffer.append(images.get(k) + ",");
                                        } else {
                                            buffer.append(images.get(k));
                                        }
                                    }
                                    publishEvaluate(buffer.toString());
                                }
                                @Override
                                public void onFailed() {
                                    // A failed upload posts nothing and keeps the saved files.
                                    // Only the dialog and submitting are reset.
                                    showToast("上传图片失败");
                                    ProgressDialogHelper.dismissLoading();
                                    submitting = false;
                                }
                            });
                        } else {
                            // With no pictures, the evaluation is posted straight away with an
                            // empty image list.
                            publishEvaluate("");
                        }
                    }
                }
            });
            return convertView;
        }

    }

    /**
     * Row views taken from item_publish_evaluate. position records the list index the row was
     * built for; it is -1 until getView sets it.
     */
    static class ViewHolder {
        @BindView(R.id.good_imag)
        ImageView mGoodImag;
        @BindView(R.id.good_name)
        TextView mGoodName;
        @BindView(R.id.good_des)
        TextView mGoodDes;
        @BindView(R.id.good_price)
        TextView mGoodPrice;
        @BindView(R.id.good_num)
        TextView mGoodNum;
        @BindView(R.id.good_evaluate_star)
        RatingBar mGoodEvaluateStar;
        @BindView(R.id.good_evaluate_txt)
        EditText mGoodEvaluateTxt;
        @BindView(R.id.evaluate_image_item)
        PickImageGridView mEvaluateImageItem;
        @BindView(R.id.evaluate_submit)
        TextView mEvaluateSubmit;
        @BindView(R.id.ll_evaluate_grade)
        RelativeLayout mLlEvaluateGrade;
        @BindView(R.id.rg_evaluate_grade)
        RadioGroup mRgEvaluateGrade;
        int position = -1;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
