/*
 * Asks the user, through the system delete prompt, to delete media files by path. deleteFiles maps
 * each path to a MediaStore URI, treating video MIME types as video and everything else as image.
 * It then has launchDeleteRequest start the prompt on the UI thread with request code 1, so the
 * answer arrives in that activity's onActivityResult. getImageUri and getVideoUri find the newest
 * index row whose data column equals the path, or insert one when none matches.
 */
package gallery;

import android.app.Activity;
import android.app.PendingIntent;
import android.app.RecoverableSecurityException;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.IntentSender;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;

import java.net.URLConnection;
import java.util.ArrayList;

public class MediaDeleteUtils {

   public static final void deleteFiles(ArrayList<String> paths,Activity context) {
        ArrayList<Uri> mediaUris = new ArrayList<>();

        for (int i = 0; i < paths.size(); i++) {
            // Unlike MediaDeleteHelper's extension list, this tests for a video MIME type, so a
            // name whose guessed type is unknown is looked up as an image.
            mediaUris.add(isVideo(paths.get(i)) ? getVideoUri(paths.get(i),context) :getImageUri(paths.get(i),context));
        }

        ContentResolver resolver = context.getContentResolver();
       // runOnUiThread runs the Runnable at once when already on the UI thread, and otherwise
       // posts it there.
       context.runOnUiThread(new Runnable() {
           public final void run() {
               launchDeleteRequest(resolver , mediaUris , context);
           }
       });
    }

    public static void launchDeleteRequest(ContentResolver resolver,ArrayList<Uri> mediaUris,Activity context) {
        try {
            // Available from API 30; the PendingIntent only describes the prompt, and nothing is
            // deleted until the user confirms.
            PendingIntent intent = MediaStore.createDeleteRequest(resolver,mediaUris);
            // Both launches in this method use request code 1, so onActivityResult cannot tell the
            // delete prompt from the permission prompt by code.
            int startIntentSenderRequestCode = 1;
            Intent startIntentSenderRequestData = null;
            int startIntentSenderRequestFlagsValues = 0;
            int startIntentSenderRequestFlagsMask = 0;
            int startIntentSenderRequestExtraFlags = 0;
            Bundle startIntentSenderRequestOptions = null;
            try {
                context.startIntentSenderForResult(intent.getIntentSender(), startIntentSenderRequestCode, startIntentSenderRequestData, startIntentSenderRequestFlagsValues, startIntentSenderRequestFlagsMask, startIntentSenderRequestExtraFlags, startIntentSenderRequestOptions);
            } catch (IntentSender.SendIntentException e) {
                e.printStackTrace();
            }
        } catch (SecurityException securityException) {
            securityException.printStackTrace();
            // Only a recoverable SecurityException has a user action to ask for.
            if (!(securityException instanceof RecoverableSecurityException)) return;
            RecoverableSecurityException recoverableSecurityException = (RecoverableSecurityException) securityException;

            // Guarded for API 26 and up; below that, the exception is only logged.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {

                IntentSender intentSender = recoverableSecurityException.getUserAction().getActionIntent().getIntentSender();
                int startIntentSenderRequestCodeq = 1;
                Intent startIntentSenderRequestData = null;
                int startIntentSenderRequestFlagsValues = 0;
                int startIntentSenderRequestFlagsMask = 0;
                int startIntentSenderRequestExtraFlags = 0;
                Bundle startIntentSenderRequestOptions = null;
                try {
                    context.startIntentSenderForResult(intentSender, startIntentSenderRequestCodeq, startIntentSenderRequestData, startIntentSenderRequestFlagsValues, startIntentSenderRequestFlagsMask, startIntentSenderRequestExtraFlags, startIntentSenderRequestOptions);
                } catch (IntentSender.SendIntentException e) {
                    e.printStackTrace();
                }
            }


        }

    }

    /**
     * Returns the URI of the newest image row by date_added whose DATA column equals path. With no
     * match, it inserts a row holding just that path and returns the insert's URI, which is null
     * if the provider refuses the insert.
     */
    public static Uri getImageUri(String path, Context context) {

        Uri uri;
        ContentResolver resolver = context.getContentResolver();
        Cursor cursor = resolver.query(
                MediaStore.Images.Media.getContentUri("external"),
                new String[]{MediaStore.Images.Media._ID}, MediaStore.Images.ImageColumns.DATA + "=? ",
                new String[]{path}, "date_added desc");
        // On an empty result, moveToFirst leaves the cursor after the last row, which is how the
        // miss is detected.
        cursor.moveToFirst();
        if (cursor.isAfterLast()) {
            cursor.close();
            ContentValues values = new ContentValues();
            values.put(MediaStore.Images.ImageColumns.DATA, path);
            uri = resolver.insert(MediaStore.Images.Media.getContentUri("external"), values);
            return uri;
        } else {
            // The row _ID is appended as a path segment; e.g. ID 42 adds the segment "42" to the
            // external images URI.
            uri = MediaStore.Images.Media.getContentUri("external").buildUpon()
                    .appendPath(Integer.toString(cursor.getInt(cursor.getColumnIndex(MediaStore.Images.ImageColumns._ID))))
                    .build();
            cursor.close();
            return uri;
        }
    }

    /**
     * Same lookup and insert-on-miss as getImageUri, against the video table.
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
            uri = MediaStore.Video.Media.getContentUri("external").buildUpon()
                    .appendPath(Integer.toString(cursor.getInt(cursor.getColumnIndex(MediaStore.Video.VideoColumns._ID))))
                    .build();
            cursor.close();
            return uri;
        }
    }



    public static boolean isVideo(String path) {
        // The guess uses only the name's extension; an unmapped extension gives null, so the
        // result is false.
        String mimeType = URLConnection.guessContentTypeFromName(path);

        return mimeType != null && mimeType.startsWith("video");

    }

}
