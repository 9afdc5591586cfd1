// Stand-in for the LiteSuits lite-orm library (not served as a jar): ignore annotation (old bong.model obfuscation).
package com.litesuits.c.a.a;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/** A field with this mark is not stored. */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface g {
}
