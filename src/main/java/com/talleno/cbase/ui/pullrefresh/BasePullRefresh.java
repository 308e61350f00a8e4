/*
 * Wraps pull-to-refresh content in a MultiStateView that fills the layout, so one frame can show
 * content, error, empty or loading screens. The pull handler set up at construction asks the
 * subclass whether a pull may start only while the content state (0) is shown. Every refresh start
 * goes to the subclass's onRefreshBegin. autoRefresh switches to the loading screen on its first
 * effective use and then starts the refresh.
 */
package com.talleno.cbase.ui.pullrefresh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.talleno.cwidget.ultra_ptr.PtrDefaultHandler;
import com.talleno.cwidget.ultra_ptr.PtrFrameLayout;
import com.talleno.cwidget.ultra_ptr.PtrHandler;
import com.talleno.cwidget.widget.MultiStateView;

public abstract class BasePullRefresh extends DefaultPtrlFrameLayout {

    protected MultiStateView stateView;
    private boolean firstRefresh = true;

    public BasePullRefresh(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs);
    }

    /**
     * Private, so it runs only from this class's constructor; stateView is set before any subclass
     * constructor body can use it.
     */
    private void initView(Context context, AttributeSet attrs) {
        stateView = new MultiStateView(getContext());
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        stateView.setLayoutParams(params);
        addView(stateView);
        setPtrHandler(new PtrHandler() {
            // In states other than content, the pull check runs the library's default scroll test
            // on the whole content view instead of asking the subclass.
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // 0: 内容状态
                return stateView.getViewState() == 0
                        ? BasePullRefresh.this.checkCanDoRefresh(frame, content, header) : PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                BasePullRefresh.this.onRefreshBegin(frame);
            }
        });
    }


    /**
     * 自动刷新，只在首次调用时显示加载状态
     */
    public void autoRefresh() {
        // 3: 加载状态
        if (this.firstRefresh && stateView.hasStateView(3)) {
            // firstRefresh is cleared only when a loading view (state 3) is registered, so a call
            // made before that builder is set does not use up the first-load screen.
            this.firstRefresh = false;
            setViewState(3);
        }
        super.autoRefresh();
    }

    public abstract boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header);

    public abstract void onRefreshBegin(PtrFrameLayout frame);

    public void setStateBuilder(int state, MultiStateView.StateViewBuilder viewBuilder) {
        stateView.setStateViewBuilder(state, viewBuilder);
    }

    /**
     * 设置页面状态
     */
    public void setViewState(int viewState) {
        stateView.setViewState(viewState);
    }
}
