// Stand-in for the older LiteSuits thread pool (obfuscated, not served as a jar): runs a
// runnable on a background thread of the task executor.
package com.litesuits.a.a;

public class h {
    public static void a(Runnable runnable) {
        com.litesuits.android.a.g.a(runnable);
    }
}
