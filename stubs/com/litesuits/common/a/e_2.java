// Stand-in for the LiteSuits android-common stopwatch (obfuscated, not served as a jar):
// a() starts it, b() and elapsedMillis() give the milliseconds since then.
package com.litesuits.common.a;

import android.os.SystemClock;

public class e_2 {
    private long start = SystemClock.elapsedRealtime();

    public e_2 a() {
        start = SystemClock.elapsedRealtime();
        return this;
    }

    public long b() {
        return SystemClock.elapsedRealtime() - start;
    }

    public long elapsedMillis() {
        return b();
    }
}
