package f3;

/**
 * Event the photo editor posts when a picture is saved: the path written and the album (app) name.
 */
public class ImageSavedEvent {
    /**
     * Public and mutable; subscribers read the fields directly.
     */
    public String path;
    public String albumName;

    public ImageSavedEvent(String path, String albumName) {
        this.path = path;
        this.albumName = albumName;
    }
}
