// Stand-in for the obfuscated chart library com.b.a.a (an old line/bar chart library; not served as a jar):
// the library's colours.
package com.b.a.a.f;

public final class a_2 {

    private a_2() {
    }

    /** Holo blue. */
    public static int a() {
        return 0xff33b5e5;
    }
}
