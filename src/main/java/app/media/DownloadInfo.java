/*
 * Describes one downloadable file by name, path, media kind and size; path, size and kind are
 * fixed at construction, while name, thumbnail and base URL can change.
 */
package app.media;

import android.graphics.Bitmap;

public class DownloadInfo {

    public String name;
    public Bitmap thumbnail;

    public String getName() {
        return name;
    }

    public String getPath() {
        return path;
    }

    /**
     * Returns path, the same value as getPath.
     */
    public String getUrl() {
        return path;
    }

    public String getFileName() {
        return name;
    }

    public String baseUrl;

    public void setBaseUrl(String baseUrl) {
        this.baseUrl = baseUrl;
    }

    public String getSize() {
        // A numeric size string is formatted through NetUtils.formatSize; a text such as "12 MB"
        // fails to parse and is returned unchanged, as are null and empty sizes.
        if(size != null && !size.equals("")) {
            try {
                return NetUtils.formatSize(Long.parseLong(size));
            }
            catch (Exception ignored)
            {

            }
        }
        return size;
    }

    public final String path;
    public final String size;
    public final MediaItem type;


    public MediaItem getType() {
        return type;
    }

    public Bitmap getThumbnail() {
        return thumbnail;
    }


    public DownloadInfo (String name, String path, MediaItem type, String size) {
        this.name = name;
        this.path = path;
        this.type = type;
        this.size = size;
    }

    public void setName(String name) {
        this.name = name;
    }
}
