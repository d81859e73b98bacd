package common;

import android.content.Context;

import com.FendaVik.gallery.photos.video.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;

/**
 * The ad hosts the browser answers with an empty response. Kept in filesDir/ad_filters.dat; a
 * filter read back from there works before refresh has run.
 */
public class AdFilter implements Serializable {
    private static final long serialVersionUID = 1L;

    public final ArrayList<String> filters = new ArrayList<>();

    /**
     * Reloads the list from R.array.ad_site_filters and saves the filter.
     */
    public synchronized void refresh(Context context) {
        // The list is replaced, not merged.
        filters.clear();
        filters.addAll(Arrays.asList(context.getResources().getStringArray(R.array.ad_site_filters)));
        // The whole object is written. The fixed serialVersionUID keeps a saved file readable
        // after compatible changes to this class.
        try (ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(new File(context.getFilesDir(), "ad_filters.dat")))) {
            out.writeObject(this);
        } catch (IOException e) {
            // A failed save leaves the in-memory list working.
            e.printStackTrace();
        }
    }

    /**
     * Same lowercase substring rule as SiteFilter.
     */
    public synchronized boolean isAdUrl(String url) {
        // Only the URL is lowercased, so a filter containing capitals can never match.
        String lower = url.toLowerCase();
        for (String filter : filters) {
            if (lower.contains(filter)) {
                return true;
            }
        }
        return false;
    }
}
