// Stand-in for the LiteSuits lite-http 1.x library (not served as a jar): the response of one request.
package com.litesuits.http.h;

/**
 * What one request brought back: the HTTP status, the reply text (or the file it was saved to),
 * the lengths, and the failure if there was one. The client never throws; a failed request gives
 * a response whose {@link #getException()} is set (and whose {@link #a(Class)} is null unless the
 * server still sent a reply text, e.g. with HTTP 500).
 */
public class b_2 {
    private final com.litesuits.http.g.a_2 request;
    private int status;
    private String text;
    private long contentLength = -1;
    private long readLength;
    private com.litesuits.http.b.b_2 exception;

    public b_2(com.litesuits.http.g.a_2 request) {
        this.request = request;
    }

    /** The request this response answers (its tag is {@code a().a}). */
    public final com.litesuits.http.g.a_2 a() {
        return request;
    }

    /**
     * The reply text read into the class with Gson; null when the request failed before a reply
     * came, when there is no reply text (e.g. a download), or when the text does not fit the class.
     * A reply with an HTTP error status is still read, because the app's replies carry their own code.
     */
    public <T> T a(Class<T> claxx) {
        if (text == null || text.length() == 0) {
            return null;
        }
        return com.litesuits.http.data.b_2.a().a(text, claxx);
    }

    /** Length of the reply body: as announced by the server, or as read when it was not announced. */
    public final long c() {
        return contentLength;
    }

    /** Number of reply-body bytes read. */
    public final long f() {
        return readLength;
    }

    /** true when the request went through with a 2xx status. */
    public final boolean h() {
        return exception == null && status >= 200 && status < 300;
    }

    /** Logs status, lengths and reply text, and returns the reply text (null if none). */
    public final String i() {
        android.util.Log.i("lite-http", request.getUrl() + " -> HTTP " + status + ", " + readLength + "/"
                + contentLength + " bytes" + (exception != null ? ", " + exception : "")
                + (text != null ? "\n" + text : ""));
        return text;
    }

    public final com.litesuits.http.b.b_2 getException() {
        return exception;
    }

    public final void setStatus(int status) {
        this.status = status;
    }

    public final void setText(String text) {
        this.text = text;
    }

    public final void setLengths(long contentLength, long readLength) {
        this.contentLength = contentLength;
        this.readLength = readLength;
    }

    public final void setException(com.litesuits.http.b.b_2 exception) {
        this.exception = exception;
    }
}
