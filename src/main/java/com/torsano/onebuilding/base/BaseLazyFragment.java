/*
 * Shows a loading placeholder in a container view until the fragment is prepared and visible, then
 * builds the real content view, swaps it in and caches it behind a SoftReference.
 * setUserVisibleHint and lazyLoadIfPrepared drive lazyLoad, which fires onViewCreated2 and then
 * onViewAttached after a fresh build. Only lazyLoad sets prepared, so it must run once before a
 * visibility change can trigger loading. A later onCreateView reattaches a still-cached view and
 * fires only onViewAttached.
 */
package com.torsano.onebuilding.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.torsano.onebuilding.R;
import com.talleno.cbase.ui.BaseFragment;

import java.lang.ref.SoftReference;

public abstract class BaseLazyFragment extends BaseFragment {

    private View contentView;
    /**
     * The soft reference lets the garbage collector drop the built view under memory pressure;
     * getCachedView then returns null and lazyLoad builds the view again.
     */
    private SoftReference<View> cachedView;
    private ViewGroup containerView;
    private Bundle savedInstanceState;
    private LayoutInflater layoutInflater;

    private boolean prepared = false;
    private boolean userVisible = false;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        layoutInflater = inflater;
        this.savedInstanceState = savedInstanceState;
        containerView = createContainer(inflater, container, savedInstanceState);
        viewDestroyed = false;
        View view = getCachedView();
        if (null == view) {
            // view没有缓存过,则显示一个loading的默认view
            contentView = createLoadingView(inflater, containerView, savedInstanceState);
            containerView.addView(contentView);
        } else {
            // view已经缓存过,则直接attach这个view
            attachView(containerView, view);
            onViewAttached();
        }
        return containerView;
    }

    public ViewGroup createContainer(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        // Returns the container already held, if any; because onDestroyView nulls it, each new
        // view lifecycle inflates a fresh one.
        return containerView == null ? (ViewGroup) inflater.inflate(R.layout.fragment_views_container, container, false) : containerView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (contentView != null) {
            clearContentView();
        }
        containerView = null;
        savedInstanceState = null;
        layoutInflater = null;
    }


    protected View getCachedView() {
        return (cachedView != null && cachedView.get() != null) ? cachedView.get() : null;
    }

    private void attachView(ViewGroup parent, View contentView) {
        // The steps run in this order because an Android view can have only one parent: remove the
        // placeholder held in contentView, detach the view from any old parent, then add it, cache
        // it and bind ButterKnife fields to it.
        parent.removeView(contentView);
        if (this.contentView != null) {
            parent.removeView(this.contentView);
            clearContentView();
        }
        if (contentView.getParent() != null) {
            ((ViewGroup) contentView.getParent()).removeView(contentView);
        }
        cachedView = new SoftReference<>(contentView);
        parent.addView(contentView);
        ButterKnife.bind(this, contentView);
    }

    public void clearContentView() {
        contentView = null;
    }

    protected void lazyLoad() {
        prepared = true;
        // Returns early when there is no activity, when the view is destroyed or while the
        // fragment is hidden; prepared stays true, so the next setUserVisibleHint(true) tries
        // again.
        if (getActivity() == null || isViewDestroyed() || !isUserVisible()) {
            return;
        }
        View view = getCachedView();
        if (null != view) {
            // view已经加载过，不需要再加载
            // 这里再检测一下view是否已经attached了
            if (view.getParent() != containerView) {
                attachView(containerView, view);
                onViewAttached();
            }
        } else {
            // view没有加载过
            view = super.createContentView(layoutInflater, containerView, savedInstanceState);
            attachView(containerView, view);
            onViewCreated2();
            onViewAttached();
        }
        // Fallback for when the view is still not a child of containerView; it repeats the build,
        // the attach and both callbacks.
        if (null == view || view.getParent() != containerView) {
            // view仍未挂到容器上时，重新创建并挂载
            view = createContentView(layoutInflater, containerView, savedInstanceState);
            attachView(containerView, view);
            onViewCreated2();
            onViewAttached();
        }
    }


    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // userVisible is updated before lazyLoadIfPrepared because lazyLoad returns early unless
        // isUserVisible is true.
        if (isVisibleToUser) {
            userVisible = true;
            lazyLoadIfPrepared();
        }else{
            userVisible = false;
        }
    }

    public void lazyLoadIfPrepared() {
        if (prepared) {
            lazyLoad();
        }
    }

    public boolean isUserVisible() {
        return userVisible;
    }

    public void setUserVisible(boolean userVisible) {
        this.userVisible = userVisible;
    }

    public abstract void onViewCreated2();

    public abstract void onViewAttached();

    public View createLoadingView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_watting_default, container, false);
    }

}
