/*
 * Shows a placeholder service page that answers any tap with a "coming soon" toast. The
 * constructor runs injection and reads the session xid into token. onAttach sets a new
 * UpdateManager on a static field, and onCreateView adds status-bar padding when the status bar is
 * immersive.
 */
package com.torsano.onebuilding.component.main.fragment;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.OnClick;

import com.talleno.cbase.ui.BaseFragment;
import com.torsano.util.CommonUtils;
import com.torsano.onebuilding.App;
import com.torsano.onebuilding.R;
import com.torsano.onebuilding.api.AdvertApi;
import com.torsano.onebuilding.common.updateapp.UpdateManager;
import com.torsano.onebuilding.data.AppPrefs;

import javax.inject.Inject;

public class ServiceFragment extends BaseFragment {

    @Inject
    AppPrefs userSession;
    @Inject
    AdvertApi repository;

    private Handler handler = new Handler();

    /**
     * Returns a plain instance with no arguments.
     */
    public static ServiceFragment newInstance() {
        return new ServiceFragment();
    }

    /**
     * A static field shared by all instances; each attach replaces it with a manager bound to the
     * newest activity.
     */
    public static UpdateManager updateAppHelper = null;
    private String token;

    public ServiceFragment() {
        App.getAppComponent().inject(this);
        // The xid is read once, at construction, so later changes to the session do not reach
        // token.
        this.token = userSession.getXid();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        updateAppHelper = new UpdateManager(getActivity());
    }

    /**
     * Each row pairs an HTML page file name with a display title.
     */
    private String[][] servicePages = new String[][]{
            {"deliverService.html", "快递服务"},
            {"chooseAddr.html", "选择地址"},
            {"chooseDeliver.html", "选择快递"},
            {"deliverAppoint.html", "预约快递"},
            {"deliverDetail.html", "预约详情"},
            {"deliverSearch.html", "查询快递"},
            {"deliverSearchDetail.html", "查询结果"},
            {"editAddr.html", "编辑地址"},//地址
            {"myDelivery.html", "我的快递"},
            {"newAddr.html", "新建地址"},//地址
    };

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_service_new;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        //添加适配刘海屏、沉浸式的代码
        if (CommonUtils.isStatusBarImmersive()) {
            int statusBarHeight = CommonUtils.getStatusBarHeight(getActivity().getResources());
            View flRoot = rootView.findViewById(R.id.fl_fragment_service);
            flRoot.setPadding(0, statusBarHeight, 0, 0);
        }
        return rootView;
    }

    /**
     * Wired to the root frame by ServiceFragment_ViewBinding, so a tap anywhere on the page shows
     * the toast.
     */
    @OnClick(R.id.fl_fragment_service)
    public void onPageClick() {
        showToastResource(R.string.coming_soon);
    }
}
