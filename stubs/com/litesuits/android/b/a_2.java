// Stand-in for the LiteSuits android-common log helper (obfuscated, not served as a jar):
// writes to android.util.Log while the static flag a is set. Levels: a = debug, b = error,
// c = info, d = verbose, e = warn.
package com.litesuits.android.b;

import android.util.Log;

public class a_2 {
    /** Logging on or off; the app sets it from its test-mode switch. */
    public static boolean a = true;

    private static final String DEFAULT_TAG = "Lite";

    public static void a(String msg) {
        if (a) Log.d(DEFAULT_TAG, String.valueOf(msg));
    }

    public static void a(String tag, String msg) {
        if (a) Log.d(tag, String.valueOf(msg));
    }

    /** The tag is the string itself, or the simple class name of any other object. */
    public static void a(Object tag, String msg) {
        if (a) Log.d(tag instanceof String ? (String) tag : tag.getClass().getSimpleName(), String.valueOf(msg));
    }

    public static void a(String tag, String msg, Throwable t) {
        if (a) Log.d(tag, String.valueOf(msg), t);
    }

    public static void b(String tag, Object msg) {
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
