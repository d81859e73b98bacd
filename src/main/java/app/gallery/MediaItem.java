/*
 * Holds one media entry's path, name and duration strings plus three flags. The adapters read path
 * and duration for display, and they use selected to decide whether a tile's check icon shows.
 */
package app.gallery;

public class MediaItem {
    public boolean checked = false;
    public String duration;
    public String name;
    public String path;
    /**
     * Set in bulk by the adapters' selectAll and deselectAll and read in onBindViewHolder.
     */
    public boolean selected;
    public boolean locked = false;


    public String getDuration() {
        return this.duration;
    }

    public String getPath() {
        return this.path;
    }

    public boolean isSelected() {
        return this.selected;
    }

    public boolean isChecked() {
        return this.checked;
    }

    public String getName() {
        return this.name;
    }

    public void setSelected(boolean select) {
        this.selected = select;
    }

    public void setLocked(boolean locked) {
        this.locked = locked;
    }

    public void setChecked(boolean select) {
        this.checked = select;
    }
}
