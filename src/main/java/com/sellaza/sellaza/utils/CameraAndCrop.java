/*
 * Connects camera capture to square cropping. Once the camera helper reports a photo, the photo is
 * copied to a file and UCrop is started on that file from the given activity. Each failure path
 * reports through the single OnError callback. setupCameraIntentHelper must run before
 * cameraIntentHelper is used, since the field stays null until then.
 */
package com.sellaza.sellaza.utils;

import android.app.Activity;
import android.net.Uri;

import com.crashlytics.android.Crashlytics;
import com.sellaza.sellaza.R;
import com.sellaza.sellaza.utils.camera.BitmapHelper;
import com.sellaza.sellaza.utils.camera.CameraIntentHelper;
import com.sellaza.sellaza.utils.camera.CameraIntentHelperCallback;
import com.yalantis.ucrop.UCrop;

import java.io.File;
import java.util.Date;

public class CameraAndCrop {
    private Activity activity;
    /**
     * Public so callers can start the camera intent and forward results to it after setup. It is
     * null until setupCameraIntentHelper is called.
     */
    public CameraIntentHelper cameraIntentHelper;
    private OnError errorCallback;

    public CameraAndCrop(Activity mActivity, OnError callback) {
        activity = mActivity;
        errorCallback = callback;
    }

    /**
     * Builds the helper with callbacks that turn every failure into errorCallback.error(). A user
     * cancel does nothing.
     */
    public void setupCameraIntentHelper() {
        cameraIntentHelper = new CameraIntentHelper(activity, new CameraIntentHelperCallback () {
            @Override
            public void onPhotoUriFound(Date dateCameraIntentStarted, Uri photoUri, int rotateXDegrees) {
                // The photo is copied to a file first, and the crop runs on that copy. A null
                // result means the copy failed, which is reported as an error.
                File file = FileUtils.makeFileCopy(activity, photoUri);
                if (file != null) {
                    Uri uri = Uri.fromFile(file);

                    // Source and destination are the same URI, so the cropped image overwrites the
                    // copy. The crop is forced to 1:1 and capped at 2048 by 2048 pixels, and UCrop
                    // returns its result to this activity.
                    UCrop.of(uri, uri)
                            .withToolbarColor(R.color.app_title)
                            .withStatusBarColor(R.color.app_statusbar)
                            .withTitle(activity.getString(R.string.camera_cropping_title))
                            .withAspectRatio(1, 1)
                            .withMaxResultSize(2048, 2048)
                            .start(activity);
                } else {
                    // Covers the case where the file copy failed, so no crop is started.
                    errorCallback.error();
                }
            }

            @Override
            public void deletePhotoWithUri(Uri photoUri) {
                BitmapHelper.deleteImageWithUriIfExists(photoUri, activity);
            }

            @Override
            public void onSdCardNotMounted() {
                errorCallback.error();
            }

            @Override
            public void onCouldNotTakePhoto() {
                errorCallback.error();
            }

            @Override
            public void onPhotoUriNotFound() {
                errorCallback.error();
            }

            // Exceptions are sent to Crashlytics and also reported to the caller as a generic
            // error.
            @Override
            public void logException(Exception e) {
                Crashlytics.logException(e);
                errorCallback.error();
            }

            @Override
            public void onCanceled() {
                // nothing.
            }
        });
    }

    public interface OnError {
        void error();
    }
}
