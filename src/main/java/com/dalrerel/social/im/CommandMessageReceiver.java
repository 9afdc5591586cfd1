/*
 * Handles incoming IM command messages whose action is "friendList", keyed by a category attribute
 * (only 10 is acted on) and a type attribute. Depending on the type, it does one of three things.
 * It can flag the friend accounts as changed and start the SDK's background task. It can remove
 * the sender's conversation, cached account and database row. Or it can forward a recent greeting
 * as a broadcast. Any exception, including a non-numeric attribute, is caught and printed, so
 * onReceive does not throw.
 */
package com.dalrerel.social.im;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.easemob.chat.CmdMessageBody;
import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMMessage;
import com.dalrerel.sdk.SdkHolder;
import com.dalrerel.sdk.model.ImFriendAccount;
import com.dalrerel.sdk.helper.MessageBroadcaster;
import com.dalrerel.sdk.sdk.BongSdk;

final class CommandMessageReceiver extends BroadcastReceiver {

    final ImSessionActivity activity;

    CommandMessageReceiver(ImSessionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Aborting the ordered broadcast keeps lower-priority receivers from also handling the
        // command.
        abortBroadcast();
        EMMessage message = intent.getParcelableExtra("message");
        try {
            if (message != null) {
                CmdMessageBody cmdMsgBody = (CmdMessageBody) message.getBody();
                String username = message.getFrom();
                String action = cmdMsgBody.action;
                if ("friendList".equals(action)) {
                    // Missing attributes default to "-1", which matches no case; a non-numeric
                    // value throws NumberFormatException into the catch below.
                    int category = Integer.valueOf(message.getStringAttribute(
                            "category", "-1"));
                    int type = Integer.valueOf(message.getStringAttribute(
                            "type", "-1"));
                    switch (category) {
                        case 10:
                            // Types 1, 4, 5 and 6 are treated alike: the shared imAccountChanged
                            // flag is set before the background task starts.
                            if (type == 1 || type == 4 || type == 6
                                    || type == 5) {
                                com.litesuits.android.b.a_2.b("ImSessionActivity",
                                        "有添加新的好友...");
                                SdkHolder.sdk
                                        .imAccountChanged
                                        .set(true);
                                BongSdk.getInstance().startBackgroundTask();
                            } else if (type == 2) {
                                com.litesuits.android.b.a_2.b("ImSessionActivity",
                                        "有删除新的好友...");
                                // For type 2 the chat history with the sender is removed first,
                                // then the sender's account is taken out of the shared username
                                // map.
                                EMChatManager.getInstance()
                                        .deleteConversation(username);
                                ImFriendAccount account = SdkHolder.sdk
                                        .accountsByUsername
                                        .remove(username);
                                // The row is the friend's account, found by its IM username.
                                if (account != null) {
                                    BongSdk.getInstance().database
                                            .delete(account);
                                }
                            } else if (type == 7) {
                                // 86400000 ms is 24 hours: a type-7 command older than that is
                                // dropped, and a newer one is forwarded as a "bong_msg_hi" message
                                // carrying the sender and the bytes of "hi".
                                if (System.currentTimeMillis()
                                        - message.getMsgTime() < 86400000) {
                                    MessageBroadcaster.sendMessage(context,
                                            "bong_msg_hi", username,
                                            "hi".getBytes());
                                }
                            }
                            break;
                        default:
                            break;
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
