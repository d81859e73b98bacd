/*
 * Pairs SQL text with a step that binds its placeholder values.
 */
package sqlite;

public interface SqlBindable {
    String getSql();

    void bind(SqlStatementBinder statement);

}
