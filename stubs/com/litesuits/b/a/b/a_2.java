// Stand-in for the LiteSuits lite-orm library (not served as a jar): emptiness check.
package com.litesuits.b.a.b;

/** Checks used by the ORM and its callers. */
public final class a_2 {
    private a_2() {
    }

    /** true for null or "". */
    public static boolean a(CharSequence s) {
        return s == null || s.length() == 0;
    }
}
