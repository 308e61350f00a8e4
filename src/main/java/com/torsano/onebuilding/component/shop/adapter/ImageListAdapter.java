/*
 * Shows a set of images, sizing each cell from the screen width and filling it from an in-memory
 * bitmap, a loaded path or a default picture. Each row uses the layout supplied through
 * setLayoutRes, and setRatio chooses between a caller-given aspect ratio and a 4:3 default.
 * Tapping an image that has no bitmap opens a previewer over all items' paths, starting at the
 * tapped one.
 */
package com.torsano.onebuilding.component.shop.adapter;

import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.talleno.cbase.common.imageloader.ImageLoaderUtil;
import com.talleno.cwidget.widget.ImagePreviewer;
import com.torsano.onebuilding.R;
import com.torsano.onebuilding.models.ImageItemInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * 多张图片信息adapter
 */
public class ImageListAdapter extends BaseAdapter {
    List<ImageItemInfo> items;
    Activity activity;
    /**
     * Set through setLayoutRes; getView inflates it for new rows, so it must be set before the
     * list first asks for a view.
     */
    int layoutRes;
    /**
     * Both ratio fields stay 0 until setRatio is called, and either one being 0 selects the 4:3
     * default size.
     */
    private int ratioWidth = 0;
    private int ratioHeight = 0;

    public ImageListAdapter(List<ImageItemInfo> items, Activity activity) {
        this.items = items;
        this.activity = activity;
    }

    @Override
    public int getCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    public void setRatio(int ratioWidth, int ratioHeight) {
        this.ratioWidth = ratioWidth;
        this.ratioHeight = ratioHeight;
    }

    @Override
    public View getView(final int position, View parent, ViewGroup parent1) {
        final ImageItemInfo imageItemInfo = items.get(position);
        final ViewHolder holder;
        if (parent != null) {
            holder = (ViewHolder) parent.getTag();
        } else {
            parent = LayoutInflater.from(activity).inflate(layoutRes, null);
            holder = new ViewHolder(parent);
            parent.setTag(holder);
        }
        int width = activity.getWindowManager().getDefaultDisplay().getWidth();
        if (ratioWidth != 0 && ratioHeight != 0) {
            // With a 1080-pixel screen and ratio 16:9 the cell is 1080 / 3 - 30 = 330 wide and 330
            // * 9 / 16 = 185 high, the integer division dropping the fraction.
            int itemWidth = width / 3 - 30;
            int itemHeitht = itemWidth * ratioHeight / ratioWidth;
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(itemWidth, itemHeitht);
            holder.Image.setLayoutParams(params);
        } else {
            // Default sizing: on a 1080-pixel screen the cell is 1080 / 3 - 20 = 340 wide and 340
            // * 3 / 4 = 255 high.
            int itemWidth = width / 3 - 20;
            int itemHeitht = itemWidth * 3 / 4;
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(itemWidth, itemHeitht);
            holder.Image.setLayoutParams(params);
        }
        // A bitmap already held by the item takes priority and skips both loading and the preview
        // click handler.
        if (imageItemInfo.getBitmap() != null) {
            holder.Image.setImageBitmap(imageItemInfo.getBitmap());
        } else {
            // 判断路径是否为空
            if (!TextUtils.isEmpty(imageItemInfo.getPath())) {
                ImageLoaderUtil.loadImageAllCache(activity, holder.Image, imageItemInfo.getPath());
            } else {
                holder.Image.setImageResource(R.mipmap.iv_default_image);
            }
            holder.Image.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    List<String> images = new ArrayList<>();
                    // Paths are collected in adapter order so the start position below points at
                    // the tapped image in the previewer.
                    for (int i = 0; i < items.size(); i++) {
                        images.add(items.get(i).getPath());
                    }
                    new ImagePreviewer.Builder(activity).setUrls(images)
                            .setPlaceholder(R.mipmap.iv_default_image).setStartPosition(position).setAnchor(v).build().show();
                }
            });
        }
        return parent;
    }

    public void setLayoutRes(int layoutRes) {
        this.layoutRes = layoutRes;
    }

    public static class ViewHolder {
        @BindView(R.id.iv_shop_evaluate)
        ImageView Image;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
