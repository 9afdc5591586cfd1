// Stand-in for the LiteSuits android-common barrier task (obfuscated, not served as a jar):
// c() waits on a background thread until the latch of a task group (r.a_2) is down, then runs
// the runnable on the main thread.
package com.litesuits.android.a;

import android.util.Log;

import java.util.concurrent.CountDownLatch;

public class s {
    private final com.litesuits.android.a.r.a_2 group;
    private final CountDownLatch latch;
    private final Runnable whenDone;

    public s(com.litesuits.android.a.r.a_2 group, CountDownLatch latch, Runnable whenDone) {
        this.group = group;
        this.latch = latch;
        this.whenDone = whenDone;
    }

    public final void c() {
        g.a(new Runnable() {
            @Override
            public void run() {
                try {
                    latch.await();
                } catch (InterruptedException e) {
                    Log.w("LiteTask", "interrupted while waiting for " + group.a.size() + " tasks");
                    Thread.currentThread().interrupt();
                    return;
                }
                g.postMain(whenDone);
            }
        });
    }
}
