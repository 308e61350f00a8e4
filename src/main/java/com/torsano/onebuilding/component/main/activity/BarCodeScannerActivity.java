/*
 * Scans a barcode with the camera, or lets the user pick one gallery image, crop it, and pass the
 * cropped file to scannerView.a. Either way, the text is returned to the caller under "comm_key"
 * with RESULT_OK and the activity finishes. onCreate stacks three children in the content frame: a
 * mask surface, the scanner view, then the bottom bar. Later children draw on top, so the bar
 * stays visible over the preview. The camera runs only between onResume and onPause. The two
 * request codes route the picker and crop results through onActivityResult; cropFilePath carries
 * the crop output path between them.
 */
package com.torsano.onebuilding.component.main.activity;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.SurfaceView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.zxing.Result;
import com.torsano.onebuilding.R;
import com.torsano.onebuilding.base.CommunityActivity;
import com.torsano.onebuilding.common.AppConfig;

import java.io.File;
import java.util.ArrayList;

import me.dm7.barcodescanner.core.IViewFinder;
import me.dm7.barcodescanner.core.ViewFinderView;
import me.dm7.barcodescanner.core.ZXingScannerView;
import me.nereo.multi_image_selector.MultiImageSelectorActivity;

/**
 * 条码扫描界面
 */
public class BarCodeScannerActivity extends CommunityActivity implements ZXingScannerView.ResultHandler {

    /**
     * Request codes that tell onActivityResult whether a result came from the image picker or the
     * crop screen.
     */
    private static final int REQ_PICK_GALLARY = 0x111;
    private static final int REQ_CROP = 0x112;

    private ZXingScannerView scannerView;
    private FrameLayout contentFrame;

    /**
     * Set by buildCropOutputPath just before the crop screen is launched, and read when its result
     * arrives; it stays null if no crop was ever started.
     */
    private String cropFilePath;

    /**
     * Draws the library's normal view finder, then a centered white hint line below the framing
     * rectangle.
     */
    private static class ScanHintViewFinder extends ViewFinderView {
        public final int hintTextSize = 18;
        public final Paint hintPaint = new Paint();
        public String hint;

        public ScanHintViewFinder(Context context) {
            super(context);
            hint = context.getString(R.string.scanner_scan_hint);
            initPaint();
        }

        private void initPaint() {
            hintPaint.setColor(Color.parseColor("#FFFFFF"));
            hintPaint.setAntiAlias(true);
            hintPaint.setTextAlign(Paint.Align.CENTER);
            // Converts 18sp to pixels for the current display, so at a scaled density of 2 the
            // text is 36px tall.
            float textPixelSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP,
                    hintTextSize, getResources().getDisplayMetrics());
            hintPaint.setTextSize(textPixelSize);
        }

        @Override
        public void onDraw(Canvas canvas) {
            super.onDraw(canvas);
            drawHint(canvas);
        }

        private void drawHint(Canvas canvas) {
            Rect framingRect = getFramingRect();
            float margin = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 20,
                    getResources().getDisplayMetrics());
            // Although named x, this is the text baseline's y position. For example, a frame
            // bottom of 800px, 36px text and a 20dp margin at density 2 (40px) give a baseline at
            // 876px. With no framing rect, the text sits one margin below the top.
            float x = framingRect != null ? framingRect.bottom + hintPaint.getTextSize() + margin :
                    margin;
            // Paint.Align.CENTER makes half the canvas width the horizontal center of the text.
            canvas.drawText(hint, canvas.getWidth() / 2, x, hintPaint);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // contentFrame must be looked up before the three helpers below, since each adds a child
        // to it; their order sets the stacking order.
        contentFrame = (FrameLayout) findViewById(R.id.content_frame);
        addViewfinderMask();
        initScanner();
        applyBarStyle();
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_simple_scanner;
    }

    private void applyBarStyle() {
        RelativeLayout bottomLayout = (RelativeLayout) LayoutInflater.from(this)
                .inflate(R.layout.bottom_three_items, null);
        TextView tvTitle = (TextView) bottomLayout.findViewById(R.id.scaner_title);
        TextView tvScanerRecord = (TextView) bottomLayout.findViewById(R.id.rl_record);
        tvTitle.setText(R.string.scanner_barcode_title);
        tvScanerRecord.setVisibility(View.GONE);
        int[] displayIds = {R.id.rl_open_light, R.id.rl_user_input, R.id.rl_pick_gallary};
        for (int id : displayIds) {
            bottomLayout.findViewById(id).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    switch (v.getId()) {
                        case R.id.rl_open_light:
                            // Reads the current flash state and sets the opposite, so each tap
                            // toggles the light.
                            boolean isFlashOn = scannerView.getFlash();
                            scannerView.setFlash(!isFlashOn);
                            break;
                        case R.id.rl_user_input:
                            // Finishes without setResult, so the caller gets RESULT_CANCELED and
                            // no data.
                            finish();
                            break;
                        case R.id.rl_pick_gallary:
                            pickImageFromGallery();
                            break;
                    }
                }
            });
        }
        contentFrame.addView(bottomLayout);
    }

    private void pickImageFromGallery() {
        // Asks the selector for exactly one image with no camera entry; its paths come back in
        // "select_result".
        Intent intent = new Intent(this, MultiImageSelectorActivity.class);
        intent.putExtra("show_camera",
                false);
        intent.putExtra("max_select_count", 1);
        intent.putExtra("select_count_mode",
                1);
        startActivityForResult(intent, REQ_PICK_GALLARY);
    }

    private void initScanner() {
        // Overrides the view finder factory so the scanner uses ScanHintViewFinder instead of the
        // default finder.
        scannerView = new ZXingScannerView(this) {
            @Override
            protected IViewFinder createViewFinderView(Context context) {
                return new ScanHintViewFinder(context);
            }
        };
        contentFrame.addView(scannerView);
    }

    private void addViewfinderMask() {
        SurfaceView surface = new SurfaceView(this);
        surface.setBackgroundColor(getResources().getColor(R.color.viewfinder_mask));
        contentFrame.addView(surface);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The handler is re-registered on every resume because the camera is stopped in onPause.
        scannerView.setResultHandler(this);
        scannerView.startCamera();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Releases the camera whenever the activity leaves the foreground; onResume starts it
        // again.
        scannerView.stopCamera();
    }

    @Override
    public void handleResult(Result barcodeResult) {
        String expreeNo = barcodeResult.getText();
        // An empty decode is ignored; the activity stays open and scanning resumes after the delay
        // below.
        if (!TextUtils.isEmpty(expreeNo)) {
            Log.i("TEST", "barcode scanner handleResult expreeNo = " + expreeNo);
            returnScanResult(expreeNo);
        }
        // resume the preview after 2 seconds
        Handler handler = new Handler();
        // The delayed resume is posted even after a successful result has called finish.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                scannerView.resumeCameraPreview(BarCodeScannerActivity.this);
            }
        }, 2000);
    }

    private void returnScanResult(String expressNo) {
        Intent returnData = new Intent();
        returnData.putExtra("comm_key", expressNo);
        // The scanned text goes back under "comm_key" with RESULT_OK, and the activity closes at
        // once.
        setResult(RESULT_OK, returnData);
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled picker or crop screen changes nothing; the scanner just keeps running.
        if (resultCode != RESULT_OK) return;
        if (requestCode == REQ_PICK_GALLARY) {
            ArrayList<String> resultList = data.getStringArrayListExtra("select_result");
            Log.i("TEST", "file path = " + resultList);
            // Only a selection of exactly one path goes on to cropping; null or empty lists are
            // dropped.
            if (resultList != null && resultList.size() == 1) {
              cropImage(resultList.get(0));
            }
        } else if (requestCode == REQ_CROP && !TextUtils.isEmpty(cropFilePath)) {
            // The crop screen wrote its image to cropFilePath through EXTRA_OUTPUT, so that file
            // is passed on, and whatever comes back is returned as the scan result.
            String expressNo = scannerView.a(cropFilePath);
            Log.i("TEST", "mCropImgFile expressNo = " + expressNo);
            returnScanResult(expressNo);
        }
    }

    private void cropImage(String selectPath) {
        Uri mSelectUri = Uri.fromFile(new File(selectPath));
        try {
            Intent intent = new Intent("com.android.camera.action.CROP");
            // 照片URL地址
            intent.setDataAndType(mSelectUri, "image/*");
            // 是否进行裁剪
            intent.putExtra("crop", "true");
            // 宽高比例
            intent.putExtra("aspectX", 4);
            intent.putExtra("aspectY", 3);
            // 裁剪区的宽高
            intent.putExtra("outputX", 160);
            intent.putExtra("outputY", 120);
            intent.putExtra("return-data", true);
            // 裁剪后的图片保存的URL地址
            String postfix = ".jpg";
            // Keeps the source file's extension for the crop output. For example, "/sdcard/a.png"
            // gives ".png"; a path with no dot falls back to ".jpg".
            int idx = selectPath.lastIndexOf(".");
            if (idx >= 0) {
                postfix = selectPath.substring(idx, selectPath.length());
            }
            // Building the output path also stores it in cropFilePath, before the crop activity
            // starts.
            intent.putExtra(
                    MediaStore.EXTRA_OUTPUT,
                    Uri.fromFile(new File(buildCropOutputPath(postfix))));
            startActivityForResult(intent, REQ_CROP);
        } catch (ActivityNotFoundException anfe) {
            String errorMessage = getString(R.string.me_hint_crop_image_failed);
            Toast.makeText(this, errorMessage, Toast.LENGTH_SHORT).show();
        }
    }

    private String buildCropOutputPath(String postfix) {
        // The current time in milliseconds gives each crop output a new name within the crop
        // directory.
        cropFilePath = AppConfig.getCropDir() + System.currentTimeMillis() + postfix;
        return cropFilePath;
    }
}
