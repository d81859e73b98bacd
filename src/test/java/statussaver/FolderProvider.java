/*
 * A minimal documents provider for tests that serves a real folder through DocumentsContract Uris.
 * Each document id is an absolute file path, so query and openFile turn the id back into a File.
 * query answers both a single-document lookup and a child listing, and fills every requested
 * column per file. The write-side methods do nothing.
 */
package statussaver;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.provider.DocumentsContract;
import android.provider.DocumentsContract.Document;

import java.io.File;
import java.io.FileNotFoundException;
import java.net.URLConnection;

/** Test documents provider over a real folder: document ids are absolute paths. */
public class FolderProvider extends ContentProvider {
    /**
     * Must match the authority the test registers this provider under.
     */
    public static final String AUTHORITY = "test.folders";

    /** The tree Uri a user grants for the given folder. */
    public static Uri tree(File dir) {
        // Both the tree id and the document id are the folder's absolute path.
        return DocumentsContract.buildTreeDocumentUri(AUTHORITY, dir.getAbsolutePath());
    }

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
        // The document id is an absolute path, so it maps straight back to a File.
        File file = new File(DocumentsContract.getDocumentId(uri));
        // With no projection, the cursor has only the document id column.
        String[] columns = projection != null ? projection : new String[]{Document.COLUMN_DOCUMENT_ID};
        MatrixCursor cursor = new MatrixCursor(columns);
        // Uris whose path ends in "/children" list the folder's entries; any other Uri returns one
        // row for the document itself.
        File[] files = uri.getPath().endsWith("/children") ? file.listFiles() : new File[]{file};
        for (File f : files) {
            Object[] row = new Object[columns.length];
            for (int i = 0; i < columns.length; i++) {
                switch (columns[i]) {
                    case Document.COLUMN_MIME_TYPE:
                        // Directories get the directory MIME type. Files get a type guessed from
                        // the file name extension, which may be null for an unknown extension.
                        row[i] = f.isDirectory() ? Document.MIME_TYPE_DIR : URLConnection.guessContentTypeFromName(f.getName());
                        break;
                    case Document.COLUMN_FLAGS:
                        // Every row claims delete, write and create support.
                        row[i] = Document.FLAG_SUPPORTS_DELETE | Document.FLAG_SUPPORTS_WRITE | Document.FLAG_DIR_SUPPORTS_CREATE;
                        break;
                    // "_data" and every other requested column, document id and display name
                    // included, carry the absolute path.
                    case "_data":
                        row[i] = f.getAbsolutePath();
                        break;
                    default:
                        row[i] = f.getAbsolutePath();
                }
            }
            cursor.addRow(row);
        }
        return cursor;
    }

    @Override
    public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
        // Ignores the requested mode and always opens read-only.
        return ParcelFileDescriptor.open(new File(DocumentsContract.getDocumentId(uri)), ParcelFileDescriptor.MODE_READ_ONLY);
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] args) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] args) {
        return 0;
    }
}
