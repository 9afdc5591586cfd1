// Stand-in for the LiteSuits lite-http 1.x library (not served as a jar): server-side failure.
package com.litesuits.http.b;

/**
 * The server failed (HTTP 5xx), or the app found a server failure in the reply's own code.
 */
public class d_2 extends b_2 {
    private static final long serialVersionUID = 1L;

    /** Kinds of server failure. */
    public enum a_2 {
        ServerInner
    }

    public d_2(a_2 type) {
        this(type, 500);
    }

    public d_2(a_2 type, int httpStatus) {
        super(text("服务器异常: ", "Server error: ") + type + " (HTTP " + httpStatus + ")");
    }
}
