/*
 * Checks a URL against two string-array resources and reports a match when the lowercased URL
 * contains any listed entry as a substring.
 */
package app.media;

import android.content.Context;

import com.FendaVik.gallery.photos.video.R;

public class SiteFilter {

    public static boolean isRestrictedSite(Context context, String url) {
        // Only the URL is lowercased, so an entry with capital letters in the resource can never
        // match.
        url = url.toLowerCase();
        // Fetch the restricted sites list
        String[] restrictedSites = context.getResources().getStringArray(R.array.ristricted_sites);

        for (String restrictedSite : restrictedSites) {
            if (url.contains(restrictedSite)) {
                return true;
            }
        }
        return false;
    }

    public static boolean isAdSite(Context context, String url) {
        url = url.toLowerCase();

        // Use the ad_site_filters array
        String[] adSiteFilters = context.getResources().getStringArray(R.array.ad_site_filters);

        for (String filter : adSiteFilters) {
            if (url.contains(filter)) {
                return true;
            }
        }
        return false;
    }
}
