// Stand-in for the LiteSuits lite-orm library (not served as a jar): primary-key annotation (old bong.model obfuscation).
package com.litesuits.c.a.a;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * The primary key field; {@link l} says whether SQLite ({@code AUTO_INCREMENT}) or the app
 * ({@code BY_MYSELF}) assigns it.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface k {
    l a();
}
