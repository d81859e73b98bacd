/*
 * Mutable record for one photo or video: album key, names, path, MIME type, duration, sort order
 * and selection flags, plus two shared comparators that order items by title.
 */
package gallery;

import java.util.Comparator;

public class GalleryItem
{
    /**
     * DateComparator parses this as a millisecond count, so it must hold a decimal number for
     * items sorted that way.
     */
    public String album;
    public String name;
    public String title;
    /**
     * Plain String order, so it is case-sensitive, with upper case before lower case; a null title
     * throws NullPointerException.
     */
    public static Comparator<GalleryItem> titleAscending = new Comparator<GalleryItem>() {
        @Override
        public int compare(GalleryItem o1, GalleryItem o2) {
            return o1.getTitle().compareTo(o2.getTitle());
        }
    };
    /**
     * Swaps the operands for reverse title order; e.g. titles "b" and "a" compare as negative,
     * which puts "b" first.
     */
    public static Comparator<GalleryItem> titleDescending = new Comparator<GalleryItem>() {
        @Override
        public int compare(GalleryItem o1, GalleryItem o2) {
            return o2.getTitle().compareTo(o1.getTitle());
        }
    };
    
    public String path;
    /**
     * The only text field with a non-null default; the others start as null.
     */
    public String description = "";
    public String mimeType;
    public boolean selected = false;
    /**
     * Separate from selected: each flag has its own setter, and nothing here keeps the two in
     * step.
     */
    public boolean checked;
    public String duration;
    /**
     * Defaults to 1; neither comparator here reads it.
     */
    public int sortOrder = 1;

    public String getAlbum() {
        return album;
    }

    public String getName() {
        return name;
    }

    public String getTitle() {
        return title;
    }

    public String getPath() {
        return path;
    }

    public String getDescription() {
        return description;
    }

    public String getDuration() {
        return duration;
    }

    public int getSortOrder() {
        return sortOrder;
    }

    public boolean isSelected() {
        return selected;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setAlbum(String album) {
        this.album = album;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public void setMimeType(String mimeType) {
        this.mimeType = mimeType;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    public void setSortOrder(int sortOrder) {
        this.sortOrder = sortOrder;
    }

    /**
     * Selection mode of the videos screen: while set, a tap toggles the selection instead of
     * playing.
     */
    public boolean selectable;

    public boolean isSelectable() {
        return selectable;
    }

    public void setSelectable(boolean selectable) {
        this.selectable = selectable;
    }
}
