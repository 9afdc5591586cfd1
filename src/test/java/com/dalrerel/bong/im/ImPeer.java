/*
 * Acts as a second IM client connected to ImServer over a loopback socket, sending and receiving
 * one JSON object per line. A daemon reader thread parses each incoming line. Lines with an
 * "event" key go to events and all other lines to replies. call writes a request carrying op and a
 * rising seq, then takes the next object from replies, so replies are matched by arrival order,
 * not by seq. The constructor logs in before it returns, so every other method can send at once.
 */
package com.dalrerel.bong.im;

import com.easemob.server.ImServer;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.net.InetAddress;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.UUID;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

/** The other side of a chat: a second client of the IM stand-in, logged in as another account, driven by the test. */
final class ImPeer implements AutoCloseable {
    /**
     * The IM user name, taken from element 0 of the login pair.
     */
    final String user;
    /** The token the IM service gave at login (fetches files from its file store). */
    final String token;
    private final Socket socket;
    private final Writer out;
    /**
     * Holds responses to this client's own requests, consumed only by call.
     */
    private final BlockingQueue<JsonObject> replies = new LinkedBlockingQueue<>();
    /**
     * Holds pushed objects, such as messages, consumed only by nextMessage.
     */
    private final BlockingQueue<JsonObject> events = new LinkedBlockingQueue<>();
    /**
     * Only changed inside the synchronized call, so each request gets a distinct number starting
     * at 1.
     */
    private int seq;

    ImPeer(String[] login) throws Exception {
        user = login[0];
        socket = new Socket(InetAddress.getLoopbackAddress(), ImServer.port());
        out = new OutputStreamWriter(socket.getOutputStream(), StandardCharsets.UTF_8);
        // The loop ends when readLine returns null at end of stream, or when it throws after
        // close() shuts the socket. The exception is swallowed.
        Thread reader = new Thread(() -> {
            try {
                BufferedReader in = new BufferedReader(new InputStreamReader(socket.getInputStream(), StandardCharsets.UTF_8));
                for (String line; (line = in.readLine()) != null; ) {
                    JsonObject json = JsonParser.parseString(line).getAsJsonObject();
                    (json.has("event") ? events : replies).add(json);
                }
            } catch (Exception ignored) {
                // closed
            }
        });
        // As a daemon, the thread cannot keep the JVM running if a peer is left open.
        reader.setDaemon(true);
        reader.start();
        // The reader is already running here, so the login reply can be read. If no reply comes
        // within 15 s, call returns null and reading "token" throws.
        JsonObject args = new JsonObject();
        args.addProperty("user", login[0]);
        args.addProperty("pwd", login[1]);
        token = call("login", args).get("token").getAsString();
    }

    /**
     * This writes op and seq into the caller's own args object. Being synchronized, it stops two
     * calls from interleaving their writes or taking each other's replies.
     */
    synchronized JsonObject call(String op, JsonObject args) throws Exception {
        args.addProperty("op", op);
        args.addProperty("seq", ++seq);
        out.write(args + "\n");
        out.flush();
        // Returns null if no reply arrives within 15 seconds.
        return replies.poll(15, TimeUnit.SECONDS);
    }

    /** Sends a text message to a user (or to a group when group is true). */
    JsonObject sendText(String to, String text, boolean group) throws Exception {
        // Each message gets a random UUID as its id, which the receiver can later ack. The group
        // flag chooses between chatType GroupChat and Chat.
        JsonObject body = new JsonObject();
        body.addProperty("text", text);
        JsonObject msg = new JsonObject();
        msg.addProperty("id", UUID.randomUUID().toString());
        msg.addProperty("to", to);
        msg.addProperty("type", "TXT");
        msg.addProperty("chatType", group ? "GroupChat" : "Chat");
        msg.add("body", body);
        msg.add("attrs", new JsonObject());
        JsonObject args = new JsonObject();
        args.add("msg", msg);
        return call("send", args);
    }

    /** Sends a command message (the app's friendList commands) with its attributes. */
    JsonObject sendCmd(String to, String action, String... attributes) throws Exception {
        JsonObject body = new JsonObject();
        body.addProperty("action", action);
        JsonObject attrs = new JsonObject();
        // attributes are read as name, value pairs. For example, ("category","10","type","7")
        // gives {category:"10", type:"7"}. An odd count makes the last name read past the end and
        // throw.
        for (int i = 0; i < attributes.length; i += 2) {
            attrs.addProperty(attributes[i], attributes[i + 1]);
        }
        JsonObject msg = new JsonObject();
        msg.addProperty("id", UUID.randomUUID().toString());
        msg.addProperty("to", to);
        msg.addProperty("type", "CMD");
        // Commands always go as one-to-one Chat.
        msg.addProperty("chatType", "Chat");
        msg.add("body", body);
        msg.add("attrs", attrs);
        JsonObject args = new JsonObject();
        args.add("msg", msg);
        return call("send", args);
    }

    /** Tells the sender of a message that it arrived here. */
    void ack(String to, String msgId) throws Exception {
        // to is the original sender and msgid the id of the message being acknowledged.
        JsonObject args = new JsonObject();
        args.addProperty("to", to);
        args.addProperty("msgid", msgId);
        call("ack", args);
    }

    /** Uploads a file to the IM service's store and sends it as a message of this type (IMAGE, FILE). */
    JsonObject sendFile(String to, String type, String name, byte[] data) throws Exception {
        JsonObject upload = new JsonObject();
        upload.addProperty("name", name);
        // The file travels as Base64 inside the upload request. The reply's url and secret are
        // then copied into the message body.
        upload.addProperty("data", java.util.Base64.getEncoder().encodeToString(data));
        JsonObject stored = call("upload", upload);
        JsonObject body = new JsonObject();
        body.addProperty("remoteUrl", stored.get("url").getAsString());
        body.addProperty("secret", stored.get("secret").getAsString());
        body.addProperty("fileName", name);
        body.addProperty("size", data.length);
        body.addProperty("length", 2);
        JsonObject msg = new JsonObject();
        msg.addProperty("id", UUID.randomUUID().toString());
        msg.addProperty("to", to);
        // type is passed through as given, and chatType is always Chat.
        msg.addProperty("type", type);
        msg.addProperty("chatType", "Chat");
        msg.add("body", body);
        msg.add("attrs", new JsonObject());
        JsonObject args = new JsonObject();
        args.add("msg", msg);
        return call("send", args);
    }

    /** The next message pushed to this client, or null after 15 s. */
    JsonObject nextMessage() throws Exception {
        // Each poll waits up to 15 seconds, and pushed events other than "msg" are dropped. If
        // unrelated events keep arriving, the total wait can run past 15 seconds.
        for (JsonObject event; (event = events.poll(15, TimeUnit.SECONDS)) != null; ) {
            if (event.get("event").getAsString().equals("msg")) {
                return event.getAsJsonObject("msg");
            }
        }
        return null;
    }

    @Override
    public void close() throws Exception {
        // Closing the socket also ends the reader thread.
        socket.close();
    }
}
