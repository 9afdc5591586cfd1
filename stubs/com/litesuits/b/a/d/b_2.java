// Stand-in for the LiteSuits lite-orm library (not served as a jar): conflict handling of an UPDATE.
package com.litesuits.b.a.d;

/** How an UPDATE treats a constraint conflict: {@code None} is SQLite's default (abort the statement). */
public enum b_2 {
    None
}
