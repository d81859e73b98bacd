/*
 * Mutable holder for one album: its name, cover image path, its GalleryItems and a selected flag.
 */
package gallery;

import java.util.ArrayList;

public class GalleryAlbum
{
    public String name;
    public String coverPath;
    /**
     * Starts empty rather than null; setItems swaps in the caller's list by reference.
     */
    public ArrayList<GalleryItem> items = new ArrayList<>();
    public boolean selected = false;

    public String getName() {
        return name;
    }

    public ArrayList<GalleryItem> getItems() {
        return items;
    }

    public String getCoverPath() {
        return coverPath;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public void setItems(ArrayList<GalleryItem> items) {
        this.items = items;
    }

    public void setCoverPath(String coverPath) {
        this.coverPath = coverPath;
    }
}
