/*
 * Android Service with no binding, used mainly as a home for process-wide static lists and maps,
 * plus two newest-first comparisons that the comparator classes call.
 */
package gallery;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class VaultService extends Service
{
    public static List<Object> selectedObjects = new ArrayList<>();
    public static List<Object> pendingObjects = new ArrayList<>();
    public static List<GalleryAlbum> albums = new ArrayList<>();
    public static List<GalleryAlbum> hiddenAlbums = new ArrayList<>();
    /**
     * Without a comparator, TreeMap sorts keys as plain strings, so month names come in
     * alphabetical order, not by date.
     */
    public static Map<String, ArrayList<GalleryItem>> imagesByMonth = new TreeMap<>();
    public static ArrayList<GalleryItem> recentItems = new ArrayList<>();
    public static LinkedHashMap<String, String> settingsMap = new LinkedHashMap<>();

    public static int compareDateStrings(String o1, String o2) {
        // Both texts must be decimal millisecond counts; Long.valueOf throws NumberFormatException
        // otherwise, null included.
        Date date1 = new Date(Long.valueOf(o1));
        Date date2 = new Date(Long.valueOf(o2));
        // Reversed operands put later times first; e.g. "2000" vs "1000" gives -1.
        return date2.compareTo(date1);
    }

    /**
     * Sorts month-year texts ("MMMM yyyy") newest first; equal months compare as 0.
     */
    public static int compareMonthYear(String o1,String o2){
        SimpleDateFormat format = new SimpleDateFormat("MMMM yyyy");
        try {
            return format.parse(o2).compareTo(format.parse(o1));
        } catch (java.text.ParseException e) {
            // Unparseable text falls back to reversed string order.
            return o2.compareTo(o1);
        }
    }


    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
