/*
 * Runs one capture at a time. startCameraOnlyIntent creates the MediaStore entry and launches
 * ACTION_IMAGE_CAPTURE with that entry as EXTRA_OUTPUT; onActivityResult then decides which Uri
 * holds the photo and reports through the callback. The start time and the prepared Uri are the
 * state these calls share. The host must forward onSaveInstanceState and onRestoreInstanceState so
 * that this state survives the activity being recreated while the camera app is in front. Each
 * handled result clears the prepared Uri.
 */
package com.sellaza.sellaza.utils.camera;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ContentValues;
import android.content.Intent;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;

import com.sellaza.sellaza.utils.ImageUtils;

import java.io.InputStream;
import java.util.Date;

/**
 * Takes a photo with the device's camera app. The photo is written to a MediaStore entry made
 * before the camera starts; the host forwards onActivityResult and the state callbacks here, and
 * the outcome arrives through the CameraIntentHelperCallback.
 */
public class CameraIntentHelper {

    /**
     * Every result carrying this request code is treated as a camera result, so the host must not
     * use it for other activities.
     */
    public static final int CAPTURE_IMAGE_REQUEST_CODE = 1001;

    private static final String KEY_DATE = "camera_intent_helper_date";
    private static final String KEY_URI = "camera_intent_helper_uri";

    private final Activity activity;
    private final CameraIntentHelperCallback callback;
    /**
     * Set when a capture starts and passed unchanged to onPhotoUriFound.
     */
    private Date dateCameraIntentStarted;
    /**
     * The MediaStore entry the camera writes into; null when no capture is pending.
     */
    private Uri preDefinedCameraUri;

    public CameraIntentHelper(Activity activity, CameraIntentHelperCallback callback) {
        this.activity = activity;
        this.callback = callback;
    }

    public void startCameraOnlyIntent() {
        dateCameraIntentStarted = new Date();
        ContentValues values = new ContentValues();
        // The title joins a fixed prefix with the start time in milliseconds, so a start time of
        // 1000 gives "sellaza_1000".
        values.put(MediaStore.Images.Media.TITLE, "sellaza_" + dateCameraIntentStarted.getTime());
        values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
        try {
            // insert may throw on provider errors; the exception goes to logException and no other
            // callback runs.
            preDefinedCameraUri = activity.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        } catch (RuntimeException e) {
            callback.logException(e);
            return;
        }
        if (preDefinedCameraUri == null) {
            // A null entry is blamed on storage when external storage is not mounted, and is
            // reported as a general failure otherwise.
            if (!Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
                callback.onSdCardNotMounted();
            } else {
                callback.onCouldNotTakePhoto();
            }
            return;
        }

        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, preDefinedCameraUri);
        try {
            activity.startActivityForResult(intent, CAPTURE_IMAGE_REQUEST_CODE);
        } catch (ActivityNotFoundException e) {
            // With no camera app the empty entry is handed to the callback for deletion, and the
            // pending Uri is cleared so no later result is matched against it.
            callback.deletePhotoWithUri(preDefinedCameraUri);
            preDefinedCameraUri = null;
            callback.onCouldNotTakePhoto();
        }
    }

    public void onSaveInstanceState(Bundle out) {
        if (dateCameraIntentStarted != null) {
            // Only fields that are set are written; restore checks containsKey, so a missing key
            // leaves the field as it was.
            out.putLong(KEY_DATE, dateCameraIntentStarted.getTime());
        }
        if (preDefinedCameraUri != null) {
            out.putString(KEY_URI, preDefinedCameraUri.toString());
        }
    }

    public void onRestoreInstanceState(Bundle in) {
        // A null bundle, as on first creation, leaves the state unchanged.
        if (in == null) return;
        if (in.containsKey(KEY_DATE)) {
            dateCameraIntentStarted = new Date(in.getLong(KEY_DATE));
        }
        if (in.containsKey(KEY_URI)) {
            preDefinedCameraUri = Uri.parse(in.getString(KEY_URI));
        }
    }

    /**
     * Ignores results of other request codes, so hosts may forward every result.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode != CAPTURE_IMAGE_REQUEST_CODE) return;

        if (resultCode == Activity.RESULT_OK) {
            // Defaults to the prepared entry, the place where EXTRA_OUTPUT asked the camera to
            // write.
            Uri photoUri = preDefinedCameraUri;
            // Some camera apps ignore EXTRA_OUTPUT and return their own Uri.
            if (data != null && data.getData() != null && !data.getData().equals(preDefinedCameraUri)) {
                // The unused prepared entry is deleted before the camera's own Uri is reported.
                if (preDefinedCameraUri != null) {
                    callback.deletePhotoWithUri(preDefinedCameraUri);
                }
                photoUri = data.getData();
            }
            // Null when nothing was prepared, for example after state was lost, and the camera
            // returned no Uri.
            if (photoUri == null) {
                callback.onPhotoUriNotFound();
            } else {
                // The rotation comes from the photo's EXIF orientation, so the receiver can turn
                // the image upright.
                callback.onPhotoUriFound(dateCameraIntentStarted, photoUri, rotationOf(photoUri));
            }
        } else if (resultCode == Activity.RESULT_CANCELED) {
            if (preDefinedCameraUri != null) {
                callback.deletePhotoWithUri(preDefinedCameraUri);
            }
            callback.onCanceled();
        } else {
            // Any other result code counts as a failed capture.
            callback.onCouldNotTakePhoto();
        }
        // Because this runs after every handled result, a repeated or late RESULT_OK reports
        // onPhotoUriNotFound unless the camera supplies its own Uri.
        preDefinedCameraUri = null;
    }

    /**
     * Returns 0 when the stream cannot be opened, the EXIF data cannot be read or anything else
     * throws, so a failure means no rotation.
     */
    private int rotationOf(Uri photoUri) {
        try (InputStream in = activity.getContentResolver().openInputStream(photoUri)) {
            if (in == null) return 0;
            ExifInterface exif = new ExifInterface(in);
            return ImageUtils.exifToDegrees(exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL));
        } catch (Exception e) {
            return 0;
        }
    }
}
