/*
 * Resolves a Uri to a readable path in three stages: a scheme check, a provider-specific lookup of
 * a path, and a fallback copy made by FileUtils. Document Uris on the primary external storage
 * volume map straight to a path under the external storage directory. Media documents become
 * MediaStore item Uris whose data column is queried, and other content Uris are queried directly.
 * queryDataColumn turns every provider error into null, so getPath only ever sees a path or null.
 */
package com.sellaza.sellaza.utils;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.DocumentsContract;
import android.provider.MediaStore;

import java.io.File;

/**
 * Turns a file:// or content:// Uri into a path on the file system.
 */
public final class UriUtils {

    private UriUtils() {
    }

    /**
     * file:// gives its path; content:// (MediaStore or a media document) gives the _data column.
     * When the provider exposes no path, the content is copied into the cache and that copy's path
     * is returned. Null when nothing can be read.
     */
    public static String getPath(Context context, Uri uri) {
        if (uri == null) return null;
        // A Uri with no scheme is treated as a plain file path.
        if (ContentResolver.SCHEME_FILE.equalsIgnoreCase(uri.getScheme()) || uri.getScheme() == null) {
            return uri.getPath();
        }
        // Schemes other than file and content, such as http, give null without any copy being
        // attempted.
        if (!ContentResolver.SCHEME_CONTENT.equalsIgnoreCase(uri.getScheme())) {
            return null;
        }

        String path = null;
        if (DocumentsContract.isDocumentUri(context, uri)) {
            // Document ids have the form "type:rest", so "image:42" splits into "image" and "42",
            // and "primary:DCIM/a.jpg" into "primary" and "DCIM/a.jpg"; the length checks below
            // keep ids without a colon out of both branches.
            String[] split = DocumentsContract.getDocumentId(uri).split(":");
            String authority = uri.getAuthority();
            if ("com.android.externalstorage.documents".equals(authority) && split.length > 1
                    && "primary".equalsIgnoreCase(split[0])) {
                // Only the primary volume is mapped here; other volumes and other document
                // providers leave path null and fall through to the copy.
                path = android.os.Environment.getExternalStorageDirectory() + "/" + split[1];
            } else if ("com.android.providers.media.documents".equals(authority) && split.length > 1) {
                Uri contentUri;
                // Any media type other than video or audio, including image, is looked up in the
                // images table.
                if ("video".equals(split[0])) {
                    contentUri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
                } else if ("audio".equals(split[0])) {
                    contentUri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
                } else {
                    contentUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
                }
                // The part after the colon is parsed as the numeric row id, so "image:42" becomes
                // the images table Uri with 42 appended.
                path = queryDataColumn(context, ContentUris.withAppendedId(contentUri, Long.parseLong(split[1])));
            }
        } else {
            path = queryDataColumn(context, uri);
        }

        // A path is returned only when this process can read the file; an unreadable path falls
        // through to the copy.
        if (path != null && new File(path).canRead()) {
            return path;
        }
        File copy = FileUtils.getFileCopy(context, uri);
        // When no copy can be made, the unreadable path from above, possibly null, is returned as
        // it is.
        return copy != null ? copy.getAbsolutePath() : path;
    }

    private static String queryDataColumn(Context context, Uri uri) {
        String[] projection = {MediaStore.MediaColumns.DATA};
        // try-with-resources closes the cursor, and a null cursor from the provider is allowed and
        // checked below.
        try (Cursor cursor = context.getContentResolver().query(uri, projection, null, null, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                int index = cursor.getColumnIndex(MediaStore.MediaColumns.DATA);
                if (index >= 0) return cursor.getString(index);
            }
        } catch (RuntimeException e) {
            // Provider failures, for example an unknown column or a refused query, count as having
            // no path.
            return null;
        }
        return null;
    }
}
