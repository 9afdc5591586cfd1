// Stand-in for the LiteSuits lite-http 1.x library (not served as a jar): callback of an asynchronous request.
package com.litesuits.http.h.a;

/**
 * Receives the outcome of a request run by {@link com.litesuits.http.a.a_2} (or
 * {@code com.litesuits.http.a_2.execute}), on the main thread: {@link #a(Object)} with the reply
 * read into the client's model class, or {@link #a(com.litesuits.http.b.b_2)} with the failure.
 */
public abstract class b_2 {
    /** Success: the reply, read into the model class (never null). */
    protected abstract void a(Object model);

    /** Failure: no reply, an HTTP error status, or a reply that does not fit the model class. */
    protected abstract void a(com.litesuits.http.b.b_2 exception);

    /** Hands the outcome to {@link #a(Object)} or {@link #a(com.litesuits.http.b.b_2)}; called on the main thread. */
    public final void deliver(Object model, com.litesuits.http.b.b_2 exception) {
        if (exception != null) {
            a(exception);
        } else {
            a(model);
        }
    }
}
