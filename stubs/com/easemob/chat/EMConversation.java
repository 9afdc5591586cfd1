// Stand-in for the Easemob IM SDK 2.x (not served as a jar): the messages exchanged with one user
// (or group) by the logged-in account, oldest first, with the count of unread received ones.
package com.easemob.chat;

import java.util.ArrayList;
import java.util.List;

public class EMConversation {
    private final String username;
    private final boolean group;
    private final List<EMMessage> messages = new ArrayList<>();
    int unreadCount;

    EMConversation(String username, boolean group) {
        this.username = username;
        this.group = group;
    }

    public String getUserName() {
        return username;
    }

    public boolean isGroup() {
        return group;
    }

    public synchronized int getUnreadMsgCount() {
        return unreadCount;
    }

    /** The user has seen the conversation: no message in it counts as unread any more. */
    public void resetUnreadMsgCount() {
        synchronized (this) {
            unreadCount = 0;
        }
        EMChatManager.getInstance().setRead(username);
    }

    public synchronized List<EMMessage> getAllMessages() {
        return new ArrayList<>(messages);
    }

    /** The newest message, or null for an empty conversation. */
    public synchronized EMMessage getLastMessage() {
        return messages.isEmpty() ? null : messages.get(messages.size() - 1);
    }

    public synchronized EMMessage getMessage(String msgId) {
        for (EMMessage message : messages) {
            if (message.msgId.equals(msgId)) {
                return message;
            }
        }
        return null;
    }

    /** Deletes a message from the conversation and from the phone's store. */
    public void removeMessage(String msgId) {
        synchronized (this) {
            EMMessage message = getMessage(msgId);
            if (message != null) {
                messages.remove(message);
            }
        }
        EMChatManager.getInstance().deleteMessage(msgId);
    }

    /** Kept in time order (the IM service's time): a reply that came in while a sent message was being confirmed goes after it. */
    synchronized void addMessage(EMMessage message, boolean unread) {
        int at = messages.size();
        while (at > 0 && messages.get(at - 1).msgTime > message.msgTime) {
            at--;
        }
        messages.add(at, message);
        if (unread) {
            unreadCount++;
        }
    }
}
