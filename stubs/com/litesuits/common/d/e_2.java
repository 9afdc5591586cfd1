// Stand-in for the LiteSuits android-common handler helper (obfuscated, not served as a jar):
// runs a runnable on the main thread.
package com.litesuits.common.d;

import android.os.Handler;
import android.os.Looper;

public class e_2 {
    private static Handler main;

    public static synchronized void a(Runnable runnable) {
        if (main == null) {
            main = new Handler(Looper.getMainLooper());
        }
        main.post(runnable);
    }
}
