/*
 * Runs a camera capture screen that returns the path of a saved JPEG to the calling activity.
 * onCreate reads the contentType and outputFilePath extras, sets up the CameraView and picks the
 * mask, tip and button set, while onStart and onStop start and stop the preview. The shutter hands
 * outputFile and previewCallback to CameraView, which decodes and saves the shot off the main
 * thread. previewCallback then posts back to show the image and pause the camera. Confirm
 * re-encodes the shown bitmap into outputFile and finishes with RESULT_OK and a "path" extra,
 * cancel clears it and resumes capture, and close finishes with RESULT_CANCELED.
 */
package com.torsano.onebuilding.common.tools.camerascan;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.text.Html;
import android.view.Surface;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.torsano.onebuilding.R;
import com.torsano.threading.ThreadPoolManager;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Takes a picture with the camera and returns the saved file path.
 */
public class CameraActivity extends Activity {
    private ImageView takePhotoButton;
    private TextView tipText;
    private ImageView displayImageView;
    private ImageView confirmButton;
    private TextView cancelButton;
    private ImageView confirmButton1;
    private TextView cancelButton1;

    private CameraView cameraView;
    private RelativeLayout takePictureContainer;
    private RelativeLayout confirmResultContainer;

    /**
     * Target file for both CameraView's save and the confirm re-encode; it is set only in
     * configureTip from the outputFilePath extra, so it stays null when that extra is absent.
     */
    private File outputFile;
    /**
     * Chooses mirroring, mask and button set; configureTip turns a null value into "general", but
     * only after cameraView.init has already run.
     */
    private String contentType;
    /**
     * Built during construction on the main thread, so runnables posted from picture callbacks run
     * on the UI thread.
     */
    private Handler handler = new Handler();
    /**
     * Asks the system for the camera permission with request code 800, the same code
     * onRequestPermissionsResult matches; the answer arrives later in that method, and false is
     * what DefaultCameraControl gets back here.
     */
    private DefaultCameraControl.PermissionCallback permissionRequester = new DefaultCameraControl.PermissionCallback() {
        @Override
        public boolean onRequestPermission() {
            ActivityCompat.requestPermissions(CameraActivity.this,
                    new String[]{"android.permission.CAMERA"}, 800);
            return false;
        }
    };

    /**
     * Shutter click: CameraView writes the shot to outputFile and then hands the bitmap to
     * previewCallback.
     */
    private View.OnClickListener takePhotoListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            cameraView.capturePicture(outputFile, previewCallback);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.bd_ocr_activity_camera);
        takePictureContainer = (RelativeLayout) findViewById(R.id.take_picture_container);
        confirmResultContainer = (RelativeLayout) findViewById(R.id.confirm_result_container);

        cameraView = (CameraView) findViewById(R.id.camera_view);
        contentType = getIntent().getStringExtra("contentType");
        // Only the "general" type gets a mirrored camera; a missing extra gives null here, so that
        // case is set up unmirrored even though configureTip later shows the general buttons for
        // it.
        if ("general".equals(contentType)) {
            cameraView.init(this, true);
        } else {
            cameraView.init(this, false);
        }
        cameraView.getCameraControl().setPermissionCallback(permissionRequester);

        takePhotoButton = (ImageView) findViewById(R.id.take_photo_button);
        takePhotoButton.setOnClickListener(takePhotoListener);

        View closeButton = findViewById(R.id.close_button);
        closeButton.setOnClickListener(closeListener);

        tipText = (TextView) findViewById(R.id.tv_take_tip);

        displayImageView = (ImageView) findViewById(R.id.display_image_view);
        confirmButton = (ImageView) confirmResultContainer.findViewById(R.id.confirm_button);
        confirmButton.setOnClickListener(confirmListener);

        confirmButton1 = (ImageView) confirmResultContainer.findViewById(R.id.confirm_button1);
        confirmButton1.setOnClickListener(confirmListener);

        cancelButton = (TextView) confirmResultContainer.findViewById(R.id.cancel_button);
        cancelButton.setOnClickListener(cancelListener);

        cancelButton1 = (TextView) confirmResultContainer.findViewById(R.id.cancel_button1);
        cancelButton1.setOnClickListener(cancelListener);

        View closeButton2 = confirmResultContainer.findViewById(R.id.confirm_close_button);
        closeButton2.setOnClickListener(closeListener);

        // Runs after every view is found, because configureTip toggles the confirm and cancel
        // buttons and also resolves outputFile, which must be set before any capture.
        updateOrientation(getResources().getConfiguration());
        configureTip();
        cameraView.setAutoPictureCallback(saveCallback);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // The preview follows the visible lifecycle: it is started in onStart and stopped in
        // onStop.
        cameraView.startPreview();
    }

    @Override
    protected void onStop() {
        super.onStop();
        cameraView.stopPreview();
    }

    /**
     * Resolves outputFile, then maps contentType to a mask type and tip: IDCardFront gives mask 1
     * and IDCardBack gives mask 2, each with tip_take_pic formatted with a side label; any other
     * type keeps mask 0 and an empty tip. The general type shows the second confirm and cancel
     * pair, and all other types show the first pair.
     */
    private void configureTip() {
        int maskType = 0;
        String tip = "";

        String outputFilePath = getIntent().getStringExtra("outputFilePath");
        if (outputFilePath != null) {
            outputFile = new File(outputFilePath);
        }
        if (contentType == null) {
            contentType = "general";
        }
        switch (contentType) {
            case "IDCardFront":
                tip = String.format(getString(R.string.tip_take_pic), "人像页");
                maskType = 1;
                break;
            case "IDCardBack":
                tip = String.format(getString(R.string.tip_take_pic), "国徽页");
                maskType = 2;
                break;
        }
        if ("general".equals(contentType)) {
            confirmButton1.setVisibility(View.VISIBLE);
            cancelButton1.setVisibility(View.VISIBLE);
            confirmButton.setVisibility(View.GONE);
            cancelButton.setVisibility(View.GONE);
        } else {
            confirmButton1.setVisibility(View.GONE);
            cancelButton1.setVisibility(View.GONE);
            confirmButton.setVisibility(View.VISIBLE);
            cancelButton.setVisibility(View.VISIBLE);
        }
        cameraView.showMask(maskType, this);
        // The tip is parsed as HTML, so markup in the string resource is rendered.
        tipText.setText(Html.fromHtml(tip));
    }


    /**
     * CameraView calls this on a pool thread, so all view changes are posted through handler;
     * bitmap is null when decodeAndSave failed.
     */
    private CameraView.PictureCallback previewCallback = new CameraView.PictureCallback() {
        @Override
        public void onPictureTaken(final Bitmap bitmap) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    takePictureContainer.setVisibility(View.INVISIBLE);
                    displayImageView.setImageBitmap(bitmap);
                    showConfirmView();
                }
            });
        }
    };

    private View.OnClickListener closeListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            setResult(RESULT_CANCELED);
            finish();
        }
    };

    /**
     * Both confirm buttons share this listener; for a given type only one of them is visible.
     */
    private View.OnClickListener confirmListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            saveDisplayedImage();
        }
    };
    /**
     * Drops the shown bitmap and returns to live capture; the file CameraView already wrote stays
     * in place until the next capture overwrites it.
     */
    private View.OnClickListener cancelListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            displayImageView.setImageBitmap(null);
            resumeCapture();
        }
    };
    /**
     * Registered in onCreate as CameraView's auto picture callback. When invoked, it writes the
     * given bitmap at JPEG quality 100 on a pool thread, recycles the bitmap and finishes with the
     * path.
     */
    private CameraView.PictureCallback saveCallback = new CameraView.PictureCallback() {
        @Override
        public void onPictureTaken(final Bitmap bitmap) {
            ThreadPoolManager.getInstance().execute(new Runnable() {
                @Override
                public void run() {
                    try {
                        FileOutputStream outputStream = new FileOutputStream(outputFile);
                        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, outputStream);
                        bitmap.recycle();
                        outputStream.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    Intent data = new Intent();
                    data.putExtra("path", outputFile.getAbsolutePath());
                    setResult(RESULT_OK, data);
                    finish();

                }
            });
        }
    };


    /**
     * Inverse of showConfirmView: it resumes the camera control and swaps the two containers back.
     */
    private void resumeCapture() {
        cameraView.getCameraControl().resume();
        takePictureContainer.setVisibility(View.VISIBLE);
        confirmResultContainer.setVisibility(View.INVISIBLE);
    }

    /**
     * Pauses the camera so the captured shot stays on screen while the user confirms or cancels.
     */
    private void showConfirmView() {
        cameraView.getCameraControl().pause();
        takePictureContainer.setVisibility(View.INVISIBLE);
        confirmResultContainer.setVisibility(View.VISIBLE);
    }

    /**
     * Re-encodes whatever bitmap the display view holds at quality 100, overwriting the quality-90
     * file CameraView wrote, then returns its absolute path in the "path" extra. The path is
     * returned even when writing threw, because the IOException is only logged.
     */
    private void saveDisplayedImage() {
        ThreadPoolManager.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                try {
                    FileOutputStream outputStream = new FileOutputStream(outputFile);
                    BitmapDrawable drawable = (BitmapDrawable) displayImageView.getDrawable();
                    drawable.getBitmap().compress(Bitmap.CompressFormat.JPEG, 100, outputStream);
                    outputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                Intent data = new Intent();
                data.putExtra("path", outputFile.getAbsolutePath());
                setResult(RESULT_OK, data);
                finish();
            }
        });
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        updateOrientation(newConfig);
    }

    /**
     * Maps the display state to a preview rotation in degrees. Portrait and any other value give
     * 0. Landscape gives 90 when the display rotation is 0 or 90 and 270 otherwise; for example,
     * ROTATION_270 gives 270.
     */
    private void updateOrientation(Configuration config) {
        int rotation = getWindowManager().getDefaultDisplay().getRotation();
        int orientation = config.orientation;
        switch (orientation) {
            case Configuration.ORIENTATION_LANDSCAPE:
                if (rotation == Surface.ROTATION_0 || rotation == Surface.ROTATION_90) {
                    orientation = 90;
                } else {
                    orientation = 270;
                }
                break;
            case Configuration.ORIENTATION_PORTRAIT:
                orientation = 0;
                break;
            default:
                orientation = 0;
                cameraView.setOrientation(0);
                break;
        }
        cameraView.setOrientation(orientation);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only request code 800, sent by permissionRequester, is handled here. A grant makes the
        // camera control re-check its permission, and a denial shows a long toast.
        switch (requestCode) {
            case 800: {
                // If request is cancelled, the result arrays are empty.
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    cameraView.getCameraControl().refreshPermission();
                } else {
                    Toast.makeText(getApplicationContext(),
                            getString(R.string.msg_camera_tip), Toast.LENGTH_LONG).show();
                }
                return;
            }
        }
    }


}
