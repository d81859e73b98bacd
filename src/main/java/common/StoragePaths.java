package common;

import android.os.Environment;

/**
 * Folders the browser saves into, under the public Download folder; the downloads lists read
 * videoDownloadDir and imageDownloadDir, which are the same folders as videoDir and imageDir.
 */
public class StoragePaths {
    /**
     * Evaluated once, when the class loads.
     */
    public static String rootDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).getAbsolutePath() + "/Gallery Downloader";
    public static String videoDir = rootDir + "/Videos";
    public static String imageDir = rootDir + "/Images";
    public static String tempDir = rootDir + "/.temp";
    /**
     * These copy the string at class load. Changing videoDir or imageDir later does not change the
     * download dirs.
     */
    public static String videoDownloadDir = videoDir;
    public static String imageDownloadDir = imageDir;

    /**
     * Set by the m3u8 download service while it joins a stream.
     */
    public static boolean downloadInProgress = false;
}
