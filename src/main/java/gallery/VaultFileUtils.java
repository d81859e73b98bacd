/*
 * File helpers for the app's vault folders: moving files or folder trees into a target while
 * telling the media scanner, copying one file, stamping names with the current time and finding a
 * MIME type from a name's extension. Static fields hold shared state for other code: a media list,
 * the current album and a request code.
 */
package gallery;

import android.content.Context;
import android.content.Intent;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.webkit.MimeTypeMap;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

public class VaultFileUtils {

    public static final String IMAGE_FOLDER = ".Gallery Vault" + File.separator + "Image";
    public static final String ALBUM_FOLDER = ".Gallery Vault" + File.separator + "Album";
    public static final String VIDEO_FOLDER = ".Gallery Vault" + File.separator + "VIDEO";
    public static List<GalleryItem> mediaItems = new ArrayList<>();
    public static GalleryAlbum currentAlbum = new GalleryAlbum();
    public static int requestCode = 101;

    /**
     * Walks a directory depth first, making each target folder and recursing per entry. A plain
     * file is copied in 1 KB chunks, announced to the media scanner by broadcast and by scanFile,
     * and then its source file is deleted; source folders remain. Returns null.
     */
    public static String copyRecursively(
            final Context context, File source,File target) throws IOException {
        if (source.isDirectory()) {
            if (!target.exists()) {
                // mkdir makes only the last level, so target's parent must exist; the recursion
                // creates parents before their children.
                target.mkdir();
            }
            String[] files = source.list();
            for (int i =0;i<source.listFiles().length;i++) {
                copyRecursively(context, new File(source, files[i]), new File(target, files[i]));
            }
        } else {
            InputStream in = new FileInputStream(source);
            OutputStream out = new FileOutputStream(target);

            // 創建一個緩衝區
            byte[] buf = new byte[1024];
            int len;
            // Loops until read returns -1 at end of stream, writing only the bytes read each time;
            // a 2500-byte file goes 1024, 1024, 452.
            while ((len = in.read(buf)) > 0) {
                out.write(buf, 0, len);
            }
            in.close();
            out.close();
            Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
            Uri contentUri = Uri.fromFile(target);
            mediaScanIntent.setData(contentUri);

            context.sendBroadcast(mediaScanIntent);
            MediaScannerConnection.scanFile(context,
                    new String[]{target.getPath()}, null,
                    new MediaScannerConnection.OnScanCompletedListener() {
                        public void onScanCompleted(String path, Uri uri) {                        }
                    });


            // Deletion comes after both streams are closed and both scans are requested.
            source.delete();
        }
        return null;
    }




    /**
     * Copies one file to target and has the media index pick it up; the source stays.
     */
    public static void copyFile(Context context, File source, File target) throws IOException {
        // Commons IO creates target's missing parent folders and overwrites an existing target.
        org.apache.commons.io.FileUtils.copyFile(source, target);
        MediaScannerConnection.scanFile(context, new String[]{target.getPath()}, null, null);
    }

    /**
     * The name with the current millisecond time before its extension, which starts at the last
     * dot: "a.jpg" gives "a_<millis>.jpg", "a.b.jpg" gives "a.b_<millis>.jpg", "a" gives
     * "a_<millis>".
     */
    public static String timeStampedName(String name) {
        int dot = name.lastIndexOf('.') < 0 ? name.length() : name.lastIndexOf('.');
        return name.substring(0, dot) + "_" + System.currentTimeMillis() + name.substring(dot);
    }

    /**
     * 获取文件后缀名。
     */
    public static String getExtension(String path) {
        // No dot gives lastIndexOf -1, so the whole path is returned; case is kept, so "a.JPG"
        // gives "JPG".
        String extension = path.substring(path.lastIndexOf(".")+1);
        return extension;
    }

    /**
     * 根据文件后缀名获取MIME类型，未知时返回null。
     */
    public static String getMimeType(String url) {
        String mimeType = null;
        String extension = getExtension(url);
        MimeTypeMap mime = MimeTypeMap.getSingleton();
        mimeType = mime.getMimeTypeFromExtension(extension);
        if(mimeType==null){
            return null;
        }
        return mimeType;
    }
}
