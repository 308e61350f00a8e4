/*
 * Feeds a list of complaint records into list rows that show the title, detail, address, submit
 * time, up to six photos and a progress icon. getView reuses each row's ViewHolder through the
 * view tag, then rebinds every field from the record at that position. Because rows are reused,
 * each branch must reset anything a previous record may have set. Photos sit in two rows of three,
 * and each row's layout is shown or hidden depending on which image URLs are non-empty.
 */
package com.torsano.onebuilding.component.family.adapter;

import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.talleno.cbase.common.imageloader.ImageLoaderUtil;
import com.torsano.onebuilding.R;
import com.torsano.onebuilding.models.ComplaintListResponse;

import java.util.List;
import java.util.logging.Handler;

/**
 * @desc 投诉列表适配器
 */
public class ComplaintListAdapter extends BaseAdapter {
    /**
     * The caller's list is read directly on every call, not copied, so its order is the row order.
     */
    List<ComplaintListResponse> items;
    Activity activity;
    Handler handler;

    public ComplaintListAdapter(List<ComplaintListResponse> list, Activity mActivity, Handler meHandler) {
        items = list;
        activity = mActivity;
        handler = meHandler;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so an id follows the slot, not the complaint, if the
        // list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A recycled row already carries the holder set as its tag when it was first inflated
        // below, so the views are not looked up again.
        if (convertView != null) {
            holder = (ViewHolder) convertView.getTag();
        } else {
            convertView = LayoutInflater.from(activity).inflate(R.layout.item_complaint_list, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        }
        int temp;
        // A null record skips all binding, so a recycled row keeps whatever the previous record
        // left in it.
        ComplaintListResponse complaint = items.get(position);
        if (complaint != null) {
            holder.Title.setText(complaint.getTitle());
            holder.Content.setText(complaint.getDetail());
            holder.Address.setText(complaint.getAddress());
            holder.time.setText(complaint.getSubmittime());

            // Both photo rows are reset first. Row one is then hidden if image1 is empty, unless
            // image2 or image3 makes it visible again. For example, with only image3 set, row one
            // ends up visible, Image is GONE, Image2 is INVISIBLE and Image3 shows.
            holder.mLLPicLayout.setVisibility(View.VISIBLE);
            holder.mLLPic2.setVisibility(View.GONE);
            if (!TextUtils.isEmpty(complaint.getImage1())) {
                holder.Image.setVisibility(View.VISIBLE);
                holder.mLLPicLayout.setVisibility(View.VISIBLE);
                ImageLoaderUtil.loadImageAllCache(activity, holder.Image, complaint.getImage1());
            } else {
                holder.mLLPicLayout.setVisibility(View.GONE);
                holder.Image.setVisibility(View.GONE);
            }
            if (!TextUtils.isEmpty(complaint.getImage2())) {
                holder.Image2.setVisibility(View.VISIBLE);
                holder.mLLPicLayout.setVisibility(View.VISIBLE);
                ImageLoaderUtil.loadImageAllCache(activity, holder.Image2, complaint.getImage2());
            } else {
                // INVISIBLE, unlike the GONE used for Image, still takes up its space inside the
                // row.
                holder.Image2.setVisibility(View.INVISIBLE);
            }
            if (!TextUtils.isEmpty(complaint.getImage3())) {
                holder.Image3.setVisibility(View.VISIBLE);
                holder.mLLPicLayout.setVisibility(View.VISIBLE);
                ImageLoaderUtil.loadImageAllCache(activity, holder.Image3, complaint.getImage3());
            } else {
                holder.Image3.setVisibility(View.INVISIBLE);
            }
            // Row two follows image4: it is hidden when image4 is empty, but image5 or image6
            // being set turns it visible again. For example, with only image6 set, row two shows
            // with Image4 and Image5 invisible.
            if (!TextUtils.isEmpty(complaint.getImage4())) {
                holder.mLLPic2.setVisibility(View.VISIBLE);
                holder.Image4.setVisibility(View.VISIBLE);
                ImageLoaderUtil.loadImageAllCache(activity, holder.Image4, complaint.getImage4());
            } else {
                holder.mLLPic2.setVisibility(View.GONE);
                holder.Image4.setVisibility(View.INVISIBLE);
            }
            if (!TextUtils.isEmpty(complaint.getImage5())) {
                holder.mLLPic2.setVisibility(View.VISIBLE);
                holder.Image5.setVisibility(View.VISIBLE);
                ImageLoaderUtil.loadImageAllCache(activity, holder.Image5, complaint.getImage5());
            } else {
                holder.Image5.setVisibility(View.INVISIBLE);
            }
            if (!TextUtils.isEmpty(complaint.getImage6())) {
                holder.Image6.setVisibility(View.VISIBLE);
                holder.mLLPic2.setVisibility(View.VISIBLE);
                ImageLoaderUtil.loadImageAllCache(activity, holder.Image6, complaint.getImage6());
            } else {
                holder.Image6.setVisibility(View.INVISIBLE);
            }
            // Status 1, 2 and 3 pick the progress icon. For status 3, a newStatus of 7 picks the
            // closed icon instead of the finished one. Any other status leaves whatever icon the
            // recycled row last showed.
            temp = complaint.getStatus();
            switch (temp) {
                case 1:
                    //投诉-已受理
                    holder.progress.setImageResource(R.mipmap.ic_complain_accept);
                    break;
                case 2:
                    //投诉-处理中
                    holder.progress.setImageResource(R.mipmap.ic_complain_dealing);
                    break;
                case 3:
                    //投诉-已结束
                    if (complaint.getNewStatus() == 7) {
                        //投诉-已关闭
                        holder.progress.setImageResource(R.mipmap.ic_complain_close);
                    } else {
                        holder.progress.setImageResource(R.mipmap.ic_complain_finish);
                    }
                    break;
            }
        }
        return convertView;
    }

    static class ViewHolder {
        @BindView(R.id.iv_progress)
        ImageView progress;
        @BindView(R.id.iv_complaint)
        ImageView Image;
        @BindView(R.id.iv_complaint2)
        ImageView Image2;
        @BindView(R.id.iv_complaint3)
        ImageView Image3;
        @BindView(R.id.iv_complaint4)
        ImageView Image4;
        @BindView(R.id.iv_complaint5)
        ImageView Image5;
        @BindView(R.id.iv_complaint6)
        ImageView Image6;
        @BindView(R.id.ll_picLayout_itemComplaint)
        LinearLayout mLLPicLayout;
        @BindView(R.id.ll_picLayout2_itemComplaint)
        LinearLayout mLLPic2;
        @BindView(R.id.tv_title)
        TextView Title;
        @BindView(R.id.tv_content)
        TextView Content;
        @BindView(R.id.tv_address)
        TextView Address;
        @BindView(R.id.tv_time_item_complain)
        TextView time;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
