/*
 * Single-tab host whose only tab, built in the constructor, shows a LocalSaleListFragment titled
 * from a string resource; setup then hides the tab strip, and this class makes no request itself.
 */
package com.torsano.onebuilding.component.life.goods;

import android.view.View;

import com.torsano.onebuilding.App;
import com.torsano.onebuilding.R;
import com.torsano.onebuilding.component.main.fragment.BaseLifeTabFragment;
import com.torsano.onebuilding.models.StickyTab;

import java.util.ArrayList;
import java.util.List;

public class SpecialSaleTabFragment extends BaseLifeTabFragment {

    public SpecialSaleTabFragment() {
        List<StickyTab> tabs = new ArrayList<>();
        tabs.add(new StickyTab(App.getContext2().getString(R.string.main_special_sale), new LocalSaleListFragment()));
        // The tabs are handed over in the constructor, before setup runs.
        setTabs(tabs);
    }

    @Override
    public void setup() {
        super.setup();
        // Hidden after super.setup so that getTabsView is read only once the base setup has run.
        getTabsView().setVisibility(View.GONE);
    }

    @Override
    protected String getCurrentTabFragment() {
        return "028";
    }

    @Override
    protected int getBannerBackgroundRes() {
        return R.mipmap.banner_special_shopping;
    }
}
