package com.viewpagerindicator;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

/**
 * Stand-in for CustomTabIndicator of the app's fork of ViewPagerIndicator (README, "stubs/"): a
 * row of equal tabs made and shown by its adapter; a tap on a tab is handed to the listener, and
 * setCurrentItem shows which tab is selected.
 */
public class CustomTabIndicator extends LinearLayout {

    /** Told of a tap on a tab. */
    public interface a_2 {
        void a(int index, View tab);
    }

    private com.viewpagerindicator.a_2 adapter;
    private a_2 listener;
    private int selectedIndex;

    public CustomTabIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setTabAdapter(com.viewpagerindicator.a_2 adapter) {
        this.adapter = adapter;
        removeAllViews();
        for (int i = 0; i < adapter.getCount(); i++) {
            final int index = i;
            final View tab = adapter.a(this);
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.a(index, tab);
                    }
                }
            });
            addView(tab, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
            adapter.a(tab, i, i == selectedIndex);
        }
    }

    public void setOnTabSelectedListener(a_2 listener) {
        this.listener = listener;
    }

    public int getCurSelectedIndex() {
        return selectedIndex;
    }

    public void setCurrentItem(int index) {
        selectedIndex = index;
        for (int i = 0; i < getChildCount(); i++) {
            adapter.a(getChildAt(i), i, i == index);
        }
    }
}
