// Stand-in for the LiteSuits lite-http 1.x library (not served as a jar): marks a request-parameter model.
package com.litesuits.http.g.b;

/**
 * Marks a class whose public fields are the parameters of a request; such a model is sent as the
 * JSON body {@link com.litesuits.http.g.a.e_2}, without fields marked {@link d_2} or {@link e}.
 */
public interface c_2 {
}
