// Stand-in for the LiteSuits lite-http 1.x library (not served as a jar): runs requests off the UI thread, answers on the main Looper.
package com.litesuits.http.a;

import android.os.Handler;
import android.os.Looper;

import com.litesuits.http.h.b_2;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Runs requests of a client on background threads. The reply is read into the client's model
 * class there (a client without a model class gives the response itself); the callback then gets
 * it on the main thread: {@code a(model)} on success,
 * {@code a(exception)} when the request failed or the reply does not fit the model class.
 * {@link #a}, {@link #execute} and {@link #send} are one method under three names.
 */
public class a_2 {
    private static final AtomicInteger COUNT = new AtomicInteger();
    private static final ExecutorService POOL = Executors.newCachedThreadPool(new ThreadFactory() {
        @Override
        public Thread newThread(Runnable r) {
            Thread t = new Thread(r, "lite-http-" + COUNT.incrementAndGet());
            t.setDaemon(true);
            return t;
        }
    });

    private final com.litesuits.http.a_2 client;
    private Handler mainHandler;

    public a_2(com.litesuits.http.a_2 client) {
        this.client = client;
    }

    public void a(final com.litesuits.http.g.a_2 request, final com.litesuits.http.h.a.b_2 callback) {
        synchronized (this) {
            if (mainHandler == null) {
                mainHandler = new Handler(Looper.getMainLooper());
            }
        }
        POOL.execute(new Runnable() {
            @Override
            public void run() {
                b_2 response = client.a(request);
                com.litesuits.http.b.b_2 error = response.getException();
                Object model = response;
                Class<?> modelClass = client.getModelClass();
                if (error == null && modelClass != null) {
                    model = response.a(modelClass);
                    if (model == null) {
                        error = new com.litesuits.http.b.a_2("reply of " + request.getUrl()
                                + " is not a " + modelClass.getSimpleName(), null);
                    }
                }
                if (callback == null) {
                    return;
                }
                final Object result = model;
                final com.litesuits.http.b.b_2 failure = error;
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        callback.deliver(result, failure);
                    }
                });
            }
        });
    }

    public void execute(com.litesuits.http.g.a_2 request, com.litesuits.http.h.a.b_2 callback) {
        a(request, callback);
    }

    public void send(com.litesuits.http.g.a_2 request, com.litesuits.http.h.a.b_2 callback) {
        a(request, callback);
    }
}
