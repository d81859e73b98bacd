package app.media;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.media.MediaScannerConnection;
import android.util.Patterns;
import android.widget.Toast;

import com.FendaVik.gallery.photos.video.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;

import common.StoragePaths;

public class FileUtils {

    /**
     * Every web address in the text, in order.
     */
    public static List<String> extractUrls(String text) {
        List<String> urls = new ArrayList<>();
        Matcher matcher = Patterns.WEB_URL.matcher(text);
        while (matcher.find()) {
            urls.add(matcher.group());
        }
        return urls;
    }

    /**
     * Replaces the characters a file name cannot hold with "_".
     */
    public static String sanitizeFileName(String name) {
        return name.replaceAll("[\\\\/:*?\"<>|\\p{Cntrl}]", "_").trim();
    }

    public static boolean isServiceRunning(Class<?> serviceClass, Context context) {
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        for (ActivityManager.RunningServiceInfo service : manager.getRunningServices(Integer.MAX_VALUE)) {
            if (serviceClass.getName().equals(service.service.getClassName())) {
                return true;
            }
        }
        return false;
    }

    /**
     * Fetches the file on its own thread into the downloads folder of its type (through the temp
     * folder, so the lists never show a part), then tells the media scanner.
     */
    public static void downloadMedia(String url, String cookies, Context context, String fileName, Activity activity, MediaItem type) {
        String folder = type == MediaItem.VIDEO ? StoragePaths.videoDownloadDir : type == MediaItem.IMAGE ? StoragePaths.imageDownloadDir : StoragePaths.rootDir;
        Context appContext = context.getApplicationContext();
        Toast.makeText(context, R.string.cpgpv2198_browser_download_started, Toast.LENGTH_SHORT).show();
        new Thread(new Runnable() {
            @Override
            public void run() {
                File part = new File(StoragePaths.tempDir, fileName);
                File target = new File(folder, fileName);
                boolean done = false;
                try {
                    part.getParentFile().mkdirs();
                    target.getParentFile().mkdirs();
                    HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
                    connection.setConnectTimeout(15000);
                    connection.setReadTimeout(30000);
                    if (cookies != null && !cookies.isEmpty()) {
                        connection.setRequestProperty("Cookie", cookies);
                    }
                    try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(part)) {
                        copy(in, out);
                    } finally {
                        connection.disconnect();
                    }
                    done = part.renameTo(target);
                } catch (IOException e) {
                    e.printStackTrace();
                }
                if (done) {
                    MediaScannerConnection.scanFile(appContext, new String[]{target.getAbsolutePath()}, null, null);
                } else {
                    part.delete();
                }
                final boolean saved = done;
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(appContext, saved ? R.string.cpgpv2198_browser_download_done : R.string.cpgpv2198_browser_download_failed, Toast.LENGTH_SHORT).show();
                    }
                });
            }
        }).start();
    }

    public static void copy(InputStream in, OutputStream out) throws IOException {
        byte[] buffer = new byte[8192];
        int read;
        while ((read = in.read(buffer)) != -1) {
            out.write(buffer, 0, read);
        }
    }
}
