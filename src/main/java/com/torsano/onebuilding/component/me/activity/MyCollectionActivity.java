/*
 * Shows two MyCollectionsFragment tabs in a pager and drives their edit mode from one action-bar
 * menu item. The menu item toggles edit mode on the tab on screen and sets its own text from that
 * fragment's new state. Fragments report leaving edit mode through editModeHandler, which resets
 * the text. Both getItem and instantiateItem record each fragment in fragments and give it the
 * handler.
 */
package com.torsano.onebuilding.component.me.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import com.talleno.cbase.ui.ActionBarActivity;
import com.torsano.onebuilding.R;
import com.torsano.onebuilding.base.CommunityActivity;
import com.torsano.onebuilding.component.me.fragment.MyCollectionsFragment;
import com.viewpagerindicator.TabPageIndicator;

/**
 * 我的收藏: a tab of saved goods (collect type 1) and one of saved merchants (collect type 2); the
 * edit menu turns the shown tab's list to multiple choice, for cancelling several at once.
 */
public class MyCollectionActivity extends CommunityActivity {

    @BindView(R.id.pageIndicator)
    TabPageIndicator mPageIndicator;
    @BindView(R.id.viewPager)
    ViewPager mViewPager;

    /**
     * The order sets both tab order and collect type: through position + 1, index 0 gives type 1
     * and index 1 gives type 2.
     */
    private final int[] titles = {R.string.me_collect_goods, R.string.me_collect_business};
    /**
     * Indexed by pager position; a slot stays null until its page is created, hence the null check
     * in the menu listener.
     */
    private final MyCollectionsFragment[] fragments = new MyCollectionsFragment[titles.length];

    // The fragment's message 1: it has left edit mode.
    private final Handler editModeHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            setActionText(R.string.me_msg_edit);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setBarStyle(ActionBarActivity.BarStyle.DEFAULT);
        addTextMenu(R.string.me_msg_edit, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MyCollectionsFragment fragment = fragments[mViewPager.getCurrentItem()];
                if (fragment != null) {
                    // The text is read back after the toggle, so it shows cancel only while the
                    // fragment is in edit mode.
                    fragment.setEditMode(!fragment.isEditMode());
                    setActionText(fragment.isEditMode() ? R.string.cancel : R.string.me_msg_edit);
                }
            }
        });
        mViewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                fragments[position] = MyCollectionsFragment.newInstance(position + 1);
                fragments[position].setCallbackHandler(editModeHandler);
                return fragments[position];
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                // Also reached for fragments the manager restored, which never passed through
                // getItem, so the handler is attached again here.
                MyCollectionsFragment fragment = (MyCollectionsFragment) super.instantiateItem(container, position);
                fragment.setCallbackHandler(editModeHandler);
                fragments[position] = fragment;
                return fragment;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return getString(titles[position]);
            }

            @Override
            public int getCount() {
                return titles.length;
            }
        });
        mPageIndicator.setViewPager(mViewPager);
    }

    @Override
    protected int getContentLayoutId() {
        // Whatever layout is used must contain the pageIndicator and viewPager ids, because the
        // binding requires both.
        return R.layout.activity_payment;
    }
}
