/*
 * Holds SQL text with an optional argument array and binds those arguments to a statement binder
 * on request, turning each Java value into the matching typed bind call.
 */
package sqlite;

public final class SqlQuery implements SqlBindable {

    public final String sql;
    /**
     * Kept as passed, not copied; null means nothing is bound.
     */
    public final Object[] bindArgs;

    public SqlQuery(String sql) {
        this(sql, null);
    }

    public SqlQuery(String sql, Object[] bindArgs) {
        this.sql = sql;
        this.bindArgs = bindArgs;
    }

    /**
     * Null binds as NULL and byte[] as a blob; Float and Double bind as double; Long, Integer,
     * Short and Byte bind as long; String binds as text; Boolean binds as 1 or 0. Any other type,
     * such as a Character, throws IllegalArgumentException.
     */
    public static void bindArg(SqlStatementBinder binder, int index, Object value) {
        if (value == null) {
            binder.bindNull(index);
        } else if (value instanceof byte[]) {
            binder.bindBlob(index, (byte[]) value);
        } else if (value instanceof Float) {
            binder.bindDouble(index, ((Float) value).doubleValue());
        } else if (value instanceof Double) {
            binder.bindDouble(index, (Double) value);
        } else if (value instanceof Long) {
            binder.bindLong(index, (Long) value);
        } else if (value instanceof Integer) {
            binder.bindLong(index, (Integer) value);
        } else if (value instanceof Short) {
            binder.bindLong(index, (Short) value);
        } else if (value instanceof Byte) {
            binder.bindLong(index, (Byte) value);
        } else if (value instanceof String) {
            binder.bindString(index, (String) value);
        } else if (value instanceof Boolean) {
            Boolean bool = (Boolean) value;
            binder.bindLong(index, bool ? 1L : 0L);
        } else {
            throw new IllegalArgumentException(
                    "Cannot bind " + value + " at index " + index + " " +
                            "Supported types: null, byte[], float, double, long, int, short, byte," +
                            " string"
            );
        }
    }

    public static void bindAllArgs(SqlStatementBinder binder, Object[] bindArgs) {
        if (bindArgs == null) {
            return;
        }
        int size = bindArgs.length;
        // Bind indices are 1-based.
        for (int index = 0; index < size; index++) {
            // For {"a", 5, null} this calls bindString(1, "a"), bindLong(2, 5) and bindNull(3); an
            // unsupported element throws after the earlier elements have already been bound.
            bindArg(binder, index + 1, bindArgs[index]);
        }
    }

    @Override
    public String getSql() {
        return sql;
    }

    @Override
    public void bind(SqlStatementBinder statement) {
        bindAllArgs(statement, bindArgs);
    }
}
