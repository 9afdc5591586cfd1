// Stand-in for the LiteSuits lite-http 1.x library (not served as a jar): network failure.
package com.litesuits.http.b;

/**
 * No network, or the connection failed or broke off while sending or reading.
 */
public class c_2 extends b_2 {
    private static final long serialVersionUID = 1L;

    public c_2(String detail, Throwable cause) {
        super(text("网络异常: ", "Network error: ") + detail, cause);
    }
}
