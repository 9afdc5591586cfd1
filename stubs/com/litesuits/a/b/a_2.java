// Stand-in for the older LiteSuits log helper (obfuscated, not served as a jar): writes to
// android.util.Log while the static flag a is set. Levels: a = debug, b = error, c = info,
// d = verbose, e = warn.
package com.litesuits.a.b;

import android.util.Log;

public class a_2 {
    /** Logging on or off. */
    public static boolean a = true;

    public static void a(String msg) {
        if (a) Log.d("Lite", String.valueOf(msg));
    }

    public static void a(String tag, String msg) {
        if (a) Log.d(tag, String.valueOf(msg));
    }

    public static void b(String tag, String msg) {
        if (a) Log.e(tag, String.valueOf(msg));
    }

    public static void c(String tag, String msg) {
        if (a) Log.i(tag, String.valueOf(msg));
    }

    public static void d(String tag, String msg) {
        if (a) Log.v(tag, String.valueOf(msg));
    }

    public static void e(String tag, String msg) {
        if (a) Log.w(tag, String.valueOf(msg));
    }
}
