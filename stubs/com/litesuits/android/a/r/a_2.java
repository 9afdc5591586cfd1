// Stand-in for the LiteSuits android-common parallel task group (obfuscated, not served as a
// jar): a(task) collects tasks, a(latch) starts them all at once and counts the latch down as
// each one has delivered its result.
package com.litesuits.android.a.r;

import com.litesuits.android.a.p;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;

public class a_2 {
    /** The collected tasks. */
    public final List<p<?>> a = new ArrayList<p<?>>();
    /** Set by the caller once the group has been started. */
    public boolean b;

    public a_2 a(p<?> task) {
        a.add(task);
        return this;
    }

    public void a(final CountDownLatch latch) {
        for (p<?> task : a) {
            task.startThen(new Runnable() {
                @Override
                public void run() {
                    latch.countDown();
                }
            });
        }
    }
}
