/*
 * Manages the user's profile selfie: taking a photo with the camera, picking one from the gallery
 * and cropping it, and deleting the main photo. Camera work goes through CameraAndCrop, and
 * gallery picks go through a fixed request code, then a file copy, then a square UCrop. Lifecycle
 * and result hooks come back as Action0 objects that the caller must run. Deleting changes the
 * user in place and saves it through UpdateProfileUseCase, reporting success and the returned user
 * to the callback.
 */
package com.sellaza.sellaza.ui.features.profile.helpers;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.sellaza.sellaza.R;
import com.sellaza.sellaza.domain.models.User;
import com.sellaza.sellaza.domain.usecases.profile.UpdateProfileUseCase;
import com.sellaza.sellaza.utils.CameraAndCrop;
import com.sellaza.sellaza.utils.FileUtils;
import com.sellaza.sellaza.utils.ImagePickerUtil;
import com.sellaza.sellaza.utils.PermissionUtils;
import com.yalantis.ucrop.UCrop;

import java.io.File;
import java.util.Arrays;
import java.util.Collections;

import rx.functions.Action0;
import rx.functions.Action2;

public class SelfieUploadHelper {

    /**
     * Marks gallery results so onActivityResult can tell them apart from camera results.
     */
    private static final int PHOTO_REQUEST_CODE = 1113;
    private Context context;
    private User user;
    private CameraAndCrop cameraAndCrop;

    public SelfieUploadHelper(Context context, User user) {
        this.context = context;
        this.user = user;
        // The camera helper is set up once here, so takePhoto can start the camera straight away.
        cameraAndCrop = new CameraAndCrop(((AppCompatActivity) context), () -> { });
        cameraAndCrop.setupCameraIntentHelper();
    }

    /**
     * Makes the last extra selfie the main one and removes it from the list. For example, selfies
     * [a, b, c] give main c and selfies [a, b]. With no extra selfies the main one becomes null.
     * The profile is saved either way.
     */
    public void deletePhoto(Action2<Boolean, User> callback) {
        user.mainSelfie = null;
        if (user.selfies != null && user.selfies.size() > 0) {
            int lastSelfieId = user.selfies.size() - 1;
            user.mainSelfie = user.selfies.get(lastSelfieId);
            user.selfies.remove(lastSelfieId);
        }
        updateProfile(callback);
    }

    public void takePhoto() {
        // If the permission check throws IllegalStateException, nothing happens and no error is
        // reported.
        try {
            PermissionUtils.checkPermissions(
                    new PermissionUtils.PermissionsCallback() {
                        @Override
                        public void allGranted() {
                            super.allGranted();
                            // The camera opens only once both camera and storage permission are
                            // granted.
                            cameraAndCrop.cameraIntentHelper.startCameraOnlyIntent();
                        }
                    }, Arrays.asList(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE)
            );
        } catch (IllegalStateException e) {
            // Ignored
        }
    }

    public void getFromGallery() {
        try {
            PermissionUtils.checkPermissions(
                    new PermissionUtils.PermissionsCallback() {
                        @Override
                        public void allGranted() {
                            super.allGranted();
                            ImagePickerUtil.openImageSelector(((AppCompatActivity) context), PHOTO_REQUEST_CODE);
                        }
                    }, Collections.singletonList(Manifest.permission.WRITE_EXTERNAL_STORAGE)
            );
        } catch (IllegalStateException e) {
            // Ignored
        }
    }

    public Action0 onSaveInstanceState(Bundle bundle) {
        // Nothing is saved until the returned action is run.
        return () -> {
            cameraAndCrop.cameraIntentHelper.onSaveInstanceState(bundle);
        };
    }

    public Action0 onRestoreInstanceState(Bundle bundle) {
        return () -> {
            cameraAndCrop.cameraIntentHelper.onRestoreInstanceState(bundle);
        };
    }

    public Action0 onActivityResult(int requestCode, int resultCode, Intent data, Action2<Boolean, User> callback) {
        return () -> {
            // Only gallery results that carry data take this path. Every other result, including a
            // gallery result with null data, goes to the camera helper.
            if (requestCode == PHOTO_REQUEST_CODE && data != null) {
                Uri imageUri = data.getData();

                // Copies the picked image to a local file first. If the copy fails, no crop
                // starts.
                File tmpFile = FileUtils.getFileCopy(context, imageUri);
                if (tmpFile != null) {
                    imageUri = Uri.fromFile(tmpFile);

                    // Source and destination are the same URI, so the cropped image overwrites the
                    // copy. Output is square and at most 2048 by 2048 pixels.
                    UCrop.of(imageUri, imageUri)
                            .withToolbarColor(R.color.app_title)
                            .withStatusBarColor(R.color.app_statusbar)
                            .withTitle(context.getString(R.string.camera_cropping_title))
                            .withAspectRatio(1, 1)
                            .withMaxResultSize(2048, 2048)
                            .start(((AppCompatActivity) context));
                }
            } else {
                // Camera
                cameraAndCrop.cameraIntentHelper.onActivityResult(requestCode, resultCode, data);
            }

            // Runs after both paths, before any crop finishes, and always reports false with no
            // user.
            callback.call(false, null);
        };
    }

    private void updateProfile(Action2<Boolean, User> callback) {
        new UpdateProfileUseCase(user).execute(updatedUser -> {
            // Replaces the held user with the server's copy, so later deletes work on the updated
            // profile.
            user = updatedUser;
            callback.call(true, updatedUser);
        }, error -> {
            callback.call(false, null);
        });
    }
}
