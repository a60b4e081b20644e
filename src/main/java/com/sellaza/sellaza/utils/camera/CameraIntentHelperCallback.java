package com.sellaza.sellaza.utils.camera;

import android.net.Uri;

import java.util.Date;

/**
 * Results of a CameraIntentHelper capture.
 */
public interface CameraIntentHelperCallback {

    void onPhotoUriFound(Date dateCameraIntentStarted, Uri photoUri, int rotateXDegrees);

    /**
     * The Uri prepared for the camera is not used (capture cancelled, or the camera stored the
     * photo elsewhere) and should be deleted.
     */
    void deletePhotoWithUri(Uri photoUri);

    void onSdCardNotMounted();

    void onCanceled();

    void onCouldNotTakePhoto();

    void onPhotoUriNotFound();

    void logException(Exception e);
}
