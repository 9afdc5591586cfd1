// Stand-in for the LiteSuits lite-http 1.x library (not served as a jar): listener of a request's progress.
package com.litesuits.http.d;

/**
 * Told of one request's course, on the thread that runs the request: {@link #a()} before it
 * connects (throwing aborts the request with that exception), {@link #a(com.litesuits.http.g.a_2, long, int)}
 * as the reply body arrives, and {@link #a(com.litesuits.http.h.b_2)} once at the end, on success
 * and on failure alike.
 */
public abstract class d_2 {
    public abstract void a() throws com.litesuits.http.b.b_2;

    /** total: length announced by the server (-1 when unknown); done: bytes read so far. */
    public abstract void a(com.litesuits.http.g.a_2 request, long total, int done);

    public abstract void a(com.litesuits.http.h.b_2 response);
}
