/*
 * Describes a closeable source for a download: its file name, URL, stream and completion state.
 */
package app.download;

import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;

public interface DownloadSource extends Closeable {

    String getFileName();

    String getUrl();

    InputStream openStream() throws IOException;

    boolean isComplete();
}
