/*
 * Shows three promotional pages in a swipeable pager with a circle indicator under it. The pages
 * are inflated once by BrochureAdapter and reused as the user swipes. enterApp records that the
 * welcome has been shown, opens area selection and closes this screen.
 */
package com.torsano.onebuilding.component.intro.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.torsano.onebuilding.App;
import com.torsano.onebuilding.R;
import com.torsano.onebuilding.component.location.activity.AreaChooseActivity;
import com.torsano.onebuilding.data.AppPrefs;
import com.viewpagerindicator.CirclePageIndicator;

import java.util.ArrayList;

import javax.inject.Inject;

/**
 * 宣传页
 */
public class BrochureActivity extends Activity {

    /**
     * Filled by the inject call in onCreate, so it is null until then; enterApp depends on it.
     */
    @Inject
    AppPrefs settings;

    // 宣传页面 布局
    private static final int[] brochureLayouts = {
            R.layout.widget_brochure1,
            R.layout.widget_brochure2,
            R.layout.widget_brochure3
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection must run before anything reads settings.
        App.getAppComponent().inject(this);
        setContentView(R.layout.activity_brochure);

        // Runs after setContentView because initPager looks up the pager and indicator by id in
        // that layout.
        initPager();
    }

    // 进入应用
    public void enterApp(View v) {
        // The flag is written before navigating, and finish() then drops this activity so Back
        // does not return to the brochure.
        settings.setWelcomeShown(true);

        Intent intent = new Intent(this, AreaChooseActivity.class);
        startActivity(intent);
        finish();
    }

    // 初始化 pagerView
    private void initPager() {
        ViewPager pager = (ViewPager) findViewById(R.id.pager);
        CirclePageIndicator indic = (CirclePageIndicator) findViewById(R.id.indicator);

        BrochureAdapter mBrochureAdapter = new BrochureAdapter(this);
        pager.setAdapter(mBrochureAdapter);

        // The indicator is bound to the pager so its dots follow the current page. All three
        // page-change callbacks below are empty, so paging has no other effect.
        indic.setViewPager(pager);
        indic.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageSelected(int position) {
            }

            @Override
            public void onPageScrolled(int position, float positionOffset,
                                       int positionOffsetPixels) {
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    /**
     * Builds every page up front in the order of brochureLayouts, so position 0..2 always maps to
     * the same View and getCount is 3.
     */
    static final class BrochureAdapter extends PagerAdapter {

        private LayoutInflater inflater;
        private ArrayList<View> pages;

        public BrochureAdapter(Context context) {
            pages = new ArrayList<>(brochureLayouts.length);
            inflater = LayoutInflater.from(context);

            for (int layoutRes : brochureLayouts) {
                // Inflated without a parent because instantiateItem attaches it to the pager's
                // container later.
                View brochure = inflater.inflate(layoutRes, null, false);
                pages.add(brochure);
            }
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Removes the cached View but keeps it in the list, so swiping back re-adds the same
            // instance.
            container.removeView(pages.get(position));
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            View page = pages.get(position);
            container.addView(page);

            return page;
        }

        @Override
        public boolean isViewFromObject(View arg0, Object arg1) {
            // Valid because instantiateItem returns the page View itself as the key object.
            return arg0 == arg1;
        }

        @Override
        public int getCount() {
            return pages.size();
        }
    }
}
