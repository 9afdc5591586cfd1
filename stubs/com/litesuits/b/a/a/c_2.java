// Stand-in for the LiteSuits lite-orm library (not served as a jar): column-name annotation.
package com.litesuits.b.a.a;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/** The column a field is stored in when it differs from the field name, e.g. {@code @c_2(a = "_id")}. */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface c_2 {
    String a();
}
