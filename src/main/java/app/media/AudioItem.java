/*
 * Mutable record of one audio entry's text and image links; all seven fields are public and each
 * has a setter, while only title and subtitle have getters.
 */
package app.media;

public class AudioItem
{
    /**
     * No field is set by construction, so each stays null until its setter runs.
     */
    public String id;
    public String title;
    public String subtitle;
    public String description;
    public String imageUrl;
    public String iconUrl;
    public String thumbnailUrl;

    public String getTitle() {
        return title;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setThumbnailUrl(String thumbnailUrl) {
        this.thumbnailUrl = thumbnailUrl;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public void setDescription(String description) {
        this.description = description;
    }
}
