// Stand-in for the LiteSuits lite-http 1.x library (not served as a jar): the HTTP client, handing on to java.net.HttpURLConnection.
package com.litesuits.http;

import android.content.Context;

import com.litesuits.http.data.c_2;
import com.litesuits.http.g.a.HttpBody;
import com.litesuits.http.h.b_2;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Sends requests with {@link HttpURLConnection}: GET without a body, POST with one, with the
 * client's headers on every request. {@link #a(com.litesuits.http.g.a_2)} and
 * {@link #b(com.litesuits.http.g.a_2)} run on the calling thread (never the main thread) and never
 * throw: a failure is kept in the response ({@code getException()}: no network or an I/O failure
 * gives {@link com.litesuits.http.b.c_2}, HTTP 5xx {@link com.litesuits.http.b.d_2}, a bad URL or
 * HTTP 4xx {@link com.litesuits.http.b.a_2}). {@link #execute} runs a request in the background
 * and gives the reply, read into the client's model class, to a callback on the main thread.
 */
public class a_2 {
    private static final String TAG = "lite-http";
    private static final int CONNECT_TIMEOUT_MS = 15000;
    private static final int READ_TIMEOUT_MS = 30000;
    private static final long PROGRESS_INTERVAL_MS = 100;

    private final Context context;
    private final List<c_2> headers;
    private final Class<?> modelClass;
    private com.litesuits.http.a.a_2 executor;

    /**
     * @param context    for the network check before each request (may be null: no check)
     * @param headers    headers sent with every request (e.g. User-Agent)
     * @param modelClass the class that callback replies are read into (the app's reply envelope)
     */
    public a_2(Context context, List<? extends c_2> headers, Class<?> modelClass) {
        this.context = context == null ? null : context.getApplicationContext();
        this.headers = headers == null ? new ArrayList<c_2>() : new ArrayList<c_2>(headers);
        this.modelClass = modelClass;
    }

    /** The class that replies for callbacks are read into. */
    public final Class<?> getModelClass() {
        return modelClass;
    }

    public b_2 a(com.litesuits.http.g.a_2 request) {
        return send(request);
    }

    public b_2 b(com.litesuits.http.g.a_2 request) {
        return send(request);
    }

    /** Runs the request in the background; the callback hears of it on the main thread. */
    public void execute(com.litesuits.http.g.a_2 request, com.litesuits.http.h.a.b_2 callback) {
        synchronized (this) {
            if (executor == null) {
                executor = new com.litesuits.http.a.a_2(this);
            }
        }
        executor.execute(request, callback);
    }

    private b_2 send(com.litesuits.http.g.a_2 request) {
        b_2 response = new b_2(request);
        com.litesuits.http.d.d_2 listener = request.getListener();
        try {
            if (listener != null) {
                listener.a();
            }
            if (context != null && !com.litesuits.http.e.a_2.a(context)) {
                throw new com.litesuits.http.b.c_2("no network available", null);
            }
            connect(request, response, listener);
        } catch (com.litesuits.http.b.b_2 e) {
            response.setException(e);
        } catch (IOException e) {
            response.setException(new com.litesuits.http.b.c_2(e.toString(), e));
        } catch (RuntimeException e) {
            response.setException(new com.litesuits.http.b.a_2(e.toString(), e));
        }
        if (response.getException() != null) {
            android.util.Log.w(TAG, request.getUrl() + " failed: " + response.getException());
        }
        if (listener != null) {
            listener.a(response);
        }
        return response;
    }

    private void connect(com.litesuits.http.g.a_2 request, b_2 response, com.litesuits.http.d.d_2 listener)
            throws IOException, com.litesuits.http.b.b_2 {
        URL url;
        try {
            url = new URL(request.getUrl());
        } catch (MalformedURLException e) {
            throw new com.litesuits.http.b.a_2("bad URL " + request.getUrl(), e);
        }
        HttpURLConnection conn = (HttpURLConnection) url.openConnection();
        try {
            conn.setConnectTimeout(CONNECT_TIMEOUT_MS);
            conn.setReadTimeout(READ_TIMEOUT_MS);
            conn.setUseCaches(false);
            conn.setInstanceFollowRedirects(true);
            for (c_2 header : headers) {
                conn.setRequestProperty(header.getName(), header.getValue());
            }
            HttpBody body = request.getBody();
            if (body != null) {
                byte[] bytes = body.getBytes();
                conn.setRequestMethod("POST");
                conn.setDoOutput(true);
                conn.setRequestProperty("Content-Type", body.getContentType());
                conn.setFixedLengthStreamingMode(bytes.length);
                OutputStream out = conn.getOutputStream();
                try {
                    out.write(bytes);
                } finally {
                    out.close();
                }
            } else {
                conn.setRequestMethod("GET");
            }

            int status = conn.getResponseCode();
            response.setStatus(status);
            long total = conn.getContentLengthLong();
            InputStream in = status >= 400 ? conn.getErrorStream() : conn.getInputStream();
            com.litesuits.http.f.c_2 parser = request.getParser();
            long read = 0;
            if (in != null) {
                try {
                    if (parser != null && status < 400) {
                        read = copyToFile(in, parser.getFile(), request, total, listener);
                    } else {
                        ByteArrayOutputStream buffer = new ByteArrayOutputStream();
                        read = copy(in, buffer, request, total, listener);
                        response.setText(new String(buffer.toByteArray(), charsetOf(conn.getContentType())));
                    }
                } finally {
                    in.close();
                }
            }
            response.setLengths(total >= 0 ? total : read, read);
            if (status >= 500) {
                throw new com.litesuits.http.b.d_2(com.litesuits.http.b.d_2.a_2.ServerInner, status);
            } else if (status >= 400) {
                throw new com.litesuits.http.b.a_2("HTTP " + status + " for " + request.getUrl(), null);
            }
        } finally {
            conn.disconnect();
        }
    }

    private static long copyToFile(InputStream in, File file, com.litesuits.http.g.a_2 request, long total,
                                   com.litesuits.http.d.d_2 listener) throws IOException {
        File dir = file.getParentFile();
        if (dir != null && !dir.exists() && !dir.mkdirs()) {
            throw new IOException("cannot create " + dir);
        }
        OutputStream out = new FileOutputStream(file);
        try {
            return copy(in, out, request, total, listener);
        } finally {
            out.close();
        }
    }

    private static long copy(InputStream in, OutputStream out, com.litesuits.http.g.a_2 request, long total,
                             com.litesuits.http.d.d_2 listener) throws IOException {
        byte[] buf = new byte[8192];
        long done = 0;
        long lastReport = 0;
        int n;
        while ((n = in.read(buf)) != -1) {
            out.write(buf, 0, n);
            done += n;
            long now = System.currentTimeMillis();
            if (listener != null && now - lastReport >= PROGRESS_INTERVAL_MS) {
                lastReport = now;
                listener.a(request, total, (int) done);
            }
        }
        if (listener != null) {
            listener.a(request, total, (int) done);
        }
        return done;
    }

    private static Charset charsetOf(String contentType) {
        if (contentType != null) {
            for (String part : contentType.split(";")) {
                String p = part.trim();
                if (p.toLowerCase(Locale.US).startsWith("charset=")) {
                    try {
                        return Charset.forName(p.substring(8).replace("\"", "").trim());
                    } catch (RuntimeException ignored) {
                        break;
                    }
                }
            }
        }
        return Charset.forName("UTF-8");
    }
}
