/*
 * Shows a product to be evaluated and lets the user attach one picture. onCreate reads the
 * Evaluation from the "product" extra, shows its image and name, builds the grid adapter over
 * imageList, and checks the good rating. ImageAdapter shows existing bitmaps plus an add
 * placeholder while there are fewer than MAX_IMAGE_SIZE images. Tapping the placeholder stores its
 * position in selectedPosition and opens PicturePickerDialog. The picker's callback decodes the
 * chosen file in addImage and puts the bitmap at that position. imageList is the same list the
 * adapter reads, so changes show after notifyDataSetChanged.
 */
package com.torsano.onebuilding.component.me.activity;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.BindView;

import com.torsano.onebuilding.App;
import com.torsano.onebuilding.R;
import com.torsano.onebuilding.base.CommunityActivity;
import com.torsano.onebuilding.common.tools.BitmapUtils;
import com.torsano.onebuilding.common.widgets.PicturePickerDialog;
import com.torsano.onebuilding.models.Evaluation;
import com.talleno.cbase.common.imageloader.ImageLoaderUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class EvaluateDetailActivity extends CommunityActivity {

    //可选图片的最大数量
    private static final int MAX_IMAGE_SIZE = 1;

    @BindView(R.id.ivGoodsIcon)
    ImageView mIvGoodsIcon;
    @BindView(R.id.tvGoodsPrice)
    TextView mIvGoodsPrice;
    @BindView(R.id.tvGoodsName)
    TextView mIvGoodsName;
    @BindView(R.id.etEvaluateMsg)
    EditText mEtEvaluateMsg;
    @BindView(R.id.gvEvaluateImages)
    GridView mGvEvaluateImages;
    @BindView(R.id.rbGood)
    RadioButton mRbGood;
    @BindView(R.id.rbNormal)
    RadioButton mRbNormal;
    @BindView(R.id.rbBad)
    RadioButton mRbBad;
    /**
     * Read in onCreate from the "product" extra; applyBarStyle takes its image and product name.
     */
    private Evaluation product;
    /**
     * The same list instance is handed to the adapter; it is changed here and the adapter is then
     * notified.
     */
    private List<Bitmap> imageList = new ArrayList<>();
    private ImageAdapter adapter;
    /**
     * The grid position tapped last; addImage uses it to choose between appending and replacing.
     */
    private int selectedPosition;
    /**
     * This field and the next hold the encoded form and the file extension of the most recent
     * picture; both start empty.
     */
    private String imageData = "";
    private String imageExtension = "";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        App.getAppComponent().inject(this);
        product = (Evaluation) getIntent().getSerializableExtra("product");
        // If the message field was not bound, the screen closes at once, before any other view is
        // used.
        if (mEtEvaluateMsg == null) {
            finish();
            return;
        }
        applyBarStyle();
        initAdapter();
        // The good rating is checked by default.
        mRbGood.setChecked(true);
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_evaluate_detail;
    }

    private void applyBarStyle() {
        ImageLoaderUtil.loadDefaultImage(this, mIvGoodsIcon, product.getImage());
        mIvGoodsName.setText(product.getProductName());
    }


    private void initAdapter() {
        adapter = new ImageAdapter(this, imageList);
        mGvEvaluateImages.setAdapter(adapter);
    }

    /**
     * Nothing changes when decoding returns null. The extension is the text after the last dot:
     * "/a/photo.jpg" gives "jpg", while a path with no dot gives lastIndexOf -1, so the whole path
     * is kept.
     */
    private void addImage(File file) {
        String filePath = file.getPath();
        Bitmap bitmap = BitmapUtils.decodeBitmap(filePath);
        if (bitmap != null) {
            imageData = BitmapUtils.encodeBitmap(bitmap);
            imageExtension = filePath.substring(filePath.lastIndexOf(".") + 1);
            // When selectedPosition equals the list size, as for the placeholder on an empty list
            // at index 0, the bitmap is appended; a smaller position replaces that entry.
            if (imageList.size() <= selectedPosition) {
                imageList.add(bitmap);
            } else {
                imageList.set(selectedPosition, bitmap);
            }
            adapter.notifyDataSetChanged();
        }
    }

    private void showImagePicker() {
        // The picker allows only one selection, matching MAX_IMAGE_SIZE.
        PicturePickerDialog.newInstance(false).setMaxSelectCount(1).setCallback(new PicturePickerDialog.ImageSelectCallback() {
            @Override
            public void onImagesSelected(ArrayList<String> imagePathList) {
                File file = null;
                // A null or empty selection adds no image.
                if (imagePathList != null && !imagePathList.isEmpty()) {
                    file = new File(imagePathList.get(0));
                }
                if (file != null) {
                    addImage(file);
                }

            }
        }).show(getSupportFragmentManager(), "selectPic");
    }

    private class ImageAdapter extends BaseAdapter {
        private Context context;
        /**
         * One fixed square size, space75 by space75, is shared by every cell.
         */
        AbsListView.LayoutParams itemLayoutParams;
        private List<Bitmap> images;
        //占位图片数量
        private final int placeholderCount = 1;

        public ImageAdapter(Context context, List<Bitmap> imageList) {
            this.context = context;
            images = imageList;

            itemLayoutParams = new AbsListView.LayoutParams(
                    context.getResources().getDimensionPixelOffset(R.dimen.space75),
                    context.getResources().getDimensionPixelOffset(R.dimen.space75));
        }

        @Override
        public int getCount() {
            // 有占位图片的情况下+1
            return images.size() < MAX_IMAGE_SIZE ? images.size() + placeholderCount : images.size();
        }

        @Override
        public Object getItem(int position) {
            return getBitmap(position);
        }

        /**
         * Returns null for positions past the list, which getView treats as the placeholder.
         */
        public Bitmap getBitmap(int position) {
            Bitmap bitmap = null;
            if (position < images.size()) {
                bitmap = images.get(position);
            }
            return bitmap;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            //convertView 为null的时候初始化convertView。
            ImageView imageView;
            if (convertView == null) {
                imageView = new ImageView(context);
                imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                imageView.setLayoutParams(itemLayoutParams);
                convertView = imageView;
            } else {
                // Recycled views can be cast because this adapter only ever creates ImageViews.
                imageView = (ImageView) convertView;
            }


            Bitmap bitmap = getBitmap(position);
            // The placeholder cell gets the add icon and a click listener; a cell with a real
            // bitmap just shows that bitmap.
            if (bitmap == null) {
                imageView.setImageResource(R.mipmap.add_evaluation_image);
                imageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The tapped position is stored before the picker opens, so the callback
                        // knows which slot to fill.
                        selectedPosition = position;
                        showImagePicker();
                    }
                });
            } else {
                imageView.setImageBitmap(bitmap);
            }
            return convertView;
        }


    }
}
