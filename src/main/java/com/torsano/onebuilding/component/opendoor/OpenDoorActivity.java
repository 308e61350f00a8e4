/*
 * Shows a visitor pass as a QR code in a sized container and closes itself once the pass is
 * expired or unusable. The static start method puts the pass in the intent, and onCreate sizes the
 * container to a share of the screen. The first window focus measures the image view, makes it
 * square, and then reads and checks the pass. generateQrCode hands the pass's share code to
 * QrCodeGenerator, which reports back through onSuccess or onError. A successful render starts a
 * repeating 5-second expiry check posted on the container view, and onDestroy cancels it.
 */
package com.torsano.onebuilding.component.opendoor;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.talleno.greendao.VisitorInfo;
import com.torsano.lib.util.ActivityTask;
import com.torsano.util.CommonUtils;
import com.torsano.onebuilding.R;
import com.torsano.common.util.ToastUtils;
import com.torsano.onebuilding.common.tools.qrcode.QrCodeGenerator;
import com.torsano.onebuilding.component.vistorpass.util.VisitorPassUtils;

import java.io.File;

public class OpenDoorActivity extends Activity implements QrCodeGenerator.Callback2 {
    @BindView(R.id.cstr_open_door_container)
    View mCstrOpenDoorContainer;

    @BindView(R.id.iv_open_door_qr_code)
    ImageView mIvQrCode;

    QrCodeGenerator<OpenDoorActivity> qrGenerator;

    VisitorInfo visitorInfo;

    int qrWidth, qrHeight;


    /**
     * Stores the pass under the "visitorInfo" key, which handleIntent reads back; any exception
     * from startActivity is printed and swallowed, so the caller gets no sign of failure.
     */
    public static void start(Context context, VisitorInfo visitorInfo) {
        try {
            Intent intent = new Intent(context, OpenDoorActivity.class);
            intent.putExtra("visitorInfo", visitorInfo);
            context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_open_door2);
        ButterKnife.bind(this);
        // Container takes 78% of screen width and 69% of height, cast down: a 1080x1920 screen
        // gives 842x1324.
        int widthPixels = CommonUtils.getScreenWidth(this);
        int heightPixels = CommonUtils.getScreenHeight(this);
        ViewGroup.LayoutParams layoutParams = mCstrOpenDoorContainer.getLayoutParams();
        layoutParams.width = (int) (widthPixels * 0.78f);
        layoutParams.height = (int) (heightPixels * 0.69f);
        mCstrOpenDoorContainer.setLayoutParams(layoutParams);
    }

    @Override
       protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // A new intent reuses the qrWidth already measured, so the code is regenerated without
        // waiting for focus.
        handleIntent(intent);
    }

    private void handleIntent(Intent intent) {
        try {
            visitorInfo = (VisitorInfo) intent.getSerializableExtra("visitorInfo");
        } catch (Exception e) {
            e.printStackTrace();
        }
        // A missing pass or empty password ends the activity with a toast before any QR work is
        // done.
        if (visitorInfo == null || TextUtils.isEmpty(visitorInfo.getPwd())) {
            CommonUtils.showToast(this, R.string.open_door_failure_by_param);
            finish();
            return;
        }
        generateQrCode();
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // qrWidth stays below 1 until the image view has a laid-out width, so this runs once on
        // the first focus with a real size; if the width is still 0 it runs again on the next
        // focus change.
        if (qrWidth < 1) {
            // Height is set equal to width so the QR image is square.
            qrWidth = qrHeight = mIvQrCode.getWidth();
            ViewGroup.LayoutParams layoutParams = mIvQrCode.getLayoutParams();
            layoutParams.width = qrWidth;
            layoutParams.height = qrHeight;
            mIvQrCode.setLayoutParams(layoutParams);
            handleIntent(getIntent());
            // Shift the close button up by half its height plus spacing
            View viewCloseBtn = findViewById(R.id.iv_open_door_close);
            RelativeLayout.LayoutParams linearParams = (RelativeLayout.LayoutParams) viewCloseBtn.getLayoutParams();
            // Integer division then a spacing dimension: a 40px button with space10 of 10px gives
            // a top margin of -20 - 10 = -30.
            linearParams.topMargin = (int) ((0 - viewCloseBtn.getHeight() / 2) - getResources().getDimension(R.dimen.space10));
            viewCloseBtn.setLayoutParams(linearParams);
        }
    }

    private void generateQrCode() {
        // An expired pass never reaches the generator.
        if (VisitorPassUtils.isExpired(visitorInfo)) {
            showExpiredAndFinish();
            return;
        }
        // Created lazily and kept, so later intents reuse the same generator.
        if (null == qrGenerator) {
            qrGenerator = new QrCodeGenerator<>(this, this);
        }
        // The measured width is passed for both dimensions to match the square view.
        qrGenerator.generateQrCode(this, VisitorPassUtils.buildShareCode(visitorInfo.getPwd()), qrWidth, qrWidth);
    }

    @OnClick(R.id.iv_open_door_close)
    public void onCloseBtnClick() {
        finish();
    }

    @Override
    public void onError(int requestCode, String errorMsg) {
        // The request code is ignored; any failure shows one toast and closes the activity.
        ToastUtils.showToast(this, getString(R.string.generate_qr_code_failure));
        finish();
    }

    @Override
    public void onSuccess(String qrCodePath) {
        Glide.with(this).load(new File(qrCodePath)).into(mIvQrCode);
        // Expiry polling starts only after a code is shown.
        scheduleExpiryCheck();
    }

    /*** 定时任务***/
    ExpiryCheckTask expiryTask;

    /**
     * Removes any pending run of the same task before posting, so at most one check is queued;
     * each check that finds the pass valid calls this again, giving a check every 5 s.
     */
    private void scheduleExpiryCheck() {
        if (expiryTask == null) {
            expiryTask = new ExpiryCheckTask(this);
        } else if (mCstrOpenDoorContainer != null) {
            mCstrOpenDoorContainer.removeCallbacks(expiryTask);
        }
        if (mCstrOpenDoorContainer != null) {
            mCstrOpenDoorContainer.postDelayed(expiryTask, 5 * 1000);
        }
    }

    /**
     * Called from onDestroy so no queued check runs on a destroyed activity.
     */
    private void cancelExpiryCheck() {
        if ((expiryTask != null) && (mCstrOpenDoorContainer != null)) {
            mCstrOpenDoorContainer.removeCallbacks(expiryTask);
        }
    }

    private void showExpiredAndFinish() {
        CommonUtils.showToast(this, R.string.visitor_pass_expired);
        finish();
    }

    @Override
    protected void onDestroy() {
        cancelExpiryCheck();
        super.onDestroy();
    }

    /**
     * Inner, not static, so check reads the enclosing activity's visitorInfo and calls its methods
     * directly.
     */
    class ExpiryCheckTask extends ActivityTask<OpenDoorActivity> {

        public ExpiryCheckTask(OpenDoorActivity activity) {
            super(activity);
        }

        @Override
        public void check() {
            try {
                // An exception here is printed and no reschedule happens, so polling stops.
                if (VisitorPassUtils.isExpired(visitorInfo)) {
                    showExpiredAndFinish();
                } else {
                    scheduleExpiryCheck();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
