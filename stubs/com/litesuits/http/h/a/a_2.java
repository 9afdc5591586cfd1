// Stand-in for the LiteSuits lite-http 1.x library (not served as a jar): dispatcher of request failures.
package com.litesuits.http.h.a;

import java.io.IOException;

/**
 * Sorts a failure into one of three hooks: {@link #b()} for a network failure
 * ({@link com.litesuits.http.b.c_2} or any IOException), {@link #c()} for a server failure
 * ({@link com.litesuits.http.b.d_2}), and {@link #a()} for everything else (client failures,
 * {@link com.litesuits.http.b.a_2}, and other exceptions). A null exception is ignored.
 * {@link #handle}, {@link #a(Exception)}, {@link #handleException}, {@link #handleError} and
 * {@link #reportException} are one method under the names callers use.
 */
public abstract class a_2 {
    /** Client failure. */
    protected abstract void a();

    /** Network failure. */
    protected abstract void b();

    /** Server failure. */
    protected abstract void c();

    public void handle(Exception e) {
        if (e == null) {
            return;
        }
        android.util.Log.w("lite-http", "request failed: " + e);
        if (e instanceof com.litesuits.http.b.c_2 || e instanceof IOException) {
            b();
        } else if (e instanceof com.litesuits.http.b.d_2) {
            c();
        } else {
            a();
        }
    }

    public void a(Exception e) {
        handle(e);
    }

    public void handleException(Exception e) {
        handle(e);
    }

    public void handleError(Exception e) {
        handle(e);
    }

    public void reportException(Exception e) {
        handle(e);
    }
}
