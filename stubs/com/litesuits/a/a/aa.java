// Stand-in for the older LiteSuits ordered task chain (obfuscated, not served as a jar):
// aa.a() makes a chain, a(task) appends a task; the tasks run one after another, each starting
// once the previous one has delivered its result on the main thread.
package com.litesuits.a.a;

import com.litesuits.android.a.p;

import java.util.ArrayDeque;
import java.util.Queue;

public class aa {
    private final Queue<p<?>> queue = new ArrayDeque<p<?>>();
    private boolean running;

    public static aa a() {
        return new aa();
    }

    public aa a(p<?> task) {
        synchronized (this) {
            queue.add(task);
            if (running) {
                return this;
            }
            running = true;
        }
        next();
        return this;
    }

    private void next() {
        p<?> task;
        synchronized (this) {
            task = queue.poll();
            if (task == null) {
                running = false;
                return;
            }
        }
        task.startThen(new Runnable() {
            @Override
            public void run() {
                next();
            }
        });
    }
}
