package app.download;

/**
 * Known download file types and their extensions, each with a leading dot.
 */
public enum FileKind {

    /**
     * Json file kind.
     */
    JSON(".json"),

    /**
     * Zip file kind.
     */
    ZIP(".zip"),
    ;

    /**
     * Extension for this file kind.
     */
    public final String extension;

    FileKind(String extension) {
        this.extension = extension;
    }

    /**
     * Get the temporary file extension for this file kind.
     *
     * @return temporary file extension for this file kind
     */
    public String getTempExtension() {
        // For JSON this gives ".temp.json", a name distinct from the final file until it is
        // renamed.
        return ".temp" + extension;
    }

    /**
     * Prints the extension, e.g. ".zip", so the constant can be concatenated straight into file
     * names.
     */
    @Override
    public String toString() {
        return extension;
    }
}
