/*
 * Keeps audio, image and video download items in separate lists, and appends an item only when no
 * held item has the same URL. The addX methods build a DownloadInfo and pass it to the matching
 * addXItem, which does the scan. The lists are public and returned live, so callers share them.
 * getVideoItems also stamps the current baseUrl onto each video item.
 */
package app.media;

import java.util.ArrayList;
import java.util.ConcurrentModificationException;

public class MediaRegistry {

    public final ArrayList<String> videoExtensions;
    public final ArrayList<String> imageExtensions;
    public final ArrayList<DownloadInfo> audioItems;
    public final ArrayList<DownloadInfo> pendingItems;
    public final ArrayList<DownloadInfo> imageItems;
    /**
     * Not final: setVideoItems swaps in a whole new list, and later adds go to that new list.
     */
    public ArrayList<DownloadInfo> videoItems;
    public String baseUrl;

    public MediaRegistry() {
        videoExtensions = new ArrayList<>();
        imageExtensions = new ArrayList<>();
        audioItems = new ArrayList<>();
        pendingItems = new ArrayList<>();
        imageItems = new ArrayList<>();
        videoItems = new ArrayList<>();
        baseUrl = "";
        // initExtensions is final, so this constructor call cannot run a subclass override before
        // the subclass is set up.
        initExtensions();
    }

    /**
     * type and page are accepted but not used; the item keeps only name, address, kind and
     * size.
     */
    public void addAudio(String size, String type, String url, String name, String page) {
        DownloadInfo item = new DownloadInfo(name, url, MediaItem.AUDIO, size);
        addAudioItem(item);
    }

    public void addImage(String size, String type, String url, String name, String page) {
        DownloadInfo item = new DownloadInfo(name, url, MediaItem.IMAGE, size);
        addImageItem(item);
    }

    public void addVideo(String size, String type, String url, String name, String page) {
        DownloadInfo item = new DownloadInfo(name, url, MediaItem.VIDEO, size);
        addVideoItem(item);
    }

    /**
     * Two items count as the same audio when their URLs are equal.
     */
    public void addAudioItem(DownloadInfo item) {
        // The scan has no break, so it visits every entry; an item with a null URL never matches
        // and is always appended.
        boolean exists = false;
        for (DownloadInfo existing : audioItems) {
            if (existing.getUrl() != null && existing.getUrl().equals(item.getUrl())) {
                exists = true;
            }
        }
        if (!exists) {
            audioItems.add(item);
        }
    }

    public void addImageItem(DownloadInfo item) {
        boolean exists = false;
        // Nothing in the loop changes the list, so this exception can only come from changes made
        // elsewhere during the scan; it is swallowed, and the item is added unless a match was
        // already seen.
        try {
            for (DownloadInfo existing : imageItems) {
                if (existing.getUrl() != null && existing.getUrl().equals(item.getUrl())) {
                    exists = true;
                }
            }
        } catch (ConcurrentModificationException ignored) {
        }

        if (!exists) {
            imageItems.add(item);
        }
    }

    public void addVideoItem(DownloadInfo item) {
        // Blob URLs cannot be downloaded directly
        if (item.getUrl() == null || item.getUrl().startsWith("blob")) {
            return;
        }

        // An existing entry with a null URL, for example one placed through setVideoItems, makes
        // equals throw; the catch then drops the new item silently.
        try {
            boolean exists = false;
            for (DownloadInfo existing : videoItems) {
                if (existing.getUrl().equals(item.getUrl())) {
                    exists = true;
                }
            }
            if (!exists) {
                videoItems.add(item);
            }
        } catch (Exception ignored) {
        }
    }

    public final void initExtensions() {
        videoExtensions.add("mp4");
        videoExtensions.add("wmv");
        videoExtensions.add("avi");
        imageExtensions.add("png");
        imageExtensions.add("jpg");
        imageExtensions.add("gif");
        imageExtensions.add("webp");
    }

    public ArrayList<DownloadInfo> getAudioItems() {
        return audioItems;
    }

    public ArrayList<DownloadInfo> getImageItems() {
        return imageItems;
    }

    public ArrayList<DownloadInfo> getVideoItems() {
        for (DownloadInfo item : videoItems) {
            item.setBaseUrl(baseUrl);
        }
        return videoItems;
    }

    public void setBaseUrl(String url) {
        baseUrl = url;
    }

    public void setVideoItems(ArrayList<DownloadInfo> items) {
        videoItems = items;
    }
}
