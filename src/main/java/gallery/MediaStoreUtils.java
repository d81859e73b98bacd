/*
 * Helpers that map file paths to MediaStore image or video URIs. getFileExtension feeds
 * isImageExtension, whose answer lets callers pick getImageUri or getVideoUri. Both of those
 * return the newest index row for the path, or insert one when none matches. Static fields also
 * hold a bitmap and an album list for other code.
 */
package gallery;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;

import java.util.ArrayList;
import java.util.List;

public class MediaStoreUtils {
    /**
     * Process-wide static state; no method in this class reads or writes either field.
     */
    public static Bitmap cachedBitmap;
    public static List<GalleryAlbum> albums = new ArrayList<>();

    /******************************************************************************************************
     *** isAndroidROrLater - returns true when running above API level 29
     *****************************************************************************************************/
    public static boolean isAndroidROrLater() {
        // Same as SDK_INT >= R, since R is the level right after Q.
        return Build.VERSION.SDK_INT > Build.VERSION_CODES.Q;
    }

    /******************************************************************************************************
     *** getFileExtension - returns file extension (e.g. 'jpg', 'png', etc
     *****************************************************************************************************/
    public static String getFileExtension(String path) {
        String extension = null;
        // pos > 0 rejects a leading dot, so ".nomedia" and a dotless name both give null;
        // "IMG_1.JPG" gives "jpg".
        int pos = path.lastIndexOf(".");
        if (pos > 0) {
            extension = path.substring(pos +1).toLowerCase();
        }
        return extension;
    }

    /******************************************************************************************************
     *** isImageExtension - returns true if the provided extension is a supported image type
     *****************************************************************************************************/
    public static boolean isImageExtension(String ext) {
        // Needs exact lower-case matches, which getFileExtension already produces; null gives
        // false.
        return ext != null && (ext.equals("jpg") || ext.equals("gif") || ext.equals("png") || ext.equals("jpeg")
                || ext.equals("bmp") || ext.equals("wbmp") || ext.equals("ico") || ext.equals("jpe"));
    }

    /**
     * Same lookup as MediaDeleteUtils.getImageUri: the newest row whose DATA equals path, or else
     * a newly inserted row for that path.
     */
    public static Uri getImageUri(String path, Context context) {

        Uri uri;
        ContentResolver resolver = context.getContentResolver();
        Cursor cursor = resolver.query(
                MediaStore.Images.Media.getContentUri("external"),
                new String[]{MediaStore.Images.Media._ID}, MediaStore.Images.ImageColumns.DATA + "=? ",
                new String[]{path}, "date_added desc");
        cursor.moveToFirst();
        // An empty result leaves the cursor after the last row, which marks the miss.
        if (cursor.isAfterLast()) {
            cursor.close();
            ContentValues values = new ContentValues();
            values.put(MediaStore.Images.ImageColumns.DATA, path);
            // The inserted row carries only the path; the returned URI is null if the provider
            // refuses it.
            uri = resolver.insert(MediaStore.Images.Media.getContentUri("external"), values);
            return uri;
        } else {
            uri = MediaStore.Images.Media.getContentUri("external").buildUpon()
                    .appendPath(Integer.toString(cursor.getInt(cursor.getColumnIndex(MediaStore.Images.ImageColumns._ID))))
                    .build();
            cursor.close();
            return uri;
        }

    }

    /**
     * Video-table twin of getImageUri, with the same miss and insert behaviour.
     */
    public static Uri getVideoUri(String path, Context context) {

        Uri uri;
        ContentResolver resolver = context.getContentResolver();
        Cursor cursor = resolver.query(
                MediaStore.Video.Media.getContentUri("external"),
                new String[]{MediaStore.Video.Media._ID}, MediaStore.Video.VideoColumns.DATA + "=? ",
                new String[]{path}, "date_added desc");
        cursor.moveToFirst();
        if (cursor.isAfterLast()) {
            cursor.close();
            ContentValues values = new ContentValues();
            values.put(MediaStore.Video.VideoColumns.DATA, path);
            uri = resolver.insert(MediaStore.Video.Media.getContentUri("external"), values);
            return uri;
        } else {
            // Appends the numeric _ID as a path segment to the external video URI.
            uri = MediaStore.Video.Media.getContentUri("external").buildUpon()
                    .appendPath(Integer.toString(cursor.getInt(cursor.getColumnIndex(MediaStore.Video.VideoColumns._ID))))
                    .build();
            cursor.close();
            return uri;
        }

    }

}
