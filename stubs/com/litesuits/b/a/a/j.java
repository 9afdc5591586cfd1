// Stand-in for the LiteSuits lite-orm library (not served as a jar): table-name annotation.
package com.litesuits.b.a.a;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/** The table a model class is stored in, e.g. {@code @j(a = "gps_info")}. */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface j {
    String a();
}
