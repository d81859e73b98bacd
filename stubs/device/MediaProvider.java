// Stands for the device's media provider (MediaStore, authority "media"), which Robolectric does not
// have: it answers the image and video queries of the gallery screens from the real files in the
// device's external storage, deletes rows with their files, registers inserted paths, and answers
// MediaStore.createDeleteRequest with a pending intent. The tests and the start command register it.
package device;

import android.app.PendingIntent;
import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class MediaProvider extends ContentProvider {

    static final List<String> IMAGES = Arrays.asList("jpg", "jpeg", "png", "gif", "bmp", "webp");
    static final List<String> VIDEOS = Arrays.asList("mp4", "3gp", "mkv", "webm", "avi");
    static final String[] COLUMNS = {"_id", "_data", "_display_name", "title", "bucket_display_name",
            "bucket_id", "date_modified", "date_added", "datetaken", "_size", "mime_type", "duration"};
    /** Ids stay with their paths for the life of the process. */
    static final Map<String, Long> ids = new LinkedHashMap<>();

    @Override
    public boolean onCreate() {
        return true;
    }

    static synchronized long idOf(String path) {
        Long id = ids.get(path);
        if (id == null) {
            id = (long) ids.size() + 1;
            ids.put(path, id);
        }
        return id;
    }

    static String extension(String name) {
        int dot = name.lastIndexOf('.');
        return dot < 0 ? "" : name.substring(dot + 1).toLowerCase(Locale.ROOT);
    }

    /** The table a URI names: images, video, or both for the files table. */
    static List<String> kinds(Uri uri) {
        List<String> segments = uri.getPathSegments();
        if (segments.contains("images")) return IMAGES;
        if (segments.contains("video")) return VIDEOS;
        List<String> all = new ArrayList<>(IMAGES);
        all.addAll(VIDEOS);
        return all;
    }

    static void scan(File dir, List<String> kinds, List<File> out) {
        File[] files = dir.listFiles();
        if (files == null) return;
        for (File f : files) {
            if (f.isDirectory()) scan(f, kinds, out);
            else if (kinds.contains(extension(f.getName()))) out.add(f);
        }
    }

    static Object value(String column, File f) {
        switch (column) {
            case "_id": return idOf(f.getPath());
            case "_data": return f.getPath();
            case "_display_name": return f.getName();
            case "title": return f.getName().contains(".") ? f.getName().substring(0, f.getName().lastIndexOf('.')) : f.getName();
            case "bucket_display_name": return f.getParentFile().getName();
            case "bucket_id": return f.getParentFile().getPath().hashCode();
            case "date_modified": case "date_added": return f.lastModified() / 1000;
            case "datetaken": return f.lastModified();
            case "_size": return f.length();
            case "mime_type": return (IMAGES.contains(extension(f.getName())) ? "image/" : "video/") + extension(f.getName());
            case "duration": return 0;
            default: return null;
        }
    }

    List<File> rows(Uri uri, String selection, String[] args) {
        List<File> files = new ArrayList<>();
        scan(Environment.getExternalStorageDirectory(), kinds(uri), files);
        List<String> segments = uri.getPathSegments();
        String last = segments.isEmpty() ? "" : segments.get(segments.size() - 1);
        List<File> out = new ArrayList<>();
        for (File f : files) {
            if (last.matches("\\d+") && idOf(f.getPath()) != Long.parseLong(last)) continue;
            if (matches(selection, args, f)) out.add(f);
        }
        return out;
    }

    /** Understands "column=?" terms joined with AND; other selections select every row. */
    static boolean matches(String selection, String[] args, File f) {
        if (selection == null || args == null) return true;
        Matcher m = Pattern.compile("(\\w+)\\s*=\\s*\\?").matcher(selection);
        int i = 0;
        while (m.find() && i < args.length) {
            if (!String.valueOf(value(m.group(1), f)).equals(args[i++])) return false;
        }
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        String[] columns = projection != null ? projection : COLUMNS;
        List<File> files = rows(uri, selection, selectionArgs);
        if (sortOrder != null) {
            String order = sortOrder.toLowerCase(Locale.ROOT);
            for (String column : COLUMNS) {
                if (order.contains(column)) {
                    final String key = column;
                    Collections.sort(files, (a, b) -> String.valueOf(value(key, a)).compareTo(String.valueOf(value(key, b))));
                    if (key.startsWith("date") || key.equals("_size")) {
                        Collections.sort(files, (a, b) -> Long.compare(((Number) value(key, a)).longValue(), ((Number) value(key, b)).longValue()));
                    }
                    if (order.contains("desc")) Collections.reverse(files);
                    break;
                }
            }
        }
        MatrixCursor cursor = new MatrixCursor(columns);
        for (File f : files) {
            Object[] row = new Object[columns.length];
            for (int i = 0; i < columns.length; i++) row[i] = value(columns[i], f);
            cursor.addRow(row);
        }
        return cursor;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        String path = values == null ? null : values.getAsString("_data");
        if (path == null) return null;
        return ContentUris.withAppendedId(uri, idOf(path));
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        int count = 0;
        for (File f : rows(uri, selection, selectionArgs)) {
            if (f.delete()) count++;
        }
        return count;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    /** MediaStore.createDeleteRequest: the answer is the pending intent of the system's consent screen. */
    @Override
    public Bundle call(String method, String arg, Bundle extras) {
        Bundle result = new Bundle();
        Intent consent = new Intent("android.provider.action.MEDIA_DELETE_REQUEST").setPackage("com.android.providers.media");
        result.putParcelable("result", PendingIntent.getActivity(getContext(), 0, consent, PendingIntent.FLAG_IMMUTABLE));
        return result;
    }
}
