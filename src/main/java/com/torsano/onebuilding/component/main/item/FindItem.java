/*
 * Lists ModuleAd entries with one row per ad, each showing an image sized from the screen width
 * and an aspect ratio, a title and an advert label. onBindItem takes the ad at the row's position,
 * loads its image and stores the ad as the container's tag. The item is itself the click listener:
 * it reads that tag back and opens the ad through AdNavigator.
 */
package com.torsano.onebuilding.component.main.item;

import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.talleno.cbase.common.imageloader.ImageLoaderUtil;
import com.torsano.onebuilding.R;
import com.torsano.onebuilding.common.widgets.lifecycle.BaseItem;
import com.torsano.onebuilding.common.widgets.lifecycle.ItemViewHolder;
import com.torsano.onebuilding.data.AdNavigator;
import com.torsano.onebuilding.models.ModuleAd;

import java.util.List;

public class FindItem extends BaseItem<List<ModuleAd>, FindItem.FindViewHolder> implements View.OnClickListener {

    /**
     * Height-to-width factor for the image container; it is set only by the constructor.
     */
    private float aspectRatio = 0F;

    public FindItem(float spec) {
        aspectRatio = spec;
    }

    @Override
    protected ItemViewHolder onCreateViewHolder(ViewGroup parent) {
        View itemView = LayoutInflater.from(activity).inflate(R.layout.item_find, parent, false);
        return new FindViewHolder(itemView);
    }

    @Override
    protected void onBindItem(FindViewHolder viewHolder, List<ModuleAd> data, int position) {
        DisplayMetrics dm = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
        int space10 = getActivity().getResources().getDimensionPixelOffset(R.dimen.space10);
        // The width is the screen width less space10 on each side. For example, 1080 pixels with a
        // space10 of 20 gives 1040, and a ratio of 0.5 makes the image container 520 pixels tall.
        int width = dm.widthPixels - space10 - space10;
        int height = (int) (width * aspectRatio);
        // The height is written into the existing layout params on every bind; no new params
        // object is set.
        viewHolder.itemContainerImg.getLayoutParams().height = height;
        // position indexes the list directly, which matches the one-row-per-ad count from
        // countItems.
        ModuleAd modulAd = data.get(position);
        viewHolder.itemFindTitle.setText(modulAd.getAdvertName());
        // An isShowAdvert of 0 hides the label but keeps its space (INVISIBLE); any other value
        // shows it.
        viewHolder.itemFindIsAvert.setVisibility(modulAd.getIsShowAdvert() == 0 ? View.INVISIBLE : View.VISIBLE);
        ImageLoaderUtil.loadDefaultImage(activity, viewHolder.itemFindImage, modulAd.getImage());
        // The tag carries the ad to onClick, so one shared listener serves every row.
        viewHolder.itemFindContainer.setTag(modulAd);
        viewHolder.itemFindContainer.setOnClickListener(this);
    }

    @Override
    protected int countItems(List<ModuleAd> datum) {
        // One row per ad; a null or empty list gives 0.
        return datum == null ? 0 : datum.size();
    }

    @Override
    public void onClick(View v) {
        ModuleAd modulAd = (ModuleAd) v.getTag();
        // A view without a ModuleAd tag is ignored.
        if (modulAd != null) {
            AdNavigator.openAd(getActivity(), modulAd);
        }
    }

    public static class FindViewHolder extends ItemViewHolder {

        // 内容
        @BindView(R.id.item_find_container)
        RelativeLayout itemFindContainer;
        // container
        @BindView(R.id.item_container_img)
        RelativeLayout itemContainerImg;
        // 图片广告
        @BindView(R.id.item_find_image)
        ImageView itemFindImage;
        // 文字
        @BindView(R.id.item_find_title)
        TextView itemFindTitle;
        // isAvert
        @BindView(R.id.item_find_isAvert)
        TextView itemFindIsAvert;

        public FindViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
