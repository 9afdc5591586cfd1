// Stand-in for the Easemob IM service (the cloud side of the Easemob IM SDK 2.x): a small IM server
// on loopback. It keeps accounts (created at first login, or when a message is addressed to them),
// blacklists, groups and not yet delivered messages and events in memory, and delivers messages
// between logged-in accounts. Files sent in messages (pictures, voice, files) are uploaded over the
// link ("upload") and fetched over HTTP from a loopback port of its own, with the fetching client's
// token (Authorization: Bearer) and the file's secret (share-secret). Protocol: one JSON object per line; a request has "op" and "seq",
// its reply echoes "seq" with "ok" (and "code"/"error" when refused); pushed lines have "event".
// The port is the system property easemob.im.port (default 5222).
package com.easemob.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.net.BindException;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;
import java.util.UUID;

public final class ImServer {
    public static final String PORT_PROPERTY = "easemob.im.port";

    static final int WRONG_PASSWORD = 1;
    static final int NOT_LOGGED_IN = 2;
    static final int NO_SUCH_GROUP = 3;
    static final int BLOCKED = 4;
    static final int NOT_ALLOWED = 5;
    static final int BAD_REQUEST = 6;

    private static ImServer running;

    private final ServerSocket serverSocket;
    private final Map<String, Account> accounts = new HashMap<>();
    private final Map<String, Group> groups = new LinkedHashMap<>();
    private final Map<String, Session> online = new HashMap<>();
    /** The tokens given at login, by token: the account they stand for. */
    private final Map<String, String> tokens = new HashMap<>();
    /** Uploaded files by id: the secret and the bytes. */
    private final Map<String, Object[]> files = new HashMap<>();
    private final com.sun.net.httpserver.HttpServer fileServer;
    private int groupCount;
    private long lastTime;

    public static int port() {
        return Integer.getInteger(PORT_PROPERTY, 5222);
    }

    /** Whether the account is logged in to the service in this process now. */
    public static boolean isOnline(String user) {
        ImServer server;
        synchronized (ImServer.class) {
            server = running;
        }
        if (server == null) {
            return false;
        }
        synchronized (server) {
            return server.online.containsKey(user);
        }
    }

    /**
     * The service's console: the account blocks another (its messages to the account are refused
     * from now on); a logged-in account is told its new blacklist.
     */
    public static void blacklist(String user, String blocked) {
        ImServer server;
        synchronized (ImServer.class) {
            server = running;
        }
        synchronized (server) {
            Account account = server.account(user);
            account.blacklist.add(blocked);
            Session session = server.online.get(user);
            if (session != null) {
                JsonObject event = new JsonObject();
                event.addProperty("event", "blacklist");
                event.add("users", strings(account.blacklist));
                session.push(event);
            }
        }
    }

    /** Starts the service in this process unless it runs here already or another one holds the port. */
    public static synchronized void startIfAbsent(int port) throws IOException {
        if (running != null) {
            return;
        }
        ServerSocket socket = new ServerSocket();
        try {
            socket.bind(new java.net.InetSocketAddress(InetAddress.getLoopbackAddress(), port));
        } catch (BindException e) {
            socket.close();
            return;
        }
        running = new ImServer(socket);
    }

    private ImServer(ServerSocket serverSocket) throws IOException {
        this.serverSocket = serverSocket;
        fileServer = com.sun.net.httpserver.HttpServer.create(new java.net.InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        fileServer.createContext("/chatfiles/", this::serveFile);
        fileServer.start();
        Thread acceptor = new Thread(this::acceptLoop, "im-server");
        acceptor.setDaemon(true);
        acceptor.start();
    }

    /** GET /chatfiles/<id>/<name>: the file, for a logged-in client that knows its secret. */
    private void serveFile(com.sun.net.httpserver.HttpExchange exchange) throws IOException {
        String[] parts = exchange.getRequestURI().getPath().split("/");
        String auth = exchange.getRequestHeaders().getFirst("Authorization");
        String secret = exchange.getRequestHeaders().getFirst("share-secret");
        byte[] data = null;
        int status;
        synchronized (this) {
            Object[] file = parts.length > 2 ? files.get(parts[2]) : null;
            if (file == null) {
                status = 404;
            } else if (auth == null || !auth.startsWith("Bearer ") || !tokens.containsKey(auth.substring(7))
                    || !file[0].equals(secret)) {
                status = 401;
            } else {
                status = 200;
                data = (byte[]) file[1];
            }
        }
        exchange.sendResponseHeaders(status, data == null ? -1 : data.length);
        if (data != null) {
            exchange.getResponseBody().write(data);
        }
        exchange.close();
    }

    private void acceptLoop() {
        while (true) {
            try {
                Session session = new Session(serverSocket.accept());
                Thread t = new Thread(session, "im-session");
                t.setDaemon(true);
                t.start();
            } catch (IOException e) {
                return;
            }
        }
    }

    private static final class Account {
        String password;
        String nick;
        String log;
        final Set<String> blacklist = new TreeSet<>();
        /** Messages and events kept until the account logs in. */
        final List<JsonObject> pending = new ArrayList<>();
    }

    private static final class Group {
        final String id;
        final String name;
        final String desc;
        final String owner;
        final boolean isPublic;
        final boolean approval;
        final boolean allowInvites;
        final Set<String> members = new LinkedHashSet<>();
        final Set<String> blocked = new TreeSet<>();

        Group(String id, String name, String desc, String owner, boolean isPublic, boolean approval, boolean allowInvites) {
            this.id = id;
            this.name = name;
            this.desc = desc;
            this.owner = owner;
            this.isPublic = isPublic;
            this.approval = approval;
            this.allowInvites = allowInvites;
        }

        JsonObject toJson() {
            JsonObject json = new JsonObject();
            json.addProperty("id", id);
            json.addProperty("name", name);
            json.addProperty("desc", desc);
            json.addProperty("owner", owner);
            json.addProperty("public", isPublic);
            json.addProperty("approval", approval);
            json.addProperty("allowInvites", allowInvites);
            json.add("members", strings(members));
            return json;
        }
    }

    private final class Session implements Runnable {
        final Socket socket;
        final Writer out;
        String user;

        Session(Socket socket) throws IOException {
            this.socket = socket;
            out = new OutputStreamWriter(socket.getOutputStream(), StandardCharsets.UTF_8);
        }

        @Override
        public void run() {
            try {
                BufferedReader in = new BufferedReader(new InputStreamReader(socket.getInputStream(), StandardCharsets.UTF_8));
                String line;
                while ((line = in.readLine()) != null) {
                    JsonObject request = JsonParser.parseString(line).getAsJsonObject();
                    // The reply goes out under the lock, so it reaches the client before any
                    // event that its request caused (a login reply before the first message).
                    synchronized (ImServer.this) {
                        JsonObject reply = handle(this, request);
                        if (request.has("seq")) {
                            reply.add("seq", request.get("seq"));
                            push(reply);
                        }
                    }
                }
            } catch (Exception ignored) {
                // the client went away
            } finally {
                synchronized (ImServer.this) {
                    if (user != null) {
                        online.remove(user, this);
                    }
                }
                close();
            }
        }

        void push(JsonObject json) {
            try {
                synchronized (out) {
                    out.write(json.toString());
                    out.write('\n');
                    out.flush();
                }
            } catch (IOException e) {
                close();
            }
        }

        void close() {
            try {
                socket.close();
            } catch (IOException ignored) {
            }
        }
    }

    private JsonObject handle(Session session, JsonObject req) {
        String op = req.get("op").getAsString();
        if (op.equals("login")) {
            return login(session, text(req, "user"), text(req, "pwd"));
        }
        String me = session.user;
        if (me == null) {
            return error(NOT_LOGGED_IN, "not logged in");
        }
        Account account = account(me);
        switch (op) {
            case "logout":
                online.remove(me, session);
                session.user = null;
                return ok();
            case "nick":
                account.nick = text(req, "nick");
                return ok();
            case "send": {
                JsonObject msg = req.getAsJsonObject("msg");
                String to = text(msg, "to");
                if (to.isEmpty()) {
                    return error(BAD_REQUEST, "message has no receiver");
                }
                Group group = groups.get(to);
                if (group != null && !group.members.contains(me)) {
                    return error(NOT_ALLOWED, me + " is not a member of " + to);
                }
                if (group == null && account(to).blacklist.contains(me)) {
                    return error(BLOCKED, to + " has blocked " + me);
                }
                // Each message gets its own time, later than any before it: the order in which the service took them.
                long now = lastTime = Math.max(System.currentTimeMillis(), lastTime + 1);
                msg.addProperty("from", me);
                msg.addProperty("time", now);
                JsonObject event = new JsonObject();
                event.addProperty("event", "msg");
                event.add("msg", msg);
                if (group != null) {
                    // A group message goes to every other member.
                    for (String member : group.members) {
                        if (!member.equals(me)) {
                            deliver(member, event);
                        }
                    }
                } else {
                    deliver(to, event);
                }
                JsonObject reply = ok();
                reply.addProperty("time", now);
                return reply;
            }
            case "ack": {
                JsonObject event = new JsonObject();
                event.addProperty("event", "ack");
                event.addProperty("from", me);
                event.addProperty("msgid", text(req, "msgid"));
                deliver(text(req, "to"), event);
                return ok();
            }
            case "upload": {
                String id = UUID.randomUUID().toString().replace("-", "");
                String secret = UUID.randomUUID().toString();
                files.put(id, new Object[]{secret, java.util.Base64.getDecoder().decode(text(req, "data"))});
                JsonObject reply = ok();
                reply.addProperty("url", "http://127.0.0.1:" + fileServer.getAddress().getPort() + "/chatfiles/" + id + "/"
                        + java.net.URLEncoder.encode(text(req, "name"), StandardCharsets.UTF_8));
                reply.addProperty("secret", secret);
                return reply;
            }
            case "joinGroup": {
                Group group = groups.get(text(req, "group"));
                if (group == null || !group.isPublic) {
                    return error(NO_SUCH_GROUP, "no such public group");
                }
                if (group.approval) {
                    return error(NOT_ALLOWED, "the owner must approve who joins");
                }
                if (group.blocked.contains(me)) {
                    return error(BLOCKED, me + " is blocked in " + group.id);
                }
                group.members.add(me);
                JsonObject reply = ok();
                reply.add("group", group.toJson());
                return reply;
            }
            case "unblacklist":
                account.blacklist.remove(text(req, "user"));
                return ok();
            case "createGroup":
                return createGroup(me, req);
            case "publicGroups": {
                JsonArray list = new JsonArray();
                for (Group group : groups.values()) {
                    if (group.isPublic) {
                        JsonObject info = new JsonObject();
                        info.addProperty("id", group.id);
                        info.addProperty("name", group.name);
                        list.add(info);
                    }
                }
                JsonObject reply = ok();
                reply.add("groups", list);
                return reply;
            }
            case "groupBlocked": {
                Group group = groups.get(text(req, "group"));
                if (group == null) {
                    return error(NO_SUCH_GROUP, "no such group");
                }
                if (!group.owner.equals(me)) {
                    return error(NOT_ALLOWED, "only the owner sees the blocked members");
                }
                JsonObject reply = ok();
                reply.add("users", strings(group.blocked));
                return reply;
            }
            case "unblockGroupUser": {
                Group group = groups.get(text(req, "group"));
                if (group == null) {
                    return error(NO_SUCH_GROUP, "no such group");
                }
                if (!group.owner.equals(me)) {
                    return error(NOT_ALLOWED, "only the owner may unblock members");
                }
                group.blocked.remove(text(req, "user"));
                return ok();
            }
            case "log":
                account.log = text(req, "text");
                return ok();
            default:
                return error(BAD_REQUEST, "unknown op " + op);
        }
    }

    private JsonObject login(Session session, String user, String pwd) {
        if (user.isEmpty() || pwd.isEmpty()) {
            return error(WRONG_PASSWORD, "user name and password are required");
        }
        Account account = account(user);
        // Unlike the Easemob service, where an account has to be registered before it can log in,
        // a name with no password yet is taken here as a new account, and the first password it
        // logs in with is kept as its password.
        if (account.password == null) {
            account.password = pwd;
        } else if (!account.password.equals(pwd)) {
            return error(WRONG_PASSWORD, "wrong user name or password");
        }
        Session previous = online.put(user, session);
        if (previous != null && previous != session) {
            JsonObject conflict = new JsonObject();
            conflict.addProperty("event", "conflict");
            previous.push(conflict);
            previous.user = null;
            previous.close();
        }
        session.user = user;
        JsonObject reply = ok();
        String token = UUID.randomUUID().toString();
        tokens.put(token, user);
        reply.addProperty("token", token);
        JsonArray pending = new JsonArray();
        for (JsonObject event : account.pending) {
            pending.add(event);
        }
        account.pending.clear();
        reply.add("pending", pending);
        JsonArray mine = new JsonArray();
        for (Group group : groups.values()) {
            if (group.members.contains(user)) {
                mine.add(group.toJson());
            }
        }
        reply.add("groups", mine);
        reply.add("blacklist", strings(account.blacklist));
        return reply;
    }

    private JsonObject createGroup(String owner, JsonObject req) {
        String name = text(req, "name");
        if (name.isEmpty()) {
            return error(BAD_REQUEST, "a group needs a name");
        }
        boolean isPublic = req.get("public").getAsBoolean();
        Group group = new Group(System.currentTimeMillis() + "" + (++groupCount), name, text(req, "desc"), owner, isPublic,
                isPublic && req.get("approval").getAsBoolean(), !isPublic && req.get("allowInvites").getAsBoolean());
        group.members.add(owner);
        if (req.has("members")) {
            for (JsonElement member : req.getAsJsonArray("members")) {
                group.members.add(member.getAsString());
            }
        }
        groups.put(group.id, group);
        for (String member : group.members) {
            if (!member.equals(owner)) {
                JsonObject event = new JsonObject();
                event.addProperty("event", "groupInvite");
                event.add("group", group.toJson());
                event.addProperty("inviter", owner);
                deliver(member, event);
            }
        }
        JsonObject reply = ok();
        reply.add("group", group.toJson());
        return reply;
    }

    /** Pushes to the account's live session, or keeps the event until its next login. */
    private void deliver(String user, JsonObject event) {
        Session session = online.get(user);
        if (session != null) {
            session.push(event);
        } else {
            account(user).pending.add(event);
        }
    }

    private Account account(String user) {
        Account account = accounts.get(user);
        if (account == null) {
            account = new Account();
            accounts.put(user, account);
        }
        return account;
    }

    private static String text(JsonObject json, String name) {
        JsonElement value = json.get(name);
        return value == null || value.isJsonNull() ? "" : value.getAsString();
    }

    private static JsonArray strings(Iterable<String> values) {
        JsonArray array = new JsonArray();
        for (String value : values) {
            array.add(value);
        }
        return array;
    }

    private static JsonObject ok() {
        JsonObject reply = new JsonObject();
        reply.addProperty("ok", true);
        return reply;
    }

    private static JsonObject error(int code, String message) {
        JsonObject reply = new JsonObject();
        reply.addProperty("ok", false);
        reply.addProperty("code", code);
        reply.addProperty("error", message);
        return reply;
    }
}
