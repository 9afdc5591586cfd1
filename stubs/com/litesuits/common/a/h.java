// Stand-in for the older LiteSuits timer (obfuscated, not served as a jar):
// a() starts it, b() gives the milliseconds since then.
package com.litesuits.common.a;

import android.os.SystemClock;

public class h {
    private long start = SystemClock.elapsedRealtime();

    public void a() {
        start = SystemClock.elapsedRealtime();
    }

    public long b() {
        return SystemClock.elapsedRealtime() - start;
    }
}
