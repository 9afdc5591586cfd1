/*
 * Sends app messages as broadcasts with the action "cn.bong.android.mobile.msg". Every intent
 * carries the type, the sender, the body bytes and the send time in millis, and
 * sendMessageWithSubType adds the channel as msg_sub_type.
 */
package com.dalrerel.sdk.helper;

import android.content.Context;
import android.content.Intent;

import app.bong.firmware.ShareChannels;

public final class MessageBroadcaster {
    private static Intent createIntent(String msgType, String msgSender, byte[] msgBody) {
        Intent intent = new Intent("cn.bong.android.mobile.msg");
        intent.putExtra("msg_type", msgType);
        intent.putExtra("msg_sender", msgSender);
        intent.putExtra("msg_body", msgBody);
        // The time is taken when the intent is created, not when the message content was produced.
        intent.putExtra("time", System.currentTimeMillis());
        return intent;
    }

    public static void sendMessage(Context context, String msgType, String msgSender,
                                   byte[] msgBody) {
        context.sendBroadcast(createIntent(msgType, msgSender, msgBody));
    }

    public static void sendMessageWithSubType(Context context, String msgType,
                                              ShareChannels.Channel channel,
                                              String msgSender, byte[] msgBody) {
        Intent intent = createIntent(msgType, msgSender, msgBody);
        intent.putExtra("msg_sub_type", channel);
        context.sendBroadcast(intent);
    }
}
