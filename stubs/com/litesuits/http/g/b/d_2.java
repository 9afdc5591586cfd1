// Stand-in for the LiteSuits lite-http 1.x library (not served as a jar): "not a request parameter" field mark.
package com.litesuits.http.g.b;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * A field with this mark is left out when its object is written into a JSON request body.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface d_2 {
}
