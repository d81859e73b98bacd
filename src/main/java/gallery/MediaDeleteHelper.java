/*
 * Builds the system prompt for deleting media files by path: each path becomes an image or video
 * MediaStore URI according to its extension, and the returned IntentSender is for the caller to
 * launch.
 */
package gallery;

import android.app.RecoverableSecurityException;
import android.content.Context;
import android.content.IntentSender;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;

import java.io.File;
import java.util.ArrayList;

public class MediaDeleteHelper {
    public static IntentSender createDeleteIntentSender(ArrayList<String> paths, Context context) {
        IntentSender sender = null;
        ArrayList<Uri> mediaUris = new ArrayList<>();
        for (int i = 0; i < paths.size(); i++) {

            // Only extensions listed in isImageExtension count as images; any other name,
            // including one without an extension, is looked up as a video.
            mediaUris.add(MediaStoreUtils.isImageExtension(MediaStoreUtils.getFileExtension(new File(paths.get(i)).getName())) ? MediaStoreUtils.getImageUri(paths.get(i), context) : MediaStoreUtils.getVideoUri(paths.get(i), context));
        }

       try {
            // createDeleteRequest is available from API 30, and nothing is deleted until the user
            // confirms the prompt.
            sender = MediaStore.createDeleteRequest(context.getContentResolver(), mediaUris).getIntentSender();

        } catch (SecurityException securityException){
           securityException.printStackTrace();

           // Only a recoverable SecurityException has a user action to ask for.
           if (!(securityException instanceof RecoverableSecurityException)) return sender;
           RecoverableSecurityException recoverableSecurityException = (RecoverableSecurityException) securityException;

           if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {

               sender = recoverableSecurityException.getUserAction().getActionIntent().getIntentSender();
           }

       }
        // Null when the request failed without a recoverable user action.
        return sender;
    }
}
