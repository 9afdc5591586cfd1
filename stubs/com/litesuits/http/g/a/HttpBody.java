// Stand-in for the LiteSuits lite-http 1.x library (not served as a jar): common base of the request bodies.
package com.litesuits.http.g.a;

/**
 * A request body: its content type and its bytes. A request with a body is sent as POST.
 */
public abstract class HttpBody {
    public abstract String getContentType();

    public abstract byte[] getBytes();
}
