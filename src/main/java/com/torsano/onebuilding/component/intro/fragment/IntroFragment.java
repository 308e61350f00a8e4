/*
 * Displays the splash image: a bitmap passed under the "flash_bitmap" argument, or the default
 * welcome image when none is given. When the stored unit has a link URL, a check text opens that
 * URL with a VIEW intent. Tapping the skip image forwards to the host activity if it implements
 * OnSkipListener. That reference is cleared on detach.
 */
package com.torsano.onebuilding.component.intro.fragment;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.talleno.cbase.ui.BaseFragment;
import com.torsano.onebuilding.App;
import com.torsano.onebuilding.R;
import com.torsano.onebuilding.data.AppPrefs;

import javax.inject.Inject;

public class IntroFragment extends BaseFragment {

    @Inject
    AppPrefs settings;

    private OnSkipListener listener;

    private Bitmap flashBitmap;

    public boolean flashShown = false;
    @BindView(R.id.iv_flash)
    ImageView mIvFlash;
    @BindView(R.id.iv_skip)
    ImageView mIvSkip;
    @BindView(R.id.tv_power_notice)
    TextView mTvPowerNotice;
    @BindView(R.id.tv_check)
    TextView mTvCheck;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection happens here because onViewCreated reads settings.
        App.getAppComponent().inject(this);

        // With no arguments or no such key, flashBitmap stays null and the default image is used.
        if (getArguments() != null && getArguments().containsKey("flash_bitmap"))
            flashBitmap = (Bitmap) getArguments().getParcelable("flash_bitmap");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_welcome;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        // If the host does not implement OnSkipListener, listener stays null and skip taps do
        // nothing.
        if (getActivity() instanceof OnSkipListener)
            listener = (OnSkipListener) getActivity();
        // 1. 显示闪屏图片
        if (flashBitmap == null) {
            // With the default image the skip control is hidden. With a supplied bitmap the power
            // notice is hidden instead.
            mIvFlash.setImageResource(R.mipmap.bg_welcome);
            mIvSkip.setVisibility(View.GONE);
        } else {
            mIvFlash.setImageBitmap(flashBitmap);
            mTvPowerNotice.setVisibility(View.GONE);
        }
        // 设置 闪屏公司信息
        if (settings.getUnit() != null) {
            String linkUrl = settings.getUnit().getLinkUrl();
            if (!TextUtils.isEmpty(linkUrl)) {
                mTvCheck.setVisibility(View.VISIBLE);
                mTvCheck.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent();
                        intent.setAction("android.intent.action.VIEW");
                        // The link URL is read again at click time, not taken from the linkUrl
                        // read above.
                        intent.setData(Uri.parse(settings.getUnit().getLinkUrl()));
                        startActivity(intent);
                    }
                });
            } else {
                mTvCheck.setVisibility(View.GONE);
            }
        }
        // 2. 跳转
        View.OnClickListener skipListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null)
                    listener.onSkip();
            }
        };
        mIvSkip.setOnClickListener(skipListener);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Dropping the reference stops skip taps from calling into an activity this fragment has
        // left.
        listener = null;
    }

    public interface OnSkipListener {
        void onSkip();
    }
}
