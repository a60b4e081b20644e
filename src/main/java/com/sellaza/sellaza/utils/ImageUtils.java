package com.sellaza.sellaza.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.media.ThumbnailUtils;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.URLConnection;

/**
 * Image loading through Universal-Image-Loader, plus local bitmap helpers.
 */
public final class ImageUtils {

    /**
     * Longest side, in pixels, of a photo after reducePhoto.
     */
    private static final int MAX_PHOTO_SIDE = 2048;
    private static final int JPEG_QUALITY = 85;

    private static final DisplayImageOptions OPTIONS = new DisplayImageOptions.Builder()
            .cacheInMemory(true)
            .cacheOnDisk(true)
            .considerExifParams(true)
            .resetViewBeforeLoading(true)
            .displayer(new FadeInBitmapDisplayer(300))
            .build();

    private static final DisplayImageOptions OPTIONS_FAST = new DisplayImageOptions.Builder()
            .cacheInMemory(true)
            .cacheOnDisk(true)
            .resetViewBeforeLoading(true)
            .bitmapConfig(Bitmap.Config.RGB_565)
            .build();

    private static final DisplayImageOptions OPTIONS_NO_CACHE = new DisplayImageOptions.Builder()
            .cacheInMemory(false)
            .cacheOnDisk(false)
            .considerExifParams(true)
            .build();

    private ImageUtils() {
    }

    private static ImageLoader loader(Context context) {
        ImageLoader imageLoader = ImageLoader.getInstance();
        if (!imageLoader.isInited()) {
            imageLoader.init(ImageLoaderConfiguration.createDefault(context.getApplicationContext()));
        }
        return imageLoader;
    }

    public static void setImageUrl(ImageView view, String url) {
        loader(view.getContext()).displayImage(url, view, OPTIONS);
    }

    /**
     * No fade and 16-bit bitmaps, for lists of small images.
     */
    public static void setImageUrlFast(ImageView view, String url) {
        loader(view.getContext()).displayImage(url, view, OPTIONS_FAST);
    }

    /**
     * For local content:// or file:// images that may change under the same Uri.
     */
    public static void setImageUriWithoutCache(ImageView view, String uri) {
        loader(view.getContext()).displayImage(uri, view, OPTIONS_NO_CACHE);
    }

    /**
     * A video file shows its first frame; any other file is loaded as an image.
     */
    public static void setImagePath(ImageView view, String path) {
        if (path == null) {
            view.setImageDrawable(null);
            return;
        }
        String mime = URLConnection.guessContentTypeFromName(path);
        if (mime != null && mime.startsWith("video/")) {
            loader(view.getContext()).cancelDisplayTask(view);
            view.setImageBitmap(ThumbnailUtils.createVideoThumbnail(path, MediaStore.Images.Thumbnails.MINI_KIND));
        } else {
            loader(view.getContext()).displayImage(Uri.fromFile(new File(path)).toString(), view, OPTIONS_NO_CACHE);
        }
    }

    /**
     * Needs the loader to be initialised already (any view-based call or the application does it).
     */
    public static void setImageUrlWithListener(String url, ImageLoadingListener listener) {
        ImageLoader.getInstance().loadImage(url, OPTIONS, listener);
    }

    /**
     * Sets a resource directly, cancelling any pending remote load for the view first so it cannot
     * overwrite the resource later.
     */
    public static void setImageDrawableNative(ImageView view, int drawableRes) {
        if (ImageLoader.getInstance().isInited()) {
            ImageLoader.getInstance().cancelDisplayTask(view);
        }
        view.setImageResource(drawableRes);
    }

    public static void setBackgroundDrawableNative(View view, int drawableRes) {
        view.setBackgroundResource(drawableRes);
    }

    public static void setNullBackground(View view) {
        view.setBackground(null);
    }

    public static void stopAllTasks(Context context) {
        if (ImageLoader.getInstance().isInited()) {
            ImageLoader.getInstance().stop();
        }
    }

    /**
     * Writes a JPEG copy no longer than MAX_PHOTO_SIDE on its longest side, turned upright by the
     * EXIF orientation (the given one, or the file's own when null). Returns the original file
     * when it cannot be decoded or written.
     */
    public static File reducePhoto(File file, ExifInterface exif) {
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(file.getAbsolutePath(), bounds);
        if (bounds.outWidth <= 0 || bounds.outHeight <= 0) {
            return file;
        }

        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = 1;
        while (Math.max(bounds.outWidth, bounds.outHeight) / (options.inSampleSize * 2) >= MAX_PHOTO_SIDE) {
            options.inSampleSize *= 2;
        }
        Bitmap bitmap = BitmapFactory.decodeFile(file.getAbsolutePath(), options);
        if (bitmap == null) {
            return file;
        }

        int longest = Math.max(bitmap.getWidth(), bitmap.getHeight());
        Matrix matrix = new Matrix();
        if (longest > MAX_PHOTO_SIDE) {
            float scale = (float) MAX_PHOTO_SIDE / longest;
            matrix.postScale(scale, scale);
        }
        if (exif == null) {
            try {
                exif = new ExifInterface(file.getAbsolutePath());
            } catch (IOException e) {
                exif = null;
            }
        }
        int degrees = exif != null ? exifToDegrees(exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL)) : 0;
        matrix.postRotate(degrees);
        Bitmap reduced = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);

        try {
            File out = File.createTempFile("reduced_", ".jpg");
            try (OutputStream stream = new FileOutputStream(out)) {
                reduced.compress(Bitmap.CompressFormat.JPEG, JPEG_QUALITY, stream);
            }
            return out;
        } catch (IOException e) {
            return file;
        } finally {
            if (reduced != bitmap) reduced.recycle();
            bitmap.recycle();
        }
    }

    /**
     * Returns the bitmap turned upright by the EXIF orientation of the file behind the Uri, or the
     * same bitmap when there is nothing to turn.
     */
    public static Bitmap checkRotateBitmap(Bitmap bitmap, Uri uri) {
        int degrees;
        try {
            ExifInterface exif = new ExifInterface(uri.getPath());
            degrees = exifToDegrees(exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL));
        } catch (IOException e) {
            degrees = 0;
        }
        if (degrees == 0) {
            return bitmap;
        }
        Matrix matrix = new Matrix();
        matrix.postRotate(degrees);
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }

    public static int exifToDegrees(int orientation) {
        switch (orientation) {
            case ExifInterface.ORIENTATION_ROTATE_90:
                return 90;
            case ExifInterface.ORIENTATION_ROTATE_180:
                return 180;
            case ExifInterface.ORIENTATION_ROTATE_270:
                return 270;
            default:
                return 0;
        }
    }
}
