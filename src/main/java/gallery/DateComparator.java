/*
 * Orders gallery items newest first by their album field, read as a millisecond timestamp by
 * VaultService.compareDateStrings.
 */
package gallery;

import java.util.Comparator;

public final class DateComparator implements Comparator {
    public static final DateComparator INSTANCE = new DateComparator();

    @Override
    public final int compare(Object o1, Object o2) {
        return VaultService.compareDateStrings(((GalleryItem)o1).getAlbum(), ((GalleryItem)o2).getAlbum());
    }

}
