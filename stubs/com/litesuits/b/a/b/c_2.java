// Stand-in for the LiteSuits lite-orm library (not served as a jar): the query builder.
package com.litesuits.b.a.b;

/**
 * One SELECT over the table of a model class: a WHERE clause with "?" arguments, an ORDER BY
 * ({@link #c}) and a LIMIT ({@link #d}). For example
 * {@code new c_2(NativeGpsInfo.class).a("isValid = ?", new Long[]{1L}).b("dateTime")} with
 * {@code d = "1"} reads the latest valid point. Run it with the database's {@code b(c_2)} (rows)
 * or {@code a(c_2)} (count).
 */
public class c_2 {
    /** ORDER BY clause without the keywords, e.g. "dateTime ASC"; null for none. */
    public String c;
    /** LIMIT clause without the keyword, e.g. "998" or "10,20"; null for none. */
    public String d;

    private final Class<?> claxx;
    private String where;
    private Object[] whereArgs;

    public c_2(Class<?> claxx) {
        this.claxx = claxx;
    }

    /** Sets the WHERE clause; each "?" in it takes the next argument. */
    public c_2 a(String where, Object[] args) {
        this.where = where;
        this.whereArgs = args;
        return this;
    }

    /** Adds an ascending sort by the column. */
    public c_2 a(String column) {
        return order(column + " ASC");
    }

    /** Adds a descending sort by the column. */
    public c_2 b(String column) {
        return order(column + " DESC");
    }

    private c_2 order(String term) {
        c = a_2.a(c) ? term : c + ", " + term;
        return this;
    }

    public final Class<?> getQueryClass() {
        return claxx;
    }

    /** " WHERE …" or "" for none. */
    public final String whereSql() {
        return a_2.a(where) ? "" : " WHERE " + where;
    }

    /** The WHERE arguments as SQL text values (SQLite compares them by the column's type). */
    public final String[] whereArgs() {
        if (whereArgs == null) {
            return null;
        }
        String[] args = new String[whereArgs.length];
        for (int k = 0; k < whereArgs.length; k++) {
            Object v = whereArgs[k];
            args[k] = v == null ? null : v instanceof Boolean ? (((Boolean) v) ? "1" : "0") : String.valueOf(v);
        }
        return args;
    }

    /** " ORDER BY … LIMIT …" as far as set. */
    public final String orderAndLimitSql() {
        return (a_2.a(c) ? "" : " ORDER BY " + c) + (a_2.a(d) ? "" : " LIMIT " + d);
    }
}
