/*
 * Carries a list of file paths with an int code; the constructor keeps the caller's list by
 * reference.
 */
package gallery;

import java.util.ArrayList;

public class PathBatch {
    public int code;
    public ArrayList<String> paths = new ArrayList<>();

    public PathBatch(int code, ArrayList<String> paths) {
        this.code = code;
        this.paths = paths;
    }

    public ArrayList<String> getPaths() {
        return paths;
    }

    public int getCode() {
        return code;
    }
}
