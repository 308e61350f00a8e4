/*
 * Full-screen barcode scanner. On create it adds a title bar to the content frame, then either
 * requests camera permission with request code 101 or starts scanning at once. Starting inserts a
 * mask layer and a ZXing scanner view with a custom viewfinder, and the scanning flag then gates
 * camera start and stop in onResume and onStop. Each decoded non-empty text goes to the
 * ScanHandler, whose callback code decides whether to close the screen or resume the preview after
 * a pause.
 */
package com.torsano.onebuilding.component.main.activity;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.SurfaceView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.zxing.Result;
import com.torsano.util.CommonUtils;
import com.torsano.onebuilding.R;
import com.torsano.onebuilding.base.CommunityActivity;
import com.torsano.onebuilding.common.tools.AppUtils;
import com.torsano.onebuilding.common.widgets.CustomViewFinderView;
import com.torsano.onebuilding.data.ScanHandler;

import me.dm7.barcodescanner.core.IViewFinder;
import me.dm7.barcodescanner.core.ZXingScannerView;

public class MainCodeScannerActivity extends CommunityActivity implements ZXingScannerView.ResultHandler {
    private FrameLayout contentFrame;
    ScanHandler codeParser = ScanHandler.create();
    private ZXingScannerView scanner;
    /**
     * Set only by startScanner. While it is false the scanner field is still null, so the
     * lifecycle methods check it before touching the camera.
     */
    private boolean scanning = false;

    @Override
    public void onCreate(Bundle state) {
        super.onCreate(state);
        initComponent();
        applyBarStyle();
        // Without permission the scanner is not built here; onRequestPermissionsResult builds it
        // once the user answers.
        if (!CommonUtils.hasPermissions(this, AppUtils.getCameraPermissions())) {
            CommonUtils.requestPermissions(this, 101, AppUtils.getCameraPermissions());
        } else {
            startScanner();
        }
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_simple_scanner;
    }

    private void initComponent() {
        contentFrame = (FrameLayout) findViewById(R.id.content_frame);
    }

    private void applyBarStyle() {
        @SuppressWarnings("ConstantConditions")
        RelativeLayout titleBar = (RelativeLayout) LayoutInflater.from(this).inflate(R.layout.view_scan_code_bar, contentFrame, false);
        ImageView flash = (ImageView) titleBar.findViewById(R.id.iv_car_lock_flash);
        ImageView back = (ImageView) titleBar.findViewById(R.id.iv_car_lock_scaner_return);
        TextView titleView = (TextView) titleBar.findViewById(R.id.car_lock_scaner_title);
        titleView.setText(R.string.main_title_scan_code);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        flash.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                boolean isFlashOn = scanner.getFlash();
                scanner.setFlash(!isFlashOn);
            }
        });

        contentFrame.addView(titleBar);

        // Where the status bar can be translucent, the bar is pushed down by the status bar
        // height. The cast to FrameLayout params holds because the bar was inflated against
        // contentFrame.
        if (CommonUtils.isStatusBarTranslucentSupported()) {
            int statusBarHeight = CommonUtils.getStatusBarHeight(getResources());
            FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) titleBar.getLayoutParams();
            params.topMargin = statusBarHeight;
            titleBar.setLayoutParams(params);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Any denied permission shows a toast and closes the screen, because scanning needs the
        // camera.
        if (CommonUtils.isAllGranted(grantResults)) {
            startScanner();
        } else {
            showToastResource(R.string.msg_no_camera_permission);
            finish();
        }
    }

    private void startScanner() {
        // Only builds the views. The camera is opened later in onResume, which binds the result
        // handler first.
        scanning = true;
        // Order matters: the mask is inserted at index 0 first, so the scanner inserted at index 1
        // sits above it and below the title bar added earlier.
        addMaskView();
        createScannerView();
    }

    private void createScannerView() {
        scanner = new ZXingScannerView(this) {
            @Override
            protected IViewFinder createViewFinderView(Context context) {
                return new CustomViewFinderView(context);
            }
        };
        contentFrame.addView(scanner, 1);
    }

    private void addMaskView() {
        SurfaceView maskView = new SurfaceView(this);
        maskView.setBackgroundColor(getResources().getColor(R.color.viewfinder_mask));
        contentFrame.addView(maskView, 0);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Stops any camera still open before starting it again, and re-attaches this activity so
        // decoded frames reach handleResult.
        if (scanning) {
            scanner.setResultHandler(this);
            scanner.stopCamera();
            scanner.startCamera();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (scanning) {
            scanner.stopCamera();
        }
    }

    @Override
    public void handleResult(Result rawResult) {
        String resultText = rawResult.getText();
        // Empty text is ignored, and nothing here resumes scanning for it.
        if (!TextUtils.isEmpty(resultText)) {
            codeParser.handleScanResult(MainCodeScannerActivity.this, resultText, new ScanHandler.ResultCallback() {
                @Override
                public void onResult(int resultCode) {
                    // Code 1 closes the screen. Code 2 rescans after a pause. Code -1 shows a
                    // cannot-parse hint and then rescans. Any other code does nothing.
                    switch (resultCode) {
                        case 1:
                            finish();
                            break;
                        case 2:
                            resumeScanDelayed();
                            break;
                        case -1:
                            showToastResource(R.string.home_hint_no_parse);
                            resumeScanDelayed();
                            break;
                    }
                }
            });
        }
    }

    private void resumeScanDelayed() {
        // The Handler is tied to the looper of the thread running the callback, and the delayed
        // resume is posted to it.
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Wait 1 second to resume the preview.
                scanner.resumeCameraPreview(MainCodeScannerActivity.this);
            }
        }, 1000);
    }
}
