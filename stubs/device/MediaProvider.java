// Stands for the device's media provider (MediaStore, authority "media"), which Robolectric does not
// have: it answers the image, video and audio queries of the app from the real files in the
// device's shared storage (skipping folders whose name begins with a dot, as a device's store
// does), deletes rows with their files, registers inserted paths, and answers
// MediaStore.createDeleteRequest with a pending intent whose extras name the files asked about.
// The tests and the start command register it.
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

import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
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
    static final List<String> AUDIO = Arrays.asList("mp3", "m4a", "aac", "wav", "ogg", "flac", "amr");
    static final String[] COLUMNS = {"_id", "_data", "_display_name", "title", "bucket_display_name",
            "bucket_id", "date_modified", "date_added", "datetaken", "_size", "mime_type", "duration", "artist"};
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

    /** The table a URI names: images, video, audio, or images and video for the files table. */
    static List<String> kinds(Uri uri) {
        List<String> segments = uri.getPathSegments();
        if (segments.contains("images")) return IMAGES;
        if (segments.contains("video")) return VIDEOS;
        if (segments.contains("audio")) return AUDIO;
        // The files table here holds images and video only; a device's files table indexes every
        // file, audio and non-media files too.
        List<String> all = new ArrayList<>(IMAGES);
        all.addAll(VIDEOS);
        return all;
    }

    static void scan(File dir, List<String> kinds, List<File> out) {
        File[] files = dir.listFiles();
        if (files == null) return;
        for (File f : files) {
            if (f.isDirectory()) {
                if (!f.getName().startsWith(".")) scan(f, kinds, out);
            }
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
            // A .jpg gives image/jpg and an .mp3 gives audio/mp3 here, where a device reports the
            // registered types image/jpeg and audio/mpeg.
            case "mime_type": return (IMAGES.contains(extension(f.getName())) ? "image/" : VIDEOS.contains(extension(f.getName())) ? "video/" : "audio/") + extension(f.getName());
            // Images, and files without an MP4 movie header (MP3s among them), get 0 here, where a
            // device gives null for images and the real length for audio.
            case "duration": return duration(f);
            case "artist": return artist(f);
            default: return null;
        }
    }

    /** The length in ms that an MP4 file's movie header gives (moov/mvhd: timescale and duration); 0 where the file has none. */
    static long duration(File f) {
        try (RandomAccessFile in = new RandomAccessFile(f, "r")) {
            long pos = 0, end = in.length();
            while (pos + 8 <= end) {
                in.seek(pos);
                long size = in.readInt() & 0xffffffffL, header = 8;
                String type = new String(new byte[]{in.readByte(), in.readByte(), in.readByte(), in.readByte()}, StandardCharsets.ISO_8859_1);
                if (size == 1) {
                    size = in.readLong();
                    header = 16;
                } else if (size == 0) {
                    size = end - pos;
                }
                if (size < header) return 0;
                if (type.equals("moov")) {
                    end = Math.min(end, pos + size);
                    pos += header;
                } else if (type.equals("mvhd")) {
                    int version = in.readInt() >>> 24;
                    in.skipBytes(version == 1 ? 16 : 8);
                    long scale = in.readInt() & 0xffffffffL;
                    long length = version == 1 ? in.readLong() : in.readInt() & 0xffffffffL;
                    return scale == 0 ? 0 : length * 1000 / scale;
                } else {
                    pos += size;
                }
            }
        } catch (IOException e) {
            // unreadable: no duration
        }
        return 0;
    }

    /** The artist that an ID3v2.3/2.4 tag names (its TPE1 frame); "<unknown>" where the file names none, as a device gives. */
    static String artist(File f) {
        try (DataInputStream in = new DataInputStream(new FileInputStream(f))) {
            byte[] tag = new byte[10];
            in.readFully(tag);
            if (tag[0] != 'I' || tag[1] != 'D' || tag[2] != '3' || tag[3] < 3) return "<unknown>";
            int left = syncsafe(tag, 6);
            while (left > 10) {
                byte[] frame = new byte[10];
                in.readFully(frame);
                int size = tag[3] == 4 ? syncsafe(frame, 4) : ((frame[4] & 0xff) << 24 | (frame[5] & 0xff) << 16 | (frame[6] & 0xff) << 8 | (frame[7] & 0xff));
                if (frame[0] == 0 || size <= 0 || size > left) break;
                byte[] body = new byte[size];
                in.readFully(body);
                left -= 10 + size;
                if (new String(frame, 0, 4, StandardCharsets.ISO_8859_1).equals("TPE1") && size > 1) {
                    Charset charset = body[0] == 0 ? StandardCharsets.ISO_8859_1 : body[0] == 1 ? StandardCharsets.UTF_16 : body[0] == 2 ? StandardCharsets.UTF_16BE : StandardCharsets.UTF_8;
                    String artist = new String(body, 1, size - 1, charset).replace("\0", "").trim();
                    return artist.isEmpty() ? "<unknown>" : artist;
                }
            }
        } catch (IOException e) {
            // no tag
        }
        return "<unknown>";
    }

    static int syncsafe(byte[] b, int at) {
        return (b[at] & 0x7f) << 21 | (b[at + 1] & 0x7f) << 14 | (b[at + 2] & 0x7f) << 7 | (b[at + 3] & 0x7f);
    }

    /** The device's shared storage: one volume on a device; Robolectric keeps the storage root apart from the volume of the public folders and the apps' files (Android/data). */
    static List<File> volumes() {
        File root = Environment.getExternalStorageDirectory();
        File shared = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).getParentFile();
        return root.equals(shared) ? Collections.singletonList(root) : Arrays.asList(root, shared);
    }

    List<File> rows(Uri uri, String selection, String[] args) {
        List<File> files = new ArrayList<>();
        for (File volume : volumes()) scan(volume, kinds(uri), files);
        List<String> segments = uri.getPathSegments();
        String last = segments.isEmpty() ? "" : segments.get(segments.size() - 1);
        List<File> out = new ArrayList<>();
        for (File f : files) {
            if (last.matches("\\d+") && idOf(f.getPath()) != Long.parseLong(last)) continue;
            if (matches(selection, args, f)) out.add(f);
        }
        return out;
    }

    /** Understands "column=?" and "column LIKE ?" terms joined with AND; other selections select every row. */
    static boolean matches(String selection, String[] args, File f) {
        if (selection == null || args == null) return true;
        Matcher m = Pattern.compile("(\\w+)\\s*(=|LIKE)\\s*\\?", Pattern.CASE_INSENSITIVE).matcher(selection);
        int i = 0;
        while (m.find() && i < args.length) {
            String value = String.valueOf(value(m.group(1), f));
            if (m.group(2).equals("=") ? !value.equals(args[i]) : !like(value, args[i])) return false;
            i++;
        }
        return true;
    }

    /** SQLite's LIKE: % any run of characters, _ one character, ignoring the case of ASCII letters. */
    static boolean like(String value, String pattern) {
        StringBuilder regex = new StringBuilder();
        for (char c : pattern.toCharArray()) {
            regex.append(c == '%' ? ".*" : c == '_' ? "." : Pattern.quote(String.valueOf(c)));
        }
        return Pattern.compile(regex.toString(), Pattern.CASE_INSENSITIVE | Pattern.DOTALL).matcher(value).matches();
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        String[] columns = projection != null ? projection : COLUMNS;
        List<File> files = rows(uri, selection, selectionArgs);
        // Sorts on one column only, the first in COLUMNS order whose name occurs anywhere in the
        // order text, and any "desc" reverses the whole list, unlike SQL's ORDER BY with its
        // several keys.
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
        // Only binds the path to an id, creating no file or row, and answers null without "_data",
        // where a device can build the row from a display name and relative path.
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
        // Changes nothing and reports 0 rows, where a device applies the values.
        return 0;
    }

    @Override
    public String getType(Uri uri) {
        // Gives no type for any URI, where a device reports the MIME type of the table or item.
        return null;
    }

    /** MediaStore.createDeleteRequest: the answer is the pending intent of the system's consent screen. */
    @Override
    public Bundle call(String method, String arg, Bundle extras) {
        // Every method gets the same delete-request intent, where a device's provider handles each
        // method by its name.
        Bundle result = new Bundle();
        Intent consent = new Intent("android.provider.action.MEDIA_DELETE_REQUEST").setPackage("com.android.providers.media");
        if (extras != null) consent.putExtras(extras);
        result.putParcelable("result", PendingIntent.getActivity(getContext(), 0, consent, PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT));
        return result;
    }
}
