// Stand-in for the LiteSuits lite-orm library (not served as a jar): table-name annotation (old bong.model obfuscation).
package com.litesuits.c.a.a;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/** The table a model class is stored in, e.g. {@code @m(a = "bongcn")}. */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface m {
    String a();
}
