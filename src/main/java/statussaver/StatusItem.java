/*
 * Holds one status entry's file, title and path, and marks it as video when the file name ends in
 * ".mp4".
 */
package statussaver;

import java.io.File;

public class StatusItem {

    public final String title;
    public final boolean isVideo;

    public File file;

    public String path;

    public String getPath() {
        return this.path;
    }

    public StatusItem(File file, String title, String path) {
        this.file = file;
        this.title = title;
        this.path = path;
        // Computed once at construction and case-sensitive, so "clip.MP4" is not marked as video,
        // and a later change to file does not update it.
        this.isVideo = file.getName().endsWith(".mp4");
    }
}
