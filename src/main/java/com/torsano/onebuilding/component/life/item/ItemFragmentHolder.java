/*
 * Pairs a tab index with its Fragment and exposes both through read-only getters.
 */
package com.torsano.onebuilding.component.life.item;

import android.support.v4.app.Fragment;

public class ItemFragmentHolder {

    private int tabIndex;

    private Fragment fragment;

    public int getTabIndex() {
        return tabIndex;
    }

    public Fragment getFragment() {
        return fragment;
    }


}
