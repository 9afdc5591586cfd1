// Stand-in for the LiteSuits lite-orm library (not served as a jar): assign type of a primary key (old bong.model obfuscation).
package com.litesuits.c.a.a;

/** Who assigns a primary key: the app ({@code BY_MYSELF}) or SQLite ({@code AUTO_INCREMENT}). */
public enum l {
    BY_MYSELF,
    AUTO_INCREMENT
}
