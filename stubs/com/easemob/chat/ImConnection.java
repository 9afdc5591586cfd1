// Stand-in for the Easemob IM SDK 2.x (not served as a jar): the client's link to the IM service
// stand-in (com.easemob.server.ImServer) on loopback. One JSON object per line each way: requests
// carry "op" and "seq", replies echo "seq" with "ok", and lines with "event" are pushed by the
// service. When nothing listens on the port, the service is started in this process.
package com.easemob.chat;

import com.easemob.exceptions.EaseMobException;
import com.easemob.server.ImServer;
import com.easemob.util.EMLog;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.net.ConnectException;
import java.net.InetAddress;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

final class ImConnection {
    interface Events {
        /** Called on the connection's reader thread. */
        void onEvent(ImConnection connection, JsonObject event);

        /** The link went down without close() being called. */
        void onLost(ImConnection connection);
    }

    private static final long REPLY_TIMEOUT_SECONDS = 15;

    private final Socket socket;
    private final Writer out;
    private final Events events;
    private final Map<Integer, CompletableFuture<JsonObject>> waiting = new ConcurrentHashMap<>();
    private final AtomicInteger seq = new AtomicInteger();
    private volatile boolean closed;

    private ImConnection(Socket socket, Events events) throws IOException {
        this.socket = socket;
        this.events = events;
        out = new OutputStreamWriter(socket.getOutputStream(), StandardCharsets.UTF_8);
        Thread reader = new Thread(this::readLoop, "easemob-reader");
        reader.setDaemon(true);
        reader.start();
    }

    static ImConnection open(Events events) throws IOException {
        int port = ImServer.port();
        Socket socket;
        try {
            socket = new Socket(InetAddress.getLoopbackAddress(), port);
        } catch (ConnectException e) {
            ImServer.startIfAbsent(port);
            socket = new Socket(InetAddress.getLoopbackAddress(), port);
        }
        return new ImConnection(socket, events);
    }

    /** Sends a request and waits for its reply; throws when the link fails or the reply says no. */
    JsonObject call(String op, JsonObject args) throws EaseMobException {
        JsonObject reply = request(op, args);
        if (!reply.get("ok").getAsBoolean()) {
            throw new EaseMobException(reply.get("error").getAsString());
        }
        return reply;
    }

    /** Like call, but a refusal is returned (with "code" and "error") rather than thrown. */
    JsonObject request(String op, JsonObject args) throws EaseMobException {
        int id = seq.incrementAndGet();
        CompletableFuture<JsonObject> reply = new CompletableFuture<>();
        waiting.put(id, reply);
        try {
            args.addProperty("seq", id);
            write(op, args);
            return reply.get(REPLY_TIMEOUT_SECONDS, TimeUnit.SECONDS);
        } catch (Exception e) {
            throw new EaseMobException("IM service not reachable: " + e.getMessage());
        } finally {
            waiting.remove(id);
        }
    }

    /** Sends a request that gets no reply (may be used on the reader thread). */
    void post(String op, JsonObject args) {
        try {
            write(op, args);
        } catch (IOException e) {
            close();
        }
    }

    private void write(String op, JsonObject args) throws IOException {
        args.addProperty("op", op);
        synchronized (out) {
            out.write(args.toString());
            out.write('\n');
            out.flush();
        }
    }

    void close() {
        closed = true;
        try {
            socket.close();
        } catch (IOException ignored) {
        }
    }

    private void readLoop() {
        try {
            BufferedReader in = new BufferedReader(new InputStreamReader(socket.getInputStream(), StandardCharsets.UTF_8));
            String line;
            while ((line = in.readLine()) != null) {
                JsonObject json = JsonParser.parseString(line).getAsJsonObject();
                if (json.has("event")) {
                    try {
                        events.onEvent(this, json);
                    } catch (RuntimeException e) {
                        EMLog.e("EMChat", "event " + json.get("event") + " failed: " + e);
                    }
                } else {
                    CompletableFuture<JsonObject> reply = waiting.get(json.get("seq").getAsInt());
                    if (reply != null) {
                        reply.complete(json);
                    }
                }
            }
        } catch (Exception ignored) {
            // falls through: the link is gone
        }
        for (CompletableFuture<JsonObject> reply : waiting.values()) {
            reply.completeExceptionally(new IOException("connection closed"));
        }
        if (!closed) {
            closed = true;
            events.onLost(this);
        }
    }
}
