// Stand-in for the LiteSuits lite-orm library (not served as a jar): primary-key annotation.
package com.litesuits.b.a.a;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * The primary key field. {@code AUTO_INCREMENT}: SQLite assigns the key when the field is 0 on
 * save, and the new key is written back into the field. {@code BY_MYSELF}: the app sets the key.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface i {
    a_2 a();

    enum a_2 {
        BY_MYSELF,
        AUTO_INCREMENT
    }
}
