/*
 * Drives the bottom navigation of the main screen. It hands the pager one fragment per MainModule
 * and draws the matching bar cell with a title, an icon and a badge. a(ViewGroup) builds the cell
 * and attaches a DefaultBadgeView to the icon. a(View, int, boolean) redraws the cell for a
 * position and picks either the plain or the selected icon set. When it draws a selected cell, it
 * records that module and the current time.
 */
package com.torsano.onebuilding.component.main.adapter;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.talleno.cbase.common.imageloader.ImageLoaderUtil;
import com.torsano.onebuilding.R;
import com.torsano.onebuilding.common.tools.page.PageFlag;
import com.torsano.onebuilding.common.widgets.DefaultBadgeView;
import com.torsano.onebuilding.models.MainModule;

import java.util.List;

/**
 * Main 界面底部 导航用的 view pager adapter(Fragment)
 */
public class MainViewPagerAdapter extends FragmentStatePagerAdapter implements com.viewpagerindicator.a_2 {

    private Context context;
    List<MainModule> modules;

    /**
     * Holds the module of the most recent cell drawn as selected. It stays null until the first
     * selected cell is drawn, and lastSelectedTime gets the same moment.
     */
    private MainModule selectedModule = null;
    private long lastSelectedTime;

    public MainViewPagerAdapter(Context context, FragmentManager fm, List<MainModule> modules) {
        super(fm);
        this.modules = modules;
        this.context = context;
    }

    @Override
    public Fragment getItem(int position) {

        return modules.get(position).getFragment();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return modules.get(position).getTitle();

    }

    @Override
    public int getCount() {
        return null == modules ? 0 : modules.size();
    }



    @Override
    public View a(ViewGroup parent) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_main_bottom_bar, parent, false);
        ViewHolder viewHolder = new ViewHolder(view);
        // The badge is created once per cell and kept in the holder, so later redraws only update
        // it.
        viewHolder.badgeView = new DefaultBadgeView(context, viewHolder.mIvIcon, 1);
        view.setTag(viewHolder);
        return view;
    }

    @Override
    public void a(View view, int position, boolean isSelected) {

        ViewHolder holder = (ViewHolder) view.getTag();

        MainModule module = modules.get(position);
        holder.mTvTitle.setText(module.getTitle());

        holder.badgeView.setSelected(isSelected);
        holder.mIvIcon.setImageResource(module.getDrawableRes());
        view.setSelected(isSelected);
        holder.mTvTitle.setSelected(isSelected);

        if (!isSelected) {
            loadIcon(holder.mIvIcon, module.getDrawableRes(), module.getDrawableUrl());
        } else {
            if (null != selectedModule) {
            }
            selectedModule = module;
            lastSelectedTime = System.currentTimeMillis();

            setListener(module.getPageFlag());
            loadIcon(holder.mIvIcon, module.getDrawableResSelected(), module.getDrawableUrlSelected());
        }

        if (null != module.getMsgCountReceiver()) {
            holder.badgeView.refreshBadge();
        } else {
            holder.badgeView.refreshBadge();
        }

    }

    /**
     * Picks the icon source. A non-empty URL is loaded remotely, and the resource is passed along
     * when it is positive. With no URL, a positive resource is shown directly. With neither, for
     * example url "" and resId 0, the transparent background colour is shown, so the view does not
     * keep its old icon.
     */
    private void loadIcon(ImageView imageView, int resId, String url) {
        if (!TextUtils.isEmpty(url)) {
            if (resId > 0) {
                ImageLoaderUtil.loadImageWithResource(context, imageView, url, resId);
            } else {
                ImageLoaderUtil.loadImageSimple(context, imageView, url);
            }
        } else if (resId > 0) {
            imageView.setImageResource(resId);
        } else {
            imageView.setImageResource(R.color.background_transparent);
        }
    }

    public void setListener(PageFlag pageFlag) {
    }

    static class ViewHolder {

        @BindView(R.id.iv_icon)
        ImageView mIvIcon;

        @BindView(R.id.tv_title)
        TextView mTvTitle;

        DefaultBadgeView badgeView;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
