package helpers;

import app.media.MediaRegistry;

/**
 * Holds the media found on the page the browser shows; a new page start replaces it.
 */
public class PageMedia {
    /**
     * Static: one registry for the whole process, null until first assigned.
     */
    public static MediaRegistry registry;
}
