// Stand-in for the LiteSuits android-common async task (obfuscated, not served as a jar):
// a() runs first on the main thread, c() runs on a background thread of g, and
// a(result, exception) gets the outcome on the main Looper. The start methods c(Object...),
// execute, start and executeTask all do the same. Note that task.c() with no argument is not
// a start: Java picks the background method c() itself, which then runs on the caller's thread
// and delivers nothing; callers start with c(new Object[0]).
package com.litesuits.android.a;

import android.util.Log;

public abstract class p<T> {

    /** Before the background work, on the main thread. An exception here skips c(). */
    protected void a() throws Exception {
    }

    /** The background work. */
    protected abstract T c() throws Exception;

    /** The result (or the exception thrown by c()) on the main thread. */
    protected void a(T result, Exception exception) throws Exception {
    }

    /** Progress hook of the task API; nothing in this stand-in publishes progress for p. */
    protected void a(Object... values) throws Exception {
    }

    public final void c(Object... params) {
        startThen(null);
    }

    public final void execute(Object... params) {
        startThen(null);
    }

    public final void start(Object... params) {
        startThen(null);
    }

    public final void executeTask(Object... params) {
        startThen(null);
    }

    /** The background step; o puts its cache in front of c(). */
    T runInBackground() throws Exception {
        return c();
    }

    /**
     * Starts the task and runs whenDone on the main thread after a(result, exception) has
     * returned. Used by the task groups (r.a_2, com.litesuits.a.a.aa).
     */
    public final void startThen(final Runnable whenDone) {
        g.onMain(new Runnable() {
            @Override
            public void run() {
                try {
                    a();
                } catch (Exception e) {
                    finish(null, e, whenDone);
                    return;
                }
                g.a(new Runnable() {
                    @Override
                    public void run() {
                        T result = null;
                        Exception error = null;
                        try {
                            result = runInBackground();
                        } catch (Exception e) {
                            error = e;
                        }
                        final T r = result;
                        final Exception ex = error;
                        g.postMain(new Runnable() {
                            @Override
                            public void run() {
                                finish(r, ex, whenDone);
                            }
                        });
                    }
                });
            }
        });
    }

    private void finish(T result, Exception error, Runnable whenDone) {
        try {
            a(result, error);
        } catch (Exception e) {
            Log.e("LiteTask", getClass().getName() + " failed in its result step", e);
        }
        if (whenDone != null) {
            whenDone.run();
        }
    }
}
