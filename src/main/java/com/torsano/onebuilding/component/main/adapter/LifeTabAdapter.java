/*
 * Draws the tab cells of the life page from a list of MainModule entries and pads the row to at
 * least four cells. a(ViewGroup) inflates the shared cell layout and puts a
 * LifePagerAdapter.ViewHolder in its tag. a(View, int, boolean) fills the cell for one position
 * and leaves it blank when the position is past the end of the list. The icon is loaded from a URL
 * when one is set and from a drawable resource otherwise.
 */
package com.torsano.onebuilding.component.main.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.talleno.cbase.common.imageloader.ImageLoaderUtil;
import com.torsano.onebuilding.R;
import com.torsano.onebuilding.models.MainModule;

import java.util.List;

/**
 * 为生活页面创建一个带控件数量的adapter
 */
public class LifeTabAdapter implements com.viewpagerindicator.a_2 {


    private List<MainModule> modules;

    private Context context;

    public LifeTabAdapter(Context context, List<MainModule> modules) {
        this.context = context;
        this.modules = modules;
    }

    @Override
    public int getCount() {
        // The count is at least four. With 2 modules this returns 4, and positions 2 and 3 draw as
        // empty cells; with 6 modules it returns 6.
        int count = modules.size();
        count = count > 4 ? count : 4;
        return count;
    }

    @Override
    public View a(ViewGroup parent) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_life_page, parent, false);
        view.setTag(new LifePagerAdapter.ViewHolder(view));
        return view;
    }

    @Override
    public void a(View view, int position, boolean isSelected) {
        MainModule module = null;

        if (position < modules.size()){
            module = modules.get(position);
        }

        LifePagerAdapter.ViewHolder holder = (LifePagerAdapter.ViewHolder) view.getTag();
        // Every part is hidden first, so a reused cell that once showed a module comes out blank
        // when no module is set for it now.
        holder.mTvTitle.setVisibility(View.GONE);
        holder.mIvIcon.setVisibility(View.GONE);
        holder.mBottom.setVisibility(View.INVISIBLE);
        if (null!= module){
            holder.mTvTitle.setVisibility(View.VISIBLE);
            holder.mIvIcon.setVisibility(View.VISIBLE);
            holder.mTvTitle.setText(module.getTitle());
            // An empty or null URL falls back to the bundled drawable; any other URL is loaded
            // through ImageLoaderUtil.
            if (TextUtils.isEmpty(module.getDrawableUrl())) {
                holder.mIvIcon.setImageResource(module.getDrawableRes());
            } else {
                ImageLoaderUtil.loadImageSimple(context, holder.mIvIcon, module.getDrawableUrl());
            }

            view.setSelected(isSelected);
            holder.mTvTitle.setSelected(isSelected);
            if (isSelected) {
                holder.mBottom.setVisibility(View.VISIBLE);
            } else {
                holder.mBottom.setVisibility(View.INVISIBLE);
            }
        }
    }

    static class ViewHolder {

        @BindView(R.id.iv_life_icon)
        ImageView mIvIcon;

        @BindView(R.id.tv_life_title)
        TextView mTvTitle;

        @BindView(R.id.tv_bottom)
        ImageView mBottom;

    }
}
