/*
 * Takes positional placeholder values through one typed setter per SQLite storage kind, and is
 * Closeable.
 */
package sqlite;

import java.io.Closeable;

public interface SqlStatementBinder extends Closeable {
    void bindNull(int index);

    void bindLong(int index, long value);

    void bindDouble(int index, double value);

    void bindString(int index, String value);

    void bindBlob(int index, byte[] value);

}
