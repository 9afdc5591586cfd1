// Stand-in for the LiteSuits lite-orm library (not served as a jar): unique-column annotation (old bong.model obfuscation).
package com.litesuits.c.a.a;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/** The column of this field is UNIQUE: saving a row with a value already stored replaces that row. */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface o {
}
