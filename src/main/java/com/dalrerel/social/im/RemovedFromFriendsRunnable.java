/*
 * If the open chat is with one of the given usernames, shows a long toast naming that user and
 * closes the chat. The unread count is refreshed in every case.
 */
package com.dalrerel.social.im;

import android.widget.Toast;

import java.util.List;

final class RemovedFromFriendsRunnable implements Runnable {

    final ImSessionActivity.ContactHandler holder;
    /**
     * IM usernames compared against the open chat's chatUserId.
     */
    final List<String> friends;

    RemovedFromFriendsRunnable(ImSessionActivity.ContactHandler holder, List<String> friends) {
        this.holder = holder;
        this.friends = friends;
    }
    public void run() {
        if (ChatActivity.instance != null && friends.contains(ChatActivity.instance.chatUserId)) {
            Toast.makeText(
                    holder.activity,
                    ChatActivity.instance.chatUserId + "已把你从他好友列表里移除",
                    Toast.LENGTH_LONG).show();
            ChatActivity.instance.finish();
        }
        ImSessionActivity.refreshUnreadCount();
    }

}
