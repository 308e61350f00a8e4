/*
 * Provides a fragment base that inflates the subclass's layout in onCreateView, binds it with
 * ButterKnife and unbinds it in onDestroyView. The viewDestroyed and resumed flags follow those
 * lifecycle callbacks. The host activity is cached in onCreate for the start-activity helpers,
 * alongside the toast helpers.
 */
package com.talleno.cbase.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.torsano.util.CommonUtils;

public abstract class BaseFragment extends Fragment {

    /**
     * Cached once in onCreate and never cleared; the start helpers pass it as the Intent context.
     */
    protected FragmentActivity activity;

    private Unbinder unbinder = null;

    /**
     * Starts true and is false only between onCreateView and onDestroyView. Check isViewDestroyed
     * before touching bound views from async callbacks.
     */
    protected boolean viewDestroyed = true;

    private boolean resumed = false;

    protected View rootView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (activity == null) {
            activity = getActivity();
        }
    }

    protected abstract int getLayoutId();

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

    }

    @Override
    public void onResume() {
        super.onResume();
        resumed = true;
    }

    @Override
    public void onPause() {
        super.onPause();
        resumed = false;
    }

    public boolean isFragmentResumed() {
        return resumed;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        viewDestroyed = false;
        // createContentView can be overridden; binding must follow it because it needs the root
        // view.
        rootView = createContentView(inflater,container,savedInstanceState);
        unbinder = ButterKnife.bind(this, rootView);

        return rootView;
    }

    public View createContentView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        return inflater.inflate(getLayoutId(), container, false);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (unbinder != null) {
            unbinder.unbind();
            // Cleared so a later onDestroyView without a new onCreateView does not unbind twice.
            unbinder = null;
        }
        rootView=null;
        viewDestroyed = true;
    }

    /**
     * 重新启动页面时,清除以前启动栈的页面
     *
     * @param clazz
     */
    protected void startActivityClearTop(Class clazz) {
        Intent i = new Intent(activity, clazz);
        i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(i);
    }

    protected void startActivitySingleTop(Class clazz, Bundle bundle) {
        Intent intent = new Intent(activity, clazz);
        intent.putExtras(bundle);
        // Only FLAG_ACTIVITY_CLEAR_TOP is set, and the bundle is copied into the intent's extras.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

    }

    public boolean isViewDestroyed() {
        return viewDestroyed;
    }

    public void showToastResource(int resId) {
        showToast(getString(resId));
    }

    public void showToast(String value) {
        // Uses getActivity() at call time, not the cached activity field.
        CommonUtils.showToast(this.getActivity(), value);
    }

    protected void showToastResource2(int resId) {
        // Passes the resource id to CommonUtils instead of resolving the string here as
        // showToastResource does.
        CommonUtils.showToastRes(this.getActivity(), resId);
    }

}
