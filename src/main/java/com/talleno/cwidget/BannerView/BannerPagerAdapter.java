package com.talleno.cwidget.BannerView;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * A pager adapter whose pages come from getView, as in a list adapter: pages that leave the pager
 * are handed back as convertView.
 */
public abstract class BannerPagerAdapter extends PagerAdapter {

    private final List<View> recycled = new ArrayList<>();

    public abstract View getView(int position, View convertView, ViewGroup container);

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // Reuses the oldest page handed back by destroyItem, or passes null so getView builds a
        // new one.
        View convertView = recycled.isEmpty() ? null : recycled.remove(0);
        View view = getView(position, convertView, container);
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        View view = (View) object;
        container.removeView(view);
        // Kept to be reused as convertView by the next instantiateItem.
        recycled.add(view);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Holds because instantiateItem returns the page view itself as the key.
        return view == object;
    }
}
