// Stand-in for the LiteSuits lite-http 1.x library (not served as a jar): an HTTP request.
package com.litesuits.http.g;

import com.litesuits.http.g.a.HttpBody;

/**
 * One HTTP request: a URL, an optional body (with a body it is sent as POST, without as GET), an
 * optional parser that stores the reply in a file, an optional progress listener, and a free tag
 * {@link #a} that the caller may read back from the response.
 * <p>
 * The three body setters are one method under the names callers use; each returns this request,
 * typed as the caller needs it (e.g. {@code ApiException r = new ApiException(url).withBody(b)}).
 */
public class a_2 {
    /** Caller's tag (e.g. the download key), handed back with the response. */
    public Object a;

    private final String url;
    private HttpBody body;
    private com.litesuits.http.f.c_2 parser;
    private com.litesuits.http.d.d_2 listener;

    public a_2(String url) {
        this.url = url;
    }

    @SuppressWarnings("unchecked")
    public <R extends a_2> R a(HttpBody body) {
        this.body = body;
        return (R) this;
    }

    public <R extends a_2> R withBody(HttpBody body) {
        return a(body);
    }

    public <R extends a_2> R setHttpBody(HttpBody body) {
        return a(body);
    }

    /** Stores the reply in the parser's file instead of reading it as text. */
    public a_2 a(com.litesuits.http.f.c_2 parser) {
        this.parser = parser;
        return this;
    }

    /** Replaces the listener told of start, progress and end. */
    public a_2 a(com.litesuits.http.d.d_2 listener) {
        this.listener = listener;
        return this;
    }

    public final String getUrl() {
        return url;
    }

    public final HttpBody getBody() {
        return body;
    }

    public final com.litesuits.http.f.c_2 getParser() {
        return parser;
    }

    public final com.litesuits.http.d.d_2 getListener() {
        return listener;
    }
}
