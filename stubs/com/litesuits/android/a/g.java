// Stand-in for the LiteSuits android-common task executor (obfuscated, not served as a jar):
// a shared pool of background threads, plus the main-Looper handler the task classes deliver on.
package com.litesuits.android.a;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

public class g {
    private static final AtomicInteger COUNT = new AtomicInteger();
    private static final ExecutorService POOL = Executors.newCachedThreadPool(new ThreadFactory() {
        @Override
        public Thread newThread(Runnable r) {
            Thread t = new Thread(r, "lite-task-" + COUNT.incrementAndGet());
            t.setDaemon(true);
            return t;
        }
    });
    private static Handler main;

    /** Runs the runnable on a background thread. */
    public static void a(Runnable runnable) {
        POOL.execute(runnable);
    }

    /** Runs the runnable on the main thread: now when already there, otherwise posted. */
    static void onMain(Runnable runnable) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            postMain(runnable);
        }
    }

    static synchronized void postMain(Runnable runnable) {
        if (main == null) {
            main = new Handler(Looper.getMainLooper());
        }
        main.post(runnable);
    }
}
