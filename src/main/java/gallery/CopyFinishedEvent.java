package gallery;

import java.util.ArrayList;

/**
 * Posted on the EventBus when a copy or move finished: the new paths, the album's name and
 * folder, and the paths that were left out.
 */
public class CopyFinishedEvent {
    public ArrayList<String> paths;
    public String albumName;
    public String albumPath;
    public ArrayList<String> skippedPaths;

    /**
     * The lists are stored by reference, so later changes by the poster show through.
     */
    public CopyFinishedEvent(ArrayList<String> paths, String albumName, String albumPath, ArrayList<String> skippedPaths) {
        this.paths = paths;
        this.albumName = albumName;
        this.albumPath = albumPath;
        this.skippedPaths = skippedPaths;
    }
}
