// Stand-in for the LiteSuits lite-http 1.x library (not served as a jar): base of the HTTP exceptions.
package com.litesuits.http.b;

/**
 * Base of every HTTP failure the clients report (client, network, server). The static flag
 * {@link #b} chooses Chinese (true) or English (false) messages for the exceptions made here.
 */
public class b_2 extends Exception {
    private static final long serialVersionUID = 1L;

    /** true: messages in Chinese, false: in English. */
    public static boolean b = false;

    public b_2(String message) {
        super(message);
    }

    public b_2(String message, Throwable cause) {
        super(message, cause);
    }

    static String text(String chinese, String english) {
        return b ? chinese : english;
    }
}
