// Stand-in for the Tencent Weibo SDK (sign-in is not rebuilt): the device facts it sends with requests.
package com.tencent.f.a.a.a.a;

public final class a_2 {
    /** The screen size, "width x height". */
    static volatile String resolution;

    private a_2() {
    }

    public static void a(String screenSize) {
        resolution = screenSize;
    }
}
