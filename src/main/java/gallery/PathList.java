/*
 * Wraps a list of file paths, keeping the caller's list by reference.
 */
package gallery;

import java.util.ArrayList;

public class PathList {
    public ArrayList<String> paths = new ArrayList<>();

    public PathList(ArrayList<String> paths) {
        this.paths = paths;
    }

    public ArrayList<String> getPaths() {
        return paths;
    }
}
