package g3;

/**
 * How the zoomable image view fits its picture.
 */
public class ImageDisplay {
    public enum DisplayMode {
        NONE,
        FIT_TO_SCREEN,
        FIT_IF_BIGGER
    }
}
