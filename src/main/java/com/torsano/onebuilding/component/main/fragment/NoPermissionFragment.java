/*
 * Shows an image and a text message when a function cannot be accessed. newInstance stores an
 * image resource and a string resource in the arguments bundle. onViewCreated2 reads them back
 * into the bound views and pads the image down from the top.
 */
package com.torsano.onebuilding.component.main.fragment;

import android.os.Bundle;
import android.support.annotation.DrawableRes;
import android.support.annotation.Nullable;
import android.support.annotation.StringRes;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.torsano.onebuilding.R;
import com.torsano.onebuilding.base.BaseViewHelperFragment;

/**
 * 展示访问权限不足的页面
 */

public class NoPermissionFragment extends BaseViewHelperFragment {

    @BindView(R.id.iv_flag)
    ImageView mIvFlag;
    @BindView(R.id.tv_show_content)
    TextView mTvShowContent;

    /**
     * Creating the fragment through this method is required: onViewCreated2 reads the arguments
     * without a null check.
     */
    public static NoPermissionFragment newInstance(
            @DrawableRes int flagImgRes,
            @StringRes int tipsRes
    ) {
        Bundle args = new Bundle();
        // The keys "flag" and "content" must match the ones read in onViewCreated2.
        args.putInt("flag", flagImgRes);
        args.putInt("content", tipsRes);
        NoPermissionFragment fragment = new NoPermissionFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_no_permission;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        lazyLoad();
        initView(mTvShowContent);
    }

    @Override
    public void releaseResources() {

    }

    @Override
    public void onViewAttached() {

    }

    @Override
    public void onViewCreated2() {
        Bundle args = getArguments();
        // A missing key makes getInt return 0, which is not a valid resource id for the two
        // setters below.
        int flag = args.getInt("flag");
        int content = args.getInt("content");
        mIvFlag.setImageResource(flag);
        mTvShowContent.setText(content);

        // A top padding of space50 pushes the image down inside its view.
        int topPadding = getResources().getDimensionPixelOffset(R.dimen.space50);
        mIvFlag.setPadding(0, topPadding, 0, 0);
    }

}
