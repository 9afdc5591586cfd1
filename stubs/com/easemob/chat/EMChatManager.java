// Stand-in for the Easemob IM SDK 2.x (not served as a jar): the IM client. It logs in to the IM
// service stand-in (com.easemob.server.ImServer, started in this process when none listens),
// sends messages, keeps the logged-in account's conversations (in memory and in its own SQLite
// store) and hands arriving messages to the app as the SDK does: ordered broadcasts on the
// new-message action (extras msgid, from, type), the CMD action (msgid, message), the ack action
// (msgid, from) and, after login, the offline action (fromuser). Callbacks and listeners run on
// the client's own threads, not on the main thread.
package com.easemob.chat;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

import com.easemob.EMCallBack;
import com.easemob.EMConnectionListener;
import com.easemob.exceptions.EaseMobException;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import com.easemob.util.EMLog;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.Base64;
import java.util.ArrayDeque;
import java.util.Hashtable;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;

public class EMChatManager {
    /** The IM service could not be reached. */
    static final int ERROR_NETWORK = -1001;
    /** The link to the IM service went down. */
    static final int ERROR_CONNECTION_CLOSED = -1013;
    /** The account logged in on another device; this one is logged out. */
    static final int ERROR_CONNECTION_CONFLICT = -1014;

    private static final EMChatManager instance = new EMChatManager();

    private final Object sessionLock = new Object();
    private final Hashtable<String, EMConversation> conversations = new Hashtable<>();
    private final List<EMConnectionListener> connectionListeners = new CopyOnWriteArrayList<>();
    private final ArrayDeque<Intent> broadcastQueue = new ArrayDeque<>();
    private boolean broadcasting;
    private volatile ImConnection connection;
    private volatile String currentUser;
    private volatile String accessToken;
    private MessageStore store;
    private ImConnection conflictedLink;
    private EMChatOptions options;

    public static EMChatManager getInstance() {
        return instance;
    }

    /** Logs in on a background thread; the callback runs there too. An earlier login is dropped. */
    public void login(final String username, final String password, final EMCallBack callback) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                doLogin(username, password, callback);
            }
        }, "easemob-login").start();
    }

    private void doLogin(String username, String password, EMCallBack callback) {
        logout();
        // Events of the new link wait until the login is set up here.
        final CountDownLatch ready = new CountDownLatch(1);
        ImConnection link;
        JsonObject reply;
        try {
            link = ImConnection.open(new ImConnection.Events() {
                @Override
                public void onEvent(ImConnection connection, JsonObject event) {
                    awaitQuietly(ready);
                    handleEvent(connection, event);
                }

                @Override
                public void onLost(ImConnection connection) {
                    awaitQuietly(ready);
                    handleLost(connection);
                }
            });
        } catch (IOException e) {
            callback.onError(ERROR_NETWORK, "IM service not reachable: " + e.getMessage());
            return;
        }
        try {
            JsonObject args = new JsonObject();
            args.addProperty("user", username);
            args.addProperty("pwd", password);
            reply = link.request("login", args);
        } catch (EaseMobException e) {
            link.close();
            ready.countDown();
            callback.onError(ERROR_NETWORK, e.getMessage());
            return;
        }
        if (!reply.get("ok").getAsBoolean()) {
            link.close();
            ready.countDown();
            callback.onError(reply.get("code").getAsInt(), reply.get("error").getAsString());
            return;
        }
        synchronized (sessionLock) {
            connection = link;
            currentUser = username;
            accessToken = reply.get("token").getAsString();
            store = new MessageStore(EMChat.appContext(), username);
            conversations.clear();
        }
        EMGroupManager.getInstance().reset(reply.getAsJsonArray("groups"));
        EMContactManager.getInstance().reset(reply.getAsJsonArray("blacklist"));
        Set<String> offlineFrom = new LinkedHashSet<>();
        for (JsonElement event : reply.getAsJsonArray("pending")) {
            JsonObject json = event.getAsJsonObject();
            if (json.get("event").getAsString().equals("msg")) {
                offlineFrom.add(json.getAsJsonObject("msg").get("from").getAsString());
            }
            handleEvent(link, json);
        }
        if (!offlineFrom.isEmpty()) {
            Intent intent = new Intent(getOfflineMessageBroadcastAction());
            intent.putExtra("fromuser", offlineFrom.toArray(new String[0]));
            broadcast(intent);
        }
        ready.countDown();
        callback.onSuccess();
        for (EMConnectionListener listener : connectionListeners) {
            listener.onConnected();
        }
    }

    /** Leaves the IM service and drops the account's state (its stored messages stay on disk). */
    public void logout() {
        ImConnection link;
        synchronized (sessionLock) {
            link = connection;
            clearSession();
        }
        if (link != null) {
            try {
                link.call("logout", new JsonObject());
            } catch (EaseMobException ignored) {
                // the link is going anyway
            }
            link.close();
        }
    }

    private void clearSession() {
        connection = null;
        currentUser = null;
        accessToken = null;
        conversations.clear();
        if (store != null) {
            store.close();
            store = null;
        }
        EMGroupManager.getInstance().reset(null);
        EMContactManager.getInstance().reset(null);
    }

    public boolean updateCurrentUserNick(String nick) {
        JsonObject args = new JsonObject();
        args.addProperty("nick", nick);
        try {
            link().call("nick", args);
            return true;
        } catch (EaseMobException e) {
            return false;
        }
    }

    /** Sends a message and waits until the IM service took it; kept in the receiver's conversation. */
    public void sendMessage(EMMessage message) throws EaseMobException {
        ImConnection link = link();
        if (message.to == null || message.to.isEmpty()) {
            throw new EaseMobException("message has no receiver");
        }
        message.from = currentUser;
        if (message.body instanceof FileMessageBody && ((FileMessageBody) message.body).remoteUrl == null) {
            upload(link, (FileMessageBody) message.body);
        }
        JsonObject args = new JsonObject();
        args.add("msg", message.toJson());
        JsonObject reply = link.call("send", args);
        message.msgTime = reply.get("time").getAsLong();
        if (message.type != EMMessage.Type.CMD) {
            synchronized (sessionLock) {
                if (link == connection) {
                    conversationFor(message.to).addMessage(message, false);
                    store.save(message.to, message, false);
                }
            }
        }
    }

    /** Puts the body's local file into the IM service's file store; the body gets its url and secret. */
    private static void upload(ImConnection link, FileMessageBody body) throws EaseMobException {
        byte[] data;
        try {
            data = Files.readAllBytes(new File(body.localUrl).toPath());
        } catch (IOException e) {
            throw new EaseMobException("cannot read " + body.localUrl);
        }
        JsonObject args = new JsonObject();
        args.addProperty("name", body.fileName);
        args.addProperty("data", Base64.getEncoder().encodeToString(data));
        JsonObject reply = link.call("upload", args);
        body.remoteUrl = reply.get("url").getAsString();
        body.secret = reply.get("secret").getAsString();
    }

    /**
     * Where a received file goes on the phone (the account's folder in the app's files); a voice
     * message is fetched at once, as the SDK does, the others when the user opens them.
     */
    private void receiveFile(EMMessage message) {
        FileMessageBody body = (FileMessageBody) message.body;
        File dir = new File(EMChat.appContext().getFilesDir(), "easemob/" + currentUser);
        dir.mkdirs();
        File file = new File(dir, message.msgId + "_" + body.fileName);
        body.localUrl = file.getAbsolutePath();
        if (message.type != EMMessage.Type.VOICE) {
            return;
        }
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(body.remoteUrl).openConnection();
            connection.setRequestProperty("Authorization", "Bearer " + accessToken);
            connection.setRequestProperty("share-secret", body.secret);
            try (InputStream in = connection.getInputStream()) {
                Files.copy(in, file.toPath(), StandardCopyOption.REPLACE_EXISTING);
            }
        } catch (IOException e) {
            EMLog.e("EMChat", "voice download failed: " + e);
        }
    }

    /** Reads the account's stored conversations into memory. */
    public void loadAllConversations() {
        synchronized (sessionLock) {
            if (store != null) {
                Hashtable<String, EMConversation> loaded = store.loadAll();
                conversations.clear();
                conversations.putAll(loaded);
            }
        }
    }

    /** Like loadAllConversations, on a background thread; the callback runs there. */
    public void loadAllConversations(final EMCallBack callback) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                if (currentUser == null) {
                    callback.onError(ERROR_NETWORK, "not logged in");
                    return;
                }
                loadAllConversations();
                callback.onSuccess();
            }
        }, "easemob-load").start();
    }

    public Hashtable<String, EMConversation> getAllConversations() {
        return new Hashtable<>(conversations);
    }

    /** The conversation with a user or group, created empty when there is none yet. */
    public EMConversation getConversation(String username) {
        synchronized (sessionLock) {
            return conversationFor(username);
        }
    }

    public EMMessage getMessage(String msgId) {
        for (EMConversation conversation : getAllConversations().values()) {
            EMMessage message = conversation.getMessage(msgId);
            if (message != null) {
                return message;
            }
        }
        return null;
    }

    public boolean deleteConversation(String username) {
        synchronized (sessionLock) {
            boolean removed = conversations.remove(username) != null;
            if (store != null) {
                store.deleteConversation(username);
                removed = true;
            }
            return removed;
        }
    }

    public boolean deleteConversation(String username, boolean isGroup) {
        return deleteConversation(username);
    }

    public int getUnreadMsgsCount() {
        int count = 0;
        for (EMConversation conversation : getAllConversations().values()) {
            count += conversation.unreadCount;
        }
        return count;
    }

    public String getCurrentUser() {
        return currentUser;
    }

    public String getAccessToken() {
        return accessToken;
    }

    /** The app is in front again: the new-message notification is cleared. */
    public void activityResumed() {
        EMNotifier.getInstance(EMChat.appContext()).reset();
    }

    public void addConnectionListener(EMConnectionListener listener) {
        if (!connectionListeners.contains(listener)) {
            connectionListeners.add(listener);
        }
    }

    public synchronized EMChatOptions getChatOptions() {
        if (options == null) {
            options = new EMChatOptions();
            options.load(preferences());
        }
        return options;
    }

    public synchronized void setChatOptions(EMChatOptions chatOptions) {
        options = chatOptions;
        chatOptions.save(preferences());
    }

    public String getNewMessageBroadcastAction() {
        return "easemob.newmsg." + EMChat.appContext().getPackageName();
    }

    public String getAckMessageBroadcastAction() {
        return "easemob.ackmsg." + EMChat.appContext().getPackageName();
    }

    public String getCmdMessageBroadcastAction() {
        return "easemob.cmdmsg." + EMChat.appContext().getPackageName();
    }

    public String getOfflineMessageBroadcastAction() {
        return "easemob.offlinemsg." + EMChat.appContext().getPackageName();
    }

    /** A message the user deleted goes from the account's store. */
    void deleteMessage(String msgId) {
        synchronized (sessionLock) {
            if (store != null) {
                store.deleteMessage(msgId);
            }
        }
    }

    /** The conversation's messages are read; kept so in the account's store. */
    void setRead(String username) {
        synchronized (sessionLock) {
            if (store != null) {
                store.setRead(username);
            }
        }
    }

    /** The live link to the IM service, for the SDK's other managers. */
    ImConnection link() throws EaseMobException {
        ImConnection link = connection;
        if (link == null) {
            throw new EaseMobException("not logged in to the IM service");
        }
        return link;
    }

    void releaseHeldBroadcasts() {
        synchronized (broadcastQueue) {
            if (broadcasting || broadcastQueue.isEmpty()) {
                return;
            }
            broadcasting = true;
        }
        sendNextBroadcast();
    }

    /**
     * Queues an ordered broadcast to the app. They go out one at a time, the next once every
     * receiver of the previous one ran (or was passed over after an abort), and none before
     * EMChat.setAppInited.
     */
    private void broadcast(Intent intent) {
        intent.setPackage(EMChat.appContext().getPackageName());
        synchronized (broadcastQueue) {
            broadcastQueue.add(intent);
            if (broadcasting || !EMChat.getInstance().appInited) {
                return;
            }
            broadcasting = true;
        }
        sendNextBroadcast();
    }

    private void sendNextBroadcast() {
        Intent next;
        synchronized (broadcastQueue) {
            next = broadcastQueue.poll();
            if (next == null) {
                broadcasting = false;
                return;
            }
        }
        // The last receiver of the delivery: its turn has come (its result is set) once all the
        // app's receivers are through, whether one of them aborted the broadcast or not.
        final BroadcastReceiver last = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
            }
        };
        EMChat.appContext().sendOrderedBroadcast(next, null, last, null, Activity.RESULT_OK, null, null);
        final Handler main = new Handler(Looper.getMainLooper());
        main.post(new Runnable() {
            @Override
            public void run() {
                if (last.getPendingResult() == null) {
                    main.postDelayed(this, 10);
                } else {
                    main.post(new Runnable() {
                        @Override
                        public void run() {
                            sendNextBroadcast();
                        }
                    });
                }
            }
        });
    }

    private SharedPreferences preferences() {
        return EMChat.appContext().getSharedPreferences("easemob_options", Context.MODE_PRIVATE);
    }

    private EMConversation conversationFor(String username) {
        EMConversation conversation = conversations.get(username);
        if (conversation == null) {
            conversation = new EMConversation(username, EMGroupManager.getInstance().getGroup(username) != null);
            conversations.put(username, conversation);
        }
        return conversation;
    }

    /** An event pushed by the IM service (or kept for this account while it was offline). */
    private void handleEvent(ImConnection link, JsonObject event) {
        String type = event.get("event").getAsString();
        if (type.equals("blacklist")) {
            if (link == connection) {
                EMContactManager.getInstance().reset(event.getAsJsonArray("users"));
            }
            return;
        }
        if (type.equals("groupInvite")) {
            if (link == connection) {
                EMGroupManager.getInstance().onInvited(event.getAsJsonObject("group"), event.get("inviter").getAsString());
            }
            return;
        }
        EMMessage received = null;
        synchronized (sessionLock) {
            if (link != connection) {
                return;
            }
            if (type.equals("conflict")) {
                conflictedLink = link;
            } else if (type.equals("ack")) {
                // The stored message is marked; the app's ack receiver marks the one it shows.
                String from = event.get("from").getAsString();
                String msgId = event.get("msgid").getAsString();
                store.setAcked(msgId);
                Intent intent = new Intent(getAckMessageBroadcastAction());
                intent.putExtra("msgid", msgId);
                intent.putExtra("from", from);
                broadcast(intent);
            } else if (type.equals("msg")) {
                received = EMMessage.fromJson(event.getAsJsonObject("msg"));
                if (received.body instanceof FileMessageBody) {
                    receiveFile(received);
                }
                if (received.type == EMMessage.Type.CMD) {
                    Intent intent = new Intent(getCmdMessageBroadcastAction());
                    intent.putExtra("msgid", received.msgId);
                    intent.putExtra("message", received);
                    broadcast(intent);
                    return;
                }
                // A group message belongs to the group's conversation, not the sender's.
                String peer = received.chatType == EMMessage.ChatType.GroupChat ? received.to : received.from;
                conversationFor(peer).addMessage(received, true);
                store.save(peer, received, true);
                Intent intent = new Intent(getNewMessageBroadcastAction());
                intent.putExtra("msgid", received.msgId);
                intent.putExtra("from", received.from);
                intent.putExtra("type", received.type.ordinal());
                broadcast(intent);
                // Tells the sender that the message arrived.
                JsonObject ack = new JsonObject();
                ack.addProperty("to", received.from);
                ack.addProperty("msgid", received.msgId);
                link.post("ack", ack);
            }
        }
        if (received != null) {
            EMNotifier.getInstance(EMChat.appContext()).onMessage(received);
        }
    }

    private void handleLost(ImConnection link) {
        boolean conflict;
        synchronized (sessionLock) {
            if (link != connection) {
                return;
            }
            conflict = link == conflictedLink;
            if (conflict) {
                clearSession();
            } else {
                connection = null;
            }
        }
        for (EMConnectionListener listener : connectionListeners) {
            listener.onDisconnected(conflict ? ERROR_CONNECTION_CONFLICT : ERROR_CONNECTION_CLOSED);
        }
    }

    private static void awaitQuietly(CountDownLatch latch) {
        try {
            latch.await();
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }
}
