// Stand-in for the LiteSuits lite-orm library (not served as a jar): an SQL statement to run as it is.
package com.litesuits.b.a.c;

/**
 * A statement run by the database's {@code a(SQLiteDatabase, a_2)}, e.g. {@code b = "DROP TABLE gps_info"}.
 */
public class a_2 {
    /** The SQL text. */
    public String b;
}
