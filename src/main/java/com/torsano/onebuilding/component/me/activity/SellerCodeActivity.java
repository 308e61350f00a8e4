/*
 * Runs a camera barcode scanner through which a seller validates coupon codes. onCreate injects
 * dependencies, dims the window, then stacks a SurfaceView, the ZXing scanner view and a bottom
 * button bar into content_frame, in that order. Each non-empty scanned text goes to submitCode,
 * which calls CouponApi.validateCoupon; on success a toast appears and the seller record web page
 * opens. A second path, reached through openGallery, runs request 273 to pick an image and request
 * 274 to crop it, and onActivityResult submits whatever scannerView.a returns for the cropped
 * file. The camera is restarted in onResume and stopped in onStop.
 */
package com.torsano.onebuilding.component.me.activity;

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
import android.text.TextUtils;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.SurfaceView;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.talleno.cbase.http.BaseResponse;
import com.talleno.config.AppConfig;
import com.torsano.util.CommonUtils;
import com.torsano.onebuilding.App;
import com.torsano.onebuilding.R;
import com.torsano.onebuilding.api.CouponApi;
import com.torsano.onebuilding.base.AuthErrorSubscriber;
import com.torsano.onebuilding.base.CommWebviewActivity;
import com.torsano.onebuilding.base.CommunityActivity;
import com.torsano.onebuilding.common.ErrorSubscriber;
import com.torsano.onebuilding.data.AppPrefs;
import com.torsano.onebuilding.models.WebviewEntity;

import java.io.File;
import java.util.ArrayList;

import javax.inject.Inject;

import me.dm7.barcodescanner.core.ViewFinderView;
import me.dm7.barcodescanner.core.ZXingScannerView;
import me.nereo.multi_image_selector.MultiImageSelectorActivity;
import rx.schedulers.Schedulers;
import rx.android.schedulers.AndroidSchedulers;

/**
 * The scanner delivers each decode to handleResult because onResume registers this activity as the
 * result handler.
 */
public class SellerCodeActivity extends CommunityActivity implements ZXingScannerView.ResultHandler {


    /**
     * Supplies the xid used both in the validate request and in the record page URL.
     */
    @Inject
    AppPrefs userSession;

    private ZXingScannerView scannerView;

    private FrameLayout contentFrame;

    @Inject
    CouponApi sellerApi;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection runs after super.onCreate, so userSession and sellerApi are still null during
        // the base class's onCreate.
        App.getAppComponent().inject(this);
        // Lowers the whole window's alpha to 0.7, so whatever lies beneath the activity shows
        // through.
        applyBarStyle();
        // Must be looked up before the init calls, because each of them adds a child to this
        // frame.
        contentFrame = (FrameLayout) findViewById(R.id.content_frame);
        // Order matters: views added later draw on top, so the bottom bar sits above the scanner,
        // which sits above the plain SurfaceView.
        initPreview();
        initScanner();
        initBottomBar();
    }

    private void applyBarStyle() {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = 0.7f;
        getWindow().setAttributes(lp);
    }


    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_simple_scanner;
    }

    private void openSellerRecord() {
        WebviewEntity entity = new WebviewEntity();
        entity.setTitle(getString(R.string.seller_record_title));
        // The URL is the ad-activity base followed by the page name and the xid as a query value,
        // appended as is.
        entity.setUrl(AppConfig.getAdActivityUrl() + "scanCodeList.html?xid=" + userSession.getXid());
        Intent i = new Intent(SellerCodeActivity.this, CommWebviewActivity.class);
        i.putExtra("comm_key", entity);
        // NEW_TASK lets the web page start outside this activity's task.
        i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(i);
    }

    private void initBottomBar() {
        RelativeLayout layout2 = (RelativeLayout) LayoutInflater.from(this).inflate(R.layout.bottom_three_items, null);
        // One listener per id dispatches on v.getId(). The gallery button is hidden on the next
        // line, so users cannot reach its case while it stays GONE.
        int[] ids = new int[]{R.id.rl_return, R.id.rl_record, R.id.rl_open_light, R.id.rl_user_input,R.id.rl_pick_gallary};
        layout2.findViewById(R.id.rl_pick_gallary).setVisibility(View.GONE);
        for (int id : ids) {
            layout2.findViewById(id).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    switch (v.getId()) {
                        case R.id.rl_return:
                            finish();
                            break;
                        case R.id.rl_record:
                            openSellerRecord();
                            break;
                        case R.id.rl_open_light:
                            // Flips the torch from whatever state the scanner reports.
                            boolean flash = scannerView.getFlash();
                            scannerView.setFlash(!flash);
                            break;
                        case R.id.rl_user_input:
                            Intent intent = new Intent(SellerCodeActivity.this, SellerInputActivity.class);
                            startActivity(intent);
                            // Finishing makes the scanner and the manual input screen replace each
                            // other instead of stacking; SellerInputActivity's seller_change
                            // button does the reverse.
                            finish();
                            break;
                        case R.id.rl_pick_gallary:
                            openGallery();
                            break;
                    }
                }
            });
        }
        contentFrame.addView(layout2);
        // With a translucent status bar the content starts under it, so a top padding of the
        // status bar height pushes the buttons below it.
        if(CommonUtils.hasTranslucentStatusBar()){
            layout2.setPadding(0,CommonUtils.getStatusBarHeight(getResources()),0,0);
        }
    }

    private void openGallery() {
        Intent intent = new Intent(this, MultiImageSelectorActivity.class);
        // 是否显示调用相机拍照
        intent.putExtra("show_camera", false);
        // 最大图片选择数量
        intent.putExtra("max_select_count", 1);
        // 设置选择模式
        intent.putExtra("select_count_mode", 1);
        // Request code 273 is matched in onActivityResult, which then starts cropping.
        startActivityForResult(intent, 273);
    }

    private void initScanner() {
        // The anonymous subclass swaps the default viewfinder for ScanHintView, which adds a text
        // line under the framing rectangle.
        scannerView = new ZXingScannerView(this) {
            @Override
            protected me.dm7.barcodescanner.core.IViewFinder createViewFinderView(Context context) {
                return new ScanHintView(context);
            }
        };
        contentFrame.addView(scannerView);
    }

    private void initPreview() {
        // A bare SurfaceView at the bottom of the stack; nothing else in this class refers to it.
        SurfaceView preview = new SurfaceView(this);
        contentFrame.addView(preview);
    }

    @Override
    public void onResume() {
        super.onResume();
        scannerView.setResultHandler(this);
        // Stopping before starting makes every resume begin from a fresh camera start, even if a
        // camera is still open.
        scannerView.stopCamera();
        scannerView.startCamera();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Releases the camera whenever the screen is not visible; onResume opens it again.
        scannerView.stopCamera();
    }



    @Override
    public void handleResult(final com.google.zxing.Result result) {
        // An empty result skips submission, but the preview is still resumed below.
        final  String expressNo = result.getText();
        if(!TextUtils.isEmpty(expressNo)){
            Log.i("TEST","barcode scanner handleResult expreeNo = " + expressNo);
            submitCode(expressNo);
        }

        Handler handler = new Handler();
        Runnable r = new Runnable() {
            public void run() {
                //resume tracking
                scannerView.resumeCameraPreview(SellerCodeActivity.this);
            }
        };
        // The scanner stays paused for 2000 ms whatever the outcome, which spaces out repeated
        // submissions of a code that stays in view.
        handler.postDelayed(r, 2000);
    }

    private void submitCode(String expressNo){
        // The request runs on the io scheduler and its callbacks on the main thread. The third
        // argument here is 1, where SellerInputActivity passes 2.
        sellerApi.validateCoupon(userSession.getXid(), expressNo, 1)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new AuthErrorSubscriber<BaseResponse<String>>(this) {
                    @Override
                    public void onSuccess(BaseResponse<String> base) {
                        showToast2(base.getDesc());
                        openSellerRecord();
                    }
                    @Override
                    public void onError(BaseResponse<String> model) {
                        // Failures reported in the response body are left to the base subscriber's
                        // handling.
                        super.onError(model);
                    }
                }, new ErrorSubscriber(this) {
                    @Override
                    public void showError(Throwable model) {
                        super.showError(model);
                        model.printStackTrace();
                    }
                });
    }

    /**
     * Set by createCropFilePath just before the crop intent starts, and read back when result 274
     * arrives.
     */
    private String mCropFilePath;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results from either request are ignored.
        if (resultCode == RESULT_OK) {
            if(requestCode == 273){
                ArrayList<String> images = data.getStringArrayListExtra("select_result");
                Log.i("TEST","file path = " + images);
                // Cropping starts only when exactly one path comes back, which matches the
                // max_select_count of 1 requested in openGallery.
                if(images != null && images.size() == 1){
                    cropImage(images.get(0));
                }
            }else if(requestCode == 274){
                if(!TextUtils.isEmpty(mCropFilePath)){
                    // The string returned for the cropped file is logged and passed straight to
                    // submitCode.
                    String expressNo = scannerView.a(mCropFilePath);
                    Log.i("TEST","mCropImgFile expressNo = "+ expressNo);
                    submitCode(expressNo);
                }
            }
        }
    }


    /**
     * Launches the system crop action for the picked file. If no app handles that action,
     * ActivityNotFoundException is caught and a toast is shown instead.
     */
    private void cropImage(String imgFilePath) {
        Uri uri = Uri.fromFile(new File(imgFilePath));
        try {
            // call the standard crop action intent (the user device may not
            // support it)
            Intent intent = new Intent("com.android.camera.action.CROP");
            // indicate image type and Uri
            intent.setDataAndType(uri, "image/*");
            // set crop properties
            intent.putExtra("crop", "true");
            // indicate aspect of desired crop
            intent.putExtra("aspectX", 1);
            // Aspect 1:1 keeps the crop square.
            intent.putExtra("aspectY", 1);
            // indicate output X and Y
            intent.putExtra("outputX", 160);
            // Asks for a 160 by 160 pixel output.
            intent.putExtra("outputY", 160);
            // retrieve data on return
            intent.putExtra("return-data", true);
            // Keeps the source file's extension for the crop file, falling back to ".jpg". For
            // example, "/p/pic.png" has its last dot before "png", so ext becomes ".png".
            String ext = ".jpg";
            int dot = imgFilePath.lastIndexOf(".");
            if (dot >= 0) {
                ext = imgFilePath.substring(dot, imgFilePath.length());
            }
            // EXTRA_OUTPUT names the file the crop app writes to; createCropFilePath also records
            // that path in mCropFilePath as a side effect.
            intent.putExtra(android.provider.MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(createCropFilePath(ext))));
            startActivityForResult(intent, 274);
        } catch (ActivityNotFoundException anfe) {
            Toast.makeText(this, getString(R.string.me_hint_crop_image_failed), Toast.LENGTH_SHORT).show();
        }
    }

    private String createCropFilePath(String ext) {
        // No separator is inserted, so getCropDir must already end with one; the result looks like
        // "<dir><millis>.png".
        mCropFilePath = com.torsano.onebuilding.common.AppConfig.getCropDir() + System.currentTimeMillis() + ext;
        return mCropFilePath;
    }


    /**
     * Draws the standard viewfinder, then a centred line of text placed a fixed margin below the
     * framing rectangle.
     */
    private static class ScanHintView extends ViewFinderView {
        public ScanHintView(Context context) {
            super(context);
            hint = context.getString(R.string.scanner_scan_hint);
            // This second assignment wins, so drawHint draws an empty string.
            hint = "";
            initPaint();
        }

        public String hint;
        /**
         * Given in sp; initPaint converts it to pixels.
         */
        public final int textSize = 18;
        public final Paint paint = new Paint();

        private void initPaint() {
            paint.setColor(Color.parseColor("#FFFFFF"));
            paint.setAntiAlias(true);
            paint.setTextAlign(Paint.Align.CENTER);
            // Converts sp to pixels with the display metrics; for example 18 sp at a scaled
            // density of 2.0 gives 36 px.
            float textPixelSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP,
                    textSize, getResources().getDisplayMetrics());
            paint.setTextSize(textPixelSize);
        }

        @Override
        public void onDraw(Canvas canvas) {
            // The super call draws the viewfinder first, so the hint is painted over it.
            super.onDraw(canvas);
            drawHint(canvas);
        }


        private void drawHint(Canvas canvas) {
            Rect frame = getFramingRect();
            // The margin is 20 dp; at density 2.0 it is 40 px. textLeft only seeds textTop,
            // because x is always the canvas centre.
            int margin = 20;
            float textLeft = (float) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                    margin, getResources().getDisplayMetrics());
            float textTop = textLeft;
            if (frame != null) {
                // The y value is a text baseline. With frame.bottom at 600 and a 36 px text size,
                // the baseline is 40 + 600 + 36 = 676; with no frame the text sits at 40 px.
                textTop += (frame.bottom + paint.getTextSize());
            }
            // The paint is centre aligned, so passing half the canvas width centres the text
            // horizontally.
            canvas.drawText(hint, canvas.getWidth() / 2, textTop, paint);
        }
    }

}
