/*
 * Sets up a life tab with two sticky tabs, sale and store, each holding a new list fragment. It
 * also gives the base class its tab code and banner background.
 */
package com.torsano.onebuilding.component.life.goods;

import com.torsano.onebuilding.App;
import com.torsano.onebuilding.R;
import com.torsano.onebuilding.component.main.fragment.BaseLifeTabFragment;
import com.torsano.onebuilding.models.StickyTab;

import java.util.ArrayList;
import java.util.List;

public class ShoppingTabFragment extends BaseLifeTabFragment {
    private List<StickyTab> tabs;

    public ShoppingTabFragment() {
        tabs = new ArrayList<>();
        // Titles come from App.getContext2() because the fragment has no attached context inside
        // its constructor.
        tabs.add(new StickyTab(App.getContext2().getString(R.string.good_sale),
                new GoodSaleFragment()));
        tabs.add(
                new StickyTab(App.getContext2().getString(R.string.good_store),
                        new GoodStoreFragment()));
        setTabs(tabs);
    }

    @Override
    protected String getCurrentTabFragment() {
        return "027";
    }

    @Override
    protected int getBannerBackgroundRes() {
        return R.mipmap.banner_surround_shopping;
    }
}
