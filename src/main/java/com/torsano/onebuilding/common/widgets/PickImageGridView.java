/*
 * Shows picked images as square thumbnails in a grid, with a trailing "add" cell while fewer than
 * picCount images are held. Each image lives at the same index in three lists: files, the decoded
 * bitmaps and their absolute paths. setImageAt, setPicCount and clearImages keep these lists the
 * same length. The adapter is created only after the first layout with a non-zero width, because
 * cell size depends on it. Tapping the add cell opens PicturePickerDialog through fragmentManager.
 * Tapping a thumbnail opens GalleryActivity with all paths and rebuilds the lists from the paths
 * it reports back. loadImages fills the lists from URLs through Glide and temporary files.
 */
package com.torsano.onebuilding.common.widgets;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.king.photo.activity.GalleryActivity;
import com.torsano.util.CommonUtils;
import com.torsano.onebuilding.R;
import com.torsano.onebuilding.common.tools.BitmapUtils;
import com.torsano.onebuilding.models.ImageItemInfo;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

/**
 * PickImageGridView 图片选择控件。用于选择展示图片选
 */
public class PickImageGridView extends GridView {
    /* 配置参数表 */
    /**
     * 可以选择的图片数量
     */
    private int picCount = 1;
    /**
     * 用于打开图片浏览页
     */
    FragmentActivity activity;
    /**
     * 用于显示选图对话框的fragmentManager
     */
    private FragmentManager fragmentManager;
    /**
     * 采样gridView 布局的适配器
     */
    ImageAdapter adapter;
    /**
     * 显示的图片
     */
    private List<File> files = new ArrayList<>();

    /**
     * 存储文件的bitmap
     */
    private List<Bitmap> bitmaps = new ArrayList<>();

    /**
     * Kept parallel to files and bitmaps, and handed to GalleryActivity as "select_result".
     */
    private ArrayList<String> paths = new ArrayList<>();

    /**
     * 选择图片框
     */
    private int attachImageIcon = -1;

    /**
     * maxWidth and maxHeight bound the sampled decode in decodeBitmap.
     */
    private int maxWidth = 480;

    private int maxHeight = 800;

    private Context context;

    /**
     * 是否需要显示
     */
    private Boolean showText = false;

    public PickImageGridView(Context context) {
        super(context);
        // init only registers listeners, so the adapter is still null after construction.
        this.context = context;
        init();
    }

    public PickImageGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        init();
    }

    public PickImageGridView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        init();
    }

    /**
     * 设置上传图片大小
     */
    public void setImageSize(int width, int height) {
        // Affects only images decoded after this call. Bitmaps already held keep their size.
        this.maxWidth = width;
        this.maxHeight = height;
    }

    /**
     * A position inside the current lists replaces that entry and recycles the old bitmap. Any
     * other position appends at the end, so with two images, position 5 becomes index 2.
     */
    public void setImageAt(int position, File file) {
        if (files.size() > position) {
            files.set(position, file);
            Bitmap bitmap = bitmaps.get(position);
            if (bitmap != null) {
                bitmap.recycle();
            }
            bitmap = decodeBitmap(file);
            bitmaps.set(position, bitmap);
            paths.set(position, file.getAbsolutePath());
        } else {
            Bitmap bitmap = decodeBitmap(file);
            files.add(file);
            bitmaps.add(bitmap);
            paths.add(file.getAbsolutePath());
        }
    }

    /**
     * Each load completes on its own, so entries are appended in completion order, not URL order.
     * index only names the temporary file. The grid refreshes once the total bitmap count,
     * including images held before this call, equals the number of URLs.
     */
    public void loadImages(final LinkedList<ImageItemInfo> is) {
        for(int i = 0; i < is.size(); i++) {
            String imgUrl = is.get(i).getPath();
            final int index = i;
            Glide.with(context)
                    .load(imgUrl)
                    .asBitmap()
                    .toBytes()
                    .into(new SimpleTarget<byte[]>() {
                        @Override
                        public void onResourceReady(byte[] loadedImage, GlideAnimation<? super byte[]> anim) {
                            try {
                                // The bytes are written to a file because the grid keeps files and
                                // paths, and decodeBitmap reads from a path.
                                String path = CommonUtils.saveTempImage(context, "img" + index, loadedImage);
                                File f = new File(path);
                                Bitmap bitmap = decodeBitmap(f);
                                files.add(f);
                                bitmaps.add(bitmap);
                                paths.add(f.getAbsolutePath());
                                if (bitmaps.size() == is.size()) {
                                    adapter.notifyDataSetChanged();
                                    invalidate();
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                        }
                    });
        }
    }


    /**
     * Decodes the file sampled to fit maxWidth by maxHeight, then rotates it by the degree
     * BitmapUtils.readDegree reports for the file.
     */
    private Bitmap decodeBitmap(File f) {
        Bitmap bitmap = BitmapUtils.decodeSampledBitmap(f.getPath(), maxWidth, maxHeight);
        int degree = BitmapUtils.readDegree(f.getPath());
        if (degree != 0) {
            Bitmap newBitmap = BitmapUtils.rotateBitmap(degree, bitmap);
            // The unrotated bitmap is recycled only when rotation produced a separate bitmap. If
            // the same object came back, it is still the result.
            if (newBitmap != bitmap) {
                //旋转后得到了新图，回收原图
                bitmap.recycle();
                return newBitmap;
            }
        }
        return bitmap;
    }

    /**
     * Lowering the limit drops images from the end: with 5 images and picCount 3, indices 4 and
     * then 3 are removed and their bitmaps recycled.
     */
    public void setPicCount(int picCount) {
        this.picCount = picCount;
        if (bitmaps.size() > picCount) {
            for (int i = bitmaps.size() - 1; i >= picCount; i --) {
                bitmaps.remove(i).recycle();
                files.remove(i);
                if (i < paths.size()) {
                    paths.remove(i);
                }
            }
        }
        // Before the first layout the adapter does not exist yet, and it will read picCount when
        // it is created.
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    protected void init() {
        final ViewTreeObserver vto = getViewTreeObserver();
        vto.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @SuppressWarnings("deprecation")
            @Override
            public void onGlobalLayout() {

                // A width of 0 means the grid is not laid out yet. The listener stays registered
                // and tries again on the next layout, because the item size is computed from the
                // width.
                if (getWidth() == 0) {
                    return;
                }
                // Removing the listener ensures the adapter is created and set once.
                getViewTreeObserver().removeGlobalOnLayoutListener(this);
                adapter = new ImageAdapter(getContext());
                setAdapter(adapter);
            }
        });
        setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {
                // Remembered so that the picker callback knows where to start placing the chosen
                // images.
                selectedPosition = position;
                // Index bitmaps.size() can only be the trailing add cell, which getCount provides
                // only while under picCount.
                if (position == bitmaps.size()) {
                    /* 如果点击的是最后一个加号就进入imageSelector打开系统相册或者相册 */
                    openPicker();
                } else {
                    if (activity != null) {
                        Intent intent = new Intent(activity, GalleryActivity.class);
                        intent.putStringArrayListExtra("select_result", paths);
                        // The position is sent as a String, not an int extra.
                        intent.putExtra("position", String.valueOf(position));
                        activity.startActivity(intent);
                        // The listener is registered through a static setter on GalleryActivity
                        // after the activity is started. When paths change, all three lists are
                        // emptied and refilled in the order reported. Because the lists start
                        // empty, each setImageAt call appends.
                        GalleryActivity.setOnPathsChangedListener(new GalleryActivity.OnPathsChangedListener() {
                            @Override
                            public void onPathsChanged(ArrayList<String> resultPaths) {
                                files.clear();
                                for (Bitmap bitmap : bitmaps) {
                                    bitmap.recycle();
                                }
                                bitmaps.clear();
                                paths.clear();
                                if (resultPaths != null) {
                                    for(int i = 0; i < resultPaths.size(); i++) {
                                        File f = new File(resultPaths.get(i));
                                        setImageAt(i, f);
                                    }
                                }
                                adapter.notifyDataSetChanged();
                                invalidate();
                            }
                        });

                    }
                }
            }
        });
    }
    /**
     * Index of the last tapped cell, read by openPicker's callback.
     */
    private int selectedPosition;
    public void setFragmentManager(FragmentManager fm) {
        this.fragmentManager = fm;
    }

    public void setActivity(FragmentActivity activity) {
        this.activity = activity;
    }


    /**
     * Returns the internal list, not a copy, so changes made by the caller change the grid's
     * state.
     */
    public List<File> getAllFile() {
        return files;
    }

    public List<Bitmap> getAllBitmaps() {
        return bitmaps;
    }

    /**
     * Recycles every held bitmap, so bitmaps obtained earlier from getAllBitmaps must no longer be
     * drawn.
     */
    public void clearImages() {
        files.clear();
        for (Bitmap bitmap : bitmaps) {
            bitmap.recycle();
        }
        bitmaps.clear();
        paths.clear();
        if (adapter != null) {
            adapter.notifyDataSetChanged();
            invalidate();
        }
    }
    /**
     * An AT_MOST height of Integer.MAX_VALUE >> 2, which fits the MeasureSpec size bits, lets
     * GridView measure every row. The grid therefore takes its full height instead of scrolling on
     * its own.
     */
    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // 重新计算宽高
        int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2,
                MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, expandSpec);
    }

    /**
     * Serves one cell per held bitmap, plus one add cell while under picCount.
     */
    private class ImageAdapter extends BaseAdapter {

        private Context context;
        AbsListView.LayoutParams itemLayoutParams;

        @Override
        public Object getItem(int position) {
            return getBitmap(position);
        }

        public ImageAdapter(Context context) {
            this.context = context;
            // The item size is fixed when the adapter is created, from the width at first layout.
            int size = computeItemSize();
            itemLayoutParams = new AbsListView.LayoutParams(size, size);
        }

        private int computeItemSize() {
            int gridviewWidth = getWidth();
            int horizontalSpacing = getHorizontalSpacing();
            int numColumns = getNumColumns();
            // Example: width 720, padding 20 on each side, spacing 10 and 4 columns give (720 - 40
            // - 30) / 4 = 162, after integer division drops the .5.
            return (gridviewWidth - (getPaddingLeft() + getPaddingRight()) - (horizontalSpacing * (numColumns - 1))) / numColumns;
        }

        @Override
        public int getCount() {
            // With picCount 3, two images give three cells (the third is the add cell), and three
            // images give three cells with no add cell.
            return bitmaps.size() < picCount ? bitmaps.size() + 1 : bitmaps.size();
        }

        public Bitmap getBitmap(int position) {
            // Positions past the last bitmap return null, which getView treats as the add cell.
            return position < bitmaps.size() ? bitmaps.get(position) : null;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }


        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;

            // Sizes and the initial text visibility are set only when a cell is inflated. Recycled
            // cells keep them and are updated below.
            if (convertView == null) {
                convertView = LayoutInflater.from(context).inflate(R.layout.item_pickimg_gv, parent, false);
                holder = new ViewHolder(convertView);
                //设置图片大小
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(computeItemSize(), computeItemSize());
                // The cell uses the square size fixed in the constructor, while the image view's
                // params recompute it from the current width.
                convertView.setLayoutParams(itemLayoutParams);
                holder.mIvItemPickImg.setLayoutParams(params);
                if (showText) {
                    holder.mTvItemPickImg.setVisibility(View.VISIBLE);
                } else {
                    holder.mTvItemPickImg.setVisibility(View.GONE);
                }
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            Bitmap thumb = getBitmap(position);
            // A null thumbnail marks the add cell. Its icon is the built-in default unless
            // setAttachImageIcon supplied another resource.
            if (thumb == null) {
                if (attachImageIcon == -1) {
                    holder.mIvItemPickImg.setImageResource(R.mipmap.iv_submit_evaluate);
                } else {
                    holder.mIvItemPickImg.setImageResource(attachImageIcon);
                }
                if (showText) {
                    holder.mTvItemPickImg.setVisibility(VISIBLE);
                    holder.mTvItemPickImg.setText(R.string.family_upload_pic);
                } else {
                    holder.mTvItemPickImg.setText("");
                }
            } else {
                // The label is hidden on image cells, because a recycled add cell may have made it
                // visible.
                holder.mTvItemPickImg.setVisibility(View.GONE);
                holder.mIvItemPickImg.setImageBitmap(thumb);
            }

            return convertView;
        }
    }

    /**
     * Does nothing without a fragmentManager. The selection limit is the number of free slots, so
     * with picCount 5 and two images it is 3.
     */
    private void openPicker() {
        if (fragmentManager != null) {
            PicturePickerDialog.newInstance(false)
                    .setMaxSelectCount(picCount - bitmaps.size())
                    .setCallback(new PicturePickerDialog.ImageSelectCallback() {
                        @Override
                        public void onImagesSelected(ArrayList<String> paths) {
                            if (paths != null) {
                                for (int i = 0; i < paths.size(); i++) {
                                    File f = new File(paths.get(i));
                                    // When the add cell was tapped, selectedPosition equals the
                                    // image count, so each chosen path is appended in order.
                                    setImageAt(selectedPosition + i, f);
                                }
                            }
                            adapter.notifyDataSetChanged();
                            invalidate();
                        }
                    })
                    .show(fragmentManager, "selectPic");

        }
    }

    /**
     * 设置展示图片
     */
    public void setAttachImageIcon(int attachImageIcon) {
        this.attachImageIcon = attachImageIcon;
    }

    /**
     * ButterKnife fills the two annotated fields when the holder is constructed.
     */
    static class ViewHolder {
        @BindView(R.id.iv_item_pickImg)
        ImageView mIvItemPickImg;
        @BindView(R.id.tv_item_pickImg)
        TextView mTvItemPickImg;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
    /**
     *  是否需要展示文字
     */
    public void setIsShowText(boolean isShowText) {
        // Read at inflation and on each add-cell bind. Cells that already exist pick it up only
        // when they are rebound.
        showText = isShowText;
    }

}
