/*
 * Builds the child view for each collected-business row inside the BaseCollectAdapter container.
 * Selection lives in each CollectionBean's own flag, so it follows the item rather than the
 * recycled view. Binding shows the image and name, hides the shadow container, and wires two taps
 * to the shared Handler: the menu icon sends what 1 and the row sends what 2, both with the
 * position in arg1.
 */
package com.torsano.onebuilding.component.me.adapter;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.talleno.cbase.common.imageloader.ImageLoaderUtil;
import com.torsano.onebuilding.R;
import com.torsano.onebuilding.models.CollectionBean;

import java.util.List;

/**
 * 商户收藏
 */
public class BusinessCollectAdapter extends BaseCollectAdapter<CollectionBean> {
    public BusinessCollectAdapter(Context context, List<CollectionBean> objects, Handler handler) {
        super(context, objects, handler);
    }

    @Override
    public boolean isItemSelected(int position) {
        // Reads the bean's flag; the base class calls this for every position when drawing or
        // collecting selections.
        return getItem(position).isSelected();
    }

    @Override
    public void setItemSelected(int position, boolean isSelected) {
        getItem(position).setIsSelected(isSelected);
    }

    @Override
    public View newChildView(final int position, View convertView, ViewGroup parent) {
        CollectionBean item = getItem(position);
        ViewHolder holder;
        // The base class passes null on a row's first build and its existing child afterwards,
        // whose tag holds the holder.
        if (convertView == null) {
            convertView = LayoutInflater.from(getContext()).inflate(R.layout.item_collect_business, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        ImageLoaderUtil.loadDefaultImage(getContext(),holder.mBusinessImage,item.getImageUrl());
        holder.mBusinessName.setText(item.getObjectName());
        // Listeners are replaced on each bind so the captured position matches the current item;
        // e.g. tapping the menu on row 4 sends what 1, arg1 4.
        holder.mMenu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Message message = new Message();
                message.what = 1;
                message.arg1 = position;
                BusinessCollectAdapter.this.getHandler().sendMessage(message);
            }
        });
        // The click listener goes on the whole child view; codes 1 and 2 differ from the base
        // class's 3, so one Handler can tell them apart.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Message message = new Message();
                message.what = 2;
                message.arg1 = position;
                BusinessCollectAdapter.this.getHandler().sendMessage(message);
            }
        });
        holder.mShadowContainer.setVisibility(View.GONE);
        return convertView;
    }



    static class ViewHolder {
        @BindView(R.id.businessImage)
        ImageView mBusinessImage;
        @BindView(R.id.shadowContainer)
        LinearLayout mShadowContainer;
        @BindView(R.id.imageContainer)
        FrameLayout mImageContainer;
        @BindView(R.id.businessName)
        TextView mBusinessName;
        @BindView(R.id.starts)
        RatingBar mStarts;
        @BindView(R.id.address)
        TextView mAddress;
        @BindView(R.id.distance)
        TextView mDistance;
        @BindView(R.id.menu)
        ImageView mMenu;
        @BindView(R.id.swipe)
        RelativeLayout mSwipe;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
