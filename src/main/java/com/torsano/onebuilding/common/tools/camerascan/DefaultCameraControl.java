/*
 * Drives one hardware camera for a preview and for still pictures. start opens the camera once
 * permission is present, and the preview begins as soon as both the camera and the SurfaceView's
 * surface exist, whichever comes last. pause and stop end the preview, and stop also releases the
 * camera; resume and the surface callback start it again. The surfaceReady and previewing flags
 * gate startPreview, so every path can call it without starting twice. Preview and picture
 * rotations come from the opened camera's mounting angle and the display rotation.
 */
package com.torsano.onebuilding.common.tools.camerascan;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.hardware.Camera;
import android.support.v4.content.ContextCompat;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;

import java.io.IOException;

/**
 * The camera through android.hardware.Camera, previewed in a SurfaceView: the back camera, or the
 * front one when the picture is mirrored (a picture of oneself).
 */
public class DefaultCameraControl implements CameraControl {

    private final Context context;
    private final boolean front;
    private final SurfaceView surfaceView;
    private Camera camera;
    private Camera.CameraInfo cameraInfo;
    private int displayOrientation;
    private boolean surfaceReady;
    private boolean previewing;
    private PermissionCallback permissionCallback;

    public DefaultCameraControl(Context context, boolean mirror) {
        this.context = context;
        this.front = mirror;
        surfaceView = new SurfaceView(context);
        surfaceView.getHolder().addCallback(new SurfaceHolder.Callback() {
            @Override
            public void surfaceCreated(SurfaceHolder holder) {
                // The surface may come after start has already opened the camera; in that case the
                // preview begins here.
                surfaceReady = true;
                startPreview();
            }

            @Override
            public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
            }

            @Override
            public void surfaceDestroyed(SurfaceHolder holder) {
                surfaceReady = false;
            }
        });
    }

    @Override
    public void start() {
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.CAMERA)
                != PackageManager.PERMISSION_GRANTED) {
            // Without permission, the camera opens only if the callback reports it granted now;
            // otherwise start returns, and refreshPermission calls start again later.
            if (permissionCallback == null || !permissionCallback.onRequestPermission()) {
                return;
            }
        }
        if (camera == null) {
            int facing = front ? Camera.CameraInfo.CAMERA_FACING_FRONT : Camera.CameraInfo.CAMERA_FACING_BACK;
            for (int id = 0; id < Camera.getNumberOfCameras(); id++) {
                Camera.CameraInfo info = new Camera.CameraInfo();
                Camera.getCameraInfo(id, info);
                // Opens the first camera facing the wanted way; if none does, the last camera is
                // opened, so a device with only one facing still gets a camera.
                if (info.facing == facing || id == Camera.getNumberOfCameras() - 1) {
                    camera = Camera.open(id);
                    cameraInfo = info;
                    break;
                }
            }
            if (camera == null) {
                return;
            }
            camera.setDisplayOrientation(previewRotation());
        }
        startPreview();
    }

    @Override
    public void stop() {
        if (camera != null) {
            camera.stopPreview();
            camera.release();
            camera = null;
            previewing = false;
        }
    }

    @Override
    public void pause() {
        if (camera != null) {
            camera.stopPreview();
            previewing = false;
        }
    }

    @Override
    public void resume() {
        startPreview();
    }

    @Override
    public View getDisplayView() {
        return surfaceView;
    }

    @Override
    public void setDisplayOrientation(int displayOrientation) {
        this.displayOrientation = displayOrientation;
        if (camera != null) {
            camera.setDisplayOrientation(previewRotation());
        }
    }

    @Override
    public void takePicture(final PictureDataCallback callback) {
        if (camera == null || !previewing) {
            return;
        }
        Camera.Parameters parameters = camera.getParameters();
        // The picture's rotation is set again before each shot, so it follows the display rotation
        // at the time of the shot.
        parameters.setRotation(pictureRotation());
        camera.setParameters(parameters);
        camera.takePicture(null, null, new Camera.PictureCallback() {
            @Override
            public void onPictureTaken(byte[] data, Camera camera) {
                callback.onPictureData(data);
            }
        });
    }

    @Override
    public void syncPreview() {
        // Only the flag is cleared, since the camera has already ended its preview after the
        // picture; clearing it lets resume start the preview again.
        previewing = false;
    }

    @Override
    public void setPermissionCallback(PermissionCallback callback) {
        this.permissionCallback = callback;
    }

    @Override
    public void refreshPermission() {
        start();
    }

    private void startPreview() {
        if (camera == null || !surfaceReady || previewing) {
            return;
        }
        try {
            camera.setPreviewDisplay(surfaceView.getHolder());
            camera.startPreview();
            previewing = true;
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    private int previewRotation() {
        if (cameraInfo.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
            // The front preview is mirrored, so the angle is taken the other way: mounting 270 at
            // display 0 gives (360 - 270) % 360 = 90.
            return (360 - (cameraInfo.orientation + displayOrientation) % 360) % 360;
        }
        // For the back camera, mounting 90 gives 90 at display 0 and 0 at display 90.
        return (cameraInfo.orientation - displayOrientation + 360) % 360;
    }

    private int pictureRotation() {
        if (cameraInfo.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
            // For front pictures the two angles add: mounting 270 at display 90 gives (270 + 90) %
            // 360 = 0.
            return (cameraInfo.orientation + displayOrientation) % 360;
        }
        return (cameraInfo.orientation - displayOrientation + 360) % 360;
    }
}
