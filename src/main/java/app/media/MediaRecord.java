/*
 * Selectable named media entry with a kind, whose selection starts false.
 */
package app.media;

public class MediaRecord {
    public Boolean getSelected() {
        return selected;
    }

    public void setSelected(Boolean selected) {
        this.selected = selected;
    }

    /**
     * Boxed Boolean, so setSelected can store null and getSelected then returns null.
     */
    public Boolean selected = false;


    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String name;

    public void setType(MediaItem type) {
        this.type = type;
    }

    public MediaItem type;

}
