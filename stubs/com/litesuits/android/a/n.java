// Stand-in for the LiteSuits android-common task with progress (obfuscated, not served as a
// jar): a() runs first on the main thread, b() on a background thread of g, values handed to
// b(Object...) reach a(Object[]) on the main thread, and a(result, exception) gets the outcome
// there. Started with c() or execute().
package com.litesuits.android.a;

import android.util.Log;

public abstract class n {

    /** Before the background work, on the main thread. An exception here skips b(). */
    protected void a() throws Exception {
    }

    /** The background work. */
    protected abstract Object b() throws Exception;

    /** Progress published by b(Object...), on the main thread. */
    protected void a(Object[] values) throws Exception {
    }

    /** The result (or the exception thrown by b()) on the main thread. */
    protected void a(Object result, Exception exception) throws Exception {
    }

    /** Publishes progress from the background work; the array reaches a(Object[]) as is. */
    protected final void b(final Object... values) {
        g.postMain(new Runnable() {
            @Override
            public void run() {
                try {
                    a(values);
                } catch (Exception e) {
                    Log.e("LiteTask", getClass().getName() + " failed in its progress step", e);
                }
            }
        });
    }

    public final void c() {
        g.onMain(new Runnable() {
            @Override
            public void run() {
                try {
                    a();
                } catch (Exception e) {
                    finish(null, e);
                    return;
                }
                g.a(new Runnable() {
                    @Override
                    public void run() {
                        Object result = null;
                        Exception error = null;
                        try {
                            result = b();
                        } catch (Exception e) {
                            error = e;
                        }
                        final Object r = result;
                        final Exception ex = error;
                        g.postMain(new Runnable() {
                            @Override
                            public void run() {
                                finish(r, ex);
                            }
                        });
                    }
                });
            }
        });
    }

    public final void execute() {
        c();
    }

    private void finish(Object result, Exception error) {
        try {
            a(result, error);
        } catch (Exception e) {
            Log.e("LiteTask", getClass().getName() + " failed in its result step", e);
        }
    }
}
