/*
 * Static file helpers that copy the content behind a Uri into the cache folder, create folders,
 * resolve a Uri to a path and read file sizes.
 */
package com.sellaza.sellaza.utils;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.webkit.MimeTypeMap;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public final class FileUtils {

    private FileUtils() {
    }

    public static void createFolder(File folder) {
        if (!folder.exists()) {
            folder.mkdirs();
        }
    }

    /**
     * Copies the content behind the Uri into a new file in the app's cache folder.
     * Returns null when the content cannot be read or written.
     */
    public static File getFileCopy(Context context, Uri uri) {
        if (uri == null) return null;
        // The extension comes from the content's MIME type, or else from the Uri text; a Uri with
        // neither gives a file with no extension.
        String extension = MimeTypeMap.getSingleton().getExtensionFromMimeType(context.getContentResolver().getType(uri));
        if (extension == null) {
            extension = MimeTypeMap.getFileExtensionFromUrl(uri.toString());
        }
        // Names like copy_<millis>.jpg keep copies apart unless two are made in the same
        // millisecond.
        File file = new File(context.getCacheDir(), "copy_" + System.currentTimeMillis()
                + (extension == null || extension.isEmpty() ? "" : "." + extension));
        try (InputStream in = context.getContentResolver().openInputStream(uri);
             OutputStream out = new FileOutputStream(file)) {
            if (in == null) return null;
            byte[] buffer = new byte[8192];
            int read;
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
        } catch (IOException | RuntimeException e) {
            file.delete();
            return null;
        }
        return file;
    }

    public static File makeFileCopy(Activity activity, Uri uri) {
        return getFileCopy(activity, uri);
    }

    public static String getPathFromURI(Context context, Uri uri) {
        return UriUtils.getPath(context, uri);
    }

    public static long sizeInBytes(File file) {
        // Returns 0 for a file that does not exist.
        return file.length();
    }
}
