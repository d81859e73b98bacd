/*
 * Turns a content, file or document Uri into a filesystem path string, or null when it cannot.
 * getPathFromUri handles document Uris by provider authority. It maps external storage ids
 * straight to a path and turns downloads and media ids into a content Uri that queryDataColumn
 * looks up. Other content Uris go straight to queryDataColumn, except for the photos provider,
 * whose last path segment is returned. File Uris give their path.
 */
package statussaver;

import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.DocumentsContract;
import android.provider.MediaStore;

public class PathResolver {

    public Context context;

    public PathResolver(Context context) {
        this.context = context;
    }

    /**
     * Returns the _data column of the first matching row, or null when the query yields no cursor
     * or no rows. An opened cursor is closed on every path, including when getColumnIndexOrThrow
     * throws, and the exception is then rethrown.
     */
    public final String queryDataColumn(Context context, Uri uri, String selection, String[] selectionArgs) {
        String[] projection = {"_data"};
        Cursor cursor = null;
        try {
            cursor = context.getContentResolver().query(uri, projection, selection, selectionArgs, null);
            if (cursor != null && cursor.moveToFirst()) {
                String path = cursor.getString(cursor.getColumnIndexOrThrow("_data"));
                cursor.close();
                return path;
            }
            if (cursor != null) {
                cursor.close();
            }
            return null;
        } catch (Throwable th) {
            if (cursor != null) {
                cursor.close();
            }
            throw th;
        }
    }

    public String getPathFromUri(Uri uri) {
        // Document Uris exist only from KitKat, so older devices go straight to the scheme checks
        // below.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT && DocumentsContract.isDocumentUri(this.context, uri)) {
            if (isExternalStorageDocument(uri)) {
                String docId = DocumentsContract.getDocumentId(uri);
                // A document id such as "primary:DCIM/a.jpg" splits into the volume "primary" and
                // the path "DCIM/a.jpg", giving the external storage directory plus "/DCIM/a.jpg";
                // any other volume gives null.
                String[] split = docId.split(":");
                if ("primary".equalsIgnoreCase(split[0])) {
                    return Environment.getExternalStorageDirectory() + "/" + split[1];
                }
                return null;
            } else if (isDownloadsDocument(uri)) {
                String id = DocumentsContract.getDocumentId(uri);
                // Only a numeric id names a row of the public downloads; any other id gives null.
                try {
                    Uri contentUri = ContentUris.withAppendedId(Uri.parse("content://downloads/public_downloads"), Long.valueOf(id).longValue());
                    return queryDataColumn(this.context, contentUri, null, null);
                } catch (NumberFormatException e) {
                    return null;
                }
            } else if (isMediaDocument(uri)) {
                String mediaDocId = DocumentsContract.getDocumentId(uri);
                // An id such as "image:42" gives the type "image" and the row id "42", which is
                // queried below as _id=42 in the images table.
                String[] mediaSplit = mediaDocId.split(":");
                String type = mediaSplit[0];
                Uri mediaUri = null;
                // For any type other than image, video or audio, mediaUri stays null and null
                // is returned.
                if ("image".equals(type)) {
                    mediaUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
                } else if ("video".equals(type)) {
                    mediaUri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
                } else if ("audio".equals(type)) {
                    mediaUri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
                }
                String selection = "_id=?";
                String[] selectionArgs = {mediaSplit[1]};
                return mediaUri == null ? null : queryDataColumn(this.context, mediaUri, selection, selectionArgs);
            }
            return null;
        }
        if ("content".equalsIgnoreCase(uri.getScheme())) {
            if (isGooglePhotosUri(uri)) {
                // For the photos provider the last path segment is returned as is, without a
                // query.
                return uri.getLastPathSegment();
            }
            return queryDataColumn(this.context, uri, null, null);
        } else if ("file".equalsIgnoreCase(uri.getScheme())) {
            return uri.getPath();
        } else {
            // Any other scheme, or a null scheme, gives null.
            return null;
        }
    }

    /**
     * Each of these checks compares only the Uri's authority with a fixed provider name.
     */
    public final boolean isDownloadsDocument(Uri uri) {
        return "com.android.providers.downloads.documents".equals(uri.getAuthority());
    }

    public final boolean isExternalStorageDocument(Uri uri) {
        return "com.android.externalstorage.documents".equals(uri.getAuthority());
    }

    public final boolean isGooglePhotosUri(Uri uri) {
        return "com.google.android.apps.photos.content".equals(uri.getAuthority());
    }

    public final boolean isMediaDocument(Uri uri) {
        return "com.android.providers.media.documents".equals(uri.getAuthority());
    }
}
