/*
 * Declares the database operations the sqlite package works against: compiling statements,
 * transaction control, plain and bound execution, queries over SqlBindable objects, listing
 * attached databases, and checks of open state and path. It extends Closeable.
 */
package sqlite;

import android.database.Cursor;
import android.os.CancellationSignal;
import android.util.Pair;

import java.io.Closeable;
import java.util.List;

public interface SqlDatabase extends Closeable {
    SqlStatement compileStatement(String sql);

    void beginTransaction();

    void endTransaction();

    void setTransactionSuccessful();

    void execSQL(String sql);

    void execSQLWithArgs(String sql, Object[] bindArgs);

    Cursor query(SqlBindable query);

    Cursor queryWithSignal(SqlBindable query, CancellationSignal cancellationSignal);

    Cursor rawQuery(String sql);

    List<Pair<String, String>> getAttachedDbs();

    boolean inTransaction();

    boolean isOpen();

    String getPath();

}
