package com.sellaza.sellaza.utils;

import android.app.Activity;
import android.content.Intent;
import android.provider.MediaStore;

/**
 * Opens the gallery to pick one image. The picked Uri comes back in the activity's
 * onActivityResult as data.getData() under the given request code.
 */
public final class ImagePickerUtil {

    private ImagePickerUtil() {
    }

    public static void openImageSelector(Activity activity, int requestCode) {
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        intent.setType("image/*");
        activity.startActivityForResult(intent, requestCode);
    }
}
