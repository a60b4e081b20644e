package com.sellaza.sellaza.utils.camera;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.net.Uri;

import com.sellaza.sellaza.utils.ImageUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

public final class BitmapHelper {

    private BitmapHelper() {
    }

    /**
     * Deletes the content or file behind the Uri; a Uri that points at nothing is ignored.
     */
    public static void deleteImageWithUriIfExists(Uri uri, Activity activity) {
        if (uri == null) return;
        if ("file".equals(uri.getScheme())) {
            new File(uri.getPath()).delete();
            return;
        }
        try {
            activity.getContentResolver().delete(uri, null, null);
        } catch (RuntimeException e) {
            // nothing to delete
        }
    }

    /**
     * Rewrites a JPEG in place turned upright by its EXIF orientation. Files that are not images,
     * or are already upright, are left untouched.
     */
    public static void rotateFile(File file) {
        int degrees;
        try {
            ExifInterface exif = new ExifInterface(file.getAbsolutePath());
            degrees = ImageUtils.exifToDegrees(exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL));
        } catch (IOException | RuntimeException e) {
            return;
        }
        if (degrees == 0) return;

        Bitmap bitmap = BitmapFactory.decodeFile(file.getAbsolutePath());
        if (bitmap == null) return;
        Matrix matrix = new Matrix();
        matrix.postRotate(degrees);
        Bitmap rotated = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
        File tmp = new File(file.getPath() + ".tmp");
        try (OutputStream out = new FileOutputStream(tmp)) {
            rotated.compress(Bitmap.CompressFormat.JPEG, 90, out);
        } catch (IOException e) {
            tmp.delete();
        } finally {
            rotated.recycle();
            bitmap.recycle();
        }
        if (tmp.exists()) {
            tmp.renameTo(file);
        }
    }
}
