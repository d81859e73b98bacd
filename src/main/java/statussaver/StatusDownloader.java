/*
 * Saves a status file into Pictures/status/StatusDownloader on external storage. download takes
 * the file name from the text after the last slash and returns early when that file already
 * exists. Otherwise it calls copyFile, which streams the source into the folder and asks the media
 * scanner to index the copy. copyFile leaves the copy's File in the static savedFile, which
 * download reads right afterwards to rename it.
 */
package statussaver;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.widget.Toast;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

public class StatusDownloader {
    public static File savedFile;
    public static List<File> files = new ArrayList<>();

    public static boolean copyFile(Context context, String downloadUrl, int position) {
        String dirPath = getStatusDir("StatusDownloader").getAbsolutePath();
        // The target name is what File.getName takes from the source string, the part after its
        // last separator.
        savedFile = new File(dirPath + File.separator + new File(downloadUrl).getName());
        Uri uri = Uri.fromFile(savedFile);
        try (InputStream inputStream = context.getContentResolver().openInputStream(Uri.parse(downloadUrl));
             OutputStream outputStream = context.getContentResolver().openOutputStream(uri, "w")) {
            // Copies in 1 KB chunks; a read that returns no bytes, or -1 at end of stream, ends
            // the loop.
            byte[] buffer = new byte[1024];
            while (true) {
                int read = inputStream.read(buffer);
                if (read > 0) {
                    outputStream.write(buffer, 0, read);
                } else {
                    inputStream.close();
                    outputStream.flush();
                    outputStream.close();
                    // The broadcast asks the media scanner to index the new file so gallery apps
                    // can list it.
                    Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                    mediaScanIntent.setData(uri);
                    context.sendBroadcast(mediaScanIntent);
                    return true;
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
            // Any IOException while opening or copying gives false, and a partly written file is
            // left in place.
            return false;
        }
    }

    public static boolean download(Context context, String url, int position) {
        String fileName = url.substring(url.lastIndexOf("/") + 1);
        String storagePath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).toString() + "/status/StatusDownloader/" + fileName;
        // This is the same path that getStatusDir builds, so an existing copy is detected before
        // any copying starts.
        if (new File(storagePath).exists()) {
            Toast.makeText(context, "Already Saved", Toast.LENGTH_SHORT).show();
            return false;
        } else if (new File(storagePath).exists()) {
            return false;
        } else {
            if (copyFile(context, url, position)) {
                renameFile(savedFile.getName(), fileName);
                Toast.makeText(context, "Download SuccessFully", Toast.LENGTH_SHORT).show();
                return false;
            }
            return false;
        }
    }

    public static File getStatusDir(String module) {
        File statusDir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).toString() + File.separator + "status" + File.separator + module);
        // Creates the folder and any missing parents; if it already exists this does nothing.
        statusDir.mkdirs();
        return statusDir;
    }

    public static void renameFile(String oldName, String newName) {
        String dirPath = getStatusDir("StatusDownloader").getAbsolutePath();
        File directory = new File(dirPath);
        if (directory.exists()) {
            File from = new File(directory, oldName);
            File to = new File(directory, newName);
            if (from.exists()) {
                // The rename happens only when the source file exists, and its boolean result is
                // ignored.
                from.renameTo(to);
            }
        }
    }
}
