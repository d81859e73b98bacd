/*
 * Extends the binder with execution: executeUpdateDelete returns an int and executeInsert returns
 * a long.
 */
package sqlite;

public interface SqlStatement extends SqlStatementBinder {

    int executeUpdateDelete();

    long executeInsert();

}
