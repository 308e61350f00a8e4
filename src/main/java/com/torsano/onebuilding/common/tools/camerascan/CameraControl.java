package com.torsano.onebuilding.common.tools.camerascan;

import android.view.View;

/**
 * A camera with its preview view: started and stopped with the screen, paused while a taken
 * picture is being confirmed.
 */
public interface CameraControl {

    interface PictureDataCallback {
        void onPictureData(byte[] jpeg);
    }

    /**
     * Asked when the camera permission is missing; answers whether it is granted now.
     */
    interface PermissionCallback {
        boolean onRequestPermission();
    }

    void start();

    void stop();

    /**
     * pause keeps the camera open, while stop releases it.
     */
    void pause();

    void resume();

    View getDisplayView();

    /**
     * The rotation of the screen in degrees: 0, 90 or 270.
     */
    void setDisplayOrientation(int displayOrientation);

    /**
     * An implementation may ignore this when no preview is running.
     */
    void takePicture(PictureDataCallback callback);

    /**
     * Called once a taken picture has arrived: the camera stops its preview after a picture.
     */
    void syncPreview();

    void setPermissionCallback(PermissionCallback callback);

    /**
     * Called when the permission has been granted: the camera starts.
     */
    void refreshPermission();
}
