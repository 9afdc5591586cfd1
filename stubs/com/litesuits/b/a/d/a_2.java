// Stand-in for the LiteSuits lite-orm library (not served as a jar): columns and the values to write into them.
package com.litesuits.b.a.d;

/**
 * Columns to update and their new values, e.g. {@code new a_2(new String[]{"hasUpload"}, new String[]{"1"})}.
 * With null values, each row takes the value its object holds.
 */
public class a_2 {
    private final String[] columns;
    private final Object[] values;

    public a_2(String[] columns, Object[] values) {
        if (values != null && values.length != columns.length) {
            throw new IllegalArgumentException(columns.length + " columns but " + values.length + " values");
        }
        this.columns = columns;
        this.values = values;
    }

    public final String[] getColumns() {
        return columns;
    }

    /** The new values, or null when each row keeps its object's value. */
    public final Object[] getValues() {
        return values;
    }
}
