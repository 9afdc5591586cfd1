/*
 * Broadcast receiver for chat command messages; only friendList commands of category 10 are acted
 * on. Types 1, 4, 5 and 6 mark the IM account list as changed and start the SDK background task.
 * Type 2 deletes the sender's conversation, cached account and stored data. Type 7 replies "hi"
 * through the sender hook if the message is less than a day old. Any exception, parse errors
 * included, is caught and printed.
 */
package com.dalrerel.sdk.sdk;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.easemob.chat.CmdMessageBody;
import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMMessage;

public class EMChatCMDReceiver extends BroadcastReceiver {
    private static final String TAG = EMChatCMDReceiver.class.getSimpleName();
    /**
     * Must be set before a type 7 command arrives, because it is called without a null check.
     */
    public MessageSender sender;

    @Override
    public void onReceive(Context context, Intent intent) {

        EMMessage message = intent.getParcelableExtra("message");// 获取传递过来的消息
        try {

            if (message != null) {
                // The cast assumes the message has a command body; any other body throws
                // ClassCastException, which is caught below.
                CmdMessageBody body = (CmdMessageBody) message.getBody();
                String from = message.getFrom();// 透传消息的发送者
                if ("friendList".equals(body.action)) {
                    // A missing attribute defaults to -1, which matches no branch; a non-numeric
                    // value throws NumberFormatException and is caught below.
                    int category = Integer.valueOf(message.getStringAttribute("category", "-1"));
                    int type = Integer.valueOf(message.getStringAttribute("type", "-1"));// 具体哪种通知
                    if (category == 10) {
                        if (type == 1
                                || type == 4
                                || type == 6
                                || type == 5) {
                            com.litesuits.android.b.a_2.b(TAG, "有添加新的好友...");
                            BongSdk.getInstance().imAccountChanged.set(true);
                            BongSdk.getInstance().startBackgroundTask();
                        } else if (type == 2) {
                            com.litesuits.android.b.a_2.b(TAG, "有删除新的好友...");
                            EMChatManager.getInstance().deleteConversation(from);
                            BongSdk.getInstance().accountsByUsername.remove(from);
                            BongSdk.getInstance().database.delete(from);
                        } else if (type == 7) {
                            // 1000*60*60*24 is 86,400,000 ms, which is one day, so a message sent
                            // 25 hours ago gets no reply.
                            if (System.currentTimeMillis() - message.getMsgTime() < 1000 * 60 * 60 * 24) {
                                sender.sendMessage(message.getFrom(), "hi");
                            }
                        }
                    }
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Hook the app supplies to send a text message to a chat user name.
     */
    public static abstract class MessageSender {
        public abstract void sendMessage(String toUsername, String message);
    }
}
