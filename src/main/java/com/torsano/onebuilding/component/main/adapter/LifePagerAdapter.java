/*
 * Backs a fragment pager with a list of MainModule entries and also draws one tab cell per entry.
 * Fragments, titles and the page count all read the same list by position, so the list order is
 * the tab order. a(ViewGroup) inflates a cell and stores a ViewHolder in its tag. a(View, int,
 * boolean) reads that tag back, so it expects a view made by the first method.
 */
package com.torsano.onebuilding.component.main.adapter;

import android.content.Context;
import android.os.Parcelable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.torsano.onebuilding.R;
import com.torsano.onebuilding.models.MainModule;

import java.util.List;

/**
 * 生活页面 viewpager adapter(Fragment)
 */
public class LifePagerAdapter extends FragmentStatePagerAdapter implements com.viewpagerindicator.a_2 {

    private List<MainModule> modules;

    private Context context;

    public LifePagerAdapter(Context context, FragmentManager fm, List<MainModule> modules) {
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
        // A null list gives zero pages instead of an exception.
        return null == modules ? 0 : modules.size();
    }

    @Override
    public int getItemPosition(Object object) {
        // Reporting every fragment as gone makes the pager rebuild its pages on each data-set
        // change, so edits to the list are shown.
        return POSITION_NONE;
    }

    @Override
    public Parcelable saveState() {
        // No state is saved, so the pager gets nothing from this adapter to restore.
        return null;
    }

    @Override
    public View a(ViewGroup parent) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_life_page, parent, false);
        view.setTag(new ViewHolder(view));
        return view;
    }

    @Override
    public void a(View view, int position, boolean isSelected) {

        ViewHolder holder = (ViewHolder) view.getTag();

        MainModule module = modules.get(position);
        holder.mTvTitle.setText(module.getTitle());
        holder.mIvIcon.setImageResource(module.getDrawableRes());

        // The cell and its title take the selected state. Only the selected cell shows the bottom
        // image; INVISIBLE keeps that image's space, so the cells keep the same height.
        view.setSelected(isSelected);
        holder.mTvTitle.setSelected(isSelected);
        if (isSelected) {
            holder.mBottom.setVisibility(View.VISIBLE);
        } else {
            holder.mBottom.setVisibility(View.INVISIBLE);
        }

    }

    static class ViewHolder {

        @BindView(R.id.iv_life_icon)
        ImageView mIvIcon;

        @BindView(R.id.tv_life_title)
        TextView mTvTitle;

        @BindView(R.id.tv_bottom)
        ImageView mBottom;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
