/*
 * Starts the camera app to capture one photo into a fixed file on external storage and keeps that
 * file's Uri in photoUri. Call launchIntentTakePhoto, wait for the activity result with
 * REQUEST_TAKE_PHOTO, then read getPhotoUri; it is null before any launch. From API 24 the camera
 * gets a FileProvider content Uri, because file Uris may not be passed to other apps there.
 */
package com.sellaza.sellaza.utils;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;

import androidx.core.content.FileProvider;

import java.io.File;
import java.io.IOException;

public class TakePhoto {
    public static final int REQUEST_TAKE_PHOTO = 11111;
    private Activity activity;
    private Uri photoUri;

    public TakePhoto(final Activity activity) {
        this.activity = activity;
    }

    public void launchIntentTakePhoto() {
        if (Build.VERSION.SDK_INT >= 24) {
            dispatchTakePictureIntent();
        } else {
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            // Older versions write to SHAKNfile-reduced.jpg at the storage root, not to the
            // SELLAZA/file-reduced.jpg used on newer versions.
            File file = new File(Environment.getExternalStorageDirectory(), "/SHAKNfile-reduced.jpg");
            intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(file));
            photoUri = Uri.fromFile(file);
            activity.startActivityForResult(intent, REQUEST_TAKE_PHOTO);
        }
    }


    private void dispatchTakePictureIntent() {
        Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // If no camera app can handle the intent, nothing starts and no result arrives.
        if (takePictureIntent.resolveActivity(activity.getPackageManager()) != null) {
            File photoFile = null;
            try {
                photoFile = createImageFile();
            } catch (IOException ex) {

            }
            // Continue only if the File was successfully created
            if (photoFile != null) {
                // The authority must match the FileProvider declared for this app, or
                // getUriForFile throws.
                takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT,
                        FileProvider.getUriForFile(activity,
                                "com.sellaza.sellaza.fileprovider",
                                photoFile));
                activity.startActivityForResult(takePictureIntent, REQUEST_TAKE_PHOTO);
            }
        }
    }


    private File createImageFile() throws IOException {
        String stringPath = Environment.getExternalStorageDirectory().toString();
        FileUtils.createFolder(new File(Environment.getExternalStorageDirectory() + "/SELLAZA"));
        File dir = new File(stringPath + "/SELLAZA/");
        dir.mkdirs();
        // Create an image file name
        File file = new File(dir, "file-reduced.jpg");
        // The file name is the same every time, so each capture replaces the previous photo.
        if (file.exists()) file.delete();
        // Stores a file Uri, while the camera receives a content Uri; both point at the same file.
        photoUri = Uri.fromFile(file);
        return file;
    }

    public Uri getPhotoUri() {
        return photoUri;
    }
}
