/*
 * On an ack broadcast, looks up the message by msgid in the conversation with the sender and sets
 * its isAcked flag, except while the chat screen is open on a one-to-one chat with that same
 * sender. The broadcast is aborted so lower-priority receivers do not see it.
 */
package com.dalrerel.social.im;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMConversation;
import com.easemob.chat.EMMessage;

final class ConversationAckReceiver extends BroadcastReceiver {

    final ImSessionActivity activity;

    ConversationAckReceiver(ImSessionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        abortBroadcast();

        String msgid = intent.getStringExtra("msgid");
        String from = intent.getStringExtra("from");

        EMConversation conversation = EMChatManager.getInstance()
                .getConversation(from);
        if (conversation != null) {
            // 把message设为已读
            EMMessage msg = conversation.getMessage(msgid);

            if (msg != null) {
                // The flag is set when no chat screen exists, when the message is not a single
                // chat, or when the open chat is with another user.
                if (ChatActivity.instance == null
                        || msg.getChatType() != EMMessage.ChatType.Chat
                        || !from.equals(ChatActivity.instance.chatUserId)) {
                    msg.isAcked = true;
                }
            }
        }
    }
}
