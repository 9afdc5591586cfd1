// Stand-in for the LiteSuits android-common simple task (obfuscated, not served as a jar):
// a() runs on a background thread of g and a(result) gets its result on the main thread.
// Started with execute().
package com.litesuits.android.a;

import android.util.Log;

public abstract class q {

    /** The background work. */
    protected abstract Object a();

    /** The result on the main thread (null when a() threw). */
    protected void a(Object result) {
    }

    public final void execute() {
        g.a(new Runnable() {
            @Override
            public void run() {
                Object result = null;
                try {
                    result = a();
                } catch (RuntimeException e) {
                    Log.e("LiteTask", q.this.getClass().getName() + " failed in the background", e);
                }
                final Object r = result;
                g.postMain(new Runnable() {
                    @Override
                    public void run() {
                        a(r);
                    }
                });
            }
        });
    }
}
