/*
 * Three media kinds used to tag download entries and media records.
 */
package app.media;

public enum MediaItem {
    VIDEO,
    AUDIO,
    IMAGE;
}
