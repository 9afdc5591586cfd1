// Stand-in for the LiteSuits lite-http 1.x library (not served as a jar): client-side HTTP failure.
package com.litesuits.http.b;

/**
 * A failure on the client side: a bad URL, a rejected request (HTTP 4xx) or a response that
 * could not be read into the wanted class.
 */
public class a_2 extends b_2 {
    private static final long serialVersionUID = 1L;

    public a_2(String detail, Throwable cause) {
        super(text("客户端异常: ", "Client error: ") + detail, cause);
    }
}
